/*
 * Draws a page-tab indicator as a fading colour block over the current tab, plus a thin solid bar
 * at the view's top edge. The pager supplies tab bounds through onPositionDataProvide and scroll
 * progress through onPageScrolled. Each scroll event picks colours by indicatorType, or by the
 * Stage list from setData, and rebuilds the vertical gradient. It then recomputes both rectangles
 * by blending the current tab's bounds with the next tab's. onDraw only paints those two
 * rectangles, so nothing shows until a scroll event arrives after position data has been set.
 */
package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.ixdalia.pianist.pojo.Stage;

import java.util.ArrayList;
import java.util.List;

import util.PositionHelper;
import app.log.DensityUtils;

import app.dialog.PagerIndicator;

import app.model.PositionData;

public class WrapPagerIndicator extends View implements PagerIndicator {
  /**
   * Each colour has a partner at the same index in the matching gradient array, with alpha 0x66,
   * so the paired arrays must stay aligned.
   */
  public static final String[] defaultColors =
      new String[] { "#3E87FA", "#FF485F", "#FFDA51", "#FF7E40", "#FF43D3" };
  public static final String[] defaultGradientColors =
      new String[] { "#663E87FA", "#66FF485F", "#66FFDA51", "#66FF7E40", "#66FF43D3" };

  public static final String[] yayaColors =
      new String[] { "#FEAD52", "#FE8F52", "#ffc800" };
  public static final String[] yayaGradientColors =
      new String[] { "#66FEAD52", "#66FE8F52", "#66ffc800" };

  public static final String[] gameColors =
      new String[] { "#08CC70", "#429EFF", "#6566FF" };
  public static final String[] gameGradientColors =
      new String[] { "#6608CC70", "#66429EFF", "#666566FF" };
  public int verticalPadding;
  public int horizontalPadding;
  public Interpolator startInterpolator = new LinearInterpolator();
  public Interpolator endInterpolator = new LinearInterpolator();
  public int fillColor;
  public float roundRadius;
  public boolean roundRadiusSet;
  /**
   * Tab bounds supplied by the pager; while this is null or empty, onPageScrolled does nothing.
   */
  public List<PositionData> dataList;
  public Paint shaderPaint;
  public Paint bottomPaint;
  /**
   * One Stage per page index, read only when colours are chosen by stage type.
   */
  public final List<Stage> stages = new ArrayList<>();
  public String indicatorType = "default";
  public LinearGradient gradient;
  public RectF indicatorRect = new RectF();
  public RectF bottomRect = new RectF();
  /**
   * Height in px over which the gradient fades from the tinted colour to transparent; initPaints
   * sets it.
   */
  public int gradientHeight = 0;

  public WrapPagerIndicator(Context context) {
    super(context);
    initPaints(context);
  }

  public Interpolator getEndInterpolator() {
    return endInterpolator;
  }

  public int getFillColor() {
    return fillColor;
  }

  public int getHorizontalPadding() {
    return horizontalPadding;
  }

  public Paint getPaint() {
    return shaderPaint;
  }

  public float getRoundRadius() {
    return roundRadius;
  }

  public Interpolator getStartInterpolator() {
    return startInterpolator;
  }

