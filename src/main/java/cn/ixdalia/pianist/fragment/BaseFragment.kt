/*
 * Builds the fragment's view from a subclass binding, adapts screen density through AutoSize and
 * runs the subclass setup hooks once per view. On phones, onViewCreated runs setup directly. On
 * tablets, setup is posted to the main handler: after the view's animation ends, or after
 * getInitDelay when there is none. onHiddenChanged reschedules it if the page becomes visible
 * first. isInitialized guards every path, and onDestroyView cancels pending setup, unregisters
 * from EventBus and resets the flag for the next view. onResume adds back-key handling that pops
 * the activity's back stack, which showFragment fills.
 */
package cn.ixdalia.pianist.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.event.UserEvent
import device.DeviceUtils
import app.util.StatusBarUtil
import java.io.IOException
import com.alibaba.android.arouter.launcher.ARouter
import log.Logger
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.ThreadMode
import app.util.getSafeAppContext
import app.util.runSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 基础Fragment
 * 集成Fragment基本生命周期和App自定义通用生命周期
 */
abstract class BaseFragment<B : ViewBinding> : Fragment(), CustomAdapt {
    /**
     * ViewBinding实例
     */
    private lateinit var _binding: B

    /**
     * Reading this before createBinding has run throws; hasBinding can be checked first.
     */
    val binding: B
        get() = _binding

    /**
     * ensureInitialized sets this whether setup succeeds or fails, and onDestroyView resets it.
     */
    private var isInitialized = false
    private var pendingInitRunnable: Runnable? = null
    /**
     * Bound to the main looper, so delayed setup runs on the UI thread and clearPendingInit can
     * cancel it with removeCallbacks.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 缓存Fragment布局区域View的实例，用于减少findViewById调用
     */
    protected val viewCache = mutableMapOf<Int, View>()

