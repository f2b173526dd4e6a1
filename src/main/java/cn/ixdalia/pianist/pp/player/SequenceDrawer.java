/*
 * Renders a falling-note practice view onto a TextureView's surface from its own HandlerThread.
 * Once the surface is available, that thread's handler runs layout, draw and mark requests.
 * buildLayout turns the sequence's playable notes into NoteRects in one tall layout coordinate
 * space and buckets their indexes by surface-height slices. drawFrame paints only the bucket for
 * the slice that currentPosition falls in. Callers feed playback time through updatePosition and
 * then call scheduleDraw, which throttles draw messages; setNoteRange must precede setSequence,
 * and styles and config are read only when a layout runs.
 */
package cn.ixdalia.pianist.pp.player;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;

import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.entity.MIDINoteMessage;
import cn.ixdalia.pianist.midi.entity.MidiEvent;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.pp.entity.PracticeConfig;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;

import app.practice.NoteUtils;

import log.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the TextureView listener, so the drawing thread starts when the texture becomes
 * available and quits when it is destroyed.
 */
public class SequenceDrawer implements TextureView.SurfaceTextureListener {

  // MessageCode
  public static final int MSG_LAYOUT = 951;
  /**
   * Message codes handled by the drawing thread; MSG_LAYOUT and MSG_MARK_NOTE are posted at the
   * front of the queue, MSG_DRAW at the back.
   */
  public static final int MSG_DRAW = 952;
  public static final int MSG_MARK_NOTE = 953;
  /**
   * Minimum gap between two MSG_DRAW posts in scheduleDraw, compared against elapsed
   * System.nanoTime truncated to whole milliseconds.
   */
  public static final long FRAME_INTERVAL_MS = 3L;

  /**
   * One playable note. topY and bottomY are absolute layout y values, with topY at most bottomY
   * for a non-negative duration, and are shifted into screen space only at draw time; leftX and
   * rightX are already screen x values.
   */
  public static class NoteRect {
    public int topY;
    public int bottomY;
    public int leftX;
    public int rightX;
    public PlayHand hand;
    /**
     * The event's seqIndex, matched against the index passed to markNoteAt.
     */
    public int eventIndex;
    /**
     * Set on the drawing thread by a mark request and cleared by resetPressedNotes; it selects the
     * marked paints.
     */
    public boolean pressed;
    public String fingerText;
    public String levelName;

    public NoteRect() {
      pressed = false;
      fingerText = null;
      levelName = null;
    }
  }
  /**
   * A horizontal level line: position is a layout y value, and levelIndex is a running number
   * assigned in buildLayout.
   */
  public static class LevelCursor {
    public int position;
    public int levelIndex;
  }
  public static class DrawStyle2 {
    public int leftHandColor;
    public int leftCornerColor;
    public int leftEdgeColor;

    public int rightHandColor;
    public int rightCornerColor;
    public int rightEdgeColor;

    public int leftMarkedColor;
    public int rightMarkedColor;

    public int levelLineColor;
    public int levelLineWidth;

    public int marginNote;
    public int cornerRadiusNote;

    public int fingerFontSize;
    public boolean showFingering;
    public int doReMiFontSize;
    public int levelFontSize;

    /**
     * Zeroed defaults mean every colour starts as ARGB 0, fully transparent, and every size as
     * zero until real values are copied in.
     */
    public DrawStyle2() {
      leftHandColor = 0;
      leftCornerColor = 0;
      leftEdgeColor = 0;
      rightHandColor = 0;
      rightCornerColor = 0;
      rightEdgeColor = 0;
      leftMarkedColor = 0;
      rightMarkedColor = 0;
      levelLineColor = 0;
      levelLineWidth = 0;
      marginNote = 0;
      cornerRadiusNote = 0;
      fingerFontSize = 0;
      showFingering = false;
      doReMiFontSize = 0;
      levelFontSize = 0;
    }
  }

