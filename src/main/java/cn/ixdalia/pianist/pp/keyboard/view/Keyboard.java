/*
 * Draws a piano keyboard as a ViewGroup of PianoKey children plus overlay views, and turns note,
 * finger and light updates into visual state on each key. setNoteRange rebuilds all children and
 * adds the keys first, in build order, so lookups can find a key at child index note - minNote.
 * onLayout then places the keys in one of two ways: on an even white-key grid, which also fills
 * keyPositions, or from the coordinates of a SequenceLayoutStyle. It then stretches the
 * background, hint, overlay, vocal-range and device-region views over the keyboard strip at the
 * bottom. noteOn and noteOff pass events through a concurrent queue, drain it on a single-thread
 * executor and post each event to the main thread, where the key is pressed or reset and the
 * played callback fires. Both buildKeys and onLayout read layoutStyle, so it should be set before
 * setNoteRange.
 */
package cn.ixdalia.pianist.pp.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.MidiMessageReceiver;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pp.entity.PlayHitState;
import cn.ixdalia.pianist.pp.entity.PlayNote;
import cn.ixdalia.pianist.pp.entity.PlayNoteEvent;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle;

import app.log.AppUtils;
import app.log.DensityUtils;
import app.log.PreferenceStore;
import app.practice.NoteUtils;

import keys.KeyPosition;
import keys.KeyStyle;

import render.NoteState;

import log.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function2;

/**
 * Children are stacked by Z rather than by child order: bottom background 0.9, white keys 1.0,
 * vocal overlays 1.5, black keys 2.0, eye button 2.2, black overlay and region masks 2.5, note
 * name 2.6, connection hint 3.5.
 */
public class Keyboard extends ViewGroup {

    public static final String TAG = "LocalKeyboardLayoutCalc Keyboard";
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DUAL = 2;

    public boolean isKeyboardBlocked() {
        return this.keyboardBlocked;
    }

    /**
     * Receives -1 from onSurfaceClick while prompt mode is on, and 0 when the connection hint is
     * tapped with a handType other than 0 or 888.
     */
    public interface OnScreenPlayOverLayCallback {
        void onOverlayChanged(int bookTemplateState);
    }

    /**
     * On a press, x and y are window coordinates: the key's horizontal centre and 10 px above its
     * top edge. On a release, both are 0.
     */
    public interface OnKeyboardPlayedCallback {
        void onKeyPlayed(boolean isKeyDown, int midi, int x, int y);
    }

    /**
     * Called from layoutDeviceRegion with the start key's x and, as the second argument, that
     * key's width (keyWidthUnit).
     */
    public interface OnTranslationDragPosition {
        /**
         * x 块的位置
         */
        void onTranslationDrag(int x, int translationDragXNum);
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The finger bitmaps are decoded once here, so buildKeys can give the same two bitmaps to
        // every key it creates.
        loadFingerBitmaps();
    }

    public View bottomBackground;
    public ImageView eyeButton;
    public TextView connectHint;
    public View blackOverlay;
    public View.OnClickListener backwardClickListener;

    /**
     * The default 21..108 covers the 88 keys of a full piano. Keys are found at child index note -
     * minNote, so this must match the range last passed to setNoteRange.
     */
    public byte minNote = 21;
    public byte maxNote = 108;

    public boolean showHitStar = false;

    public KeyStyle whiteKeyStyle = KeyStyle.white();
    public KeyStyle blackKeyStyle = KeyStyle.black();
    public int playModel = 0;

    public TextView noteNameView;

    /**
     * Indexed by pitch class, with index 0 as Do. layoutNoteName picks an entry with flags % 12.
     */
    public static final String[] SOLFEGE_NAMES = {
            "Do", "♯Do", "Re", "♯Re", "Mi", "Fa",
            "♯Fa", "Sol", "♯Sol", "La", "♯La", "Ti"
    };
    /**
     * Filled by initNotePool and taken from the front by getNoteTextView.
     */
    public ArrayList<TextView> notePool = new ArrayList<>();

    /**
     * Takes the first pooled view and attaches it as a child if it has no parent, or makes it
     * visible again if it has one. Returns null once the pool is empty.
     */
    private TextView getNoteTextView() {
        if (notePool.size() > 0) {
            TextView textView = notePool.remove(0);
            if (textView.getParent() == null) {
                addView(textView);
            } else {
                textView.setVisibility(VISIBLE);
            }
            return textView;
        }
        return null;
    }

