/*
 * Draws scrolling rhythm-note markers for a MIDI sequence on a translucent SurfaceView that sits
 * above other views, and shows a colored circle when a note is scored. rebuildLayout turns each
 * event that passes isPlayable(PlayHand.all) into a NotePosition. A note's vertical position is
 * its time multiplied by getHeightPerSecond, counted upward from totalHeight, and the notes are
 * indexed by screen-height bands. updateScroll moves offsetY from a clock value; the RenderThread
 * loop notices the change every few milliseconds and queues MSG_DRAW, and the drawHandler thread
 * draws only the notes indexed for the current band. setSequence, setScreenWidth and
 * surfaceChanged each schedule MSG_REBUILD, which takes effect once a sequence, a positive screen
 * width and a view height are all present, in any order.
 */
package cn.ixdalia.pianist.pp.player;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.base.PNApp;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;

import render.LayoutMetrics;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import log.Logger;

/**
 * A SurfaceView whose holder callbacks start and stop the frame loop; drawing itself happens on
 * the "RhythmDrawing" HandlerThread created in initView.
 */
public class RhythmSequenceView extends SurfaceView implements SurfaceHolder.Callback {
    // --- Data/state ---
    public MidiSequence sequence;
    /**
     * Shared metrics singleton; it supplies pixels per second, note sizes and x positions, and is
     * replaced after a configuration change.
     */
    public LayoutMetrics layout;
    public long duration = 0;
    public long startTime = 0;
    /**
     * Full content height in pixels, set by rebuildLayout as the view height plus the sequence
     * span times pixels per second; offsetY starts here and falls toward zero as playback
     * advances.
     */
    public int totalHeight;

    // Current and last drawn vertical offset
    public int offsetY = 0;
    /**
     * Offset seen by the previous advanceOffset call; if it equals offsetY, no redraw is queued.
     */
    public int lastOffsetY = 0;

    // Viewport size
    public int viewWidth = 0;
    public int viewHeight = 0;

    // Playback state
    public int playbackIndex = 0;
    public boolean paused = false;
    public boolean recording = false;

    // Derived positions
    public int cursorScale = 1;
    /**
     * Note x positions cached by setScreenWidth: leftX and rightX are used for non-recording
     * layout, leftIconX and rightIconX for recorded layout.
     */
    public int leftX, rightX, leftIconX, rightIconX;

    // Per-note layout and indexing
    public CopyOnWriteArrayList<NotePosition> notes = null;
    /**
     * Per-note source and destination rects keyed by noteKey, filled from rectPool during
     * rebuildLayout and rewritten in place on each drawNoteBitmap call.
     */
    public Map<Integer, Rect> noteRects = null;
    public Map<Integer, Rect> noteTargetRects = null;

    // Prebuilt index: which sequence-note indexes intersect each screen
    public SparseArray<Set<Integer>> cursorSetsByScreen; // used when drawAll is set
    public SparseArray<Set<Integer>> redCursorSetsByScreen; // used otherwise
    /**
     * Horizontal line entries per screen; rebuildLayout adds one entry at the bottom of the last
     * note, and drawCursors draws them.
     */
    public SparseArray<List<CursorEntry>> cursorsByScreen;

    // Readiness flag that indicates we can draw
    public boolean ready = false;

    // Styling
    public DrawStyle2 drawStyle = new DrawStyle2();
    /**
     * Chooses which per-screen index drawSequence reads: cursorSetsByScreen when true,
     * redCursorSetsByScreen when false.
     */
    public boolean drawAll = true;

    // Paints
    public Paint linePaint = null;
    public Paint fillPaint = null;

    // Ring colors for bubbles
    public final int colorDefault = Color.parseColor("#A85005");
    public final int colorDark = Color.parseColor("#926406");
    public final int colorBlue = Color.parseColor("#1863A7");
    public final int colorPurple = Color.parseColor("#662DA0");
    public final int colorGold = Color.parseColor("#FAB005");
    public final int colorOrange = Color.parseColor("#FD7E13");

    // Callbacks
    public RendererReadyListener rendererReadyListener = null;
    public OffsetListener offsetListener = null;

    // --- Threading ---
    public RenderThread renderLoop;
    /**
     * Remains null until startBitmapThread runs; postBitmapUpdate does nothing while it is null.
     */
    public Handler bitmapHandler;
    public HandlerThread bitmapThread;
    public HandlerThread renderThread;
    public Handler drawHandler;
    /**
     * Message codes handled by drawHandler; MSG_PREFETCH is sent to bitmapHandler instead.
     */
    public static final int MSG_REBUILD = 951;
    public static final int MSG_DRAW = 952;
    public static final int MSG_CURSOR = 953;
    public static final int MSG_PREFETCH = 954;
    /**
     * Number of screens on each side of a pivot screen that prefetchBitmaps and
     * recycleOffscreenBitmaps cover.
     */
    public static final int PREFETCH_RADIUS = 2;

    // --- Caches (pools & soft refs) ---
    public final Map<Integer, CachedBitmap> bitmapCache = new ConcurrentHashMap<>();
    public final BitmapPool bitmapPool = new BitmapPool();
    /**
     * Second-level cache of scaled icons held softly, so loadBitmap can reuse one without decoding
     * again until the garbage collector clears it.
     */
    public Map<Integer, SoftReference<Bitmap>> softBitmaps = new ConcurrentHashMap<>();

    // --- Pools ---
    public final RectPool rectPool = new RectPool();
    /**
     * Reused dirty rect for lockCanvas in drawSequence, so no Rect is allocated per frame.
     */
    public final Rect tmpRect = new Rect();
    /**
     * NotePosition objects go back to this pool in recycleNotes and are taken again in
     * rebuildLayout; the pool keeps at most 50 spares.
     */
    public final ObjectPool<NotePosition> notePool = new ObjectPool<>(50, NotePosition::new);
    public final ObjectPool<CursorEntry> cursorPool = new ObjectPool<>(20, CursorEntry::new);
    /**
     * Supplies the Message objects sent to drawHandler; handleMessage returns each one here in its
     * finally block.
     */
    public final MessagePool messagePool = new MessagePool();

    // --- Cursor/frame sync ---
    public int scrollOffset = 0;
    /**
     * Note-index set for the screen most recently handled by MSG_CURSOR.
     */
    public Set<Integer> activeSet = null;
    public int currentScreen = 0;
    public int cursorIndex = 0;
    public int cursorNoteX = 0;
    public int cursorNoteY = 0;
    public Message pendingMessage = null;
    public Message lastMessage = null;

    // --- Surface state ---
    public Surface surface;
    public Canvas lockedCanvas = null;

    // --- Runtime flags ---
    public boolean shouldRender = true;     // gate for whether this view should draw at all
    /**
     * Set by releaseResources so the next setSequence decodes the icons again.
     */
    public boolean needsReload = false;
    /**
     * Lets advanceOffset snap offsetY to totalHeight on the first change it sees after a release.
     */
    public boolean offsetInitialized = false;

    // --- Tempo / timing ---
    public int tempoMicros = 500000; // default: 120 BPM
    /**
     * Added to a beat-start event's timestamp when rebuildLayout computes beatsY.
     */
    public int beatsDuration;

    // --- Screen info ---
    public int screenWidth;

    // Unused
    public int unusedY;
    public int unusedX;