  public MidiSequence sequence;
  public PracticeConfig config;
  /**
   * Vertical scroll speed: one second of playback spans this many pixels. setLayoutStyle replaces
   * it with the style's hps.
   */
  public int pixelsPerSecond = 240;
  /**
   * MIDI note range used when there is no layout style; with the defaults 21..108, setSequence
   * counts 52 white keys.
   */
  public int minNote = 21;
  public int maxNote = 108;
  /**
   * Counted in setSequence. buildLayout divides the surface width by it, so a zero count makes
   * BigDecimal.divide throw, and the handler's catch prints it.
   */
  public int whiteKeyCount = 0;
  /**
   * Sequence start used by updatePosition; buildLayout reads sequence.getStart() again into a
   * local of the same name.
   */
  public long startTime = 0L;
  /**
   * Layout y of the visible window's bottom edge. It starts at endOffset and falls as playback
   * advances, and drawFrame derives the slice index from it.
   */
  public int currentPosition = 0;
  public int lastDrawnPosition = 0;
  /**
   * Total layout height: one surface height plus the padded duration in pixels. Every y value is
   * endOffset minus the pixels elapsed since the base time.
   */
  public int endOffset;
  public int surfaceWidth = 0;
  public int surfaceHeight = 0;
  public boolean paused = false;
  public int level = 1;
  public HandlerThread drawThread;
  /**
   * Created only once the drawing thread's looper is prepared; every poster checks it for null, so
   * requests made before then are dropped.
   */
  public Handler handler;
  // note indexes per screen, for top-down and bottom-up scrolling
  public SparseArray<Set<Integer>> topDownIndex;
  /**
   * Keys are slice indexes, computed as (endOffset - y) / surfaceHeight; values are positions in
   * noteRects.
   */
  public SparseArray<Set<Integer>> bottomUpIndex;
  /**
   * Level lines grouped by slice, read by drawNotes for the slice being drawn.
   */
  public SparseArray<List<LevelCursor>> levelCursors;
  /**
   * Rebuilt by each layout. Copy-on-write iterators see a snapshot, so resetPressedNotes can walk
   * it from another thread without ConcurrentModificationException.
   */
  public CopyOnWriteArrayList<NoteRect> noteRects = null;
  /**
   * Cleared while buildLayout runs, so drawFrame skips frames that would read half-built indexes.
   */
  public boolean layoutReady = false;
  public Surface surface;
  public DrawStyle2 drawStyle = new DrawStyle2();
  /**
   * Chooses whether drawFrame reads topDownIndex or bottomUpIndex.
   */
  public boolean topToDown = true;
  public boolean showFingering = false;
  public SequenceLayoutStyle layoutStyle;
  // Paints
  public TextPaint fingerPaint = new TextPaint();
  public TextPaint doReMiPaint = new TextPaint();
  public TextPaint levelTextPaint = new TextPaint();
  public Paint levelLinePaint = new Paint();
  public Paint leftHandPaint = new Paint();
  public Paint leftCornerPaint = new Paint();
  public Paint leftEdgePaint = new Paint();
  public Paint leftMarkedPaint = new Paint();
  public Paint rightHandPaint = new Paint();
  public Paint rightCornerPaint = new Paint();
  public Paint rightEdgePaint = new Paint();
  public Paint rightMarkedPaint = new Paint();
  /**
   * Time of the last MSG_DRAW post; zero until scheduleDraw first runs.
   */
  public long lastFrameNanos = 0L;

