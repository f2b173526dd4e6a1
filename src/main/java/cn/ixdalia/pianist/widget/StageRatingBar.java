/*
 * Shows a row of star icons in an inflated LinearLayout, lit up to a given count. setStar rebuilds
 * every child from the current total, stage and rotation values, while setTotal, setStage and
 * setRotation only store them, so they must come before setStar to be shown. A stage of 0 selects
 * the stage icon set; any other value selects the point set.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import app.log.DensityUtils;

public class StageRatingBar extends FrameLayout {
    public int stageStarLightIcon = R.drawable.icon_stage_star_light;
    public int pointStarLightIcon = R.drawable.icon_star_light_point;
    public int stageStarGrayIcon = R.drawable.icon_stage_star_gray;
    public int pointStarGrayIcon = R.drawable.icon_star_gray_point;
    public LinearLayout container;
    /**
     * One 35 dp square params object, shared by every star that setStar adds.
     */
    public LinearLayout.LayoutParams childLayoutParams;
    public int total = 3;
    public int star = 0;
    public int stage = 0;
    public boolean isRotation = false;

    public StageRatingBar(@NonNull Context context) {
        this(context, null);
    }

    public StageRatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StageRatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.stage_rating_bar_layout, this);
        container = findViewById(R.id.root);
        int size = DensityUtils.dpToPx(getContext(), 35.0);
        childLayoutParams = new LinearLayout.LayoutParams(size, size);
    }

    /**
     * Overloads View's setRotation(float); it only stores the flag and does not rotate the bar.
     */
    public void setRotation(boolean rotation) {
        isRotation = rotation;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStar(int star) {
        // Negative counts are ignored, leaving the previous row untouched.
        if (star >= 0) {
            this.star = star;
        } else {
            return;
        }
        // The row is rebuilt from scratch on each call.
        container.removeAllViews();
        for (int index = 0; index < total; index++) {
            ImageView imageView = new ImageView(getContext());
            // With total 3 and star 2, indices 0 and 1 are lit and index 2 is gray; a star count
            // above total lights all of them.
            if (star >= index + 1) {
                int favoriteStarLightIcon = stage == 0 ? stageStarLightIcon : pointStarLightIcon;
                imageView.setImageResource(favoriteStarLightIcon);
            } else {
                int favoriteStarGrayIcon = stage == 0 ? stageStarGrayIcon : pointStarGrayIcon;
                imageView.setImageResource(favoriteStarGrayIcon);
            }
            if (isRotation) {
                // The first star tilts -15° and the last +15°, both scaled 1.3 and shifted 4 px
                // down; middle stars grow to 1.5. With total 1 the single star takes the first
                // branch.
                if (index == 0) {
                    imageView.setRotation(-15);
                    imageView.setScaleX(1.3f);
                    imageView.setScaleY(1.3f);
                    imageView.setTranslationY(4);
                } else if (index == total - 1) {
                    imageView.setRotation(15);
                    imageView.setScaleX(1.3f);
                    imageView.setScaleY(1.3f);
                    imageView.setTranslationY(4);
                } else {
                    imageView.setScaleX(1.5f);
                    imageView.setScaleY(1.5f);
                }
            }

            container.addView(imageView, childLayoutParams);
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
