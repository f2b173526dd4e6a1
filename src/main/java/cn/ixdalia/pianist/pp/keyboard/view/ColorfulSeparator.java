/*
 * Draws a strip of colored bars above a keyboard layout: one flat bar when colorful mode is off,
 * and per-octave colored bars when it is on. setKeys stores a layout-key array and calls
 * refreshBars. refreshBars always rebuilds the plain bar from fullWidth, and for exactly 61 or 88
 * keys it also rebuilds the colorful list from the keys' x and width. onDraw picks one of the two
 * lists by displayColorful, which onEvent updates from a stored preference while the view is
 * attached and registered on EventBus. offsetX and fullWidth are read only while bars are built,
 * so setOffset and setFullWidth must be called before setKeys to take effect.
 */
package cn.ixdalia.pianist.pp.keyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ixdalia.pianist.event.ViewEvent;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;
import cn.ixdalia.pianist.pp.entity.SequenceSeparatorBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.log.DensityUtils;
import app.log.PreferenceStore;

/**
 * @description: 彩色分隔符
 */
public class ColorfulSeparator extends View {

    public static final int KEYS_61 = 61;
    public static final int KEYS_88 = 88;
    public static final int KEYS_PER_OCTAVE_GROUP = 12;

    /**
     * Bars painted in colorful mode; refreshBars replaces the whole list rather than appending to
     * it.
     */
    public List<SequenceSeparatorBar> colorfulBars = new ArrayList<>();
    /**
     * Bars painted otherwise; after each refresh this list holds exactly one full-width bar.
     */
    public List<SequenceSeparatorBar> plainBars = new ArrayList<>();

    /**
     * Six colors cycled over the 12-key groups of a 61-key layout; the last entry also colors the
     * final key.
     */
    public String[] groupColors = {"#eba146", "#be2827", "#9473f7", "#70bdf9", "#4b8d30",
            "#c7ec5e"};

    /**
     * Nine colors for the 88-key layout: entry 0 for the first three keys, entries 1 to 7 for the
     * seven 12-key groups, and the last entry for the final key.
     */
    public String[] keyColors = {"#75d69c", "#f3dc67", "#eba146", "#be2827", "#9473f7",
            "#70bdf9", "#4b8d30", "#c7ec5e", "#3a79f6"};

    public SequenceLayoutKey[] keys = new SequenceLayoutKey[0];
    public Paint paint = new Paint();
    public Path path = new Path();
    public int offsetX;
    public int extraOffset;
    public int fullWidth;
    /**
     * Chooses which list onDraw paints; it starts false, so the plain bar shows until an event or
     * setter turns colorful mode on.
     */
    public boolean displayColorful = false;

    /**
     * Creates new Paint and Path objects, replacing the ones set by the field initializers.
     */
    public ColorfulSeparator(Context context) {
        super(context, null);
        paint = new Paint();
        path = new Path();
    }

    public ColorfulSeparator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Splits off the final key and expects the rest to form whole 12-key groups; otherwise it
     * returns an empty list. For 61 keys this gives 60 keys in five groups plus one key, so six
     * bars of 20 dp. Groups 0 to 4 use groupColors[0..4] and the last key uses groupColors[5].
     * Each bar starts at the x of the first key in its group. The value passed as width is the
     * right edge (x + width) of the group's last key. offsetX is not applied here.
     */
    public final List<SequenceSeparatorBar> buildBarsFor61(SequenceLayoutKey[] keys) {
        List<SequenceSeparatorBar> bars = new ArrayList<>();
        SequenceLayoutKey[] whiteKeys = Arrays.copyOfRange(keys, 0, keys.length - 1);
        SequenceLayoutKey[] lastKeys = Arrays.copyOfRange(keys, keys.length - 1, keys.length);
        if (whiteKeys.length == 0 || whiteKeys.length % KEYS_PER_OCTAVE_GROUP != 0) {
            return bars;
        }
        int octaveStartIndex = 0;
        int groupColorLastIndex = groupColors.length - 1;
        SequenceLayoutKey[] octaveKeys;
        for (int i = 0; i < whiteKeys.length / KEYS_PER_OCTAVE_GROUP; i++) {
            octaveKeys = Arrays.copyOfRange(whiteKeys, i * KEYS_PER_OCTAVE_GROUP,
                    (i + 1) * KEYS_PER_OCTAVE_GROUP);
            int x = octaveKeys[octaveStartIndex].x;
            int width =
                    octaveKeys[octaveKeys.length - 1].x + octaveKeys[octaveKeys.length - 1].width;
            bars.add(createBar(x, width, DensityUtils.dpToPx(getContext(), 20.0),
                    groupColors[i % groupColors.length]));
        }
        for (SequenceLayoutKey key : lastKeys) {
            int x = key.x;
            int width = key.x + key.width;
            bars.add(createBar(x, width, DensityUtils.dpToPx(getContext(), 20.0),
                    groupColors[groupColorLastIndex]));
        }
        return bars;
    }

