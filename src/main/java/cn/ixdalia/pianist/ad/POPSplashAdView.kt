/*
 * Shows a full-screen splash ad image with a skip button and a bottom logo, and reports its
 * lifecycle through SplashAdCallback. The host sets the callback first, then calls setAdMaterial.
 * That call rejects expired ads, loads the image with Glide and starts a two-second timer. If the
 * image loads, the timer is cancelled and a 3-2-1-0 countdown runs on the skip button before
 * onAdShown fires. Both Rx subscriptions are held in fields and disposed when the view leaves the
 * window.
 */
package cn.ixdalia.pianist.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.dpToPx
import app.util.runIfAlive
import app.util.setCornerBackground
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.SplashAd
import com.bumptech.glide.load.engine.GlideException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class POPSplashAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setAdMaterial even when the ad turns out to be expired; its targetUri is read on logo
     * clicks.
     */
    private var splashAd: SplashAd? = null
    /**
     * Only one of each subscription is kept; the start methods dispose the previous one before
     * replacing it.
     */
    private var countdownDisposable: Disposable? = null
    private var intervalDisposable: Disposable? = null

    private var skipView: TextView = TextView(context)

    private var backgroundImage: ImageView = ImageView(context)

    private val logoView: ImageView = ImageView(context)

    private val skipParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    private val backgroundParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT,
    )

    private val logoParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT,
    )

    /**
     * Every event goes through safe calls on this, so events raised before setOnSplashAdCallback
     * are dropped.
     */
    private var callback: SplashAdCallback? = null

    interface SplashAdCallback {
        fun onAdLoaded()
        fun onAdExpired()
        fun onAdClick(url: String?)
        fun onAdShown()
        fun onSkip()
        fun onCountdownTick()
        fun onError()
    }

    init {
        // 配置跳过按钮
        skipParams.apply {
            // Margins are given in dp and converted to whole pixels so the spacing matches across
            // screen densities.
            topMargin = 24.dpToPx().toInt()
            rightMargin = 24.dpToPx().toInt()
            addRule(ALIGN_PARENT_END)
        }

        skipView.apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setPadding(13.dpToPx().toInt(), 9.dpToPx().toInt(), 13.dpToPx().toInt(), 9.dpToPx().toInt())
            setTextColor(Color.parseColor("#FFB96419"))
            // Eight equal 16dp radii round all four corners of the white pill behind the text.
            setCornerBackground(
                floatArrayOf(
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ),
                Color.WHITE
            )
            // INVISIBLE keeps the button's layout space while hiding it until the image is ready.
            visibility = View.INVISIBLE
        }


        logoParams.apply {
            // Pins the logo 135dp above the bottom edge, centred horizontally.
            bottomMargin = 135.dpToPx().toInt()
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
        }

        // 配置背景图
        backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP

        // 添加视图到RelativeLayout

        addView(backgroundImage, backgroundParams)
        // Added after the background so the skip button and logo are drawn on top of the image.
        addView(skipView, skipParams)
        addView(logoView, logoParams)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        skipView.setOnClickListener(::onSkipClick)
        logoView.setOnClickListener(::onAdClick)
    }

    private fun onAdClick(v: View) {
        callback?.onAdClick(splashAd?.targetUri)
    }

    private fun onSkipClick(v: View) {
        callback?.onSkip()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(onFinish: () -> Unit) {
        countdownDisposable?.dispose()
        val countdownTime = 3L // 3秒倒计时
        // Emits 0 to 3 once a second from subscription; with take(4) and map, the button reads 3,
        // 2, 1, 0 and then completes.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(countdownTime + 1)
            .map { countdownTime - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
                onComplete = {
                    runIfAlive {
                        // onFinish runs first, so onAdShown is delivered before the button is
                        // removed with GONE.
                        onFinish()
                        it.skipView.visibility = View.GONE
                    }
                },
                onNext = { count ->
                    runIfAlive {
                        // Set on every tick so the button shows again even if something hid it
                        // mid-countdown.
                        it.skipView.visibility = View.VISIBLE
                        it.skipView.text =
                            "$count ${it.context.getString(R.string.skip)}"
                    }
                },
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops late ticks or timer events from touching a detached view or calling
        // the callback.
        countdownDisposable?.dispose()
        countdownDisposable = null
        intervalDisposable?.dispose()
        intervalDisposable = null
    }

    private fun startAutoSkipTimer() {
        intervalDisposable?.dispose()
        // Observable.timer emits a single item, so onCountdownTick fires at most once, two seconds
        // after the load starts.
        intervalDisposable =
            Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeSafely {
                    callback?.onCountdownTick()
                }
    }

    /**
     * 加载广告素材
     */
    fun setAdMaterial(ad: SplashAd) {
        splashAd = ad

        // 检查广告是否过期
        val currentTime = System.currentTimeMillis() / 1000
        // The ad's endAt is compared against the current time in epoch seconds; an expired ad
        // never reaches Glide.
        if (currentTime > ad.endAt) {
            callback?.onAdExpired()
            // Cancels a timer left over from an earlier setAdMaterial call.
            intervalDisposable?.dispose()
            return
        }

        // 加载广告图片
        Glide
            .with(context)
            .load(ad.sourceUri)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .listener(object : RequestListener<Drawable> {
                // 加载失败
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback?.onError()
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false
                }

                // 加载成功
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The countdown starts only after a successful load, so a slow image never
                    // uses up the three seconds.
                    callback?.onAdLoaded()
                    startCountdown {
                        callback?.onAdShown()
                    }
                    skipView.visibility = View.VISIBLE
                    // The logo image is set only once the ad image is available.
                    logoView.setImageResource(R.drawable.icon_ad_launch)

                    // Cancelling here means onCountdownTick is raised only when loading takes
                    // longer than two seconds.
                    intervalDisposable?.dispose()
                    // Returning false lets Glide put the drawable into backgroundImage itself.
                    return false
                }
            })
            .into(backgroundImage)

        // 每2秒通知回调，直到广告图片加载完成
        startAutoSkipTimer()
    }

    fun setOnSplashAdCallback(onSplashAdCallback: SplashAdCallback) {
        // Must be called before setAdMaterial to receive the expiry, load and error events.
        callback = onSplashAdCallback
    }
}
