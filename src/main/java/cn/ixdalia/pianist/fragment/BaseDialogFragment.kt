/*
 * Shows the dialog's content as a panel window. onCreateView gets the root from a subclass binding
 * or from a layout id. onStart sizes the window, blurs what is behind it and makes it transparent.
 * onViewCreated attaches the dismiss and cancel listeners, then runs the subclass's initData and
 * initViews. The enter animation, the exit animation and the outside-touch handler all use
 * dialogRootView, so onCreateView must assign it before onStart runs. onDestroyView drops the
 * binding, the listener fields and the view cache, then calls the single destroy callback.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.widget.LeakDialogFragment
import app.log.AppUtils
import listener.CancelListener
import listener.DismissListener

/**
 * 基础DialogFragment
 * 集成Fragment基本生命周期和App自定义通用生命周期
 */
abstract class BaseDialogFragment<VB : ViewBinding?> : LeakDialogFragment() {
    /**
     * ViewBinding实例
     */
    var binding: VB? = null

    /**
     * 缓存dialog布局区域View的实例，用于减少findViewById调用
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Fragment 对应的Dialog布局区域View实例，用于子类在业务逻辑中对dialog进行操作
     */
    protected lateinit var dialogRootView: View

    /**
     * dialog消失监听器
     */
    @JvmField
    var dismissListener: DismissListener? = null

    /**
     * dialog取消监听器
     */
    @JvmField
    var cancelListener: CancelListener? = null

    /**
     * 窗口出现和消失时是否使用滑动动画，默认启用
     */
    protected open fun isSlideDismissEnabled(): Boolean {
        return true // 默认启用
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 获取ViewBinding
        val viewBinding = getViewBinding(inflater, container)
        // A non-null binding wins. layoutResId is read only when the binding is null, so a
        // subclass that supplies neither hits its throwing getter here.
        if (viewBinding != null) {
            binding = viewBinding
            dialogRootView = viewBinding.getRoot()
        } else {
            dialogRootView = inflater.inflate(layoutResId, container, false)
        }
        if (isSlideDismissEnabled()) {
            // 根据配置决定是否播放动画
            playEnterAnimation(dialogRootView)
        }
        return dialogRootView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The !! assumes a dialog exists by onStart. A null window skips all blur, sizing and
        // touch setup.
        dialog!!.window?.let { window ->
            // 检查 API 版本是否大于等于 S32 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Blur needs API 31 (S); older versions get only the sizing below. Both blur radii
                // use blurRadius. Any exception is printed and the sizing still runs.
                try {
                    // 检查窗口根布局和属性是否为空
                    if (window.decorView != null && window.attributes != null) {
                        window.attributes.blurBehindRadius = blurRadius
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                            WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                        )
                        window.setBackgroundBlurRadius(blurRadius)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Height starts as MATCH_PARENT with the panel pinned to the END edge, and only
            // DIALOG_MODE replaces the height. Example on a 1080 x 2400 screen: DIALOG_MODE gives
            // 864 x 1920, HALF_MODE 540 x full height, ALL_WIDTH_MODE 1080 x full height. A mode
            // string matching none of the constants keeps the window's current width.
            val attributes = window.getAttributes()
            // 使用 gravity 来布局对齐方式
            attributes.gravity = Gravity.END // 靠右（END）
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT // 竖直方向填充满屏幕
            // 根据子类返回的布局模式调整宽度
            when (getDialogMode()) {
                DIALOG_MODE -> {
                    // 居中模式逻辑：
                    // 1. 宽度设置为屏幕宽度的80%
                    attributes.width = AppUtils.getScreenWidth(requireContext()) * 4 / 5
                    // 2. 高度设置为屏幕高度的80%
                    attributes.height = AppUtils.getScreenHeight(requireContext()) * 4 / 5
                }

                HALF_MODE ->                     // 半屏逻辑：
                    // 宽度设置为屏幕宽度的一半
                    attributes.width = AppUtils.getScreenWidth(requireContext()) / 2

                ALL_WIDTH_MODE -> attributes.width = AppUtils.getScreenWidth(requireContext())
            }

            window.setAttributes(attributes)
            // 设置背景为透明
            window.setBackgroundDrawableResource(android.R.color.transparent)

            // 设置 window 根布局背景
            window.getDecorView().background = ColorDrawable(0)
            // Touches that no child of the decor view consumes reach this listener. It returns
            // true for every event and closes the dialog on ACTION_UP, so a tap on any area that
            // does not handle touches itself closes it.
            window.getDecorView().setOnTouchListener { v: View?, event: MotionEvent ->
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 手指抬起时调用退场动画
                    // 根据配置决定关闭方式
                    if (isSlideDismissEnabled()) {
                        playExitAnimation(dialogRootView)
                    } else  // 直接关闭（无动画）
                        dismiss()
                }
                true
            }
        }
    }

