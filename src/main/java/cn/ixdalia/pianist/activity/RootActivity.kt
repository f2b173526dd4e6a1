/*
 * Builds one shared base screen that draws edge to edge with transparent system bars, then puts a
 * content container in a code-built root layout. onCreate sets up the window, the optional
 * orientation lock, the layout, insets handling and the filling of child views, in that order. The
 * insets listener and a 100 ms fallback both feed applyMargins. They share insetsStatusBarHeight
 * and insetsApplied, so statusBarHeight reports the last positive top inset, or the StatusBarUtil
 * value. An optional top background image sits behind the content. Subclasses can change it later
 * with updateBackground.
 */
package cn.ixdalia.pianist.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import device.DeviceUtils
import app.util.StatusBarUtil
import app.util.dpToPx
import cn.ixdalia.pianist.R
import java.util.Locale

/**
 * 全局统一入口。
 *
 * 功能：
 * - 启用边到边显示
 * - 设置状态栏透明
 * - 处理底部安全区域 (WindowInsets)
 * - 管理全局背景图片
 * - 处理竖屏安全区域留白
 */
abstract class RootActivity : AppCompatActivity() {

    /** 全局根容器 RelativeLayout */
    lateinit var rootContainer: RelativeLayout

    /** 内容容器 RelativeLayout */
    lateinit var contentContainer: RelativeLayout

    /** 背景图片 ImageView */
    lateinit var backgroundImage: ImageView

    /** 状态栏高度（由 WindowInsets 计算得获或手动计算，单位 px） */
    private var insetsStatusBarHeight: Int = 0
    /**
     * Set to true by the insets listener. The delayed fallback in setupInsetsListener checks it
     * and only runs if no insets have arrived.
     */
    private var insetsApplied = false

    // ========== 子类可覆写的属性 ==========

    /**
     * 是否强制横屏
     * - false (默认): 不强制横屏
     * - true: 平板自动横屏，手机自动竖屏
     */
    open fun shouldForceLandscape(): Boolean = false

    /**
     * 是否强制隐藏背景图片
     * - false (默认): 根据 isBackgroundEnabled 决定
     * - true: 强制不显示背景图（即使 isBackgroundEnabled 为 true）
     */
    open fun isBackgroundHidden(): Boolean = false

    /**
     * 是否启用全局背景图片
     * - false: 不显示背景图
     * - true (默认): 显示背景图
     */
    open fun isBackgroundEnabled(): Boolean = true

    /**
     * 获取状态栏高度与实际占位高度
     */
    open val statusBarHeight: Int get() = resolveStatusBarHeight()

    /**
     * 获取内容区域的底部 margin
     * @return 底部 margin 值（px），0 表示没有底部 margin
     */
    open fun getContentBottomMargin(): Int {
        // This reads contentContainer, so it must only be called after createLayout has run in
        // onCreate. It returns 0 when the params are not RelativeLayout params or no bottom margin
        // was applied.
        val layoutParams = contentContainer.layoutParams as? RelativeLayout.LayoutParams
        return layoutParams?.bottomMargin ?: 0
    }

    /**
     * 由子类实现
     */
    abstract fun initContent()

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window must be configured before setContentView. createLayout must run before it,
        // because it builds the root that is passed in.
        super.onCreate(savedInstanceState)

        // 1. 配置窗口 (边到边 + 状态栏透明)
        configureWindow()

        // 2. 按设备类型设置屏幕方向
        if (shouldForceLandscape()) {
            // This runs only when a subclass returns true from shouldForceLandscape. Otherwise the
            // orientation is left as declared.
            setOrientationByDevice()
        }

        // 3. 创建并设置布局
        createLayout()
        setContentView(rootContainer)

        // 4. 设置 WindowInsets 监听
        setupInsetsListener()