    /**
     * Builds 11 views (i runs from 10 down to 0) and only when the pool is empty, so repeated
     * calls don't grow it. The views are not attached until getNoteTextView hands them out.
     */
    public final void initNotePool() {
        if (notePool.size() > 0) {
            return;
        }
        for (int i = 10; i >= 0; i--) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(18);
            textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            notePool.add(textView);
        }
    }

    /**
     * Value 0 gives the hint the unsupported-hands text and makes taps on it do nothing. Value 888
     * gives the hint no text or background and also ignores taps.
     */
    public int handType = 0;

    public void setHandType(int type) {
        this.handType = type;
    }

    /**
     * Filled only by the unstyled path of buildKeys, with one entry per note and zero geometry.
     * Unstyled onLayout then sets x, width and height, and layoutDeviceRegion and
     * layoutRegionMasks search the list for the device start note.
     */
    public List<KeyPosition> keyPositions;
    public SequenceLayoutStyle layoutStyle;

    /**
     * Handed to each key only on the unstyled layout path of onLayout.
     */
    public int[] keyHighlightColors;


    /**
     * When true, a tap on the keyboard surface reports -1 to the overlay callback instead of
     * showing the connection hint.
     */
    public boolean keyboardPromptMode;

    public boolean keyboardBlocked;
    public boolean pendingFlag;

    public Bitmap leftFingerBitmap;
    public Bitmap rightFingerBitmap;
    public MidiMessageReceiver midiReceiver;

    public OnScreenPlayOverLayCallback overlayCallback;
    public OnKeyboardPlayedCallback keyboardPlayedCallback;
    public OnTranslationDragPosition dragPositionListener;

    public AtomicBoolean running = new AtomicBoolean(false);
    public LinkedList<PlayNoteEvent> eventBacklog = new LinkedList<>();
    public boolean vocalRangeMode = false;
    public int vocalRangeMinNote = 48;
    public int vocalRangeMaxNote = 83;
    public List<View> vocalRangeOverlays = new ArrayList<>();
    public boolean hintVisible = false;
    /**
     * Single thread, so flush tasks run in submission order. Together with the main Handler's FIFO
     * queue this keeps presses and releases in the order noteOn and noteOff were called.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Filled from any caller thread by enqueueNoteEvent and drained by flushPendingEvents on the
     * executor thread.
     */
    public ConcurrentLinkedQueue<PlayNoteEvent> pendingNoteEvents = new ConcurrentLinkedQueue<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Height in pixels of the drawn keyboard strip, anchored to the bottom of the view. Set
     * directly, or from the layout style in setSequenceLayoutStyle.
     */
    public int keyboardHeight;
    /**
     * Width of one white key on the unstyled path, rounded up in onLayout.
     */
    public int whiteKeyWidth;
    /**
     * Created only by addRegionMasks, when an Mp device is connected. Every layout method for them
     * returns early while these are null.
     */
    public View leftRegionMask;
    public View rightRegionMask;
    /**
     * Width of the device start key, measured in layoutDeviceRegion. Fourteen of these per
     * connected device make up the unmasked window in setRegionBlockPosition.
     */
    public int keyWidthUnit = 0;

    public void setLightKeys(SparseArray<PlayHand> colors) {
        updateLights(colors);
    }

    /**
     * Type 2 marks a release; flushPendingEvents turns it into scheduleRelease.
     */
    public void noteOff(PlayNote off) {
        enqueueNoteEvent(2, off);
        Logger.INSTANCE.w("playNoteOff offNote : " + off.note);
    }

    /**
     * Type 1 marks a press; flushPendingEvents turns it into schedulePress.
     */
    public void noteOn(PlayNote onNote) {
        enqueueNoteEvent(1, onNote);
        Logger.INSTANCE.w("playNoteOn onNote : " + onNote.note);
    }

    /**
     * Runs on the executor thread and only posts work to the main thread, so no view is touched
     * here. One run drains everything queued, so a later submitted task may find the queue empty.
     * Types other than 1 and 2 are dropped.
     */
    public final void flushPendingEvents() {
        while (!pendingNoteEvents.isEmpty()) {
            PlayNoteEvent polled = pendingNoteEvents.poll();
            if (polled.getEventType() == 1) {
                schedulePress(polled.getPlayNote());
            } else if (polled.getEventType() == 2) {
                scheduleRelease(polled.getPlayNote());
            }
        }
    }

    public void setNoteNameVisible(boolean visible) {
        if (noteNameView != null) {
            noteNameView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Resets only PianoKey children; overlays, masks and hint views are skipped by the instanceof
     * check.
     */
    public void releaseAllKeys() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof PianoKey) {
                ((PianoKey) child).resetState();
            }
        }
    }

    /**
     * An out-of-range note makes getChildAt return null or a non-key view, and the instanceof
     * check then makes this a no-op.
     */
    public void setNoteHighlight(int note, boolean highlight) {
        View childAt = getChildAt(note - minNote);
        if (childAt instanceof PianoKey) {
            ((PianoKey) childAt).setHighlight(highlight);
        }
    }

    public void setKeyHighlight(int note, boolean highlight) {
        setNoteHighlight(note, highlight);
    }

    /**
     * Listener on the whole keyboard, set in addConnectHint. It does nothing while the hint is
     * showing; otherwise it shows the hint and schedules its auto-hide after 3.5 s.
     */
    private void onSurfaceClick(View v) {
        if (!hintVisible) {
            if (keyboardPromptMode) {
                if (overlayCallback != null) {
                    overlayCallback.onOverlayChanged(-1);
                }
            } else {
                connectHint.setVisibility(VISIBLE);
                hintVisible = true;
                scheduleHintHide();
            }
        }
    }

    /**
     * Only runs from connectHint.postDelayed, so connectHint exists by then.
     */
    private void hideHint() {
        connectHint.setVisibility(INVISIBLE);
        hintVisible = false;
    }

    /**
     * Hides the hint early and reports 0 to the overlay callback, but only while the hint is
     * visible and handType is neither 0 nor 888.
     */
    private void onHintClick(View hintView) {
        if (hintVisible && handType != 0 && handType != 888) {
            connectHint.setVisibility(INVISIBLE);
            hintVisible = false;
            if (overlayCallback != null) {
                overlayCallback.onOverlayChanged(0);
            }
        }
    }

    public PlayHand playHand = PlayHand.all;
    /**
     * The map of notes lit by the previous updateLights call; those keys are reset before the next
     * map is applied.
     */
    public SparseArray<PlayHand> lastLights = null;


    public void setKeyboardListener(MidiMessageReceiver listener) {
        this.midiReceiver = listener;
    }

    public void setOnScreenPlayOverLayCallback(OnScreenPlayOverLayCallback callback) {
        this.overlayCallback = callback;
    }

    public void setOnKeyboardPlayedCallback(OnKeyboardPlayedCallback callback) {
        this.keyboardPlayedCallback = callback;
    }

    public void setOnTranslationDragPosition(OnTranslationDragPosition listener) {
        this.dragPositionListener = listener;
    }

    public void setPromptKeyboard(boolean prompt) {
        this.keyboardPromptMode = prompt;
    }

    public void setBackwardClickListener(View.OnClickListener listener) {
        this.backwardClickListener = listener;
    }

    public void setKeyHighlightColors(int[] keyHighlightColors) {
        this.keyHighlightColors = keyHighlightColors;
    }

    /**
     * Does nothing until addBackgroundAndEye has created eyeButton, or when the state is
     * unchanged. The two KeyStyle objects changed here are the same ones buildKeys passes to every
     * key.
     */
    public void setKeyboardBlocked(boolean blocked) {
        if (blocked == this.keyboardBlocked || eyeButton == null) {
            return;
        }
        this.keyboardBlocked = blocked;
        if (this.keyboardBlocked) {
            // Fully transparent key fill and black-key outline, so the keys stop being visible
            // while blocked.
            this.whiteKeyStyle.keyColor = Color.parseColor("#00000000");
            this.blackKeyStyle.keyColor = Color.parseColor("#00000000");
            this.blackKeyStyle.outlineColor = Color.parseColor("#00000000");
        } else {
            this.whiteKeyStyle.keyColor = Color.parseColor("#FFFFFF");
            this.blackKeyStyle.keyColor = Color.parseColor("#000000");
            this.blackKeyStyle.outlineColor = Color.parseColor("#484B5E");
        }
        // Resets every key so no press, star or hand state is left over across the style change.
        releaseAllKeys();
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public void setKeyboardHeight(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }

    /**
     * Covers the keyboard strip on both sides of the device window: rightRegionMask from x = 0 up
     * to dragPositionX, and leftRegionMask from the window's right end to the view's right edge.
     * Vertically both span from getHeight() - keyboardHeight to getHeight().
     */
    public void setRegionBlockPosition(int dragPositionX) {
        final int mpPoint = getHeight() - keyboardHeight;
        rightRegionMask.layout(0, getHeight() - keyboardHeight, dragPositionX, mpPoint + keyboardHeight);
        // The window is 14 keyWidthUnits per connected device. For example, a 20 px unit with one
        // device leaves 280 px unmasked starting at dragPositionX.
        leftRegionMask.layout(dragPositionX + (keyWidthUnit * 14 * DeviceManager.INSTANCE.getMpDeviceConnectCount()), getHeight() - keyboardHeight, getWidth(), mpPoint + keyboardHeight);
    }

    public void setMpKeyboard(boolean isMPKeyboard) {
    }

    public void setBackAllowed(boolean allowed) {
    }

    /**
     * Sizes the style's keys from screen height. With a sound device connected, or the stored
     * "already_Connected" flag set, the strip is shorter and black keys are relatively taller. The
     * style is stored only when neither holds.
     */
    public void setSequenceLayoutStyle(SequenceLayoutStyle layoutStyle) {
        boolean already_connected = PreferenceStore.getInstance().get("already_Connected", Boolean.FALSE);

        if (layoutStyle != null) {
            float keyboardScreenRatio = 0.4f;
            float blackKeyRatio = 0.5f;
            if (!(DeviceManager.INSTANCE.isDeviceConnectedSound() || already_connected)) {
                keyboardScreenRatio = 0.4f;
                blackKeyRatio = 0.5f;
            } else {
                keyboardScreenRatio = 0.15f;
                blackKeyRatio = 0.6f;

            }
            // Example with a 2400 px screen: not connected gives 960 px with 480 px black keys;
            // connected gives 360 px with 216 px black keys.
            layoutStyle.keyboardPixelHeight = (int) (AppUtils.getScreenHeight(getContext()) * keyboardScreenRatio);
            for (SequenceLayoutKey key : layoutStyle.keys) {
                if (key.isBlackKey) {
                    key.height = (int) (layoutStyle.keyboardPixelHeight * blackKeyRatio);
                } else {
                    key.height = layoutStyle.keyboardPixelHeight;
                }
            }
            // keyboardHeight follows any non-null style, even when the style itself is not stored
            // below.
            this.keyboardHeight = layoutStyle.keyboardPixelHeight;

        }
        // 仅在未连接过设备时使用布局样式
        if (!(already_connected || DeviceManager.INSTANCE.isDeviceConnectedSound())) {
            // In the connected case the previous layoutStyle stays in place. A null argument with
            // no connection clears it and sends layout and buildKeys to the unstyled path.
            this.layoutStyle = layoutStyle;
        }
    }

    /**
     * Shows a finger number on each event's key through applyFingers. Null or empty input does
     * nothing.
     */
    public void setFingerTexts(MidiEvent[] events) {
        if (events == null || events.length <= 0) {
            return;
        }

        applyFingers(events, new Function2<PianoKey, Integer, Void>() {
            @Override
            public Void invoke(PianoKey p1, Integer p2) {
                p1.setFingerText(p2);
                return null;
            }
        });

    }


    /**
     * Positions the note name label, 60 dp wide, centred on the midpoint of getColumn and getRow.
     * It spans from half of a 20 dp margin below the top of the keyboard strip down to the view's
     * bottom.
     */
    public void layoutNoteName(NoteState rect) {
        if (noteNameView != null) {
            int textWidth = getResources().getDimensionPixelSize(R.dimen.dimen_dp_60);
            int textHeight = getHeight();
            int keyboardTopY = this.keyboardHeight;
            int margin = getResources().getDimensionPixelSize(R.dimen.dimen_dp_20);
            int centerX = (rect.getColumn() + rect.getRow()) / 2;
            int left = centerX - (textWidth / 2);
            int top = textHeight - keyboardTopY + margin / 2;
            int right = centerX + (textWidth / 2);
            int bottom = textHeight;
            noteNameView.layout(left, top, right, bottom);
            // Pitch class from flags. For example, flags 61 gives 61 % 12 = 1, which is "♯Do".
            noteNameView.setText(SOLFEGE_NAMES[rect.getFlags() % 12]);
        }
    }

    public void refreshRegionMasks() {
        layoutRegionMasks();
    }


    public void setShowHitStar(boolean showStar) {
        this.showHitStar = showStar;
    }

    public void setShowOctaveNote(boolean show) {
        this.showOctaveNote = show;
    }

    /**
     * Overlays are rebuilt right away only after the first layout. Before that, onLayout creates
     * them on its first pass through addVocalOverlays.
     */
    public void setVocalRangeMode(boolean enabled) {
        if (this.vocalRangeMode != enabled) {
            this.vocalRangeMode = enabled;
            if (isLaidOut()) {
                rebuildVocalOverlays();
            }
        }
    }

    /**
     * Removes every existing overlay view and clears the list first, so calling this again does
     * not stack duplicates. With the mode off, it stops after the removal.
     */
    public final void rebuildVocalOverlays() {
        Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard updateVocalRangeOverlays called, mode=" + vocalRangeMode);


        for (View existing : vocalRangeOverlays) {
            removeView(existing);
        }
        vocalRangeOverlays.clear();


        if (!vocalRangeMode) {
            return;
        }

        // The count is taken before overlays are added, so overlays added in this loop are not
        // visited again.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof PianoKey) {
                PianoKey key = (PianoKey) child;
                byte note = key.getNote();


                if (!key.isBlackKey()) {

                    if (note >= vocalRangeMinNote && note <= vocalRangeMaxNote) {
                        View overlay = new View(getContext());
                        overlay.setBackgroundResource(R.drawable.vocal_range_overlay);
                        overlay.setZ(1.5f);
                        overlay.setClickable(false);
                        vocalRangeOverlays.add(overlay);
                        addView(overlay);


                        // Laid out at once over the key's current bounds, since this can run after
                        // layout has already happened.
                        overlay.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

                        Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 为白键 note=" + note + " 添加唱谱蒙层");
                    }
                }
            }
        }

        Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard updateVocalRangeOverlays 完成, 创建了 " + vocalRangeOverlays.size() + " 个蒙层");
    }

    /**
     * Creates one overlay per white key in the vocal range but leaves it unpositioned. onLayout's
     * next loop lays the overlays out in the same key order.
     */
    public final void addVocalOverlays() {
        if (!vocalRangeMode) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof PianoKey) {
                PianoKey key = (PianoKey) child;
                byte note = key.getNote();

                if (!key.isBlackKey() && note >= vocalRangeMinNote && note <= vocalRangeMaxNote) {
                    View overlay = new View(getContext());
                    overlay.setBackgroundResource(R.drawable.vocal_range_overlay);
                    overlay.setZ(1.5f);
                    overlay.setClickable(false);
                    vocalRangeOverlays.add(overlay);
                    addView(overlay);

                    Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard [内部创建] 为白键 note=" + note + " 添加唱谱蒙层");
                }
            }
        }
    }

    /**
     * Stores the inclusive range, for example the default 48..83. If overlays are already in use,
     * it rebuilds them and then requests another layout so onLayout repositions them.
     */
    public void setVocalRange(int minNote, int maxNote) {
        this.vocalRangeMinNote = minNote;
        this.vocalRangeMaxNote = maxNote;
        if (vocalRangeMode && isLaidOut()) {
            rebuildVocalOverlays();
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Places every child. Keys take the full view height, and the drawn part of each key starts at
     * the top of the keyboard strip.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard onLayout 开始, changed=" + changed +
                ", vocalRangeMode=" + vocalRangeMode +
                ", overlays.size=" + vocalRangeOverlays.size());


        int count = getChildCount();
        // No children exist before setNoteRange, so there is nothing to lay out.
        if (count == 0) {
            return;
        }

        // One dp in pixels, used as the shadow radius of each key on the styled path.
        int offsetY32 = getResources().getDimensionPixelSize(R.dimen.dimen_dp_1);

        int width = r - l;
        int height = b - t;
        // Unstyled path: even white-key grid across the full width.
        if (this.layoutStyle == null) {

            int whiteKeys = 0;
            byte note = minNote;
            while (note <= maxNote) {
                if (!NoteUtils.isBlackKey(note)) {
                    whiteKeys++;
                }
                note = ++note;
            }


            // The width is rounded up. For example, 1080 px over the 52 white keys of 21..108
            // gives 21 px, so the grid is 1092 px wide.
            whiteKeyWidth = (int) new BigDecimal(width).divide(new BigDecimal(whiteKeys), 0, RoundingMode.UP).floatValue();
            int blackKeyWidth = whiteKeyWidth * 3 / 5;

            // Black keys are forced to an even width so halving them below is exact. For example,
            // a 22 px white key gives 66 / 5 = 13, which is bumped to 14.
            if (blackKeyWidth % 2 == 1) {
                blackKeyWidth++;
            }

            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (child instanceof PianoKey) {
                    PianoKey key = (PianoKey) child;
                    byte note12 = key.getNote();
                    // The key's slot comes from NoteUtils.countWhiteKeys between minNote and this
                    // note, multiplied by the white-key width.
                    int whiteKeysCount = NoteUtils.countWhiteKeys(minNote, note12);
                    int left = whiteKeysCount * whiteKeyWidth;
                    int right = left + whiteKeyWidth;
                    key.setKeyHeight(keyboardHeight);
                    key.setKeyHighlightColors(keyHighlightColors);
                    // Tells the key where the strip starts inside its full-height bounds.
                    key.setTopStart(height - keyboardHeight);

                    // A black key is centred on the left edge of its slot and drawn at 3/5 of the
                    // strip height.
                    if (key.isBlackKey()) {
                        left -= blackKeyWidth / 2;
                        right = left + blackKeyWidth;
                        key.setKeyHeight(keyboardHeight * 3 / 5);
                    }
                    key.layout(left, 0, right, height);
                    // Copies each key's x, width and strip height into its matching keyPositions
                    // entry for the region-mask code.
                    if (keyPositions != null && keyPositions.size() != 0) {
                        for (KeyPosition keyPosition : keyPositions) {
                            if (keyPosition.getNote() == note12) {
                                keyPosition.setX(left);
                                keyPosition.setWidth(right - left);
                                keyPosition.setHeight(keyboardHeight);
                                // Notes 21, 22, 23 and 108 still get geometry but are flagged
                                // invisible in keyPositions.
                                if (keyPosition.getNote() == 21 || keyPosition.getNote() == 22 || keyPosition.getNote() == 23 || keyPosition.getNote() == 108) {
                                    keyPosition.setVisible(false);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Right edge of the most recent white key. Black keys are centred on it, so in
            // layoutStyle.keys each black key must come after the white key on its left.
            int lastRight = 0;
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (child instanceof PianoKey) {
                    PianoKey key = (PianoKey) child;
                    SequenceLayoutKey sequenceLayoutKey = key.getKeyLayout();

                    key.setKeyHeight(sequenceLayoutKey.height);
                    key.setShadowRadius(offsetY32);
                    if (!key.isBlackKey()) {
                        lastRight = sequenceLayoutKey.x + sequenceLayoutKey.width;
                    }
                    // The style's y is an offset down from the top of the strip.
                    int top = height - keyboardHeight + sequenceLayoutKey.y;
                    key.setTopStart(top);
                    int left = 0;
                    if (!key.isBlackKey()) {
                        left = sequenceLayoutKey.x;
                        // A white key whose x is an exact multiple of its width moves right by 1
                        // px. For example, x = 80 with width 40 becomes 81.
                        if (left % sequenceLayoutKey.width == 0) {
                            ++left;
                        }
                    } else {
                        left = lastRight - (sequenceLayoutKey.width / 2);
                    }
                    int right = left + sequenceLayoutKey.width;
                    // The bottom is the strip top plus the style height, not the view bottom.
                    key.layout(left, 0, right, top + sequenceLayoutKey.height);
                }
            }

        }

        // The background, hint and black overlay all fill the keyboard strip across the full
        // width.
        if (bottomBackground != null) {
            bottomBackground.layout(0, height - keyboardHeight, width, height);
        }
        if (connectHint != null) {
            connectHint.layout(0, height - keyboardHeight, width, height);
        }
        if (blackOverlay != null) {
            blackOverlay.layout(0, height - keyboardHeight, width, height);
        }
        // Right-aligned, 20 dp in from the edge of its box and raised by half the icon's minimum
        // width.
        if (eyeButton != null) {
            int iconSize = eyeButton.getDrawable().getMinimumWidth();
            eyeButton.layout(
                    width - iconSize - getResources().getDimensionPixelSize(R.dimen.dimen_dp_20),
                    height - keyboardHeight - iconSize / 2, width,
                    height - iconSize / 2
            );
        }

        Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 开始布局唱谱蒙层, childCount=" + count +
                ", vocalRangeOverlays.size=" + vocalRangeOverlays.size());


        // Covers the case where the mode was switched on before the first layout.
        if (vocalRangeMode && vocalRangeOverlays.size() == 0) {
            Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 首次布局时创建唱谱蒙层");
            addVocalOverlays();
        }


        // Overlays are matched to keys by position in the list: the k-th in-range white key, in
        // child order, gets the k-th overlay. This is the same order used to create them.
        if (vocalRangeMode && vocalRangeOverlays.size() > 0) {

            int overlayIndex = 0;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);


                // Overlays are children too; skipping them keeps the key walk aligned.
                if (vocalRangeOverlays.contains(child)) {
                    continue;
                }

                if (child instanceof PianoKey) {
                    PianoKey key = (PianoKey) child;
                    byte note = key.getNote();

                    Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 检查琴键 note=" + note +
                            ", isBlack=" + key.isBlackKey() +
                            ", 是否在范围内=" + (note >= vocalRangeMinNote && note <= vocalRangeMaxNote));


                    if (!key.isBlackKey()) {

                        if (note >= vocalRangeMinNote && note <= vocalRangeMaxNote) {

                            if (overlayIndex < vocalRangeOverlays.size()) {
                                View overlay = vocalRangeOverlays.get(overlayIndex);

                                int left = child.getLeft();
                                int top = child.getTop();
                                int right = child.getRight();
                                int bottom = child.getBottom();

                                overlay.layout(left, top, right, bottom);
                                Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 布局唱谱蒙层 [" +
                                        overlayIndex + "] note=" + note +
                                        " left=" + left + " top=" + top +
                                        " right=" + right + " bottom=" + bottom);
                                overlayIndex++;
                            } else {
                                Logger.INSTANCE.w("LocalKeyboardLayoutCalc Keyboard 蒙层索引超出范围: overlayIndex=" + overlayIndex);
                            }
                        }
                    }
                }
            }

            Logger.INSTANCE.d("LocalKeyboardLayoutCalc Keyboard 唱谱蒙层布局完成, 实际布局了 " + overlayIndex + " 个蒙层");
        }
        // A connected sound device or an Mp device positions the masks from keyPositions and tells
        // the drag listener. Otherwise layoutRegionMasks uses the style or keyPositions directly.
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            layoutDeviceRegion();
        } else {
            if (!DeviceManager.INSTANCE.isMpDevice()) {
                layoutRegionMasks();
            } else {
                layoutDeviceRegion();

            }
        }
    }

    /**
     * Finds the key whose note is the device start note plus the keyboard transposition. Its width
     * becomes keyWidthUnit and its x is the left edge of the device window. If no key matches,
     * nothing changes.
     */
    public final void layoutDeviceRegion() {
        /// 布局设备区
        if (DeviceManager.INSTANCE.isDeviceConnectedSound()) {
            if (leftRegionMask == null || rightRegionMask == null) return;
            if (keyPositions == null || keyPositions.size() == 0) {
                return;
            }
            KeyPosition keyPosition = null;
            for (KeyPosition keyPosition1 : keyPositions) {
                // The start note comes from DeviceManager, shifted by PPDeviceHolder's
                // transposition; the first match wins.
                if (keyPosition1.getNote() == DeviceManager.INSTANCE.getStartNote() + PPDeviceHolder.INSTANCE.getKbTransposition()) {
                    keyPosition = keyPosition1;
                    break;
                }

            }
            if (keyPosition != null) {
                keyWidthUnit = keyPosition.getWidth();
                setRegionBlockPosition(keyPosition.getX());
                if (dragPositionListener != null)
                    dragPositionListener.onTranslationDrag(keyPosition.getX(), keyWidthUnit);
            }
        } else {
            // Without a sound connection, this branch acts only for an Mp device.
            if (leftRegionMask == null || rightRegionMask == null) return;
            if (DeviceManager.INSTANCE.isMpDevice()) {
                if (keyPositions == null || keyPositions.size() == 0) {
                    return;
                }
                KeyPosition keyPosition = null;
                for (KeyPosition keyPosition1 : keyPositions) {
                    if (keyPosition1.getNote() == DeviceManager.INSTANCE.getStartNote() + PPDeviceHolder.INSTANCE.getKbTransposition()) {
                        keyPosition = keyPosition1;
                        break;
                    }

                }
                if (keyPosition != null) {
                    keyWidthUnit = keyPosition.getWidth();
                    setRegionBlockPosition(keyPosition.getX());
                    if (dragPositionListener != null)
                        dragPositionListener.onTranslationDrag(keyPosition.getX(), keyWidthUnit);
                }

            }

        }
    }

    public List<KeyPosition> getPianoKeyPositionList() {
        return this.keyPositions;
    }

    public SequenceLayoutStyle getSequenceLayoutStyle() {
        return this.layoutStyle;
    }

    public byte getMaxNote() {
        return this.maxNote;
    }

    public byte getMinNote() {
        return this.minNote;
    }

    /**
     * Notes flagged suppressKeyboardVisual are dropped before queueing. Each accepted event also
     * submits a drain task, so the queue empties even with several callers.
     */
    public final void enqueueNoteEvent(int eventType, PlayNote note) {
        if (note != null && note.suppressKeyboardVisual) {
            return;
        }

        pendingNoteEvents.add(new PlayNoteEvent(eventType, note));
        executor.submit(() -> {
                    flushPendingEvents();
                }
        );
    }

    /**
     * Posted to the main Looper because view state can only change on the UI thread.
     */
    public final void scheduleRelease(PlayNote note) {
        mainHandler.post(() -> {
            releaseNoteHighlight(note);
        });
    }

    /**
     * Same hand-off as scheduleRelease, leading to pressNoteHighlight.
     */
    public final void schedulePress(PlayNote note) {
        mainHandler.post(() -> {
            pressNoteHighlight(note);
        });
    }

    private void pressNoteHighlight(PlayNote note) {
        // Assumes the keys are the first children, in order from minNote.
        View childAt = getChildAt(note.note - minNote);
        if (childAt instanceof PianoKey) {
            PianoKey pianoKey = (PianoKey) childAt;
            // 是否显示五角星
            if (note.hitState == PlayHitState.hit) {
                // Hit notes pass showHitStar and the note's star value to the key; any other hit
                // state shows a shadow press.
                pianoKey.showStarLevels(showHitStar,
                        note.star);
            } else {
                pianoKey.showShadow();
            }

            if (keyboardPlayedCallback != null) {
                int[] location = new int[2];
                childAt.getLocationInWindow(location);
                // getLocationInWindow gives window, not view, coordinates for the callback.
                keyboardPlayedCallback.onKeyPlayed(true, note.note, location[0] + childAt.getWidth() / 2, location[1] - 10);
            }
        }
    }

    /**
     * Clears the key's state and reports a release with zero coordinates.
     */
    private void releaseNoteHighlight(PlayNote note) {
        View childAt = getChildAt(note.note - minNote);
        if (childAt instanceof PianoKey) {
            PianoKey pianoKey = (PianoKey) childAt;
            pianoKey.resetState();
            if (keyboardPlayedCallback != null) {
                keyboardPlayedCallback.onKeyPlayed(false, note.note, 0, 0);
            }
        }
    }

    public void setShowDoReMi(PlayHand hand) {
    }

    public boolean showOctaveNote = true;

    /**
     * The range is narrowed to byte. Everything is torn down and rebuilt in a fixed order: keys
     * first so child index equals note - minNote, then background and eye, hint, note name, black
     * overlay and region masks.
     */
    public void setNoteRange(int minNote, int maxNote) {
        this.minNote = (byte) minNote;
        this.maxNote = (byte) maxNote;
        removeAllViews();
        // The overlay views were just removed with all others, so the list is cleared to match and
        // onLayout recreates them.
        vocalRangeOverlays.clear();
        buildKeys(minNote, maxNote);
        addBackgroundAndEye();
        addConnectHint();
        addNoteNameView();
        addBlackOverlay();
        addRegionMasks();
    }

    /**
     * Masks exist only when a device is connected and it is an Mp device. They sit at Z 2.5, above
     * the keys and the eye button.
     */
    public final void addRegionMasks() {
        if (DeviceManager.INSTANCE.isDeviceConnected() && DeviceManager.INSTANCE.isMpDevice()) {
            // 先加左边
            leftRegionMask = new View(getContext());
            leftRegionMask.setZ(2.5f);
            leftRegionMask.setBackgroundColor(Color.parseColor("#99000000"));
            rightRegionMask = new View(getContext());
            rightRegionMask.setZ(2.5f);
            rightRegionMask.setBackgroundColor(Color.parseColor("#99000000"));
            addView(leftRegionMask);
            addView(rightRegionMask);
        }
    }

    /**
     * Same window as setRegionBlockPosition but measured from layout data. The styled path
     * searches layoutStyle.keys; the unstyled path searches keyPositions. The outer mask ends at
     * the last key's x plus the start key's width.
     */
    public final void layoutRegionMasks() {
        if (leftRegionMask == null || rightRegionMask == null) return;

        if (layoutStyle != null) {
            SequenceLayoutKey keyPositionM = null;
            for (SequenceLayoutKey keyPosition : layoutStyle.keys) {
                if (keyPosition.note == DeviceManager.INSTANCE.getStartNote() + PPDeviceHolder.INSTANCE.getKbTransposition()) {
                    keyPositionM = keyPosition;
                    break;
                }
            }
            if (keyPositionM != null) {
                // Vertical bottom is the strip top plus the start key's y offset and height.
                int mpPoint = getHeight() - keyboardHeight + keyPositionM.y;
                rightRegionMask.layout(0, getHeight() - keyboardHeight, keyPositionM.x, mpPoint + keyPositionM.height);
                SequenceLayoutKey keyPositionE = layoutStyle.keys[layoutStyle.keys.length - 1];
                // For example, a start key at x = 400, 20 px wide, with one device gives a window
                // of 400..680; leftRegionMask starts at 680.
                leftRegionMask.layout(keyPositionM.x + (keyPositionM.width * (DeviceManager.INSTANCE.getMpDeviceConnectCount() * 14)), getHeight() - keyboardHeight, keyPositionE.x + keyPositionM.width, mpPoint + keyPositionM.height);
            }

        } else {

            if (keyPositions == null || keyPositions.size() == 0) {
                return;
            }
            KeyPosition keyPosition = null;
            for (KeyPosition keyPosition1 : keyPositions) {
                if (keyPosition1.getNote() == DeviceManager.INSTANCE.getStartNote() + PPDeviceHolder.INSTANCE.getKbTransposition()) {
                    keyPosition = keyPosition1;
                    break;
                }

            }
            if (keyPosition != null) {
                int mpPoint = getHeight() - keyboardHeight + keyPosition.getY();
                rightRegionMask.layout(0, getHeight() - keyboardHeight, keyPosition.getX(), mpPoint + keyPosition.getHeight());
                if (keyPositions != null && keyPositions.size() != 0) {
                    KeyPosition endKeyPosition = keyPositions.get(keyPositions.size() - 1);
                    leftRegionMask.layout(keyPosition.getX() + (keyPosition.getWidth() * (DeviceManager.INSTANCE.getMpDeviceConnectCount() * 14)), getHeight() - keyboardHeight, endKeyPosition.getX() + (keyPosition.getWidth()), mpPoint + keyPosition.getHeight());
                }
            }
        }
    }

    /**
     * The background is skipped when playModel is 1, where addBlackOverlay covers the strip
     * instead. The eye button is always created, forwards clicks to backwardClickListener and
     * starts GONE.
     */
    public void addBackgroundAndEye() {
        if (playModel != 1) {
            bottomBackground = new View(getContext());
            bottomBackground.setBackgroundColor(Color.parseColor("#444444"));
            bottomBackground.setZ(0.9f);
            addView(bottomBackground);
        }
        eyeButton = new ImageView(getContext());
        eyeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        eyeButton.setImageResource(R.drawable.icon_btn_eye);
        addView(eyeButton);
        eyeButton.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View v) {
                if (backwardClickListener != null) {
                    backwardClickListener.onClick(v);
                }
            }
        });
        eyeButton.setZ(2.2f);
        eyeButton.setVisibility(GONE);

    }

    /**
     * Adds the hint only when no device is connected now, the stored "already_Connected" flag is
     * set, and no sound device is connected. The hint starts invisible and taps on the keyboard
     * surface reveal it.
     */
    public final void addConnectHint() {
        if (!DeviceManager.INSTANCE.isDeviceConnected()) {
            boolean already_Connected = PreferenceStore.getInstance().get("already_Connected", Boolean.FALSE);
            if (already_Connected) {
                if (!DeviceManager.INSTANCE.isDeviceConnectedSound()) {
                    connectHint = new TextView(getContext());
                    connectHint.setVisibility(INVISIBLE);
                    connectHint.setZ(3.5f);
                    if (handType == 0) {
                        connectHint.setBackgroundColor(Color.parseColor("#CC1A1A1A"));
                        connectHint.setText(R.string.not_support_hands);
                    } else if (handType != 888) {
                        connectHint.setBackgroundColor(Color.parseColor("#CC5930E5"));
                        connectHint.setText(R.string.touch_agin);
                    }
                    // Only here does the keyboard itself get a click listener, so surface taps do
                    // nothing when the hint is not created.
                    setOnClickListener(v -> onSurfaceClick(v));
                    connectHint.setOnClickListener(v -> onHintClick(v));
                    connectHint.setTextColor(Color.WHITE);
                    connectHint.setPadding(0, DensityUtils.dpToPx(getContext(), 10.0), 0, 0);
                    connectHint.setGravity(Gravity.CENTER);
                    connectHint.setTextSize(17);
                    addView(connectHint);
                    // Schedules a hide even though the hint starts invisible; the call is harmless
                    // and only resets hintVisible.
                    scheduleHintHide();

                }


            }

        }


    }

    /**
     * Posts a single hide 3500 ms later on the hint's own queue. Nothing happens if the hint was
     * never created.
     */
    public final void scheduleHintHide() {
        if (connectHint != null) {
            connectHint.postDelayed(() -> hideHint(), 3500);
        }
    }

    /**
     * With playModel 1, a dark layer at Z 2.5 covers the strip above the keys; only the note name
     * (2.6) and hint (3.5) sit higher.
     */
    public final void addBlackOverlay() {
        if (playModel == 1) {
            blackOverlay = new View(getContext());
            blackOverlay.setZ(2.5f);
            blackOverlay.setBackgroundColor(Color.parseColor("#CC1A1A1A"));
            addView(blackOverlay);
        }
    }

    /**
     * Only with playModel 1; layoutNoteName positions and fills it later.
     */
    public final void addNoteNameView() {
        if (playModel == 1) {
            noteNameView = new TextView(getContext());
            noteNameView.setTextColor(Color.WHITE);
            noteNameView.setTextSize(26);
            noteNameView.setZ(2.6f);
            noteNameView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            noteNameView.setGravity(Gravity.CENTER);
            addView(noteNameView);
        }
    }

    /**
     * Creates one PianoKey per note. All keys share the same three drawables, the two finger
     * bitmaps and the two KeyStyle objects.
     */
    public void buildKeys(int minNote1, int maxNote1) {
        Context context = getContext();
        Drawable kbStarLight = context.getDrawable(R.drawable.icon_stage_star_light);
        Drawable kbStarGray = context.getDrawable(R.drawable.icon_stage_star_gray);
        Drawable keyError = context.getDrawable(R.drawable.icon_hit_error);
        // True only for the exact 21..108 range.
        boolean isFullKeyboard = minNote1 == 21 && maxNote1 == 108;
        // Styled path: one key per entry of layoutStyle.keys, in array order, with color and Z
        // taken from the entry's isBlackKey.
        if (this.layoutStyle != null) {
            for (SequenceLayoutKey keyConfig : this.layoutStyle.keys) {
                PianoKey pianoKey = new PianoKey(context);
                pianoKey.setShowOctaveNote(this.showOctaveNote);
                pianoKey.setFullKeyboard(isFullKeyboard);
                pianoKey.setKeyLayout(keyConfig);
                pianoKey.setKbStarLight(kbStarLight);
                pianoKey.setKbStarGray(kbStarGray);
                pianoKey.setKeyError(keyError);
                if (keyConfig.isBlackKey) {
                    pianoKey.setKeyStyle(this.blackKeyStyle);
                    pianoKey.setZ(2.0f);
                } else {
                    pianoKey.setKeyStyle(this.whiteKeyStyle);
                    pianoKey.setZ(1.0f);
                }
                pianoKey.setNote((byte) keyConfig.note);
                pianoKey.setBitmaps(leftFingerBitmap, rightFingerBitmap);
                this.addView(pianoKey);
            }
        } else {
            // Unstyled path: a key for each note from minNote1 to maxNote1 inclusive, plus a
            // matching KeyPosition entry whose geometry onLayout fills in.
            keyPositions = new ArrayList<>();
            int note2 = (byte) minNote1;
            while (note2 <= maxNote1) {
                PianoKey pianoKey2 = new PianoKey(context);
                pianoKey2.setShowOctaveNote(this.showOctaveNote);
                pianoKey2.setFullKeyboard(isFullKeyboard);
                pianoKey2.setKbStarLight(kbStarLight);
                pianoKey2.setKbStarGray(kbStarGray);
                pianoKey2.setKeyError(keyError);
                if (NoteUtils.isBlackKey((byte) note2)) {
                    pianoKey2.setKeyStyle(this.blackKeyStyle);
                    pianoKey2.setZ(2.0f);
                } else {
                    pianoKey2.setKeyStyle(whiteKeyStyle);
                    pianoKey2.setZ(1.0f);
                }
                byte byteNote2 = (byte) note2;
                pianoKey2.setNote(byteNote2);
                // Zero geometry and visible for now; onLayout sets x, width and height and may
                // hide edge notes.
                keyPositions.add(new KeyPosition(note2, 0, 0, 0, 0, true));
                pianoKey2.setBitmaps(leftFingerBitmap, rightFingerBitmap);
                this.addView(pianoKey2);
                note2 = (byte) (note2 + 1);
            }
        }
    }

    /**
     * Reads the key's left edge, which is only meaningful after layout, and passes it to
     * onKeyPositioned.
     */
    public void dispatchKeyPosition(int note) {
        View childAt = getChildAt(note - minNote);
        if (childAt != null) {
            int left = childAt.getLeft();
            onKeyPositioned(note, left);
        }
    }

    /**
     * For each event, finds the key by note - minNote and calls the given function with the
     * event's finger. Right-hand fingers are shifted down by 5, so for example 7 becomes 2.
     */
    public final void applyFingers(MidiEvent[] midiEvents, Function2<PianoKey, Integer, Void> function2) {
        if (midiEvents != null && midiEvents.length > 0) {
            for (MidiEvent midiEvent : midiEvents) {
                MIDINoteMessage noteMessage = midiEvent.noteMessage;
                byte note = noteMessage.note;
                PlayHand playHand1 = noteMessage.playHand();
                PlayHand playHand = PlayHand.right;
                int finger = midiEvent.noteMessage.finger();
                if (playHand1 == playHand) {
                    finger -= 5;
                }
                View child = getChildAt(note - minNote);
                if (child instanceof PianoKey) {
                    function2.invoke((PianoKey) child, finger);
                }
            }
        }
    }

    /**
     * Calls the given function with each key named in the map and its hand. Notes outside the
     * range are skipped by the instanceof check.
     */
    public final void applyLights(SparseArray<PlayHand> keyMaps, Function2<PianoKey, PlayHand, Void> function2) {
        if (keyMaps != null && keyMaps.size() > 0) {
            for (int i = 0; i < keyMaps.size(); i++) {
                int key = keyMaps.keyAt(i);
                PlayHand playHand = keyMaps.get(key);
                View child = getChildAt(key - minNote);
                if (child instanceof PianoKey) {
                    function2.invoke((PianoKey) child, playHand);
                }
            }
        }
    }

    /**
     * Resets every key lit last time, then sets the hand on each key in the new map. A null or
     * empty map clears the previous lights but keeps lastLights, so those keys are reset again
     * next time.
     */
    public final void updateLights(SparseArray<PlayHand> colors) {
        if (lastLights != null && lastLights.size() > 0) {
            applyLights(lastLights, (key, hand) -> {
                return resetKey(key, hand);
            });
        }
        if (colors != null && colors.size() > 0) {
            applyLights(colors, (key, hand) -> {
                return pressKey(key, hand);
            });

            // The map is kept by reference, so later changes to it by the caller alter which keys
            // the next update resets.
            lastLights = colors;
        }


    }

    /**
     * Written as a static Function2-compatible helper so the lambdas in updateLights can pass it
     * to applyLights.
     */
    public static Void resetKey(PianoKey key, PlayHand hand) {
        key.resetState();
        return null;
    }

    public static Void pressKey(PianoKey key, PlayHand hand) {
        key.setHand(hand);
        return null;
    }

    /**
     * Runs from the constructor, before any key is built.
     */
    public final void loadFingerBitmaps() {
        leftFingerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_left_finger);
        rightFingerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_right_finger);
    }

    public final void onKeyPositioned(int note, int left) {
    }
}