  public int getVerticalPadding() {
    return verticalPadding;
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawRect(indicatorRect, shaderPaint);
    canvas.drawRect(bottomRect, bottomPaint);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (dataList == null || dataList.isEmpty()) {
      return;
    }

    // A null or empty type skips the string switch, which would throw on null, and goes straight
    // to stage colours.
    if (!TextUtils.isEmpty(indicatorType)) {
      setColorByIndicatorType(position);
    } else {
      setColorByStageType(position);
    }

    // The gradient keeps the previous page's value when no colour setter changes it, and stays
    // null before any colours are chosen.
    shaderPaint.setShader(gradient);

    updateIndicatorRect(position, positionOffset);

    if (!roundRadiusSet) {
      roundRadius = (indicatorRect.height() / 2);
    }
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {

  }

  public void setData(List<Stage> stages) {
    // Appends rather than replaces, so a second call grows the list and page indices then read the
    // combined list.
    this.stages.addAll(stages);
  }

  public void setEndInterpolator(Interpolator interpolator) {
    endInterpolator = interpolator;
    if (endInterpolator == null) {
      endInterpolator = new LinearInterpolator();
    }
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  @Override
  public void onPositionDataProvide(List<PositionData> dataList) {
    this.dataList = dataList;
  }

  public void setHorizontalPadding(int horizontalPadding) {
    this.horizontalPadding = horizontalPadding;
  }

  public void setIndicatorType(String indicatorType) {
    this.indicatorType = indicatorType;
  }

  private void setColorByIndicatorType(int position) {
    // "yaya", "lize" and "beyer" share one palette; unknown types fall back to stage-type colours.
    switch (indicatorType) {
      case "game":
        setGameColors(position);
        break;
      case "yaya":
      case "lize":
      case "beyer":
        setYayaColors(position);
        break;
      case "default":
      default:
        setColorByStageType(position);
        break;
    }
  }

  private void setColorByStageType(int position) {
    // Pages without a Stage keep whatever colours were set last.
    if (position >= stages.size()) {
      return;
    }
    Stage stage = stages.get(position);
    switch (stage.getStageType()) {
      // Type 0 colours by page index, so only pages 0–4 get a tint; types 1 and 2 pin indices 3
      // and 4; other types leave the colours unchanged.
      case 0:
        setDefaultColors(position);
        break;
      case 1:
        setDefaultColors(3);
        break;
      case 2:
        setDefaultColors(4);
        break;
      default:
        break;
    }
  }

  private void setDefaultColors(int position) {
    // Positions past the end of the palette leave bottomPaint and the gradient untouched.
    if (position < defaultColors.length) {
      bottomPaint.setColor(Color.parseColor(defaultColors[position]));
      // The gradient runs from y 0 to gradientHeight in view coordinates, from the tinted colour
      // to fully transparent, and CLAMP keeps everything below that transparent.
      gradient = new LinearGradient(0, 0, 0, gradientHeight,
          Color.parseColor(defaultGradientColors[position]), 0, Shader.TileMode.CLAMP);
    }
  }

  private void setGameColors(int position) {
    if (position < gameColors.length) {
      bottomPaint.setColor(Color.parseColor(gameColors[position]));
      gradient = new LinearGradient(0, 0, 0, gradientHeight,
          Color.parseColor(gameGradientColors[position]), 0, Shader.TileMode.CLAMP);
    }
  }

  private void setYayaColors(int position) {
    if (position < yayaColors.length) {
      bottomPaint.setColor(Color.parseColor(yayaColors[position]));
      gradient = new LinearGradient(0, 0, 0, gradientHeight,
          Color.parseColor(yayaGradientColors[position]), 0, Shader.TileMode.CLAMP);
    }
  }

  public void setRoundRadius(float roundRadius) {
    this.roundRadius = roundRadius;
    roundRadiusSet = true;
  }

  public void setStartInterpolator(Interpolator interpolator) {
    startInterpolator = interpolator;
    if (startInterpolator == null) {
      startInterpolator = new LinearInterpolator();
    }
  }

  public void setVerticalPadding(int verticalPadding) {
    this.verticalPadding = verticalPadding;
  }

  public final void updateIndicatorRect(int position, float positionOffset) {
    PositionData current = PositionHelper.getPosition(dataList, position);
    PositionData next = PositionHelper.getPosition(dataList, position + 1);
    // The left edge eases with endInterpolator and the right edge with startInterpolator. Both are
    // widened by horizontalPadding and slide toward the next tab's bounds as positionOffset goes
    // from 0 to 1.
    float left = current.contentLeft - horizontalPadding
        + (next.contentLeft - current.contentLeft) * endInterpolator.getInterpolation(positionOffset);
    float right = current.contentRight + horizontalPadding
        + (next.contentRight - current.contentRight) * startInterpolator.getInterpolation(positionOffset);

    double offset01 = 0.28;
    // Narrows the span: left moves in by 28% of the width. Example: current tab 0–100, next
    // 120–220, padding 50, offset 0.5, linear easing gives left 10 and right 210; left then
    // becomes 66 and right becomes 152.4.
    left = (float) (left + (right - left) * offset01);

    double offset02 = 0.4;
    // Uses the left edge already moved in, so the 40% is taken from the narrowed span.
    right = (float) (right - (right - left) * offset02);
    indicatorRect.left = left;
    indicatorRect.top = current.contentTop - verticalPadding;
    indicatorRect.right = right;
    indicatorRect.bottom = current.contentBottom + verticalPadding;

    // The bottom bar shares only the horizontal extent; its top and bottom are fixed in
    // initPaints.
    bottomRect.left = left;
    bottomRect.right = right;
  }

  public final void initPaints(Context context) {
    shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    shaderPaint.setStyle(Paint.Style.FILL);

    bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bottomPaint.setStyle(Paint.Style.FILL);

    // Default paddings; setters override them, but a new value only shows after the next
    // onPageScrolled.
    verticalPadding = DensityUtils.dpToPx(context, 40);
    horizontalPadding = DensityUtils.dpToPx(context, 50);

    // 底部item
    bottomRect.top = 0;
    // The bar is 3 dp tall, starting at y 0.
    bottomRect.bottom = DensityUtils.dpToPx(context, 3);

    gradientHeight = DensityUtils.dpToPx(getContext(), 80);
  }
}