    /**
     * Screen index of the last drawn frame; a prefetch request is posted only when the screen
     * changes, and -1 makes the first frame always post one.
     */
    public int lastDrawnScreen = -1;

    /**
     * All setup happens in initView, so the draw thread and paints exist as soon as the view is
     * constructed.
     */
    public RhythmSequenceView(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from a delayed post after a pressed circle has been drawn. Marking the note finished
     * hides it from later frames, and the queued MSG_DRAW repaints without the circle.
     */
    private void resetNote(NotePosition noteToReset) {
        noteToReset.pressedLevel = -1;
        noteToReset.finished = true;

        if (drawHandler != null)
            drawHandler.sendMessage(messagePool.obtain(MSG_DRAW));
    }

    /**
     * Decodes the six icons that noteKeyOf can return, using the same numeric keys as
     * iconResForKey.
     */
    private void loadIcons() {
        loadBitmap(0, getResources(), R.drawable.icon_rhythm_high_left_note);
        loadBitmap(1, getResources(), R.drawable.icon_rhythm_high_right_note);

        loadBitmap(10, getResources(), R.drawable.icon_rhythm_red_high_left_note);
        loadBitmap(11, getResources(), R.drawable.icon_rhythm_red_high_right_note);

        loadBitmap(2, getResources(), R.drawable.icon_rhythm_low_left_note);
        loadBitmap(3, getResources(), R.drawable.icon_rhythm_low_right_note);

    }

    /**
     * Clears right away and then queues a full redraw on the draw thread.
     */
    private void clearAndRedraw() {
        clearSurface();
        drawHandler.sendMessage(messagePool.obtain(MSG_DRAW));
    }

    /**
     * Always zero, so base in rebuildLayout equals the sequence start and updateScroll measures
     * time from startTime alone.
     */
    public final long getLatency() {
        return 0;
    }

    // ---------- Render loop ----------
    public class RenderThread extends HandlerThread {
        /**
         * Minimum spacing in milliseconds between advanceOffset calls.
         */
        public static final long FRAME_MS = 3L;
        public boolean running = false;
        public long lastFrameNanos = 0;

        public RenderThread() { super("RhythmSequenceRenderThread"); }

        /**
         * Starts the HandlerThread once, but ticks by posting a self-reposting Runnable to the
         * view's own message queue. Because of this, advanceOffset runs on the thread that owns
         * the view.
         */
        public void startRendering() {
            running = true;
            // The start guard lets startRendering be called again after a pause without throwing
            // on a second start().
            if (!isAlive()) {
                start();
                if (totalHeight > 0) {
                    offsetY = totalHeight;
                    Logger.INSTANCE.log("currentOffsetY 1 = " + offsetY);
                }
            }
            // Example: if 5 ms have passed, the offset advances and the next tick is posted with
            // delay 0; if 1 ms has passed, nothing advances and the next tick waits 2 ms.
            RhythmSequenceView.this.post(new Runnable() {
                @Override public void run() {
                    if (!running) return;
                    long now = System.nanoTime();
                    if (lastFrameNanos == 0) lastFrameNanos = now;

                    long delta = (now - lastFrameNanos) / 1_000_000L;
                    if (delta >= FRAME_MS) {
                        advanceOffset();
                        lastFrameNanos = now;
                    }

                    long delay = Math.max(0, FRAME_MS - delta);
                    RhythmSequenceView.this.postDelayed(this, delay);
                }
            });
        }

        /**
         * Clearing running makes the posted Runnable return without reposting, which ends the
         * loop.
         */
        public void stopRendering() {
            running = false;
            quit();
        }
    }

    /**
     * Only requests a draw and never moves offsetY itself, except for the one-time snap to
     * totalHeight; updateScroll is what changes the offset.
     */
    public void advanceOffset() {
        if (offsetY == lastOffsetY) return;
        if (!offsetInitialized) {
            offsetY = totalHeight;
            Logger.INSTANCE.log("currentOffsetY 6 = " + offsetY);
            offsetInitialized = true;
        }
        lastOffsetY = offsetY;
        // Skipping the send when a MSG_DRAW is already queued merges fast offset changes into one
        // pending frame.
        if (drawHandler != null && !drawHandler.hasMessages(MSG_DRAW)) {
            drawHandler.sendMessage(messagePool.obtain(MSG_DRAW));
        }
    }

    // ---------- Bitmap/canvas helpers ----------
    public final void recycleBitmaps() {
        // Recycles every icon still held softly, then empties the map, so later lookups through
        // getCachedBitmap miss and decode again.
        for (Map.Entry<Integer, SoftReference<Bitmap>> entry : softBitmaps.entrySet()) {
            SoftReference<Bitmap> ref = entry.getValue();
            if (ref != null) {
                Bitmap bitmap = ref.get();
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
            }
        }
        softBitmaps.clear();
    }

    /**
     * Wipes the whole surface to transparent. It returns quietly when no valid surface is
     * attached, as happens before surfaceCreated or after surfaceDestroyed.
     */
    public final void clearSurface() {
        if (surface == null || !surface.isValid()) return;
        Canvas canvas = null;
        try {
            canvas = surface.lockCanvas(null);
            if (canvas != null)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (canvas != null) {
                try {
                    surface.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws one non-recording note centered vertically on y. A pressed note is drawn as a colored
     * circle in place of its icon, and a finished note draws nothing. The icon is decoded on
     * demand if the cache lacks it or it was recycled.
     */
    public final void drawNoteBitmap(NotePosition note, int y, Canvas canvas) {
        int imgKey = noteKeyOf(note);
        if (imgKey == -1) return;

        CachedBitmap cached = bitmapCache.get(imgKey);
        if (cached == null || cached.bitmap == null || cached.bitmap.isRecycled()) {
            loadBitmapForKey(imgKey);
            cached = bitmapCache.get(imgKey);
        }
        // Returns when decoding failed or the key has no drawable.
        if (cached == null || cached.bitmap == null || cached.bitmap.isRecycled()) return;

        // Both rects come from rebuildLayout under the same noteKey, so they are missing only for
        // a note added since the last rebuild.
        Rect src = noteRects.get(note.noteKey);
        Rect target = noteTargetRects.get(note.noteKey);
        if (src == null || target == null) return;

        // Source (full bitmap)
        src.left = 0; src.top = 0; src.right = cached.width; src.bottom = cached.height;

        // Target (destination rect on the canvas)
        target.left = note.x;
        // Example: y 500 and bitmap height 80 give target top 460 and bottom 540.
        target.top = y - cached.height / 2;
        target.right = target.left + cached.width;
        target.bottom = y + cached.height / 2;

        // “Pressed” feedback: draw a filled circle colored by level
        if (note.pressedLevel > -1) {
            // The circle shares the icon's center and has a radius of half the icon width.
            int centerX = target.right - cached.width / 2;
            int centerY = target.bottom - cached.height / 2;

            // pressedLevel holds the score from MSG_CURSOR: below 60 is transparent, 60 to 89
            // colorDefault, 90 to 94 colorDark, 95 to 97 colorBlue, and 98 or more colorPurple.
            if (note.pressedLevel < 60) {
                fillPaint.setColor(Color.TRANSPARENT);
                canvas.drawCircle(centerX, centerY, cached.width / 2, fillPaint);
            } else if (note.pressedLevel < 90) {
                fillPaint.setColor(colorDefault);
                canvas.drawCircle(centerX, centerY, cached.width / 2, fillPaint);
            } else if (note.pressedLevel < 95) {
                fillPaint.setColor(colorDark);
                canvas.drawCircle(centerX, centerY, cached.width / 2, fillPaint);
            } else if (note.pressedLevel < 98) {
                fillPaint.setColor(colorBlue);
                canvas.drawCircle(centerX, centerY, cached.width / 2, fillPaint);
            } else {
                fillPaint.setColor(colorPurple);
                canvas.drawCircle(centerX, centerY, cached.width / 2, fillPaint);
            }
            // The circle stays on screen for at least one frame; two milliseconds later resetNote
            // marks the note finished and queues a redraw.
            drawHandler.postDelayed(() -> resetNote(note), 2);
        } else {
            // Unpressed notes that are finished have been scored already and are left off the
            // frame.
            if (!note.finished)
                canvas.drawBitmap(cached.bitmap, src, target, null);
        }
    }

    /**
     * Recording-mode counterpart of drawNoteBitmap: it draws plain filled circles rather than
     * icons, and uses the same score-to-color thresholds when a note is pressed.
     */
    public final void drawNoteCircle(NotePosition note, int y, Canvas canvas) {
        int radius;
        // MIDI note 55 gets colorGold and the left note size; every other note gets colorOrange
        // and the right note size.
        if (note.midiNote == 55) {
            fillPaint.setColor(colorGold);
            radius = layout.getLeftNoteSize() / 2;
        } else {
            fillPaint.setColor(colorOrange);
            radius = layout.getRightNoteSize() / 2;
        }
        // note.x is the circle's left edge, so the center sits one radius to the right.
        int centerX = note.x + radius;

        // Unlike drawNoteBitmap, this clears the press at once after drawing the circle and queues
        // a redraw, so the score color shows for a single frame.
        if (note.pressedLevel > -1) {
            if (note.pressedLevel < 60) {
                fillPaint.setColor(Color.TRANSPARENT);
            } else if (note.pressedLevel < 90) {
                fillPaint.setColor(colorDefault);
            } else if (note.pressedLevel < 95) {
                fillPaint.setColor(colorDark);
            } else if (note.pressedLevel < 98) {
                fillPaint.setColor(colorBlue);
            } else {
                fillPaint.setColor(colorPurple);
            }
            canvas.drawCircle(centerX, y, radius, fillPaint);
            note.pressedLevel = -1;
            note.finished = true;

            if (drawHandler != null)
                drawHandler.sendMessage(messagePool.obtain(MSG_DRAW));
        } else {
            if (!note.finished)
                canvas.drawCircle(centerX, y, radius, fillPaint);
        }
    }

    // ---------- Drawing ----------
    public final void drawSequence() {
        // Draws nothing until rebuildLayout has set ready and a valid surface exists;
        // setShouldRender(false) also blocks drawing.
        if (!shouldRender || !ready) return;
        if (surface == null || !surface.isValid()) return;
        Logger.INSTANCE.log("drawSequence START");
        // Example: totalHeight 4000, viewHeight 1000 and offsetY 2500 give screen (4000 - 2500) /
        // 1000 = 1.
        int newScreen = (totalHeight - offsetY) / viewHeight;
        currentScreen = newScreen;
        // Either set may be null for a screen that has no notes; drawCursors then only clears the
        // frame.
        Set<Integer> activeSet = drawAll ? cursorSetsByScreen.get(currentScreen, null) : redCursorSetsByScreen.get(currentScreen, null);
        lockedCanvas = null;
        try {
            // The dirty region runs from the top of the view down to offsetY pixels; lockCanvas
            // may enlarge it.
            tmpRect.set(0, 0, viewWidth, offsetY);
            lockedCanvas = surface.lockCanvas(tmpRect);
            if (lockedCanvas != null) {
                drawCursors(lockedCanvas, activeSet, currentScreen);
                // drawCursors already posts the canvas
                lockedCanvas = null;
                // Prefetching happens only when the drawn band changes, not on every frame.
                if (lastDrawnScreen != newScreen) {
                    postBitmapUpdate(newScreen);
                    lastDrawnScreen = currentScreen;
                }
            }

        } catch (Exception e) {
            Logger.INSTANCE.log("drawSequence ERROR " + e.getMessage());
            e.printStackTrace();

        } finally {
            if (lockedCanvas != null)
                surface.unlockCanvasAndPost(lockedCanvas);
            Logger.INSTANCE.log("drawSequence END");
        }
    }

    /**
     * Decodes the icon only when the cache has no usable bitmap for the key; prefetchBitmaps calls
     * this for each key in its window.
     */
    public final void ensureBitmap(int imgKey) {
        CachedBitmap cb = bitmapCache.get(imgKey);
        if (cb == null || cb.bitmap == null || cb.bitmap.isRecycled()) {
            loadBitmapForKey(imgKey);  // decodes into bitmapCache
        }
    }

    /**
     * Returns null both when nothing was cached and when the soft reference has been cleared or
     * its bitmap recycled.
     */
    public final Bitmap getCachedBitmap(int key) {
        SoftReference<Bitmap> ref = softBitmaps.get(key);
        if (ref != null) {
            Bitmap b = ref.get();
            if (b != null && !b.isRecycled()) {
                return b;
            } else {
                // reference is dead or invalid, remove it
                softBitmaps.remove(key);
            }
        }
        return null;
    }

    /**
     * Returns 0 for keys that have no icon; loadBitmapForKey treats 0 as nothing to load.
     */
    @DrawableRes
    public final int iconResForKey(int key) {
        switch (key) {
            case 0:
                return R.drawable.icon_rhythm_high_left_note;
            case 1:
                return R.drawable.icon_rhythm_high_right_note;
            case 10:
                return R.drawable.icon_rhythm_red_high_left_note;
            case 11:
                return R.drawable.icon_rhythm_red_high_right_note;
            case 2:
                return R.drawable.icon_rhythm_low_left_note;
            case 3:
                return R.drawable.icon_rhythm_low_right_note;
            default:
                return 0;
        }
    }

    /**
     * Maps a note to an icon key. MIDI 55 gives 2 for the left hand and 3 otherwise. MIDI 52 gives
     * 10 or 11 when it starts a beat group and 0 or 1 when it does not. Every other note gives -1,
     * and drawNoteBitmap skips those notes.
     */
    public final int noteKeyOf(NotePosition note) {
        if (note.midiNote == 55) return note.playHand == PlayHand.left ? 2 : 3;
        if (note.midiNote == 52) {
            if (note.beatsStart) return note.playHand == PlayHand.left ? 10 : 11;
            else return note.playHand == PlayHand.left ? 0 : 1;
        }
        return -1;
    }

    // Screen index of the current offset; the key itself is not used
    public final int cursorScreenOf(int noteKey) {
        // Example: totalHeight 4000, offsetY 3400 and viewHeight 1000 give screen 0.
        return (totalHeight - offsetY) / viewHeight;
    }

    /**
     * Pixels per second of sequence time; every vertical position is a millisecond span times this
     * value divided by 1000.
     */
    private float getHeightPerSecond() {
        return layout.getScaledBase();
    }

    /**
     * Builds the draw thread and the handler that serializes rebuilds, frames and score updates.
     * All layout and drawing state is changed on that single thread.
     */
    public final void initView() {
        layout = LayoutMetrics.getInstance();

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // A translucent format and Z-order on top let the views underneath show through the areas
        // that were cleared.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);

        // Basic paints
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        // Starts the icon decode only if nothing has been cached yet; when the view is attached
        // again, icons loaded earlier are reused.
        if (bitmapCache.size() == 0) {
            loadIconsAsync();
        }

        needsReload = false;

        // Draw looper
        renderThread = new HandlerThread("RhythmDrawing");
        renderThread.start();
        // While paused, every message is dropped and recycled, so no rebuild, frame or score is
        // processed until unpaused; messages sent in that time are lost rather than delayed.
        drawHandler = new Handler(renderThread.getLooper()) {
            @Override public void handleMessage(Message msg) {
                if (paused) {
                    messagePool.recycleMessage(msg);
                    return;
                }
                try {
                    switch (msg.what) {
                        // The ready listener runs on this draw thread right after each rebuild, so
                        // listeners that touch views must hand work to the UI thread themselves.
                        case MSG_REBUILD:
                            try {
                                rebuildLayout();
                                if (rendererReadyListener != null) {
                                    rendererReadyListener.onRendererReady();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case MSG_DRAW:
                            drawSequence();
                            break;

                        // arg1 is the sequence index of the scored event and arg2 is the score;
                        // see sendCursorMessage.
                        case MSG_CURSOR:
                            cursorIndex = msg.arg1;
                            cursorNoteX = msg.arg2;
                            // The lookup uses the current band from offsetY, so a score for a note
                            // that has already left this band finds no match and is ignored.
                            cursorNoteY = (totalHeight - offsetY) / viewHeight;

                            // These early returns still pass through the finally block, so the
                            // message is recycled.
                            if (cursorSetsByScreen == null) return;
                            activeSet = cursorSetsByScreen.get(cursorNoteY, null);
                            if (activeSet == null) return;

                            // Marks at most one note: the first one in the band whose noteKey
                            // equals the event index. drawSequence then shows its score circle
                            // immediately.
                            for (int noteIdx : activeSet) {
                                final NotePosition note = notes.get(noteIdx);
                                if (note.noteKey == cursorIndex) {
                                    note.finished = true;
                                    note.pressedLevel = cursorNoteX;
                                    break;
                                }
                            }
                            drawSequence();
                            break;
                    }
                } catch (Exception e) {
                    // swallow
                } finally {
                    // Every message, whether handled, dropped or failed, goes back to messagePool.
                    messagePool.recycleMessage(msg);
                }
            }
        };
    }

    /**
     * Must be called before prefetch requests can be queued, since postBitmapUpdate skips them
     * while bitmapHandler is null.
     */
    public final void startBitmapThread() {
        bitmapThread = new HandlerThread("BitmapManager");
        bitmapThread.start();
        bitmapHandler = new Handler(bitmapThread.getLooper());
    }

    /**
     * Runs loadIcons on a short-lived executor so decoding does not block the caller. shutdown
     * lets the single queued task finish and then ends the threads.
     */
    public final void loadIconsAsync() {
        // A non-empty cache means icons are loaded already or were loaded on demand by a draw.
        if (bitmapCache.size() > 0) return;
        // decode the icons off the calling thread
        ExecutorService exec = Executors.newFixedThreadPool(2);
        // Until this task completes, drawNoteBitmap falls back to decoding the icon it needs on
        // the draw thread.
        exec.execute(() -> {
            loadIcons();           // decode icons into bitmapCache
        });
        exec.shutdown();
    }

    /**
     * Ensures that the icon for every note within PREFETCH_RADIUS screens of centerScreen is
     * decoded, collecting distinct keys first so each icon is checked once.
     */
    public final void prefetchBitmaps(int centerScreen) {
        final int R = PREFETCH_RADIUS;
        // Example: centerScreen 1 covers screens 0 through 3, since the lower end is clamped at
        // zero.
        int first = Math.max(0, centerScreen - R);
        Set<Integer> window = new HashSet<>();
        for (int s = first; s <= centerScreen + R; s++) {
            Set<Integer> noteSet = cursorSetsByScreen.get(s);
            if (noteSet == null) continue;
            for (int ni : noteSet) {
                int key = noteKeyOf(notes.get(ni));
                if (key != -1) window.add(key);
            }
        }
        for (int imgKey : window) {
            ensureBitmap(imgKey);
        }
    }

    /**
     * Reapplies drawStyle to linePaint after a reset and leaves fillPaint with only anti-aliasing;
     * draw calls set the fill color.
     */
    public final void resetPaints() {
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setColor(drawStyle.color);
        linePaint.setStrokeWidth(drawStyle.strokeWidth);
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Queues at most one pending prefetch request; when one is already waiting, the newer screen
     * number is dropped.
     */
    public final void postBitmapUpdate(final int screen) {
        if (bitmapHandler == null) return;
        if (!bitmapHandler.hasMessages(MSG_PREFETCH)) {
            bitmapHandler.sendMessage(bitmapHandler.obtainMessage(MSG_PREFETCH, screen, 0));
        }

    }

    // ---------- External API ----------
    public void releaseResources() {
        // Clearing the flag makes advanceOffset snap offsetY to totalHeight again at the next
        // change.
        offsetInitialized = false;
        recycleNotes();
        // Forces setSequence to decode the icons again, because the cache is emptied below.
        needsReload = true;

        // Cached bitmaps are handed to bitmapPool and then recycled by clearPools, so no icon
        // survives the release.
        for (CachedBitmap cached : bitmapCache.values()) {
            if (cached != null && cached.bitmap != null) {
                bitmapPool.recycleBitmap(cached.hashCode(), cached.bitmap);
                cached.bitmap = null;
            }
        }
        bitmapCache.clear();
        bitmapPool.clearPools();
        recycleBitmaps();

        // Drops pending frames, rebuilds, scores and delayed resetNote runnables so none of them
        // runs against the cleared state.
        if (drawHandler != null)
            drawHandler.removeCallbacksAndMessages(null);

        if (bitmapHandler != null)
            bitmapHandler.removeCallbacksAndMessages(null);

        messagePool.clear();
    }

    /**
     * Resets every note so it can be played and scored again, then redraws from a clean surface.
     * It does nothing before the first rebuild has created notes.
     */
    public void restartRender() {
        if (notes == null) return;

        clearSurface();

        // Clearing finished and pressedLevel on all notes makes every marker visible again on the
        // next frame.
        for (NotePosition note : notes) {
            note.finished = false;
            note.pressedLevel = -1;
        }

        resetPaints();

        // Ensure single scheduling of the draw task
        if (drawHandler != null) {
            // Frames already queued are removed so that the delayed clearAndRedraw is the next
            // draw.
            drawHandler.removeMessages(MSG_DRAW);
            // The 200 ms delay gives the draw thread time to finish any frame already in progress
            // before the surface is cleared.
            drawHandler.postDelayed(() -> clearAndRedraw(), 200);
        }

        needsReload = false;
    }

    /**
     * Releases the icon cache and then every other resource through releaseResources, which also
     * recycles notes and sets needsReload.
     */
    public void resetBitmaps() {
        for (CachedBitmap cached : bitmapCache.values()) {
            if (cached != null && cached.bitmap != null) {
                bitmapPool.recycleBitmap(cached.hashCode(), cached.bitmap);
                cached.bitmap = null;
            }
        }
        bitmapCache.clear();
        bitmapPool.clearPools();
        recycleBitmaps();
        releaseResources();
    }

    /**
     * Requests a rebuild ahead of any queued frames. A positive screen width is required because
     * rebuildLayout places notes from the x values that width produces.
     */
    public void scheduleRefresh() {
        if (screenWidth <= 0 || drawHandler == null) return;
        Message msg = messagePool.obtain(MSG_REBUILD);
        // Removing the older request first means several setters called close together cause one
        // rebuild.
        drawHandler.removeMessages(MSG_REBUILD);
        drawHandler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Only the newest score counts: any cursor message still pending is discarded, and this one
     * jumps ahead of queued frames.
     */
    public void sendCursorMessage(int eventIdx, int score) {
        if (drawHandler != null) {
            final Message msg = messagePool.obtain(MSG_CURSOR);
            msg.arg1 = eventIdx;
            msg.arg2 = score;
            drawHandler.removeMessages(MSG_CURSOR);
            drawHandler.sendMessageAtFrontOfQueue(msg);
        }
    }

    /**
     * Only affects layouts built after this call; changing it does not schedule a rebuild.
     */
    public void setBeatsDuration(int duration) {
        this.beatsDuration = duration;
    }

    /**
     * Only creates paints that are missing; the new colors and widths reach linePaint the next
     * time resetPaints runs.
     */
    public void setDrawStyle(DrawStyle2 style) {
        this.drawStyle = style;
        if(linePaint == null)
            linePaint = new Paint();
        if (fillPaint == null)
            fillPaint = new Paint();
    }

    public void setOnRendererReadyListener(RendererReadyListener listener) {
        this.rendererReadyListener = listener;
    }

    public void setOnSequenceChangeListener(OffsetListener listener) {
        this.offsetListener = listener;
    }

    /**
     * Paused makes drawHandler drop every message; see handleMessage.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Stores the values only; no redraw or rebuild is triggered.
     */
    public void setPlaybackPosition(long duration, int index) {
        this.duration = duration;
        this.playbackIndex = index;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Recomputes the cached note x positions for the new width, resets the scroll to the top and
     * schedules a rebuild so notes pick up the new positions.
     */
    public void setScreenWidth(int width) {
        this.screenWidth = width;
        // The two boolean flags select among layout variants; non-recording notes use leftX and
        // rightX, recorded notes use leftIconX and rightIconX.
        leftX = layout.getLeftNoteX(width, true, true);
        rightX = layout.getLeftNoteX(width, false, true);
        leftIconX = layout.getRightNoteX(width, true, true);
        rightIconX = layout.getRightNoteX(width, false, true);

        // Snapping offsetY to totalHeight shows the start of the sequence again.
        if (totalHeight > 0)
            offsetY = totalHeight;

        scheduleRefresh();
    }

    /**
     * getStart is read right away, so a null sequence throws here.
     */
    public void setSequence(MidiSequence sequence) {
        this.sequence = sequence;
        startTime = this.sequence.getStart();

        // Decodes icons again on first use or after a release; clearing the cache first lets
        // loadIconsAsync pass its empty-cache guard.
        if (bitmapCache.size() == 0 || needsReload) {
            bitmapCache.clear();
            loadIconsAsync();
            needsReload = false;
        }

        if (totalHeight > 0)
            offsetY = totalHeight;

        scheduleRefresh();
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
        if (!shouldRender) clearSurface();
    }

    /**
     * Zero or negative tempos fall back to the 500000 default.
     */
    public void setTempo(int tempo) {
        this.tempoMicros = (tempo <= 0) ? 500000 : tempo;
    }

    public int getPlayerHeight() { return viewHeight; }
    public MidiSequence getSequence() { return sequence; }
    public int getTotalHeight() { return totalHeight; }

    /**
     * Converts elapsed time into a scroll position, then reports it to the offset listener on the
     * caller's thread. The frame loop picks the change up and queues the redraw.
     */
    public void updateScroll(long now) {
        if (sequence == null) return;
        // Recording mode scrolls at the fixed reduced factor shown here.
        float scale = recording ? 0.49635f : 1.0f;
        // Example: 2000 ms after startTime at 300 pixels per second and scale 1 gives 2000 * 300 /
        // 1000 = 600 pixels.
        scrollOffset = (int) (((now - (startTime - getLatency())) * getHeightPerSecond() * scale)) / 1000;
        // offsetY falls from totalHeight as time passes, and notes whose y is larger reach the
        // bottom of the view first.
        offsetY = totalHeight - scrollOffset;

        if (offsetListener != null)
            offsetListener.onOffsetChanged(offsetY);
    }

    // ---------- Lifecycle callbacks ----------
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Metrics are rebuilt for the new configuration before x positions are recomputed from
        // them.
        LayoutMetrics.init(getContext());
        layout = LayoutMetrics.getInstance();
        if (screenWidth > 0)
            setScreenWidth(screenWidth);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // viewHeight is the band size for every screen index, so the rebuild scheduled below
        // cannot run until this has been set.
        viewWidth = width;
        viewHeight = height;
        // Restarts the scroll at the top whenever the surface size changes.
        if (totalHeight > 0) {
            offsetY = totalHeight;
            Logger.INSTANCE.log("currentOffsetY 3 = " + offsetY);
        }

        scheduleRefresh();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Only a valid surface is kept; drawSequence and clearSurface check it again before each
        // use.
        if (holder.getSurface().isValid()) {
            surface = holder.getSurface();
            holder.setFormat(PixelFormat.TRANSLUCENT);

            if (totalHeight > 0) {
                offsetY = totalHeight;
                Logger.INSTANCE.log("currentOffsetY 2 = " + offsetY);
            }

            // Locks the buffer to the view's current size so that changes in layout do not rescale
            // the surface.
            getHolder().setFixedSize(getWidth(), getHeight());
            // A RenderThread is created only when none exists, so a surface created again after
            // destruction gets a fresh loop.
            if (renderLoop == null) renderLoop = new RenderThread();
            renderLoop.startRendering();
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Clearing the surface first makes any draw already queued return early and leave it
        // alone.
        surface = null;
        // Cached state is released with the surface, so the next setSequence decodes the icons
        // again.
        releaseResources();
        if (renderLoop != null) {
            renderLoop.stopRendering();
            renderLoop = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The draw looper quits on detach, so a view that is added again builds a new one.
        if (renderThread == null) initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Quitting the looper ends the draw thread; messages still queued are never handled.
        renderThread.quit();
        renderThread = null;
    }

    /**
     * Rebuilds layout/indexes from the current sequence. Runs on the drawHandler thread.
     */
    public final void rebuildLayout() {
        // Returns until both a sequence and a surface height are known; a later setter schedules
        // the rebuild again.
        if (sequence == null || viewHeight == 0) return;

        // Clearing ready stops drawSequence from reading the containers while they are being
        // rebuilt.
        ready = false;

        // Compute full height [notes + window]
        long startSeq = sequence.getStart();
        long endSeq = sequence.getEnd();
        final long latency = getLatency();
        // Example: viewHeight 1000, 300 pixels per second and a 10000 ms span give 1000 + 3000 =
        // 4000. The extra view height lets the last note scroll fully into view.
        totalHeight = viewHeight + (int) (getHeightPerSecond() * (endSeq - startSeq + latency) / 1000);
        Logger.INSTANCE.log("currentOffsetY 4 = " + offsetY);

        // Ensure containers
        if (notes == null) notes = new CopyOnWriteArrayList<>();
        else notes.clear();
        // The containers are cleared and refilled in place, so references held elsewhere see the
        // new layout.
        if (noteRects == null) noteRects = new HashMap<>();
        else noteRects.clear();
        if (noteTargetRects == null) noteTargetRects = new HashMap<>();
        else noteTargetRects.clear();

        // Reference time for note positions; a note at base lies exactly at totalHeight.
        long base = startSeq - getLatency();

        if (cursorsByScreen == null) {
            cursorsByScreen = new SparseArray<>();
        } else {
            cursorsByScreen.clear();
        }

        if (cursorSetsByScreen == null) {
            cursorSetsByScreen = new SparseArray<>();
        } else {
            cursorSetsByScreen.clear();
        }

        if (redCursorSetsByScreen == null) {
            redCursorSetsByScreen = new SparseArray<>();
        } else {
            redCursorSetsByScreen.clear();
        }

        // Keeps the last note's start screen after the loop, where the single cursor entry is
        // placed.
        int screenStart = 0;
        int size = sequence.getNoteCount();
        // The loop walks note positions in the sequence's reversed order; notes.size() - 1 then
        // becomes each note's index in the screen sets.
        for (int i = 0; i < size; i++) {
            MidiEvent evt = sequence.getEventByReversedNotePosition(i);
            MIDINoteMessage noteMessage = evt.noteMessage;
            // Notes rejected by isPlayable take no NotePosition, rects or screen slot.
            if (noteMessage.isPlayable(PlayHand.all)) {
                // reset clears the layout fields but leaves pressedLevel and finished alone, so
                // both are set explicitly below.
                NotePosition np = notePool.acquire();
                np.reset();
                np.pressedLevel = -1;
                np.finished = false;
                np.playHand = evt.noteMessage.playHand();
                np.beatsStart = evt.isBeatsStart;
                np.beatsGroup = evt.beatsGroup;
                if (np.beatsStart) {
                    // Example: timestamp 2000, beatsDuration 500, base 0 and 300 pixels per second
                    // give dy = 750, so beatsY is totalHeight minus 750.
                    float  dy = getHeightPerSecond() * (evt.timestamp + beatsDuration - base) / 1000f;
                    np.beatsY = (int) (totalHeight - dy);
                }

                // Recording chooses the compressed layout with sized circles; otherwise each note
                // is a zero-height point at its timestamp.
                if (!recording)
                    layoutNote(totalHeight, base, noteMessage, np, evt);
                else
                    layoutRecordedNote(totalHeight, base, noteMessage, np, evt);

                // Example: note 55 gives 55 % 12 = 7, so the name at index 7 is used.
                if (evt.isLevelStartNote) {
                    np.levelName = Keyboard.SOLFEGE_NAMES[noteMessage.note % 12];
                }

                // noteKey is the event's sequence index; MSG_CURSOR matches on it, and it keys
                // both rect maps.
                np.noteKey = evt.seqIndex;
                np.midiNote = evt.noteMessage.note;

                notes.add(np);
                // Two rects from rectPool per note, later overwritten in drawNoteBitmap.
                noteRects.put(np.noteKey, rectPool.acquire());
                noteTargetRects.put(np.noteKey, rectPool.acquire());

                // Assign this note index to all required (and previous) screens
                int left = notes.size() - 1;
                // Content y values fall as time grows, so bottom, the larger value, gives the
                // lower screen index.
                screenStart = (totalHeight - np.bottom) / viewHeight;
                int screenEnd = (totalHeight - np.top) / viewHeight;

                // Including one screen before the start lets a note appear in the band just before
                // it enters, so it is drawn as it crosses the boundary.
                int firstEmpty = screenStart;
                if (screenStart > 0) firstEmpty = screenStart - 1;

                // If note is on multiple screens, ensure previous screen mapping exists
                for (int s = firstEmpty; s <= screenEnd; s++) {
                    // Example: screenStart and screenEnd both 3 add the note to screens 2 and 3 of
                    // cursorSetsByScreen.
                    addCursorSet(left, s, cursorSetsByScreen);
                }

                // The red index covers one screen after the end down to screenStart; for the same
                // example it adds screens 4 and 3.
                for (int s = screenEnd +1; s >= screenStart; s--) {
                    addCursorSet(left, s, redCursorSetsByScreen);
                }
            }
        }

        // One cursor line is placed at the bottom of the last note, in that note's start screen;
        // with no notes there is no line.
        if (notes.size() > 0)
            addCursorEntry(notes.get(notes.size() - 1).bottom, cursorScale, screenStart, cursorsByScreen);

        // Set only after every index is complete, so drawSequence never sees a partial layout.
        ready = true;
    }

    /**
     * Returns each note to notePool for the next rebuild; the rect maps and screen indexes still
     * refer to the old indexes until that rebuild.
     */
    public final void recycleNotes() {
        if (notes != null) {
            for (NotePosition np : notes)
                notePool.release(np);
            notes.clear();
        }
    }

    /**
     * Hands cached icons to bitmapPool when their screen is outside PREFETCH_RADIUS of
     * pivotScreen. cursorScreenOf gives the current screen for every key, so all entries are kept
     * or all dropped together.
     */
    public final void recycleOffscreenBitmaps(int pivotScreen) {
        final int R = PREFETCH_RADIUS;
        int first = Math.max(0, pivotScreen - R);
        int last = pivotScreen + R;

        for (Map.Entry<Integer, CachedBitmap> entry : bitmapCache.entrySet()) {
            CachedBitmap cb = entry.getValue();
            if (cb == null || cb.bitmap == null || cb.bitmap.isRecycled()) continue;

            int noteIndex = entry.getKey(); // noteIndex is actually the bitmap key

            final int y = cursorScreenOf(noteIndex);

            // Example: pivotScreen 5 keeps screens 3 through 7.
            if (y < first || y > last) {
                bitmapPool.recycleBitmap(entry.getKey(), cb.bitmap);
                cb.bitmap = null;
            }
        }
    }

    /**
     * Adds a note index to a screen's set, creating the set on first use; a note already present
     * stays once.
     */
    public final void addCursorSet(int position, int screen, SparseArray<Set<Integer>> cursors) {
        Set<Integer> noteIndexes = cursors.get(screen, null);
        if (noteIndexes == null) {
            noteIndexes = new HashSet<>();
            noteIndexes.add(position);
            cursors.append(screen, noteIndexes);

        } else if (!noteIndexes.contains(position)) {
            noteIndexes.add(position);
        }
    }

    /**
     * Appends a new entry to the screen's list, creating the list on first use; repeated calls for
     * one screen add more lines.
     */
    public final void addCursorEntry(int position, int levelIndex, int screen, SparseArray<List<CursorEntry>> cursors) {
        List<CursorEntry> entries = cursors.get(screen, null);
        CursorEntry entry = new CursorEntry();
        entry.position = position;
        entry.levelIndex = levelIndex;

        if (entries == null) {
            entries = new ArrayList<>();
            entries.add(entry);
            cursors.append(screen, entries);
        } else {
            entries.add(entry);
        }
    }

    /**
     * Places a non-recording note. MIDI 52 is placed with the beats metrics and 55 by hand; other
     * notes keep the zero values from reset. top and bottom are equal, so each note is a point in
     * time.
     */
    public final void layoutNote(int totalHeight, long base, MIDINoteMessage msg, NotePosition np, MidiEvent evt) {
        switch (msg.note) {
            // Beat-start notes use the larger start size for their width.
            case 52: {
                int x = layout.getBeatsX(screenWidth, np.beatsStart);
                float hpsS = getHeightPerSecond();
                np.top = (int) (totalHeight - hpsS * (evt.timestamp - base) / 1000);
                np.bottom = (int) (totalHeight - hpsS * (evt.timestamp - base) / 1000);
                np.x = x;
                np.right = x + (np.beatsStart ? layout.getBeatsStartSize() : layout.getBeatSize());
                break;
            }

            // Example: timestamp 2000, base 0, 300 pixels per second and totalHeight 4000 give y =
            // 4000 - 600 = 3400.
            case 55: {
                float hpsS = getHeightPerSecond();
                int y = (int) (totalHeight - hpsS * (evt.timestamp - base) / 1000);
                np.top = y;
                np.bottom = y;
                if (np.playHand == PlayHand.left) {
                    np.x = leftX;
                    np.right = np.x + layout.getBaseNoteSize();
                } else {
                    np.x = rightX;
                    np.right = np.x + layout.getBaseNoteSize();
                }
                break;
            }
        }
    }

    /**
     * Places a recorded note. Time runs at pixels per second times getBlackKeyRatio, counted from
     * the first event's timestamp, and each note extends downward by its size so it has real
     * height.
     */
    public final void layoutRecordedNote(int totalHeight, long base, MIDINoteMessage msg, NotePosition np, MidiEvent evt) {
        // The first event's timestamp is clamped at zero and subtracted from every note, so the
        // earliest note lands near totalHeight.
        final long firstOnset = Math.max(0L, sequence.getEventPosition(0).timestamp);

        float gapRatio = layout.getBlackKeyRatio();

        switch (msg.note) {
            case 52: {
                int x = layout.getCenteredX(screenWidth);
                float hpsS = getHeightPerSecond() * gapRatio;
                // Example: 300 pixels per second and ratio 0.5 give 150; a note 2000 ms after the
                // first onset sits 300 pixels above totalHeight.
                int startY = (int) (totalHeight - hpsS * (evt.timestamp - base - firstOnset) / 1000);
                // bottom is below top in content coordinates, so the note spans screens from
                // bottom's band to top's band.
                int endY = startY + layout.getRightNoteSize();
                np.top = startY;
                np.bottom = endY;
                np.x = x;
                np.right = x + layout.getRightNoteSize();
                break;
            }

            case 55: {
                float hpsS = getHeightPerSecond() * gapRatio;
                int startY = (int) (totalHeight - hpsS * (evt.timestamp - base - firstOnset) / 1000);
                int endY = startY + layout.getLeftNoteSize();
                np.top = startY;
                np.bottom = endY;
                if (np.playHand == PlayHand.left) {
                    np.x = leftIconX;
                    np.right = np.x + layout.getLeftNoteSize();
                } else {
                    np.x = rightIconX;
                    np.right = np.x + layout.getLeftNoteSize();
                }
                break;
            }
        }
    }

    /**
     * Clears the locked canvas, draws this screen's cursor lines and then its visible notes, and
     * posts the canvas itself. drawSequence relies on that post and must not unlock it again.
     */
    public final void drawCursors(Canvas canvas, final Set<Integer> activeSet, int currentScreen) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (activeSet != null) {

            // Cursor lines exist only on the screen of the last note and are drawn only when that
            // screen also has a note set.
            List<CursorEntry> entries = cursorsByScreen.get(currentScreen, null);
            if (entries != null) {
                // Example: cursorWidth 5 gives col 10, so each line runs 0 to 10, leaves a gap,
                // and continues from 20 to the view's right edge.
                int col = drawStyle.cursorWidth * 2;
                for (CursorEntry entry : entries) {
                    // Maps content y to view y: when offsetY equals a position, that position is
                    // at the bottom edge.
                    int y = viewHeight - (offsetY - entry.position);
                    if (y<0 || y>viewHeight) continue;
                    canvas.drawLine(0, y, col, y, linePaint);
                    canvas.drawLine(col * 2, y, viewWidth, y, linePaint);
                }
            }

            // Only notes in the active set are tested, so the work per frame depends on the band,
            // not on the whole sequence.
            for (int ni : activeSet) {
                final NotePosition np = notes.get(ni);
                int topY = viewHeight - (offsetY - np.top);
                int bottomY = viewHeight - (offsetY - np.bottom);
                // A note is drawn when its top or bottom is inside the view, or when it spans the
                // whole view.
                if ((topY >= 0 && topY <= viewHeight) || (bottomY >= 0 && bottomY <= viewHeight) || (topY < 0 && bottomY > viewHeight)) {
                    if (!recording) {
                        drawNoteBitmap(np, topY, canvas);

                    } else {
                        drawNoteCircle(np, topY, canvas);
                    }
                }
            }
        }
        // Posted here even when there was nothing to draw, so the cleared frame replaces the last
        // one.
        surface.unlockCanvasAndPost(canvas);
    }

    /**
     * Ignores null or recycled bitmaps; the soft reference lets the garbage collector reclaim the
     * bitmap when memory runs low.
     */
    public final void cacheBitmap(int key, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            softBitmaps.put(key, new SoftReference<>(bitmap));
        }
    }

    /**
     * Puts the icon for key into bitmapCache at the width that getNoteSizeForKey gives. A
     * soft-cached copy is reused; otherwise the drawable is decoded. Failures are logged and leave
     * the cache unchanged.
     */
    public final void loadBitmap(int key, Resources resources, @DrawableRes int resId) {
        try {
            // A hit reuses the scaled bitmap at its size and skips decoding entirely.
            Bitmap bitmap = getCachedBitmap(key);
            if (bitmap != null) {
                CachedBitmap cache = new CachedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                bitmapCache.put(key, cache);
                return;
            }

            // The first pass reads only the dimensions, so the sample size is chosen without
            // allocating pixels.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, o);

            // Compute base sampleSize from intrinsic size
            int desired = layout.getNoteSizeForKey(key);
            // Example: width 300 and desired 100 give sampleSize 3; widths at or below desired
            // decode at full size.
            int sampleSize = 1;
            if (o.outWidth > desired)
                sampleSize = Math.round((float) o.outWidth / (float) desired);

            o.inJustDecodeBounds = false;
            o.inSampleSize = sampleSize;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Sampling only brings the width roughly down, so the exact scale below brings it to
            // the desired width.
            bitmap = BitmapFactory.decodeResource(resources, resId, o);
            if (bitmap != null) {
                // Example: a 150-pixel-wide decode and desired 100 give scale 0.667 on both axes.
                float scale = (float) desired / bitmap.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the source itself when no scaling is needed, so the
                // decode is recycled only when a new bitmap was made.
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
                cacheBitmap(key, bitmap);

                CachedBitmap cache = new CachedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                bitmapCache.put(key, cache);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the drawable for key and decodes it; keys without an icon do nothing.
     */
    public final void loadBitmapForKey(int key) {
        try {
            Resources res = getResources();
            int resId = iconResForKey(key);
            if (resId != 0) loadBitmap(key, res, resId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------- Nested: pooling ----------
    public static class ObjectPool<T> {
        /**
         * Supplies new items when the pool is empty.
         */
        public interface Factory<T> { T create(); }
        public final Queue<T> pool;
        public final int maxSize;
        public final Factory<T> factory;
        public ObjectPool(int maxSize, Factory<T> factory) {
            this.maxSize = maxSize;
            this.factory = factory;
            this.pool = new LinkedList<>();
        }
        /**
         * Items come back as they were released; callers reset them, as rebuildLayout does with
         * NotePosition.
         */
        public T acquire() {
            T item = pool.poll();
            return item != null ? item : factory.create();
        }
        /**
         * Items beyond maxSize, and null items, are dropped for the garbage collector.
         */
        public void release(T item) {
            if (item != null && pool.size() < maxSize) pool.offer(item);
        }
    }

    /**
     * Same pattern as ObjectPool, but for Rects, which are emptied when released.
     */
    public static class RectPool {
        public static final int MAX_SIZE = 50;
        public final Queue<Rect> rects = new LinkedList<>();
        public Rect acquire() {
            Rect rect = rects.poll();
            return rect != null ? rect : new Rect();
        }
        /**
         * setEmpty zeroes the rect so the next user starts from an empty rect.
         */
        public void release(Rect rect) {
            if (rects.size() < MAX_SIZE && rect != null) {
                rect.setEmpty();
                rects.offer(rect);
            }
        }
    }

    /**
     * Keeps up to poolSize spare bitmaps per key; bitmaps beyond that are recycled.
     */
    public static class BitmapPool {
        /**
         * Computed once when the class loads, from the memory available at that moment.
         */
        public static final int poolSize = computePoolSize();

        /**
         * More than 500 MB available gives 8, more than 200 MB gives 6, and anything else gives 4.
         */
        public static int computePoolSize() {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) PNApp.appContext().getSystemService(Context.ACTIVITY_SERVICE);

            am.getMemoryInfo(mi);
            long availMB = mi.availMem / (1024 * 1024);

            if (availMB > 500) return 8;
            if (availMB > 200) return 6;
            
            return 4;
        }

        /**
         * Per-key queues; it is a plain HashMap, so callers must keep its use on one thread.
         */
        public final Map<Integer, Queue<Bitmap>> pools = new HashMap<>();

        /**
         * Recycles every pooled bitmap and forgets all keys.
         */
        public void clearPools() {
            for (Queue<Bitmap> queue : pools.values()) {
                for (Bitmap bitmap : queue) {
                    if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                }
                queue.clear();
            }
            pools.clear();
        }

        /**
         * Reports low memory when the device has under 2048 MB in total, or less than 15 percent
         * of it free, or less than twice the system threshold free; a missing service counts as
         * low.
         */
        public static boolean isLowMemory() {
            ActivityManager activityManager = (ActivityManager) PNApp.appContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return true;
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);

            long totalMem = memInfo.totalMem / (1024 * 1024);
            long availMem = memInfo.availMem / (1024 * 1024);
            long threshold = memInfo.threshold / (1024 * 1024);

            // Example: 4096 MB total and 500 MB free is low, since 15 percent of 4096 is about
            // 614.
            return totalMem < 2048 || availMem < totalMem * 0.15 || availMem < threshold * 2;
        }

        public final boolean prefersRgb565() {
            return false;
        }

        /**
         * Reuses a pooled bitmap for key, erased to transparent, or else creates one at the
         * requested size. A reused bitmap keeps its own size, whatever width and height are
         * passed.
         */
        public Bitmap obtainBitmap(int key, int width, int height) {
            Queue<Bitmap> queue = pools.get(key);
            if (queue != null && !queue.isEmpty()) {
                Bitmap bitmap = queue.poll();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.eraseColor(Color.TRANSPARENT);
                    return bitmap;
                }
            }
            return Bitmap.createBitmap(width, height, prefersRgb565() ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
        }

        /**
         * Adds the bitmap to its key's queue while that queue is below poolSize, otherwise
         * recycles it; null or recycled bitmaps are ignored.
         */
        public void recycleBitmap(int key, Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) return;
            Queue<Bitmap> queue = pools.get(key);
            if (queue == null) {
                queue = new LinkedList<>();
                pools.put(key, queue);
            }
            if (queue.size() < poolSize) queue.offer(bitmap);
            else bitmap.recycle();
        }
    }

    /**
     * Keeps up to MAX_SIZE Message objects for drawHandler; messages beyond that are left to the
     * system.
     */
    public static class MessagePool {
        public static final int MAX_SIZE = 10;
        public final Queue<Message> messages = new LinkedList<>();

        /**
         * Only what is set here; callers fill arg1 and arg2 when needed.
         */
        public Message obtain(int what) {
            Message m = messages.poll();
            if (m == null) m = Message.obtain();
            m.what = what;
            return m;
        }

        /**
         * Only pooled while fewer than MAX_SIZE are held; a message that throws
         * IllegalStateException on recycle is not added.
         */
        public void recycleMessage(Message m) {
            if (m != null && messages.size() < MAX_SIZE) {
                try {
                    m.recycle();
                    messages.offer(m);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Recycles every pooled message and empties the pool; releaseResources calls this.
         */
        public void clear() {
            for (Message message : messages) {
                try {
                    message.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            messages.clear();
        }
    }

    // ---------- Data types ----------
    public static class DrawStyle2 {
        /**
         * color and strokeWidth feed linePaint in resetPaints, and cursorWidth sets the gap in
         * cursor lines.
         */
        public int color = 0;
        public int strokeWidth = 0;
        public int fillAlpha = 0;
        public int outlineWidth = 0;
        public int cursorWidth = 0;
    }

    /**
     * Layout and play state of one note. Vertical fields are in content coordinates, where
     * totalHeight is the start of the sequence and values fall as time grows.
     */
    public static class NotePosition {
        public PlayHand playHand;
        /**
         * top and bottom are equal for non-recording notes; recorded notes have bottom below top
         * by the note size.
         */
        public int top;
        public int bottom;
        public int x; // left
        public int right; // right
        public boolean beatsStart;
        public int beatsGroup;
        public int beatsY;
        public int midiNote;
        public String levelName = null;
        public int noteKey;

        /**
         * -1 means no score is pending; any other value is a score from MSG_CURSOR, and it picks
         * the circle color.
         */
        public int pressedLevel = -1;
        /**
         * A finished note is not drawn until restartRender or a rebuild clears the flag.
         */
        public boolean finished = false;

        /**
         * pressedLevel and finished are left unchanged, so pooled notes need them set separately.
         */
        public void reset() {
            playHand = PlayHand.all;
            top = 0;
            bottom = 0;
            x = 0;
            right = 0;
            beatsStart = false;
            beatsGroup = 0;
            beatsY = 0;
            midiNote = 0;
            levelName = null;
            noteKey = 0;
        }
    }

    /**
     * width and height are captured when the bitmap is wrapped and size the source and target
     * rects in drawNoteBitmap.
     */
    public static class CachedBitmap {
        public Bitmap bitmap;
        public int width, height;
        public CachedBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight) { this.bitmap = bitmap; width = bitmapWidth; height = bitmapHeight; }
    }

    public static class CursorEntry {
        /**
         * Content y where the line is drawn; drawCursors maps it to view y with offsetY.
         */
        public int position;
        public int levelIndex;
    }

    // ---------- Listeners ----------
    public interface RendererReadyListener { void onRendererReady(); }
    /**
     * Receives each new offsetY from updateScroll, on whichever thread called it.
     */
    public interface OffsetListener { void onOffsetChanged(int offset); }
}
