/*
 * Switches one inflated layout between a loading ring, a wave loading panel and an error or empty
 * panel by setting the visibility of the child layouts and of the view itself. While loading, a
 * ValueAnimator rescales the ring image and an ObjectAnimator spins the center image. Both repeat
 * forever, so leaving the loading state or detaching the view cancels them. The error and empty
 * states share one panel and its texts, and the reload button forwards clicks to the listener set
 * through setOnErrorReloadClick.
 */
package cn.ixdalia.pianist.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import cn.ixdalia.pianist.R;

/**
 * POP空界面视图
 */
public class POPEmptyView extends FrameLayout {
    public RelativeLayout loadingLayout;
    public RelativeLayout waveLoadingLayout;
    public WaveView waveView;
    public TextView loadingText;
    public ImageView rippleView;
    public ImageView centerBgView;
    public ImageView centerView;

    public LinearLayout errorLayout;
    public ImageView errorIcon;
    public TextView errorTitle;
    public TextView errorSubtitle;
    public TextView errorReason;
    public Button reloadButton;

    public ValueAnimator rippleAnimator;
    public ObjectAnimator rotateAnimator;
    public ErrorReloadListener errorReloadListener;
    /**
     * Read by showError to decide the reload button's visibility. setShowErrorButton changes only
     * this flag, so its effect appears at the next showError call.
     */
    public boolean showErrorButton = true;

    public static final int SCENE_LIGHT = 0x101;
    public static final int SCENE_DARK = 0x102;

    public POPEmptyView(@NonNull Context context) {
        this(context, null);

    }