    /**
     * Same scheme for 88 keys. Each of the first three keys gets its own bar in keyColors[0]. The
     * 84 keys between them and the final key form seven groups colored keyColors[1..7], and the
     * final key uses keyColors[8], giving 3 + 7 + 1 = 11 bars. offsetX is added to each bar's x
     * but not to the value passed as width, which is a right-edge coordinate.
     */
    public final List<SequenceSeparatorBar> buildBarsFor88(SequenceLayoutKey[] keys) {
        List<SequenceSeparatorBar> bars = new ArrayList<>();
        SequenceLayoutKey[] firstKeys = Arrays.copyOfRange(keys, 0, 3);
        SequenceLayoutKey[] middleKeys = Arrays.copyOfRange(keys, 3, keys.length - 1);
        SequenceLayoutKey[] lastKeys = Arrays.copyOfRange(keys, keys.length - 1, keys.length);
        if (middleKeys.length == 0 || middleKeys.length % KEYS_PER_OCTAVE_GROUP != 0) {
            return bars;
        }
        int octaveStartIndex = 0;
        int keyColorLastIndex = keyColors.length - 1;

        // 处理前3个键
        SequenceLayoutKey[] octaveKeys;
        for (SequenceLayoutKey key : firstKeys) {
            int x = key.x;
            bars.add(createBar(x + offsetX, x + key.width, DensityUtils.dpToPx(getContext(), 20.0),
                    keyColors[0]));
        }

        for (int i = 0; i < middleKeys.length / KEYS_PER_OCTAVE_GROUP; i++) {
            octaveKeys = Arrays.copyOfRange(middleKeys, i * KEYS_PER_OCTAVE_GROUP,
                    (i + 1) * KEYS_PER_OCTAVE_GROUP);
            int x = octaveKeys[octaveStartIndex].x + offsetX;
            int width =
                    octaveKeys[octaveKeys.length - 1].x + octaveKeys[octaveKeys.length - 1].width;
            // 第一种颜色留给前3个键
            bars.add(createBar(x, width, DensityUtils.dpToPx(getContext(), 20.0),
                    keyColors[(i + 1) % keyColors.length]));
        }

        // 处理最后一个键
        for (SequenceLayoutKey key : lastKeys) {
            int x = key.x;
            int width = key.x + key.width;
            bars.add(createBar(x + offsetX, width, DensityUtils.dpToPx(getContext(), 20.0),
                    keyColors[keyColorLastIndex]));
        }
        return bars;
    }

    /**
     * Builds a bar anchored at y 0; onDraw fills it from x to x + width and from y to y + height.
     */
    public final SequenceSeparatorBar createBar(int x, int width, int height, String color) {
        SequenceSeparatorBar bar = new SequenceSeparatorBar();
        bar.x = x;
        bar.y = 0;
        bar.width = width;
        bar.height = height;
        bar.color = color;
        return bar;
    }

    /**
     * Single bar from 0 to fullWidth, so fullWidth must be set before refreshBars runs for the bar
     * to have any width.
     */
    public final SequenceSeparatorBar createFullWidthBar() {
        return createBar(0, fullWidth, DensityUtils.dpToPx(getContext(), 20.0), "#7350FF");
    }

    /**
     * colorfulBars changes only for 61 or 88 keys. Any other count, or a null or empty array,
     * leaves the previous colorful bars in place while the plain bar is still rebuilt. This method
     * does not invalidate.
     */
    public final void refreshBars() {
        //添加一个全宽度的背景
        plainBars.clear();
        plainBars.add(createFullWidthBar());
        if (keys != null && keys.length > 0) {
            if (keys.length == KEYS_61) {
                colorfulBars = buildBarsFor61(keys);
            } else if (keys.length == KEYS_88) {
                colorfulBars = buildBarsFor88(keys);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering on detach, so onEvent fires only while the
        // view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (displayColorful) {
            for (SequenceSeparatorBar bar : colorfulBars) {
                // The shared path is reset before each bar so earlier rectangles are not filled
                // again; the bar's hex color is parsed on every draw.
                path.reset();
                path.addRect(bar.x, bar.y, bar.x + bar.width, bar.y + bar.height,
                        Path.Direction.CCW);
                paint.setColor(Color.parseColor(bar.color));
                canvas.drawPath(path, paint);
            }
        } else {
            for (SequenceSeparatorBar bar : plainBars) {
                path.reset();
                path.addRect(bar.x, bar.y, bar.x + bar.width, bar.y + bar.height,
                        Path.Direction.CCW);
                paint.setColor(Color.parseColor(bar.color));
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Delivered on the main thread, so it can invalidate directly. Only the display_keyboard_color
     * message is handled, and the flag is read from PreferenceStore with false as the default
     * rather than taken from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewEvent event) {
        if ("display_keyboard_color".equals(event.getMsg())) {
            setDisplayColorful(PreferenceStore.getInstance()
                    .get("display_keyboard_color", Boolean.FALSE));
        }
    }

    public void setDisplayColorful(boolean displayColorful) {
        this.displayColorful = displayColorful;
        invalidate();
    }

    /**
     * Only stored; it takes effect at the next setKeys and does not redraw.
     */
    public void setFullWidth(int fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setKeys(SequenceLayoutKey[] keys) {
        this.keys = keys;
        refreshBars();
    }

    public void setOffset(int offsetX) {
        this.offsetX = offsetX;
    }

}
