/*
 * Relative layout whose measuring, layout and drawing go through a ScaleHelper, which can replace
 * the measure specs, follow each layout pass and hold back drawing. The helper is built from the
 * design size when the layout is created in code, or from XML attributes otherwise. It must exist
 * before the first measure, since measure, layout and draw all call it.
 */
package cn.ixdalia.pianist.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import scaling.ScaleHelper;

import scalable.Scalable;

public class PPASRelativeLayout extends RelativeLayout implements Scalable {

	public ScaleHelper scaleHelper;

	public PPASRelativeLayout(Context context, int width, int height) {
		super(context);
		scaleHelper = new ScaleHelper();
		scaleHelper.setDesignSize(width, height);
	}

	@Override
	public boolean isScaleEnabled() {
		return scaleHelper.isScaleEnabled();
	}

	public PPASRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleHelper(attrs);
	}

	public PPASRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScaleHelper(attrs);
	}

	@TargetApi(21)
	public PPASRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
							  int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initScaleHelper(attrs);
	}

	public final void initScaleHelper(AttributeSet attrs) {
		// Creates the helper only once, so a helper already present is kept rather than rebuilt.
		if (scaleHelper == null) {
			scaleHelper = new ScaleHelper();
			scaleHelper.readAttributes(this, attrs);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// In the layout editor the helper is bypassed and drawing goes ahead as normal.
		if (isInEditMode()) {
			super.draw(canvas);
			return;
		}

		if (!scaleHelper.interceptDraw(this)) {
			super.draw(canvas);
		} else {
			// When the helper takes over this frame, nothing is drawn and another draw is
			// requested.
			this.invalidate();
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		scaleHelper.onLayout(this, changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wh[] = scaleHelper.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
		// The helper returns two measure specs, width then height, which replace the ones given by
		// the parent.
		super.onMeasure(wh[0], wh[1]);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
