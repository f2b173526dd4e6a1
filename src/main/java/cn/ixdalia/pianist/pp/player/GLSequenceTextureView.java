/*
 * Lays out the notes of a MIDI sequence as rectangles on a vertically scrolling falling-notes view
 * and drives a SequenceRenderer that draws them with OpenGL. layoutSequence computes a rectangle
 * for each kept note and the y position of each bar line, then sorts their indices into per-screen
 * buckets: downwardCursors, upwardCursors and lineCursors. seekToTimestamp and onPosition move the
 * scroll state. onDrawFrame turns that state into a screen index and asks the renderer to draw
 * only the index ranges in that screen's bucket. The renderer is created in onSurfaceCreated, so
 * public methods hand renderer work to queueEvent, which runs it on the GL thread.
 */
package cn.ixdalia.pianist.pp.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;

import com.chillingvan.canvasgl.ICanvasGL;
import com.chillingvan.canvasgl.glview.GLViewRenderer;
import com.chillingvan.canvasgl.glview.texture.BaseGLTextureView;

import render.BitmapPainter;
import render.DrawCallback;

import app.practice.NoteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Lays out a MIDI sequence and drives its renderer.
 */
public final class GLSequenceTextureView extends BaseGLTextureView implements GLViewRenderer, DrawCallback {

    /**
     * Captured in onSurfaceTextureAvailable; layoutSequence divides by viewHeight and splits
     * viewWidth across the white keys, so it needs the surface to have reported a nonzero size
     * first.
     */
    public int viewWidth, viewHeight;
    /**
     * Starts equal to baseOffset after layout, and seekToTimestamp then lowers it by offsetDiff,
     * so baseOffset - sequenceTotalHeight is the number of pixels scrolled so far.
     */
    public int sequenceTotalHeight = 0;
    /**
     * baseTimestamp is the time that maps to y == baseOffset; seekToTimestamp measures offsetDiff
     * from it.
     */
    public long baseTimestamp, currentTimestamp;
    public int pixelsPerSecond, offsetDiff;
    /**
     * The last line added by layoutSequence gets this number; the lines collected from events are
     * numbered upward from levelStart + 1.
     */
    public int levelStart = 1;
    /**
     * Latest value from onPosition, passed to renderer.onTimeUpdated on every drawn frame.
     */
    public long movedOffset;
    /**
     * Layout y of time windowPaddingStart; every note and line y is baseOffset minus the pixels
     * for the time elapsed since then, so later times get smaller y.
     */
    public int baseOffset;
    public ArrayList<NotePosition> notePositions = null;
    public SequenceRenderer renderer;
    public boolean scrollTopToDown = true;
    /**
     * Keyed by screen index (pixels from baseOffset divided by view height); note buckets hold
     * indices into notePositions and lineCursors holds indices into the layout's line list.
     */
    public SparseArray<Set<Integer>> downwardCursors, upwardCursors, lineCursors;
    public RendererStateObserver rendererStateObserver;
    public List<String> rhythmList;
    public Paint textPaint;
    public BitmapPainter syncMode = BitmapPainter.forMode("SYNC");
    /**
     * -1 never equals a real screen index, so the next frame recomputes the draw range instead of
     * reusing the cached one.
     */
    public int lastScreen = -1;
    public boolean rendererReady = false;
    /**
     * With 1, layoutSequence keeps every note regardless of config.hand.
     */
    public int eventModel = 0;
    public boolean editorMode = false;
    /**
     * Draw range of the last screen that was computed, reused while the screen index stays the
     * same.
     */
    public int lastNoteStart, lastNoteEnd, lastLineStart, lastLineEnd;

    public int getOffsetDiff() {
        return offsetDiff;
    }

    public int getSequenceTotalHeight() {
        return sequenceTotalHeight;
    }

    public long getTimestamp() {
        return currentTimestamp;
    }

    public GLSequenceTextureView(Context context) {
        super(context);
    }

    public GLSequenceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLSequenceTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface RendererStateObserver {

        void onRendererReady(GLSequenceTextureView view);
    }

    public boolean isRendererReady() {
        return rendererReady;
    }

