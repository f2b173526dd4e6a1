/*
 * Base fragment that pairs a view model with a layout, inflated through data binding or plainly
 * depending on the constructor flag. onCreateView inflates first. onViewCreated then builds the
 * view model, runs initData, initView and initListeners in that order, and registers with
 * EventBus. onDestroyView undoes the registration and empties the view cache. AutoSize density is
 * reapplied on create, resume and unhide, using a design size that depends on the device. While
 * resumed, the root view holds focus to catch the back key and pop the back stack, the same stack
 * that showFragment pushes onto.
 */
package cn.ixdalia.pianist.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.util.getSafeActivity
import app.util.runSafely
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.model.BaseViewModel
import device.DeviceUtils
import utils.ScreenUtils
import app.util.StatusBarUtil
import log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVMFragment<VM : BaseViewModel, B: ViewDataBinding>(private val useDataBinding: Boolean = true) : Fragment(), CustomAdapt {

    lateinit var mViewModel: VM

    /** [mViewModel], under the name the subclasses read. */
    val viewModel: VM get() = mViewModel
    /**
     * Stays null when useDataBinding is false, so subclasses on the plain inflation path must not
     * rely on it.
     */
    var binding: B? = null
    /**
     * Maps view ids to looked-up views. Only non-null lookups are stored. It is emptied on view
     * destruction so no view from an old hierarchy is returned.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    /**
     * Design size read by every autoConvertDensity call here: 930 on tablets and 390 on other
     * devices.
     */
    override fun getSizeInDp(): Float {
        return if ( DeviceUtils.isTablet(requireContext())) {
            930F
        } else {
            390F
        }
    }

    /**
     * A tablet adapts by width only in landscape, and a phone only in portrait. In the other
     * orientation AutoSize adapts by height.
     */
    override fun isBaseOnWidth(): Boolean {
        return if ( DeviceUtils.isTablet(requireContext())) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * Integer division: a reported width of 1081 gives 540.
     */
    fun getHalfScreenWidth(): Int {
        return if (ScreenUtils.isWideScreen(requireActivity())) {
            StatusBarUtil.getScreenWidth(requireContext())/2
        } else {
            StatusBarUtil.getScreenWidth(requireContext())/2
        }
    }

    open fun navigateBack() {
        // requireActivity throws once the fragment is detached, so the method returns early
        // instead.
        if (!isAdded) return
        try {
            requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ARouter.getInstance().inject(this)
        
        // 确保每个 Fragment 在首次显示时都应用 AutoSize 适配
        AutoSizeCompat.autoConvertDensity(requireActivity().resources, sizeInDp, isBaseOnWidth)
        
        val view: View?
        if (useDataBinding) {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            view = binding?.root
        } else {
            view = inflater.inflate(layoutId, container, false)
        }

        // 平板设备上设置根视图背景色
        getSafeActivity()?.apply {
            try {
                if (DeviceUtils.isTablet(this)) {
                    (if (useDataBinding) binding?.root else view)?.setBackgroundColor(Color.parseColor("#FF121214"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error("withSafeContext error: $e")
            }
        }
        
        return if (useDataBinding) {
            binding?.root
        } else {
            view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated. Because a fragment returning from the
        // back stack gets a new view and registers again, this unregister keeps the registrations
        // balanced.
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    abstract fun createViewModel(): VM
    abstract fun initData()
    abstract fun initView()
    abstract fun initListeners()

    open fun onBackPressed() {}

    open fun onUserEvent(userEvent: UserEvent) {}
    /**
     * Called on the main thread and forwarded to the overridable onUserEvent hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userEvent: UserEvent) {
        onUserEvent(userEvent)
    }

    /**
     * 当 Fragment 的显示状态发生变化时调用
     * 
     * 在使用 hide/show 方式管理 Fragment 时，确保屏幕适配被正确应用
     *
     * @param hidden 当前 Fragment 是否被隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Fragment 变为可见时，重新应用屏幕适配
            AutoSizeCompat.autoConvertDensity(requireActivity().resources, sizeInDp, isBaseOnWidth)
            Logger.debug("Fragment ${this::class.java.simpleName} onHiddenChanged visible - density: ${resources.displayMetrics.density}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, as on creation and unhide, so density matches this fragment's
        // design size.
        AutoSizeCompat.autoConvertDensity(requireActivity().resources, sizeInDp, isBaseOnWidth)

        // A view's key listener only receives keys while the view holds focus, hence focusable in
        // touch mode plus requestFocus.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                val fragmentManager = requireActivity().supportFragmentManager
                val backStackCount = fragmentManager.backStackEntryCount
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // With one back stack entry, back pops it, calls onBackPressed and
                        // consumes the event. With zero entries it returns false and the activity
                        // handles back.
                        if (backStackCount > 0) {
                            navigateBack()
                            onBackPressed()
                            return true
                        }
                    }
                }
                return false
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model must exist before the init hooks run. Giving the binding this fragment as
        // lifecycle owner lets LiveData expressions in the layout update.
        mViewModel = createViewModel()
        if (useDataBinding) {
            binding?.lifecycleOwner = this@BaseVMFragment
        }
        initData()
        initView()
        initListeners()
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    fun showFragment(
        @IdRes containerViewId: Int,
        fragment: Fragment,
        backStackTag: String? = null,
        enterAnim: Int = -1,
        exitAnim: Int = -1,
        popEnterAnim: Int = -1,
        popExitAnim: Int = -1
    ) {
        runSafely {
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
                .apply {
                    // Custom animations apply only when all four ids are given. Leaving any one at
                    // -1 skips all of them.
                    if (enterAnim != -1 && exitAnim != -1 && popEnterAnim != -1 && popExitAnim != -1) {
                        setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                    }
                }

            // A fragment that is already added is shown instead of added a second time into the
            // container.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerViewId, fragment)
            }

            transaction.addToBackStack(backStackTag)
                .commitAllowingStateLoss()
            // Commits run asynchronously, so pending transactions are executed here so that the
            // fragment is in place when showFragment returns.
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
    }

}