    public POPEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public POPEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be inflated first, because the styled attributes below are applied to the
        // ring and center background images.
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.POPEmptyView);
        // Index 1 of the styleable array picks the ring image and index 0 the center background;
        // each falls back to a bundled drawable when the attribute is absent.
        int imageViewBg = a.getResourceId(1, R.drawable.icon_loading_ring);
        int imageBg = a.getResourceId(0,
                R.drawable.icon_loading_center_bg);
        a.recycle();
        rippleView.setImageResource(imageViewBg);
        centerBgView.setImageResource(imageBg);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.pop_empty_view_layout, this, true);
        loadingLayout = this.findViewById(R.id.loading_rl);
        waveLoadingLayout = this.findViewById(R.id.wave_loading);
        waveView = this.findViewById(R.id.wave_loading_view);
        loadingText = this.findViewById(R.id.loading_tv);
        rippleView = this.findViewById(R.id.loading_ripple_iv);
        centerBgView = this.findViewById(R.id.loading_center_bg_iv);
        centerView = this.findViewById(R.id.loading_center_iv);

        errorLayout = this.findViewById(R.id.error_ll);
        errorIcon = this.findViewById(R.id.error_iv);
        errorTitle = this.findViewById(R.id.error_title_tv);
        errorSubtitle = this.findViewById(R.id.error_subtitle_tv);
        errorReason = this.findViewById(R.id.error_reason_tv);
        reloadButton = this.findViewById(R.id.error_reload_bt);

        // Listeners and animators are set up after all lookups, because both refer to the views
        // found above.
        initListeners();
        initAnimators();
    }

    public final void initAnimators() {
        // The value climbs from 120 to 150, holds, and falls back to 120 in each 1.5 s cycle.
        // onRippleUpdate maps it to a scale of 0.5 + value/200, so the ring pulses between 1.1 and
        // 1.25.
        rippleAnimator = ValueAnimator.ofFloat(120, 150, 150, 120);
        rippleAnimator.setDuration(1500);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
        rippleAnimator.addUpdateListener(animation -> onRippleUpdate(animation));
        //旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(centerView, "rotationY", 0.0f, 360f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public final void initListeners() {
        reloadButton.setOnClickListener(v -> {
            onReloadClick(v);
        });
    }


    /***
     * 显示空状态
     */
    public void showEmptyState() {
        // Unlike showEmpty, this neither makes the view itself visible nor changes the reload
        // button.
        rippleAnimator.cancel();
        rotateAnimator.cancel();

        errorLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        waveLoadingLayout.setVisibility(GONE);
    }



    public void showError(int iconRes, String title, String subtitle) {
        // -1 keeps whichever icon is already shown, which the no-argument showError relies on.
        if (-1 != iconRes) {
            errorIcon.setImageResource(iconRes);
        }
        rippleAnimator.cancel();
        rotateAnimator.cancel();

        errorTitle.setText(title);
        errorSubtitle.setText(subtitle);
        // The reason line is cleared on every call, so earlier reason text does not carry over.
        errorReason.setText("");

        errorLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        waveLoadingLayout.setVisibility(GONE);
        reloadButton.setVisibility((showErrorButton ? VISIBLE : GONE));
    }

    /** Shows the loading ring and starts its animations. */
    public void showLoading() {
        setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        waveLoadingLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        // The isStarted guards keep repeat calls from restarting the animations mid-cycle.
        if (!rippleAnimator.isStarted()) rippleAnimator.start();
        if (!rotateAnimator.isStarted()) rotateAnimator.start();
    }

    /**
     * true shows the loading ring; false cancels the animations and hides the whole view.
     */
    public void showLoading(boolean show) {
        if (show) showLoading();
        else stopLoading();
    }

    public void startLoading() {
        showLoading();
    }

    /** Stops the animations and hides the view. */
    public void stopLoading() {
        stopAnimations();
        // The whole view is hidden, not just the loading layout, so the view must be made visible
        // again. showLoading, showEmpty and the no-argument showError do this.
        setVisibility(GONE);
    }

    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    /** Shows the error state with the texts it already holds. */
    public void showError() {
        setVisibility(VISIBLE);
        // Passing -1 keeps the current icon, and the current title and subtitle are fed back
        // unchanged.
        showError(-1, errorTitle.getText().toString(), errorSubtitle.getText().toString());
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        showEmptyState();
    }

    /** The empty state with its own icon and texts, without the reload button. */
    public void showEmpty(int iconRes, String title, String subtitle) {
        setVisibility(VISIBLE);
        showError(iconRes, title, subtitle);
        // Hidden after showError, which otherwise shows it according to showErrorButton.
        reloadButton.setVisibility(GONE);
    }

    public void setButtonVisible(boolean visible) {
        showErrorButton = visible;
        // Unlike setShowErrorButton, this also applies to the button right away.
        reloadButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowErrorButton(boolean isShowErrorBtn) {
        showErrorButton = isShowErrorBtn;
    }

    /**
     * 显示波纹加载效果
     */
    public void startWaveLoading() {
        // Configures the wave view with fixed values on every call: duration 3000, initial radius
        // 100, fill style and one set color.
        waveView.setDuration(3000);
        waveView.setInitialRadius(100);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#6A00F4"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        errorLayout.setVisibility(GONE);
        waveLoadingLayout.setVisibility(VISIBLE);
    }

    /**
     * 设置加载文本
     *
     * @param loadingString 文本内容
     */
    public void setLoadingText(String loadingString) {
        loadingText.setText(loadingString);
    }

    public void stopAnimations() {
        rippleAnimator.cancel();
        rotateAnimator.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators repeat without end, so they are cancelled here to stop them updating views
        // after the view has left the window.
        rippleAnimator.cancel();
        rotateAnimator.cancel();
    }

    /**
     * Runs on every animation frame. At value 120 the scale is 0.5 + 0.6 = 1.1, and at 150 it is
     * 1.25.
     */
    private void onRippleUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        rippleView.setScaleX(0.5f + value / 200.0f);
        rippleView.setScaleY(0.5f + value / 200.0f);
    }

    private void onReloadClick(View view) {
        // A click with no listener set does nothing.
        if (null != errorReloadListener) {
            errorReloadListener.onErrorReload();
        }
    }

    public void setOnErrorReloadClick(ErrorReloadListener listener) {
        errorReloadListener = listener;
    }

    public interface ErrorReloadListener {
        void onErrorReload();
    }

    public void setSceneModel(int scene) {

        // Only SCENE_DARK selects white text; SCENE_LIGHT and any other value give gray.
        if (scene == SCENE_DARK) { // 深色模式
            loadingText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            errorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            errorSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            errorReason.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            loadingText.setTextColor(ContextCompat.getColor(getContext(), R.color.textFontColorGray));
            errorTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textFontColorGray));
            errorSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.textFontColorGray));
            errorReason.setTextColor(ContextCompat.getColor(getContext(), R.color.textFontColorGray));
        }
    }
}
