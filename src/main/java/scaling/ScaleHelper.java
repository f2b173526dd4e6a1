package scaling;

import android.util.AttributeSet;
import android.view.View;

/**
 * Lets a layout lay its children out at a fixed design size and then scale the result, keeping its
 * proportions, to the space its parent gives it (top-left anchored). Scaling is on once both design
 * sides are positive; the design size comes from the constructor or from the layout attributes
 * designWidth and designHeight (pixels).
 */
public class ScaleHelper {
    private int designWidth;
    private int designHeight;
    private boolean scaled;

    public void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
        scaled = false;
    }

    public boolean isScaleEnabled() {
        return designWidth > 0 && designHeight > 0;
    }

    public void readAttributes(View view, AttributeSet attrs) {
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("designWidth".equals(name)) designWidth = attrs.getAttributeIntValue(i, 0);
            else if ("designHeight".equals(name)) designHeight = attrs.getAttributeIntValue(i, 0);
        }
    }

    /** Children are measured at the design size; the specs are returned unchanged when scaling is off. */
    public int[] onMeasure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        if (!isScaleEnabled()) return new int[] {widthMeasureSpec, heightMeasureSpec};
        return new int[] {
            View.MeasureSpec.makeMeasureSpec(designWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(designHeight, View.MeasureSpec.EXACTLY)
        };
    }

    /** Scales the view so that its design size fits the parent's space, keeping proportions. */
    public void onLayout(View view, boolean changed, int l, int t, int r, int b) {
        if (!isScaleEnabled() || !(view.getParent() instanceof View)) return;
        View parent = (View) view.getParent();
        int availWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int availHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        if (availWidth <= 0 || availHeight <= 0) return;
        float scale = Math.min(availWidth / (float) designWidth, availHeight / (float) designHeight);
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        scaled = true;
    }

    /** True (skip this frame) while scaling is on and no scale has been worked out yet. */
    public boolean interceptDraw(View view) {
        return isScaleEnabled() && !scaled;
    }
}