    public void setRendererStateObserver(RendererStateObserver observer) {
        this.rendererStateObserver = observer;
    }

    public void setRhythmList(List<String> rhythmList) {
        this.rhythmList = rhythmList;
    }

    public void setEditorMode(boolean editorMode) {
        this.editorMode = editorMode;
    }

    public void setEventModel(int model) {
        this.eventModel = model;
    }

    public void setLevelStart(int ls) {
        this.levelStart = ls;
    }

    public void setScrollTopToDown(boolean boo) {
        this.scrollTopToDown = boo;
    }

    /**
     * One laid-out note: top comes from its end time and bottom from its start time, so top <
     * bottom in layout coordinates; left and right are pixel x bounds across the keyboard.
     */
    public static class NotePosition {
        public int spareCounter;
        public PlayHand hand;
        public long timestamp;
        public int eventIndex;
        public int top, bottom, left, right;
        public byte note;
        public boolean highlighted = false;

        public String fingerLabel = null;
        public String keyName = null;
        public boolean selected = false;
        public boolean marked = false;
        public float fingerNumber;
        public int spareValue;

    }

    /**
     * One horizontal line: its layout y, the number shown for it and its index in the layout's
     * line list, which is what lineCursors stores.
     */
    public static class LineInfo {
        public int yPosition;
        public int lineNumber;
        public int lineIndex;
    }