  /**
   * Stores the size before starting the thread, because the looper callback may call buildLayout
   * at once, and buildLayout returns early while surfaceHeight is 0.
   */
  @Override
  public void onSurfaceTextureAvailable(
          SurfaceTexture surfaceTexture, int width,
          int height
   ) {
    surfaceWidth = width;
    surfaceHeight = height;

    surface = new Surface(surfaceTexture);
    drawThread = new HandlerThread("drawingSequence") {
      @Override
      public void onLooperPrepared() {
        super.onLooperPrepared();
        Looper looper = getLooper();
        // Bound to the drawing thread, so layout, drawing and note marking run one after another
        // there and never overlap.
        handler = new Handler(looper) {
          @Override
          public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // While paused, draws and mark requests are dropped; they are not kept for later.
            // Layouts still run.
            if (paused && msg.what != MSG_LAYOUT) {
              return;
            }
            // Layout exceptions are printed rather than rethrown, so the looper keeps running; an
            // exception after layoutReady is cleared leaves it false, and later draws are skipped.
            if (msg.what == MSG_LAYOUT) {
              try {
                buildLayout();
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (msg.what == MSG_DRAW) {
              drawFrame();
            } else if (msg.what == MSG_MARK_NOTE) {
              int thisEventIndex = msg.arg1;
              // Only the slice holding currentPosition is searched, so a note not registered there
              // is not marked; once that slice's set exists, the frame is redrawn even if no rect
              // matched.
              int thisLevelIndex = (endOffset - currentPosition) / surfaceHeight;
              if (SequenceDrawer.this.topDownIndex == null) {
                return;
              }
              Set<Integer> curs = SequenceDrawer.this.topDownIndex.get(thisLevelIndex, null);
              if (curs == null) {
                return;
              }
              // Stops at the first rect whose eventIndex matches.
              for (int cursor : curs) {
                NoteRect rect = noteRects.get(cursor);
                if (rect.eventIndex == thisEventIndex) {
                  rect.pressed = true;
                  break;
                }
              }
              drawFrame();
            }
          }
        };
        // Builds the first layout as soon as the thread is ready if a sequence was set earlier,
        // since no MSG_LAYOUT could be posted while handler was null.
        if (SequenceDrawer.this.sequence != null) {
          try {
            buildLayout();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    };
    drawThread.start();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    // quitSafely lets messages that are already due run before the looper ends. Returning false
    // tells TextureView not to release the SurfaceTexture itself.
    drawThread.quitSafely();
    return false;
  }

  @Override
  public void onSurfaceTextureSizeChanged(
          SurfaceTexture surfaceTexture,
          int width, int height
  ) {

    Log.d("Surface Listener", "width:" + width + ",height:" + height);
    surfaceHeight = height;
    surfaceWidth = width;
    // Front-of-queue posting makes the relayout run before queued draws that would use the old
    // size. Before the thread is ready, handler is null and onLooperPrepared does the layout
    // instead.
    if (width > 0 && height > 0) {
      Message message = new Message();
      message.what = MSG_LAYOUT;
      if (handler != null) {
        handler.sendMessageAtFrontOfQueue(message);
      }
    }
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

  }

  /**
   * Marks the note with the given sequence index as pressed and redraws.
   * Can be called from any thread.
   *
   */
  public void markNoteAt(int seqIndex) {
    // Posted at the front so the mark shows in the next frame; the drawing thread drops it while
    // paused.
    if (handler != null) {
      Message message = new Message();
      message.what = MSG_MARK_NOTE;
      message.arg1 = seqIndex;
      handler.sendMessageAtFrontOfQueue(message);
    }
  }

  public final void buildLayout() {
    if (sequence == null || surfaceHeight == 0) {
      return;
    }
    // With a layout style, note x positions come from its per-note keys; without one, they are
    // computed from white-key counts.
    SparseArray<SequenceLayoutKey> keyIndex = null;
    if (layoutStyle != null) {
      keyIndex = new SparseArray<>();
      for (SequenceLayoutKey key : layoutStyle.keys) {
        keyIndex.put(key.note, key);
      }
    }

    layoutReady = false;
    long startTime = sequence.getStart();
    long endTime = sequence.getEnd();
    long duration = endTime - startTime;
    duration += config.paddingInterval;
    // Example: start 0, end 10000 ms, padding 2000 ms, 240 px/s and height 1000 give endOffset
    // 1000 + 12000*240/1000 = 3880, so the window starts over slice 0.
    endOffset = surfaceHeight + (int)(duration * pixelsPerSecond / 1000f);
    currentPosition = endOffset;

    // Rounded up so the white keys cover the full width: 1080 px over 52 white keys is 20.77,
    // which gives 21.
    int keyWidth = (int) (new BigDecimal(surfaceWidth)
            .divide(new BigDecimal(whiteKeyCount), 0, RoundingMode.UP)
            .floatValue()
    );
    // Three fifths of a white key, made even so the half-width offset below centres it exactly: 21
    // gives 12, while 25 gives 15 and then 16.
    int blackKeyWidth = keyWidth * 3 / 5;
    if (blackKeyWidth % 2 == 1) { blackKeyWidth++; }
    noteRects = new CopyOnWriteArrayList<>();
    // The time that maps to y = endOffset; starting paddingInterval before the sequence start
    // leaves blank lead-in space.
    long baseTimestamp = startTime - config.paddingInterval;
    // Level numbers for these cursors start one above level and grow by one for each event with a
    // positive nextEndTime.
    int totalLevel = this.level + 1;
    levelCursors = new SparseArray<>();
    for (MidiEvent event : sequence.getMidiEvents()) {
      long nextEndTime = event.nextEndTime;
      if (nextEndTime > 0) {
        // Each such line is stored in its own slice and in the slice below it, because a window
        // indexed at k - 1 also reaches up into slice k.
        int levelTop = endOffset - (int)(pixelsPerSecond*(nextEndTime - baseTimestamp)/1000f);
        int levelIndex = (endOffset - levelTop) / surfaceHeight;
        addLevelCursor(levelTop, totalLevel, levelIndex, levelCursors);
        if (levelIndex > 0) {
          addLevelCursor(levelTop, totalLevel, levelIndex - 1, levelCursors);
        }
        totalLevel++;
      }
    }
    this.topDownIndex = new SparseArray<>();
    this.bottomUpIndex = new SparseArray<>();

    int index = 0;
    int lastScreenIndex = 0;
    int count = sequence.getNoteCount();
    while (index < count) {
      // Notes not playable by config.hand get no rect, so positions in noteRects do not match note
      // positions.
      MidiEvent reverseIndex = sequence.getEventByReversedNotePosition(index);
      MIDINoteMessage noteMessage = reverseIndex.noteMessage;
      if (noteMessage.isPlayable(config.hand)) {
        NoteRect rect = new NoteRect();
        rect.hand = reverseIndex.noteMessage.playHand();
        long timestamp = reverseIndex.timestamp;
        // With the numbers above, a note at 0 ms lasting 500 ms gets bottomY = 3880 - 480 = 3400
        // and topY = 3880 - 600 = 3280.
        int topY = endOffset - (int)(pixelsPerSecond*(reverseIndex.noteMessage.duration+timestamp-baseTimestamp)/1000f);
        int bottomY = endOffset - (int)(pixelsPerSecond*(timestamp-baseTimestamp)/1000f);
        rect.topY = topY;
        rect.bottomY = bottomY;
        if (keyIndex != null) {
          SequenceLayoutKey key = keyIndex.get(noteMessage.note, null);
          // A note the style has no key for is parked 1 px wide far left, outside the surface.
          if (key == null) {
            rect.leftX = -9999;
            rect.rightX = rect.leftX + 1;
          } else {
            // Centres the drawn width inside the key: a key width of 30 with a drawn width of 20
            // gives leftX = x + 5 and rightX = x + 25.
            int tentativeWidth = key.width -
                    (key.isBlackKey ? layoutStyle.drawStyle.blackWidth : layoutStyle.drawStyle.whiteWidth);
            rect.leftX = key.x + tentativeWidth/2;
            rect.rightX = rect.leftX + (
                    key.isBlackKey ? layoutStyle.drawStyle.blackWidth : layoutStyle.drawStyle.whiteWidth
            );
          }
        } else {
          int whiteCount = NoteUtils.countWhiteKeys(minNote, noteMessage.note);
          boolean isBlackNote = NoteUtils.isBlackKey(reverseIndex.noteMessage.note);
          // Black notes straddle the boundary at whiteCount * keyWidth: with keyWidth 21,
          // blackKeyWidth 12 and a count of 3, a white note spans 63..84 and a black one 57..69.
          if (isBlackNote) {
            rect.leftX = whiteCount*keyWidth + 0 - blackKeyWidth/2;
          } else {
            rect.leftX = whiteCount*keyWidth + 0;
          }
          rect.rightX = rect.leftX + (isBlackNote ? blackKeyWidth : keyWidth);
        }

        byte finger = reverseIndex.noteMessage.finger();
        if (finger > 5) {
          finger -= 5; // fold finger numbers above 5 back into 1..5
        }
        // Only fingers 1..5 after folding become text, so 7 shows as 2, while 0, negatives or 11
        // and above show nothing; it also applies only to notes playable by config.fingeringHand.
        if (noteMessage.isPlayable(config.fingeringHand) && finger < 6 && finger > 0) {
          rect.fingerText = "" + finger;
        }

        if (reverseIndex.isLevelStartNote) {
          rect.levelName = Keyboard.SOLFEGE_NAMES[noteMessage.note % 12];
        }
        rect.eventIndex = reverseIndex.seqIndex;
        noteRects.add(rect);
        int newIndex = noteRects.size() - 1;
        // Register the note on every screen it overlaps
        int screenIndex = (endOffset - rect.bottomY) / surfaceHeight;
        int screenIndexEnd = (endOffset - rect.topY) / surfaceHeight;
        lastScreenIndex = screenIndex;
        // Registration starts one slice below the bottom slice, because a window indexed at k - 1
        // also shows slice k; the example note above lands in slice 0 only.
        if (screenIndex > 0) {
          screenIndex--;
        }
        for (int i = screenIndex; i <= screenIndexEnd; i++) {
          addNoteCursor(newIndex, i, this.topDownIndex);
        }
        // The bottom-up index instead runs from one slice past the top slice down to the bottom
        // slice recorded in lastScreenIndex.
        screenIndex = screenIndexEnd + 1;
        for (int i = screenIndex; i >= lastScreenIndex; i--) {
          addNoteCursor(newIndex, i, this.bottomUpIndex);
        }
      }
      index++;
    }
    // A final level line, numbered level, is placed at the bottom of the last rect added, in that
    // rect's bottom slice.
    if (noteRects.size() > 0) {
      NoteRect lastNoteRect = noteRects.get(noteRects.size() - 1);
      addLevelCursor(lastNoteRect.bottomY, level, lastScreenIndex, levelCursors);
    }
    layoutReady = true;
  }

  /**
   * Adds a noteRects position to one slice's set, creating the set on first use; a position
   * already present is not added twice. SparseArray.append also accepts keys out of order.
   */
  public final void addNoteCursor(
          int newNoteIndex, int screenIndex,
          SparseArray<Set<Integer>> indexSet
  ) {
    Set<Integer> values = indexSet.get(screenIndex, null);
    if (values == null) {
      values = new HashSet<>();
      values.add(newNoteIndex);
      indexSet.append(screenIndex, values);
    } else if (!values.contains(newNoteIndex)) {
      values.add(newNoteIndex);
    }
  }

  /**
   * Unlike note cursors, level cursors are kept in a list, so each call adds a new LevelCursor
   * even for a repeated position.
   */
  public final void addLevelCursor(
          int position,
          int levelIndex, int screenIndex,
          SparseArray<List<LevelCursor>> levelIndex2
  ) {
    List<LevelCursor> values = levelIndex2.get(screenIndex, null);
    LevelCursor cursor = new LevelCursor();
    cursor.position = position;
    cursor.levelIndex = levelIndex;
    if (values == null) {
      values = new ArrayList<>();
      values.add(cursor);
      levelIndex2.append(screenIndex, values);
    } else {
      values.add(cursor);
    }
  }

  /**
   * With endOffset 3880, height 1000 and currentPosition 3400, the slice index is 0, and the
   * visible y range 2400..3400 overlaps slices 0 and 1.
   */
  public final void drawFrame() {
    if (!layoutReady || surface == null || !surface.isValid()) {
      return;
    }
    int indexToRefresh = (endOffset - this.currentPosition) / surfaceHeight;
    Set<Integer> cursorList = topToDown ? topDownIndex.get(indexToRefresh, null) :
            bottomUpIndex.get(indexToRefresh, null);
    Canvas canvas = null;
    try {
      // lockCanvas(null) locks the whole surface; if locking fails, the error is logged and the
      // frame is skipped without posting.
      canvas = surface.lockCanvas(null);
      if (canvas == null) {
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.INSTANCE.error(e.getMessage());
      return;
    }
    // drawNotes posts the canvas on every path, so each successful lock is matched by one unlock.
    drawNotes(canvas, cursorList, indexToRefresh);
  }

  public final void drawNotes(
          Canvas canvas, Set<Integer> notes,
          int levelIndex
  ) {
    // Clears the transparent surface so earlier frames do not linger; an empty slice still posts
    // this cleared frame.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    if (notes == null) {
      surface.unlockCanvasAndPost(canvas);
      return;
    }
    List<LevelCursor> levelPositions = levelCursors.get(levelIndex, null);
    if (levelPositions != null) {
      // Level lines run from x = 4 × levelFontSize to the right edge.
      float levelPointX = drawStyle.levelFontSize * 2;
      for (LevelCursor cursor : levelPositions) {
        int cursorPosition = cursor.position;
        // Maps layout y to screen y: y equal to currentPosition lands on the bottom edge, and
        // currentPosition - surfaceHeight lands on the top edge.
        int rectAdjustY = surfaceHeight - (currentPosition - cursorPosition);
        if (rectAdjustY >= 0 && rectAdjustY <= surfaceHeight) {
          canvas.drawLine(levelPointX*2, rectAdjustY, surfaceWidth, rectAdjustY, levelLinePaint);
        }
      }
    }
    for (int n : notes) {
      NoteRect rect = noteRects.get(n);
      int rectAdjustY = surfaceHeight - (currentPosition - rect.topY);
      int rectAdjustBottomY = surfaceHeight - (currentPosition - rect.bottomY);
      // A note is drawn if its top or bottom is on screen, or if it spans the whole height.
      if ((
              rectAdjustY >= 0 && rectAdjustY <= surfaceHeight ||
                      rectAdjustBottomY >= 0 && rectAdjustBottomY <= surfaceHeight
      ) ||
              rectAdjustY < 0 && rectAdjustBottomY > surfaceHeight
      ) {
        // When a hand's paint equals the fixed colour, the note is one flat rounded rect. Other
        // colours use the layered path: corner-colour bands reaching marginNote past the rect,
        // then edge-colour strips twice marginNote deep, then the full body last, painting over
        // the strips. Pressed notes use the marked paint for every layer.
        if (rect.hand == PlayHand.left && leftHandPaint.getColor() == Color.parseColor("#C70F4F")) {
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustY, rect.rightX, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ? leftMarkedPaint : leftHandPaint
          );
        } else if (rect.hand == PlayHand.right &&  rightHandPaint.getColor() == Color.parseColor("#188CFF")) {
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustY, rect.rightX, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ? rightMarkedPaint : rightHandPaint
          );
        } else {

          // Outer left band
          canvas.drawRoundRect(
                  rect.leftX + drawStyle.marginNote*2, rectAdjustY-drawStyle.marginNote,
                  rect.leftX - drawStyle.marginNote, rectAdjustBottomY+drawStyle.marginNote,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftCornerPaint : rightCornerPaint)
          );
          // Outer right band
          canvas.drawRoundRect(
                  rect.rightX - drawStyle.marginNote*2, rectAdjustY-drawStyle.marginNote,
                  rect.rightX + drawStyle.marginNote, rectAdjustBottomY+drawStyle.marginNote,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftCornerPaint : rightCornerPaint)
          );
          // Outer top band
          canvas.drawRoundRect(
                  rect.leftX - drawStyle.marginNote, rectAdjustY + drawStyle.marginNote*2,
                  rect.rightX + drawStyle.marginNote, rectAdjustY - drawStyle.marginNote,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftCornerPaint : rightCornerPaint)
          );
          // Outer bottom band
          canvas.drawRoundRect(
                  rect.leftX - drawStyle.marginNote, rectAdjustBottomY + drawStyle.marginNote,
                  rect.rightX + drawStyle.marginNote, rectAdjustBottomY - drawStyle.marginNote*2,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftCornerPaint : rightCornerPaint)
          );

          // Left edge
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustY,
                  rect.leftX + drawStyle.marginNote * 2, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftEdgePaint : rightEdgePaint));