    /**
     * The listeners are attached before initData and initViews run, and super is called only after
     * both subclass hooks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dismissListener = DismissListener(this)
        if (dialog != null) {
            dialog!!.setOnDismissListener(dismissListener)
        }
        // 设置 dialog 取消监听器
        cancelListener = CancelListener(this)
        if (dialog != null) {
            dialog!!.setOnCancelListener(cancelListener)
        }
        initData()
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Only the fields are cleared here. The binding is nulled before the destroy callback runs, so
     * the callback sees binding as null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // # 移除dialog消失监听器
        dismissListener?.let {
            dismissListener = null
        }

        // # 移除dialog取消监听器
        cancelListener?.let {
            cancelListener = null
        }
        binding = null // 释放Binding引用
        onDestroyViewListener?.invoke() // 通知观察者
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Each id is looked up in the current view once and the hit is cached. A null view or a
     * missing id returns null and caches nothing, so later calls try again.
     */
    open fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    private var onDestroyViewListener: (() -> Unit)? = null

    /**
     * Holds one callback; a later call replaces the earlier one.
     */
    fun addOnDestroyViewListener(onDismissListener: () -> Unit) {
        this.onDestroyViewListener = onDismissListener
    }

    /**
     * 返回ViewBinding实例，返回null时使用layoutResId加载布局
     */
    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB? {
        return null
    }

    /**
     * 布局资源ID，未使用ViewBinding时子类必须提供
     */
    protected open val layoutResId: Int
        get() = throw UnsupportedOperationException("子类必须实现 getLayoutResId() 方法或 getViewBinding() 方法")

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 初始化视图
     */
    protected abstract fun initViews()

    companion object {
        const val HALF_MODE: String = "MODE_HALF"
        const val ALL_WIDTH_MODE: String = "MODE_ALL_WIDTH"
        const val DIALOG_MODE: String = "MODE_DIALOG"
    }

    /**
     * 对话框布局模式
     */
    protected open fun getDialogMode(): String {
        return HALF_MODE // 默认半屏模式
    }

    protected var isDismissing: Boolean = false


    protected fun playEnterAnimation(dialogRootView: View) {
        val animation = AnimationUtils.loadAnimation(
            dialogRootView.context, R.anim.dialog_right_to_left_anim
        ) // 入场动画
        dialogRootView.startAnimation(animation)
    }

    /**
     * # 滑动退场动画（内容区域向右滑出）
     */
    protected fun playExitAnimation(dialogRootView: View) {
        // dismiss runs only from onAnimationEnd, so the dialog stays up while the content slides
        // out.
        val animation = AnimationUtils.loadAnimation(
            requireContext(), R.anim.dialog_left_to_right_anim
        ) // 滑出动画
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // # 动画结束后关闭 Dialog
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        dialogRootView.startAnimation(animation)
    }

    /*
    * 默认模糊半径
    * */
    private var blurRadius = 70
}