    @Override
    public void init() {
        super.init();
        // Registers this view as its own renderer so the GL thread calls back onSurfaceCreated and
        // onDrawFrame.
        setRenderer(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        viewWidth = width;
        viewHeight = height;
        // Only creates the GL thread when none exists yet, so a second available surface reuses
        // it.
        if (mGLThread == null) {
            createGLThread();
        }
    }

    @Override
    public void onGLDraw(ICanvasGL canvas) {
        // do nothing
    }

    @Override
    public void onSurfaceCreated() {
        // A fresh renderer is built for every new surface; buildDigitsTexture uploads into it, so
        // it must come after this line.
        renderer = new SequenceRenderer();
        buildDigitsTexture();
        // The size recorded in onSurfaceTextureAvailable is forwarded here, because this class's
        // onSurfaceChanged does nothing.
        renderer.onSurfaceChanged(viewWidth, viewHeight);
        // The observer is called only once, on the first onSurfaceCreated(). It must be set before then, or this
        // line throws NullPointerException.
        if (!rendererReady) {
            rendererStateObserver.onRendererReady(this);
            rendererReady = true;
        }

    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onDrawFrame() {
        // Resetting lastScreen makes the first ready frame recompute its range.
        if (!renderer.isReady()) {
            lastScreen = -1;
            return;
        }
        renderer.clearScreen();
        int screenHeight = getHeight();
        // index of the screen currently shown
        int screenIndex = (baseOffset - sequenceTotalHeight) / screenHeight;
        // Placed before the cache check so both drawing paths see the current offset.
        renderer.onTimeUpdated(movedOffset);
        if (screenIndex == lastScreen) {
            // same screen: reuse the last draw range
            renderer.drawFrame(sequenceTotalHeight, lastNoteStart, lastNoteEnd, lastLineStart, lastLineEnd);
            return;
        }
        lastScreen = screenIndex;
        SparseArray<Set<Integer>> cursors = scrollTopToDown ? downwardCursors : upwardCursors;
        Set<Integer> objects = cursors.get(screenIndex, null);
        // No notes are bucketed for this screen, so the frame stays cleared.
        if (objects == null) {
            return;
        }
        // line cursor range
        int lineMax = -1;
        // If this screen has no lines, min stays 99999 and max stays -1.
        int lineMin = 99999;

        Set<Integer> lines = lineCursors.get(screenIndex, null);
        if (lines != null) {
            for (Integer line : lines) {
                if (line > lineMax) {
                    lineMax = line;
                }
                if (line < lineMin) {
                    lineMin = line;
                }
            }
        }
        // note cursors
        int cursorMax = -1;
        // Starting at the list size means any real index lowers it.
        int cursorMin = notePositions.size();
        for (Integer i : objects) {
            if (i > cursorMax) {
                cursorMax = i;
            }
            if (i < cursorMin) {
                cursorMin = i;
            }
        }
        // draw range: [cursorMin, cursorMax] and [lineMin, lineMax]
        renderer.drawFrame(sequenceTotalHeight, cursorMin, cursorMax, lineMin, lineMax);
        lastNoteStart = cursorMin;
        lastNoteEnd = cursorMax;
        lastLineStart = lineMin;
        lastLineEnd = lineMax;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued so the renderer is reloaded on the GL thread that owns it.
        queueEvent(this::releaseRenderer);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStateChanged(int state) {
        if (renderer != null) {
            // Events that arrive before the first surface is created are dropped.
            queueEvent(() -> updateParts(state));
        }
    }

    @Override
    public void onRangeUpdate(int num, int start, long tick, long size, int color) {
        if (renderer != null) {
            queueEvent(() -> updateProgress(num, start, tick, size, color));
        }
    }

    private void drawRhythmText(StringBuilder str, Canvas canvas, Bitmap bitmap) {
        // Clears the bitmap to transparent before drawing; text sits on baseline 50 of the
        // 80-pixel-high bitmap made in buildDigitsTexture.
        bitmap.eraseColor(0);
        canvas.drawText(str.toString(), 0, 50, textPaint);
    }

    /**
     * Puts noteIndex into the bucket for screenIndex, creating the bucket the first time that
     * screen is seen.
     */
    public final void addNoteToCursor(int noteIndex, int screenIndex, SparseArray<Set<Integer>> cursorArr) {
        Set<Integer> notes = cursorArr.get(screenIndex, null);
        if (notes == null) {
            // CopyOnWriteArraySet iterates over a snapshot, so an add during the loops in onDrawFrame() or
            // the highlight methods does not throw. Duplicates are dropped, so registering a note
            // twice on one screen is harmless.
            notes = new CopyOnWriteArraySet<>();
            notes.add(noteIndex);
            cursorArr.append(screenIndex, notes);
        } else {
            notes.add(noteIndex);
        }
    }

    /**
     * Same bucketing as addNoteToCursor, used for line indices in lineCursors.
     */
    public final void addLineToCursor(int cursorIndex, int screenIndex, SparseArray<Set<Integer>> cursorArr) {
        Set<Integer> lines = cursorArr.get(screenIndex, null);
        if (lines == null) {
            lines = new CopyOnWriteArraySet<>();
            lines.add(cursorIndex);
            cursorArr.append(screenIndex, lines);
        } else {
            lines.add(cursorIndex);
        }
    }

    // renderer
    private void addNoteToRenderer(NotePosition pos, int noteIndex) {
        renderer.addNote(pos, noteIndex);
    }

    /**
     * Runs on the GL thread via queueEvent; hands the finished notes and LineInfo list to the
     * renderer and asks for a redraw.
     */
    private void applyLayout(ArrayList lines, SequenceLayoutStyle layoutStyle) {
        renderer.drawNotes(notePositions, lines, layoutStyle.drawStyle);
        requestRender();
    }

    /**
     * Each wrapper below is only reached through queueEvent, so the renderer is always touched on
     * the GL thread.
     */
    private void playRenderer() {
        renderer.clearNoteBodies();
    }

    private void pauseRenderer() {
        renderer.refreshPending();
    }

    private void releaseRenderer() {
        renderer.reloadAll();
    }

    private void updateParts(int state) {
        renderer.onFinished(state);
    }

    private void updateProgress(int num, int start, long tick, long size, int color) {
        renderer.onProgress(num, start, tick, size, color);
    }

    private void addPlaybackNote(NotePosition pos, int noteIndex) {
        renderer.addNoteForPlayback(pos, noteIndex);
    }

    /**
     * Rebuilds notePositions, the three cursor maps, baseOffset and baseTimestamp from the
     * sequence, then queues the result to the renderer. x positions come from layoutStyle.keys
     * when given; otherwise they are computed from an even white-key split of the view width.
     */
    public void layoutSequence(MidiSequence sequence, SequenceLayoutStyle layoutStyle, PracticeConfig config) {
        SparseArray<SequenceLayoutKey> keysArr = null;
        if (layoutStyle != null) {
            keysArr = new SparseArray<>();
            for (SequenceLayoutKey key : layoutStyle.keys) {
                keysArr.put(key.note, key);
            }
        }
        long start = sequence.getStart();
        long end = sequence.getEnd();
        pixelsPerSecond = layoutStyle.drawStyle.hps;
        // total sequence height = (end - start + padding interval time) * pixels per second + first screen
        sequenceTotalHeight = baseOffset = (int) (pixelsPerSecond * (end - start + config.paddingInterval) / 1000f) + viewHeight;
        SequenceLayoutKey[] keys = layoutStyle.keys;
        int whiteKeyCount = 0;
        for (SequenceLayoutKey key : keys) {
            if (!key.isBlackKey) {
                whiteKeyCount++;
            }
        }
        // For example, width 1080 and 52 white keys give 20 px per key with 40 px left over, so dx
        // 20 centres the keyboard.
        int initialWhiteKeyWidth = viewWidth / whiteKeyCount;
        int remainingWidth = viewWidth % whiteKeyCount;
        int dx = remainingWidth / 2;
        int initialBlackKeyWidth = initialWhiteKeyWidth * 3 / 5;
        // Black width is 3/5 of white (20 gives 12); an odd result is bumped by one so halving it
        // later is exact.
        if (initialBlackKeyWidth % 2 == 1) {
            initialBlackKeyWidth++;
        }
        // step 1: reset note positions and collect the lines
        notePositions = new ArrayList<>();
        // Moves time zero back by the padding, so the first event sits paddingInterval worth of
        // pixels above baseOffset.
        long windowPaddingStart = start - config.paddingInterval;
        ArrayList<LineInfo> lines = new ArrayList<>();
        int lineCounter = levelStart + 1;
        lineCursors = new SparseArray<>();
        for (MidiEvent e : sequence.getMidiEvents()) {
            // Only events with a positive nextEndTime produce a line, at the y of that end time.
            if (e.nextEndTime > 0) {
                int yPosition = baseOffset - (int) (pixelsPerSecond * (e.nextEndTime - windowPaddingStart) / 1000f);
                // The visible window spans screens k and k+1, but onDrawFrame() looks up only index k. So a
                // line is also registered one screen earlier, and it stays drawn while its own
                // screen is still coming into view.
                int screenIndex = (baseOffset - yPosition) / viewHeight;
                LineInfo lt = new LineInfo();
                lt.yPosition = yPosition;
                lt.lineNumber = lineCounter;
                lt.lineIndex = lines.size();
                lines.add(lt);
                addLineToCursor(lt.lineIndex, screenIndex, lineCursors);
                if (screenIndex > 0) {
                    addLineToCursor(lt.lineIndex, screenIndex - 1, lineCursors);
                }
                lineCounter++;
            }
        }
        downwardCursors = new SparseArray<>();
        upwardCursors = new SparseArray<>();
        int screenIndex = 0;
        int size = sequence.getNoteCount();
        for (int i = 0; i < size; i++) {
            // reverse traversal
            MidiEvent e = sequence.getEventByReversedNotePosition(i);
            MIDINoteMessage n = e.noteMessage;
            if (eventModel == 1 || n.isPlayable(config.hand)) {
                NotePosition pos = new NotePosition();
                pos.hand = e.noteMessage.playHand();
                pos.timestamp = e.timestamp;
                // For example, hps 200, a start 1000 ms after windowPaddingStart and a 500 ms
                // duration give bottom = baseOffset - 200 and top = baseOffset - 300.
                pos.top = baseOffset
                        - (int) (pixelsPerSecond * (n.duration + e.timestamp - windowPaddingStart) / 1000f);
                pos.bottom = baseOffset
                        - (int) (pixelsPerSecond * (e.timestamp - windowPaddingStart) / 1000f);
                if (keysArr != null) {
                    SequenceLayoutKey key = keysArr.get(n.note, null);
                    // A note with no matching key gets a 1 px rectangle far left of the view.
                    if (key == null) {
                        pos.left = -9999;
                        pos.right = -9998;
                    } else {
                        // Centres the drawn width inside the key: key.x 100, width 30 and
                        // whiteWidth 20 give left 105 and right 125.
                        pos.left = key.x + (key.width
                                - (key.isBlackKey ? layoutStyle.drawStyle.blackWidth : layoutStyle.drawStyle.whiteWidth)
                        ) / 2;
                        pos.right = pos.left + (key.isBlackKey ? layoutStyle.drawStyle.blackWidth : layoutStyle.drawStyle.whiteWidth);
                    }

                } else {
                    // keyIndex counts white keys from beginNote; a black key is shifted half its
                    // width left so it straddles the white-key boundary.
                    int keyIndex = NoteUtils.countWhiteKeys(layoutStyle.beginNote, n.note);
                    boolean isBlackKey = NoteUtils.isBlackKey(n.note);
                    if (isBlackKey) {
                        pos.left = dx + (keyIndex * initialWhiteKeyWidth) - initialBlackKeyWidth / 2;
                    } else {
                        pos.left = dx + (keyIndex * initialWhiteKeyWidth);
                    }
                    pos.right = pos.left + (isBlackKey ? initialBlackKeyWidth : initialWhiteKeyWidth);

                }
                byte finger = n.finger();

                // When finger() is 13 the label comes from finger2() instead. Values 6 to 10
                // become 1 to 5, and anything outside 1 to 5 after that gets no label;
                // fingerNumber keeps the raw value, so 7 gives label "2" and fingerNumber 7.
                if(finger == 13){
                    byte finger2 = n.finger2();
                    float f2 = finger2;
                    byte  f3 = (byte) (finger2>5 ? f2 - 5 : f2);
                    int f3Int = (int)f3;
                    if (f3Int<= 5 && f3Int> 0) {
                        pos.fingerLabel = f3Int + "";
                        pos.fingerNumber = finger2;
                    }
                }else if (n.isPlayable(config.fingeringHand)) {
                    float f2 = finger;
                    f2 = (byte) (f2>5 ? f2-5 : f2); // 取余数
                    int f3Int = (int)f2;
                    if (f3Int<= 5 && f3Int> 0) {
                        pos.fingerLabel = f3Int + "";
                        pos.fingerNumber = finger;
                    }
                }
                if (e.isLevelStartNote) {
                    // Named by pitch class: note % 12 picks the solfège name.
                    pos.keyName = Keyboard.SOLFEGE_NAMES[n.note % 12];
                }
                pos.eventIndex = e.seqIndex;
                pos.note = n.note;
                notePositions.add(pos);
                // Index this note will have in notePositions; the cursor buckets store it.
                int lastCursor = notePositions.size() - 1;
                // add cursors
                screenIndex = (baseOffset - pos.bottom) / viewHeight;
                int dotBottomScreenIndex = screenIndex > 0 ? screenIndex - 1 : screenIndex;
                int dotTopScreenIndex = (baseOffset - pos.top) / viewHeight;
                for (int index = dotBottomScreenIndex; index <= dotTopScreenIndex;
                     index++) {
                    addNoteToCursor(lastCursor, index, downwardCursors);
                }
                for (int index = dotTopScreenIndex + 1; index >= screenIndex; index--) {
                    addNoteToCursor(lastCursor, index, upwardCursors);
                }
            }
        }
        // The closing line sits at the bottom of the last note added and uses that note's bottom
        // screen, still held in screenIndex. Its number is levelStart.
        if (notePositions.size() > 0) {
            NotePosition lastNote = notePositions.get(notePositions.size() - 1);
            LineInfo lt = new LineInfo();
            lt.yPosition = lastNote.bottom;
            lt.lineNumber = levelStart;
            lt.lineIndex = lines.size();
            lines.add(lt);
            addLineToCursor(lt.lineIndex, screenIndex, lineCursors);
        }
        baseTimestamp = windowPaddingStart;
        // A new layout invalidates the cached draw range in onDrawFrame().
        lastScreen = -1;
        // The lines list is not changed after this point, so the queued lambda can read it later
        // on the GL thread.
        queueEvent(() -> applyLayout(lines, layoutStyle));
    }

    public void startPlayback() {
        queueEvent(this::playRenderer);
    }

    public void stopPlayback() {
        queueEvent(this::pauseRenderer);
    }

    /**
     * The casts bind before the division: a 3000 ms offset at 200 px/s gives 600000, then 600 px
     * of offsetDiff, and sequenceTotalHeight becomes baseOffset - 600.
     */
    public void seekToTimestamp(long timestamp) {
        currentTimestamp = timestamp;
        offsetDiff = (int) (float) ((timestamp - baseTimestamp) * pixelsPerSecond) / 1000;
        sequenceTotalHeight = baseOffset - offsetDiff;
        requestRender();
    }

    /**
     * Walks every screen's downward bucket in key order and stops at the first note whose
     * eventIndex matches. That note is marked and queued to the renderer as a playback note.
     * Nothing happens when the view has no height yet or no layout has run.
     */
    public void highlightEventNotes(int eventIndex) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        int mScreenIndex = (baseOffset - sequenceTotalHeight) / height;
        if (downwardCursors == null) {
            return;
        }

        for (int index = 0; index < downwardCursors.size(); index++) {
            // 值是一个set
            Set<Integer> cursors = downwardCursors.valueAt(index);
            if (cursors == null) {
                return;
            }
            for (int c : cursors) {
                NotePosition notePosition = notePositions.get(c);
                if (notePosition.eventIndex == eventIndex) {
                    notePosition.highlighted = true;
                    queueEvent(() -> addPlaybackNote(notePosition, c));
                    return;
                }
            }
        }

    }

    /**
     * Unlike highlightEventNotes, this only searches the bucket for the current screen, and it
     * queues the matching note through addNote.
     */
    public void highlightNoteByEvent(int eventIndex) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        int mScreenIndex = (baseOffset - sequenceTotalHeight) / height;
        if (downwardCursors == null) {
            return;
        }
        Set<Integer> cursors = downwardCursors.get(mScreenIndex, null);
        if (cursors == null) {
            return;
        }
        for (int c : cursors) {
            NotePosition notePosition = notePositions.get(c);
            if (notePosition.eventIndex == eventIndex) {
                notePosition.highlighted = true;
                queueEvent(() -> addNoteToRenderer(notePosition, c));
                break;
            }
        }
    }

    /**
     * Runs from onSurfaceCreated on the GL thread, after the renderer exists, so editorMode and
     * rhythmList must be set before the surface is created. Outside editor mode it uploads the
     * digits drawable at its display-scaled size. In editor mode it uploads the rhythm strings
     * drawn into an 80-pixel-high bitmap, or nothing if the list is empty.
     */
    public void buildDigitsTexture() {
        Resources resources = getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.digits);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int digitsWidth = bitmap.getScaledWidth(metrics);
        int digitsHeight = bitmap.getScaledHeight(metrics);
        if (!editorMode) {
            renderer.uploadTexture(bitmap, digitsWidth, digitsHeight);
        } else {
            if (rhythmList != null && rhythmList.size() > 0) {
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < rhythmList.size(); i++) {
                    str.append(rhythmList.get(i));
                    str.append(" ");
                }
                textPaint = new Paint();
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(40);
                // The texture width is the measured width of the joined text, including the
                // trailing space.
                int textWidth = (int) textPaint.measureText(str.toString());
                renderer.setRhythmCount(rhythmList.size());
                syncMode.setSize(textWidth, 80);
                syncMode.draw((canvas, bitmap1) -> drawRhythmText(str, canvas, bitmap1));
                renderer.uploadRhythmTexture(syncMode.getBitmap(), textWidth, 80);
            }
        }
    }

    public ArrayList<NotePosition> getNotePositions() {
        return notePositions;
    }

    @Override
    public void onPosition(long position) {
        // Only records the offset and requests a frame; onDrawFrame passes it to the renderer.
        movedOffset = position;
        requestRender();
    }
}
