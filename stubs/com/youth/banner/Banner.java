// Stand-in for youth Banner 1.4's com.youth.banner.Banner (not served on Maven Central): a plain
// image carousel. It shows one page at a time through the given ImageLoader, moves to the next
// page every few seconds while auto-play is on, and reports taps with the page's position.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY_MS = 3000L;

    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::showNext;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private ImageView page;
    private boolean autoPlay = true;
    private int current;
    private int style;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) listener.OnBannerClick(current);
        });
    }

    /**
     * The style is only stored, while the library uses it to choose the indicator and title drawn
     * over the pages.
     */
    public Banner updateBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner start() {
        handler.removeCallbacks(next);
        removeAllViews();
        current = 0;
        if (imageLoader == null || images.isEmpty()) return this;
        // One ImageView is reused for every page, and only the timer turns pages, with no swiping
        // between them as the library's ViewPager allows.
        page = imageLoader.createImageView(getContext());
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageLoader.displayImage(getContext(), images.get(0), page);
        if (autoPlay && images.size() > 1) handler.postDelayed(next, DELAY_MS);
        return this;
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(next);
    }

    private void showNext() {
        if (page == null || images.isEmpty()) return;
        current = (current + 1) % images.size();
        imageLoader.displayImage(getContext(), images.get(current), page);
        if (autoPlay) handler.postDelayed(next, DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