    protected open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are cached. A null view or an unknown id returns null without caching, and
     * onDestroyView empties the cache.
     */
    open fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    /**
     * 平板横屏或手机竖屏时按屏幕宽度适配
     */
    override fun isBaseOnWidth(): Boolean {
        // Example: a tablet in landscape or a phone in portrait returns true and adapts by width.
        // A tablet in portrait or a phone in landscape returns false, so AutoSize adapts by
        // height.
        val isTabletDevice = DeviceUtils.isTablet(requireContext())
        return if (isTabletDevice) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * 获取屏幕宽度或高度基准（单位dp）
     */
    override fun getSizeInDp(): Float {
        // 平板返回930，手机返回390
        return if (DeviceUtils.isTablet(requireContext())) 930f else 390f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // ARouter fills annotated fields first. Density is converted on the activity resources
        // before createBinding, so the layout inflates with the adapted density.
        ARouter.getInstance().inject(this)

        // 重新触发AutoSize适配
        AutoSizeCompat.autoConvertDensity(
            requireActivity().resources, sizeInDp, isBaseOnWidth
        )

        _binding = createBinding(inflater, container)
        // 平板中将根布局背景设为深色
        val context = getSafeAppContext()
        // If the context is null or the tablet branch throws, the error is logged and the root is
        // returned without the dark background.
        if (context != null) {
            try {
                if (DeviceUtils.isTablet(context)) {
                    _binding.getRoot().setBackgroundColor(Color.parseColor("#FF121214"))
                    // A pad pane lies over the last one (showFragment adds it): its root takes the touches on its area.
                    _binding.getRoot().isClickable = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        return _binding.getRoot()
    }

    /**
     * 返回true时拦截返回键事件
     */
    protected open fun isBackKeyIntercepted(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 区分平板与手机：平板走延迟初始化，手机直接初始化
        if (DeviceUtils.isTablet(requireContext())) {
            scheduleInit()
        } else {
            ensureInitialized()
        }
    }

    /**
     * Hooks run in a fixed order: initData, initViews, initListeners, observeViewModel, loadData,
     * then EventBus registration. If any step throws, the later ones are skipped and the fragment
     * stays unregistered. The flag is still set, so setup is not retried for this view.
     */
    private fun ensureInitialized() {
        if (isInitialized) return

        try {
            Logger.info("Fragment ${javaClass.getSimpleName()} starting initialization")
            // 实际初始化工作
            initData()
            initViews()
            initListeners()
            observeViewModel()
            loadData()

            // Registration comes after loadData, so onEvent receives nothing while setup runs.
            EventBus.getDefault().register(this)
            isInitialized = true
            Logger.info("Fragment ${javaClass.getSimpleName()} initialization completed")
        } catch (e: Exception) {
            Logger.error("Fragment ${javaClass.getSimpleName()} initialization failed$e")
            isInitialized = true
        }
    }

    /**
     * 初始化数据
     */
    @Throws(IOException::class)
    abstract fun initData()

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 初始化视图控件点击事件等设置
     */
    abstract fun initListeners()

    /** Observes the view model's results; runs after initListeners. */
    open fun observeViewModel() {}

    /** Loads the page's data; runs last, once views and observers are set. */
    open fun loadData() {}

    /**
     * 获取ViewBinding实例
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * _binding is not reset in onDestroyView, so this stays true once the first view has been
     * created.
     */
    fun hasBinding(): Boolean {
        return this::_binding.isInitialized
    }

    /**
     * 移除尚未执行的延迟初始化任务
     */
    private fun clearPendingInit() {
        pendingInitRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        pendingInitRunnable = null
    }

    /**
     * The pending runnable is removed so it cannot run after the view is gone. isInitialized is
     * reset so a recreated view initializes again, and unregister runs only if the initialized flag
     * was set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearPendingInit()
        if (isInitialized) {
            EventBus.getDefault().unregister(this)
        }
        isInitialized = false
        clearViewCache()
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: UserEvent) {
        // Arrives on the main thread, and only between a successful setup and onDestroyView.
        onUserEvent(event)
    }

    /**
     * 子类重写以处理UserEvent
     */
    protected open fun onUserEvent(event: UserEvent) {
    }

    /**
     * 重新可见时再次适配，平板未初始化时安排延迟初始化
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 仅在重新可见（hidden=false）时触发强制适配
        if (!hidden) {
            // 强制重新适配当前尺寸
            AutoSizeCompat.autoConvertDensity(
                requireActivity().resources, sizeInDp, isBaseOnWidth
            )
            // 打印日志验证
            val currentDensity = resources.displayMetrics.density
            Logger.info("Fragment ${javaClass.simpleName} onHiddenChanged visible - density: $currentDensity")
            // A tablet page shown before its posted setup ran schedules setup again. An earlier
            // runnable may still fire, but both check isInitialized, so setup happens once.
            if (!isInitialized && DeviceUtils.isTablet(requireContext())) {
                scheduleInit()
            }
        }
    }

    /**
     * 返回键处理后回调，子类可重写
     */
    open fun onBackPressed() {

    }

    /**
     * 再次适配尺寸，设置返回键监听，手机端补充初始化
     */
    override fun onResume() {
        super.onResume()
        // 在Resume阶段再次适配
        AutoSizeCompat.autoConvertDensity(
            requireActivity().resources, sizeInDp, isBaseOnWidth
        )

        // 验证适配结果（调试用）
        val currentDensity = resources.displayMetrics.density
        Logger.info("Fragment ${javaClass.simpleName} after force adapt - density: $currentDensity")
        // The root must hold focus for its OnKeyListener to receive key events.
        view?.isFocusableInTouchMode = true // 在请求焦点前确保View可触摸获取焦点
        view?.requestFocus() // 关键操作：请求焦点
        view?.setOnKeyListener(object : View.OnKeyListener {
            // When isBackKeyIntercepted is true, every key reaching the view is consumed, not only
            // back. Otherwise only the back key's ACTION_DOWN is handled, and only with at least
            // one back stack entry; with an empty stack the event falls through to the activity.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // 根据是否拦截返回键事件来决定是否处理事件
                if (isBackKeyIntercepted()) return true // 返回 true 表示已处理事件（拦截）

                val fragmentManager = requireActivity().supportFragmentManager
                val count = fragmentManager.getBackStackEntryCount()
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && count > 0) {
                    navigateBack()    // 用自定义方式
                    onBackPressed() // 子类fragment有特殊逻辑的话，就覆写返回键
                    return true // 表示事件已被处理
                }
                return false // 表示事件未被处理
            }
        })


        // 手机端尚未初始化时在此初始化
        if (!isInitialized && !DeviceUtils.isTablet(requireContext())) {
            ensureInitialized()
        }
    }

    /**
     * 弹出返回栈，退出当前fragment
     */
    protected open fun navigateBack() {
        // A detached fragment has no activity for requireActivity. popBackStack removes the latest
        // entry of the activity's manager, not an entry looked up for this fragment.
        if (!isAdded) {
            return
        }
        try {
            val fm = requireActivity().getSupportFragmentManager()
            fm.popBackStack()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Closes this page: the fragment is popped off the back stack it was shown on. */
    fun closePage() = navigateBack()

    /**
     * Used only when the view has no animation. After an animation, the delay is a fixed 100 ms.
     */
    open fun getInitDelay(): Long {
        return 100L
    }

    private fun scheduleInit() {
        // The runnable rechecks isAdded and isInitialized, since it may run after removal or after
        // setup already happened.
        pendingInitRunnable = Runnable {
            if (isAdded && !isInitialized) {
                ensureInitialized()
            }
        }

        // 监听动画结束后执行
        view?.animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                Logger.info("Fragment ${javaClass.getSimpleName()} animation started")
            }

            // This listener replaces any listener the animation already had. Setup is posted only
            // once the animation ends.
            override fun onAnimationEnd(animation: Animation?) {
                Logger.info("Fragment ${javaClass.getSimpleName()} animation ended")
                pendingInitRunnable?.let {
                    mainHandler.postDelayed(it, 100) // 动画结束后延迟执行初始化
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // 无动画
        if (view?.animation == null) {
            mainHandler.postDelayed(pendingInitRunnable!!, getInitDelay())
        }
    }

    /**
     * 是否是平板
     */
    protected open fun isTablet(): Boolean = DeviceUtils.isTablet(requireContext())


    fun showFragment(
        @IdRes containerId: Int,
        fragment: Fragment,
        enterAnim: Int = -1,
        exitAnim: Int = -1,
        popEnterAnim: Int = -1,
        popExitAnim: Int = -1
    ) {
        runSafely {
            // Animations apply only when all four ids differ from -1. An added fragment is just
            // shown; otherwise it is added into containerId over the current content. Every call
            // adds a back stack entry, so the back key or navigateBack reverses it.
            // executePendingTransactions makes the change take effect before this returns.
            val transaction = requireActivity().getSupportFragmentManager().beginTransaction()
            // 设置动画
            if (enterAnim != -1 && exitAnim != -1 && popEnterAnim != -1 && popExitAnim != -1) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
            }
            // 检查 Fragment 是否已添加
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerId, fragment)
            }
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
            requireActivity().getSupportFragmentManager().executePendingTransactions()
        }
    }

    /** Moves the fragment's content below the status bar by padding its root view. */
    protected fun fitStatusBar() {
        // The top padding is replaced, not added to, so repeated calls do not stack. With no view,
        // nothing happens.
        view?.let { it.setPadding(it.paddingLeft, statusBarHeight, it.paddingRight, it.paddingBottom) }
    }

    /*
    * 获取当前状态栏高度
    * */
    protected open val statusBarHeight: Int get() {
        return StatusBarUtil.getStatusBarHeight(requireContext())
    }
}