        // 5. 布局完成后让子 View 填满内容容器
        rootContainer.post {
            // Posting delays the resize until after onCreate returns. Children that subclasses add
            // to contentContainer during the same main-thread pass are included.
            fillContentChildren()
        }
    }

    // ========== 内部方法 ==========

    /**
     * 配置窗口：边到边 + 状态栏透明
     */
    private fun configureWindow() {
        val sdkInt = Build.VERSION.SDK_INT

        // 开全面屏挖孔屏下内容区
        val layoutParams = window.attributes
        // Lets the window extend into the display cutout area along the short edges, so the top
        // inset reported to the listener covers it.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // 边到边显示
        if (sdkInt >= Build.VERSION_CODES.R) {
            // API 30+ 使用新 API
            window.setDecorFitsSystemWindows(false)
        } else {
            // API < 30 使用旧方式
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        }

        // 状态栏透明
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT

        // 导航栏透明
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * 根据设备类型设置屏幕方向
     * - 平板: 强制横屏 (LANDSCAPE)
     * - 手机: 强制竖屏 (PORTRAIT)
     */
    private fun setOrientationByDevice() {
        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 创建布局结构
     */
    private fun createLayout() {
        // 创建全局根容器
        rootContainer = RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#FF121214"))
        }

        // 如果不隐藏背景且启用背景图片，且不是平板，在顶部添加背景图片
        if (!isBackgroundHidden() && isBackgroundEnabled() && DeviceUtils.isTablet(this).not()) {
            // This is created only when the background is not hidden, is enabled and the device is
            // not a tablet. In every other case backgroundImage stays uninitialized.
            backgroundImage = ImageView(this).apply {
                id = View.generateViewId()
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(180).toInt()
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.img_base_top_bg)
            }
            // It is added before contentContainer, so the content is drawn on top of the image.
            rootContainer.addView(backgroundImage)
        }

        // 创建内容容器
        contentContainer = RelativeLayout(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        rootContainer.addView(contentContainer)
    }

    /**
     * 设置 WindowInsets 监听，处理状态栏留白
     */
    private fun setupInsetsListener() {

        // The handler reads only the systemBars insets. It returns windowInsets unchanged, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This local shadows the property; the stored height is insetsStatusBarHeight.
            val statusBarHeight = systemBars.top
            val bottomInset = systemBars.bottom
            Log.d("RootActivity", "WindowInsets - statusBar: $statusBarHeight, bottom: $bottomInset")

            // A zero top inset does not overwrite the stored height, so statusBarHeight keeps
            // the last positive value.
            if (statusBarHeight > 0) {
                insetsStatusBarHeight = statusBarHeight
            }

            // Zero values are passed through as they are. applyMargins skips non-positive margins,
            // so a margin set earlier stays in place.
            applyMargins(statusBarHeight, bottomInset)
            insetsApplied = true
            windowInsets
        }

        // If no insets have been dispatched within 100 ms, the top margin comes from StatusBarUtil
        // and no bottom margin is applied.
        rootContainer.postDelayed({
            if (!insetsApplied) {
                Log.d("RootActivity", "WindowInsets not applied, using fallback")
                insetsStatusBarHeight = getSystemStatusBarHeight()
                applyMargins(insetsStatusBarHeight, 0)
            }
        }, 100)
    }

    /**
     * 应用边距到内容容器
     */
    private fun applyMargins(topMargin: Int, bottomMargin: Int) {
        // The hard cast relies on createLayout having given contentContainer RelativeLayout
        // params.
        val params = contentContainer.layoutParams as RelativeLayout.LayoutParams

        // 应用顶部安全区域留白 (状态栏)
        // 隐藏背景时不设置顶部 margin
        if (!isBackgroundHidden() && topMargin > 0) {
            params.topMargin = topMargin
        }

        // 应用底部安全区域留白 (小白条/三大金刚)
        // 无论背景状态如何，都需要处理底部留白
        if (bottomMargin > 0) {
            params.bottomMargin = bottomMargin
            Log.d("RootActivity", "Applied bottom margin: $bottomMargin")
        }

        // Reassigning the params makes the container lay out again with the new margins.
        contentContainer.layoutParams = params
    }

    /**
     * 清除内容容器的左右内边距，并让直接子 View 填满内容容器
     */
    private fun fillContentChildren() {
        // Only the left and right padding are cleared. The top and bottom padding are kept.
        contentContainer.setPadding(0, contentContainer.paddingTop, 0, contentContainer.paddingBottom)
        for (i in 0 until contentContainer.childCount) {
            val child = contentContainer.getChildAt(i)
            (child.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                width = RelativeLayout.LayoutParams.MATCH_PARENT
                height = RelativeLayout.LayoutParams.MATCH_PARENT
                child.layoutParams = this
            }
        }
    }

    // ========== 公共方法 ==========

    /**
     * 获取实际生效的状态栏高度（WindowInsets 得到的值优先，否则用 StatusBarUtil 计算）
     */
    private fun resolveStatusBarHeight(): Int {
        // Example: if no positive top inset has been stored yet, the value comes from
        // StatusBarUtil.
        return if (insetsStatusBarHeight > 0) insetsStatusBarHeight else getSystemStatusBarHeight()
    }

    /**
     * 用 StatusBarUtil 计算系统状态栏高度。
     */
    private fun getSystemStatusBarHeight(): Int {
        return StatusBarUtil.getStatusBarHeight(this)
    }

    /**
     * 手机，或品牌不是三星的平板时返回 true
     */
    open fun isNotSamsungTablet(): Boolean {
        val brand = Build.BRAND
        val lowerBrand = brand.lowercase(Locale.ROOT)
        // && binds tighter than ||, so any non-tablet returns true. A tablet returns true only if
        // its brand, in lower case, does not contain "samsung".
        return !lowerBrand.contains("samsung") && DeviceUtils.isTablet(this) || !DeviceUtils.isTablet(this)
    }

    /**
     * 更新背景图片
     */
    fun updateBackground(imageRes: Int, height: Int) {
        // This does nothing when createLayout did not create the image. The height argument is in
        // dp and is converted to px.
        if (::backgroundImage.isInitialized) {
            backgroundImage.setImageResource(imageRes)
            backgroundImage.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(height).toInt()
            )
        }
    }
}