          // Right edge
          canvas.drawRoundRect(
                  rect.rightX - drawStyle.marginNote * 2, rectAdjustY,
                  rect.rightX, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftEdgePaint : rightEdgePaint));

          // Top edge
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustY,
                  rect.rightX, rectAdjustY + drawStyle.marginNote * 2,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftEdgePaint : rightEdgePaint));

          // Bottom edge
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustBottomY - drawStyle.marginNote * 2,
                  rect.rightX, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftEdgePaint : rightEdgePaint));

          // Note body
          canvas.drawRoundRect(
                  rect.leftX, rectAdjustY,
                  rect.rightX, rectAdjustBottomY,
                  drawStyle.cornerRadiusNote, drawStyle.cornerRadiusNote,
                  rect.pressed ?
                          (rect.hand == PlayHand.left ? leftMarkedPaint : rightMarkedPaint) :
                          (rect.hand == PlayHand.left ? leftHandPaint : rightHandPaint));
        }

        // Centred horizontally by the CENTER-aligned paint, with the baseline 10 px above the
        // note's on-screen bottom.
        if (rect.fingerText != null && showFingering) {
          int fx = rect.leftX + (rect.rightX - rect.leftX)/2;
          int fy = rectAdjustBottomY - 10;
          canvas.drawText(rect.fingerText, fx, fy, fingerPaint);
        }
      }
    }
    // Hands the frame to the surface; the canvas must not be used after this.
    surface.unlockCanvasAndPost(canvas);
  }

  public void updatePosition(long ms) {
    if (sequence == null) {
      return;
    }
    // With start 0, padding 2000 ms and 240 px/s, ms = 0 gives 2000*240/1000 = 480 and
    // currentPosition 3880 - 480 = 3400, putting the 0 ms note's bottom on the surface's bottom
    // edge. This only moves the position; scheduleDraw sends the draw.
    int playPositionY = (int) (float) ((ms - (startTime - config.paddingInterval)) * pixelsPerSecond) / 1000;
    currentPosition = endOffset - playPositionY;
  }

  /**
   * Sends nothing unless the position moved since the last send and at least FRAME_INTERVAL_MS has
   * passed. The very first call only records the time, since the gap is then zero. Skipped calls
   * keep lastDrawnPosition, so a later call still sends the change.
   */
  public void scheduleDraw() {
    if (currentPosition == lastDrawnPosition) {
      return;
    }
    long now = System.nanoTime();
    if (lastFrameNanos == 0) lastFrameNanos = now;
    if ((now - lastFrameNanos) / 1000000 >= FRAME_INTERVAL_MS) {
      if (handler != null) {
        handler.sendEmptyMessage(MSG_DRAW);
      }
      // Updated even when handler is null, so a position reached before the thread starts is not
      // resent.
      lastDrawnPosition = currentPosition;
      lastFrameNanos = now;
    }
  }

  public MidiSequence getSequence() {
    return sequence;
  }

  /**
   * Clears marks without redrawing, on the caller's thread and over a list snapshot; the change
   * shows in the next drawn frame.
   */
  public void resetPressedNotes() {
    if (noteRects == null) {
      return;
    }
    for (NoteRect rect : noteRects) {
      rect.pressed = false;
    }
  }

  /**
   * Copies style values into the paints drawNotes uses, without redrawing or relaying out; new
   * colours show from the next frame.
   */
  public void applyDrawStyle(DrawStyle2 drawStyle) {
    this.drawStyle = drawStyle;
    levelLinePaint.setColor(drawStyle.levelLineColor);
    levelLinePaint.setStrokeWidth(drawStyle.levelLineWidth);

    fingerPaint.setColor(Color.WHITE);
    fingerPaint.setTextAlign(Paint.Align.CENTER);
    fingerPaint.setTextSize(drawStyle.fingerFontSize);
    doReMiPaint.setTextAlign(Paint.Align.RIGHT);
    doReMiPaint.setColor(Color.WHITE);
    doReMiPaint.setTextSize(drawStyle.doReMiFontSize);
    levelTextPaint.setTextAlign(Paint.Align.CENTER);
    levelTextPaint.setColor(drawStyle.levelLineColor);
    levelTextPaint.setTextSize(drawStyle.levelFontSize);
    fingerPaint.setColor(Color.WHITE);
    fingerPaint.setTextAlign(Paint.Align.CENTER);
    fingerPaint.setTextSize(drawStyle.fingerFontSize);
    showFingering = drawStyle.showFingering;

    leftHandPaint.setColor(drawStyle.leftHandColor);
    leftCornerPaint.setColor(drawStyle.leftCornerColor);
    leftEdgePaint.setColor(drawStyle.leftEdgeColor);
    leftMarkedPaint.setColor(drawStyle.leftMarkedColor);
    rightHandPaint.setColor(drawStyle.rightHandColor);
    rightCornerPaint.setColor(drawStyle.rightCornerColor);
    rightEdgePaint.setColor(drawStyle.rightEdgeColor);
    rightMarkedPaint.setColor(drawStyle.rightMarkedColor);
  }

  /**
   * Takes effect at the next buildLayout, which numbers level lines from it.
   */
  public void setLevel(int level) {
    this.level = level;
  }

  /**
   * Only the path without a layout style uses minNote, and whiteKeyCount is counted in
   * setSequence, so call this before setSequence.
   */
  public void setNoteRange(int minNote, int maxNote) {
    this.minNote = minNote;
    this.maxNote = maxNote;
  }

  /**
   * While paused, the drawing thread drops draw and mark requests. Nothing is queued on resume, so
   * the next scheduleDraw or mark brings the view up to date.
   */
  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  /**
   * Relayout goes to the front of the queue once the surface has a size and the thread is ready;
   * otherwise, the layout in onLooperPrepared or a size change picks up the new config.
   */
  public void setConfig(PracticeConfig config) {
    this.config = config;
    if (surfaceHeight > 0 && surfaceWidth > 0 && handler != null) {
      Message message = new Message();
      message.what = MSG_LAYOUT;
      handler.sendMessageAtFrontOfQueue(message);
    }
  }

  public void setTopToDown(boolean topToDown) {
    this.topToDown = topToDown;
  }

  /**
   * Queues no layout; one runs when the surface becomes available or when setConfig or a size
   * change posts MSG_LAYOUT. A null argument throws on getStart.
   */
  public void setSequence(MidiSequence sequence) {
    this.sequence = sequence;
    this.startTime = sequence.getStart();
    whiteKeyCount = 0;
    for (int i = minNote; i<= maxNote; i++) {
      if (!NoteUtils.isBlackKey((byte) i)) {
        whiteKeyCount++;
      }
    }
  }

  public void setLayoutStyle(SequenceLayoutStyle layoutStyle) {
    this.layoutStyle = layoutStyle;

    // Corner and edge colours and showFingering are not copied, so they stay 0 and false. The
    // layered path then draws transparent bands and strips, and finger text stays hidden.
    DrawStyle2 drawStyle = new DrawStyle2();
    drawStyle.levelFontSize = layoutStyle.drawStyle.levelFontSize;
    drawStyle.fingerFontSize = layoutStyle.drawStyle.fingerFontSize;
    drawStyle.doReMiFontSize = layoutStyle.drawStyle.doReMiFontSize;

    drawStyle.levelLineWidth = layoutStyle.drawStyle.levelLineHeight;
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
    drawStyle.levelLineColor = Color.parseColor(layoutStyle.drawStyle.levelLine);

    drawStyle.rightHandColor = Color.parseColor(layoutStyle.drawStyle.rightHand);
    drawStyle.leftHandColor = Color.parseColor(layoutStyle.drawStyle.leftHand);
    drawStyle.rightMarkedColor = Color.parseColor(layoutStyle.drawStyle.rightHandMarked);
    drawStyle.leftMarkedColor = Color.parseColor(layoutStyle.drawStyle.leftHandMarked);
    drawStyle.cornerRadiusNote = layoutStyle.drawStyle.cornerRadiusNote;
    drawStyle.marginNote = layoutStyle.drawStyle.marginNote;
    applyDrawStyle(drawStyle);

    // Set without a relayout, so existing rects keep the old scale until the next buildLayout.
    pixelsPerSecond = layoutStyle.drawStyle.hps;
  }
}
