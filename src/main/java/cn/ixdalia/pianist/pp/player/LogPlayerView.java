/*
 * Replays a recorded practice log as a view that stacks a progress strip, a falling-note
 * TextureView drawn by SequenceDrawer, a separator line and an on-screen keyboard. loadReplay
 * parses the log's sheet, builds the subviews if needed, sets the note range and starts a
 * PracticeLogPlayer. The player's listener posts each replayed event to the main-thread handler,
 * where handleLogEvent sounds it through PPDeviceHolder and presses or releases the on-screen key.
 * On a connected MP device, shiftKeyboardWindow moves baseNote by whole octaves so the played note
 * falls inside the device's key window. loadReplay must run before any playback call, since
 * startLogPlayer reads replayEntry and the subviews it creates.
 */
package cn.ixdalia.pianist.pp.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import log.Logger;
import app.log.PreferenceStore;
import app.tone.SoundFontManager;
import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.MidiSequence;
import cn.ixdalia.pianist.midi.PracticeLogPlayer;
import cn.ixdalia.pianist.midi.SheetParser;
import cn.ixdalia.pianist.midi.entity.PlayHand;
import cn.ixdalia.pianist.midi.io.device.DeviceManager;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pojo.TranspositionNote;
import cn.ixdalia.pianist.pp.entity.LogReplayEntry;
import cn.ixdalia.pianist.pp.entity.LogReplayEvent;
import cn.ixdalia.pianist.pp.entity.PlayHitState;
import cn.ixdalia.pianist.pp.entity.PlayNote;
import cn.ixdalia.pianist.pp.keyboard.view.Keyboard;
import cn.ixdalia.pianist.pp.practice.ProgressIndicator;

import render.RenderCallback;

import java.util.concurrent.CopyOnWriteArrayList;

public class LogPlayerView extends ViewGroup {

    public static final String TAG = "LogPlayerView";

    public TextureView waterfallView;

    /**
     * The log being replayed; its event hit indexes are renumbered by loadReplay.
     */
    public LogReplayEntry replayEntry;
    /**
     * Current player; startLogPlayer creates it and releasePlayer stops it and sets it to null.
     */
    public PracticeLogPlayer player;

    public SequenceDrawer waterfallListener;
    public Keyboard keyboard;
    public View separatorView;
    /**
     * Bound to the main looper, so every runnable the player listener posts runs on the UI thread.
     */
    public Handler handler;
    public RenderCallback callback;
    /**
     * Notes with a noteOn that no noteOff in the log cancels; onPlayerStop sends each of them a
     * noteOff.
     */
    public CopyOnWriteArrayList<Byte> heldNotes;
    public ProgressIndicator progressIndicator;

    /***
     * 自由选择 基准变量
     */
    public int baseNote; // for mp device : change keyboard
    /**
     * While true, loadReplay loads the log but does not start the player.
     */
    public boolean paused = false;

    /**
     * The whole parsed sheet, not the drawn sub-sequence; shiftKeyboardWindow reads its highest
     * and lowest notes.
     */
    public MidiSequence sheetSequence;


    /**
     * Passed to each new player, and read live by the auto-note handler to send every auto note on
     * the right-hand channel.
     */
    public boolean together = false;

    public boolean openChangeTone = false;
    /**
     * Only read in setupBasicSubViews, so it must be set before the waterfall is built to take
     * effect.
     */
    public boolean openFingerText = false;

    public String leftWaterFallStyle = "";
    public String rightWaterFallStyle = "";

    /**
     * One entry per replayed noteOn, holding the untransposed note and the tick the note ends at;
     * the matching noteOff turns the light off and removes the entry.
     */
    public CopyOnWriteArrayList<TranspositionNote> transpositionNotes = new CopyOnWriteArrayList<>();

    public LogPlayerView(Context context) {
        this(context, null);
    }

    public LogPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogPlayerView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posting to this handler moves player callbacks from whatever thread the player uses onto
        // the UI thread.
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Lays the children out at the current size, then fires global layout listeners so observers
     * of this view recompute too.
     */
    public void refreshLayout() {
        relayoutIfSized();
        getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /**
     * Leaving the window stops the player and silences the device and synths.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    /**
     * Nothing is laid out until setupBasicSubViews has built the children; waterfallView stands
     * for all of them.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (waterfallView == null)
            return;

        int width = r - l;
        int height = b - t;
        layoutChildren(width, height);
    }

    /**
     * The keyboard height is a dimension chosen by orientation, capped at one seventh of the view:
     * with a height of 700 and a dimension of 120 the cap of 100 wins. The keyboard gets the full
     * view bounds and is told its height, the waterfall fills the space above it, the separator
     * sits in the last few pixels of that space and the progress strip runs along the top.
     */
    public void layoutChildren(int width, int height) {
        if (waterfallView == null)
            return;

        int keyboardHeight;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            keyboardHeight = getResources().getDimensionPixelSize(R.dimen.dimen_full_screen_keyboard_replay);
        } else {
            keyboardHeight = getResources().getDimensionPixelSize(R.dimen.dimen_keyboard_replay);
        }
        int sHeight = height / 7;
        if (sHeight < keyboardHeight) {
            keyboardHeight = sHeight;
        }
        int progressIndicatorViewHeight = getResources().getDimensionPixelSize(R.dimen.dimen_dp_4);
        int waterResId = getResources().getDimensionPixelSize(R.dimen.dimen_dp_4);
        int sepHeight = getResources().getDimensionPixelSize(R.dimen.dimen_dp_4);
        progressIndicator.layout(0, 0, width, 0 + progressIndicatorViewHeight);
        keyboard.setKeyboardHeight(keyboardHeight);
        keyboard.layout(0, 0, width, height);
        waterfallView.layout(0, 0, width, height - keyboardHeight);
        separatorView.layout(0, height - keyboardHeight - sepHeight, width,
                height - keyboardHeight);
    }

    /**
     * Skips layout before the view has been measured, when either size is still zero.
     */
    public void relayoutIfSized() {
        int width = getWidth();
        int height = getHeight();
        if (height <= 0 || width <= 0)
            return;
        layoutChildren(width, height);
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * Applies one replayed event: a noteOn moves the MP window if needed, sounds the note, presses
     * the key and records it for the light; a noteOff releases all three. Every event also calls
     * the callback's onStop first.
     */
    public void handleLogEvent(final LogReplayEvent event) {
        if (callback != null) {
            callback.onStop();
        }
        // A log's events come as the practice log's numbers, which name no PlayHand: the hand is then the finger's.
        if (event.hand == null) event.hand = event.playHand();

        // MP window shifting only runs with fewer than three MP devices, and for left-hand notes
        // only when more than one device is connected.
        if ("noteOn".equalsIgnoreCase(event.type)) {
            final DeviceManager deviceManager = DeviceManager.INSTANCE;
            if ((deviceManager.isDeviceConnected() || deviceManager.isDeviceConnectedSound()) && deviceManager.isMpDevice() && deviceManager.getMpDeviceConnectCount() < 3) {
                SparseArray<PlayHand> infos = new SparseArray<PlayHand>();
                infos.put(event.note, event.hand);
                if (event.hand == PlayHand.right || deviceManager.getMpDeviceConnectCount() > 1) {
                    shiftKeyboardWindow(infos);
                }

                keyboard.refreshRegionMasks();
            }
            // 力度过小时，提升声音
            if (event.velocity < 10) {
                event.velocity = 40;
            } else if (event.velocity < 40) {
                event.velocity = 60;
            }
            // When the device's active-note list is full it is cleared and sustain is switched off
            // and on again before the new note.
            if (PPDeviceHolder.INSTANCE.activityNotesIsFull()) {
                PPDeviceHolder.INSTANCE.clearActiveNotes();
                PPDeviceHolder.INSTANCE.closeSustain();
                PPDeviceHolder.INSTANCE.openSustain();
            }
            PPDeviceHolder.INSTANCE.playNoteOn(event.note, event.velocity, event.hand, (byte) 0);
            PlayNote playNote = new PlayNote(0, 0, event.note, event.hit, event.hand);
            playNote.star = event.star;
            // A non-negative hit is the sequence index loadReplay assigned, which the waterfall
            // uses to mark that note as hit.
            if (event.hit >= 0) {
                playNote.hitState = PlayHitState.hit;
                waterfallListener.markNoteAt(event.hit);
            } else {
                playNote.hitState = PlayHitState.nonsense;
            }
            keyboard.noteOn(playNote);

            // The light entry stores the note minus the keyboard transposition set by
            // shiftKeyboardWindow, and ends at the event's start plus duration.
            int tempNote = event.note - PPDeviceHolder.INSTANCE.getKbTransposition();
            TranspositionNote transposition = new TranspositionNote(tempNote, (event.at + event.duration));
            transpositionNotes.add(transposition);
            PlayHand playHand = event.hand != null ? event.hand : event.playHand();
            PPDeviceHolder.INSTANCE.otherPianoTurnOnLight(event.note, playHand);
        } else if ("noteOff".equalsIgnoreCase(event.type)) {
            PPDeviceHolder.INSTANCE.playNoteOff(event.note, event.hand, (byte) 0);
            // Entries are matched by end tick, not by note, so every entry ending at this event's
            // tick is turned off. Iterating a CopyOnWriteArrayList walks a snapshot, so removing
            // during the loop is allowed.
            for (TranspositionNote note : transpositionNotes) {
                if (note.getEndTick() == event.at) {
                    PPDeviceHolder.INSTANCE.otherPianoTurnOffLight((byte) note.getNote());
                    transpositionNotes.remove(note);
                }
            }
            PlayNote playNote = new PlayNote(0, 0, event.note, event.hit, event.hand);
            keyboard.noteOff(playNote);
        }
    }

    /**
     * Loads a log and prepares the views for it; firstLoad rebuilds every subview and restarts the
     * player even if one exists.
     */
    public void loadReplay(LogReplayEntry playLog, boolean firstLoad) {
        // 给该log里面标识hit的音添加一个唯一的hit值
        if (playLog != null) {
            LogReplayEvent[] events = playLog.events;
            if (events != null && events.length > 0) {
                int hitSequence = 0;
                for (int i = 0; i < events.length; i++) {
                    LogReplayEvent event = events[i];
                    if ("noteOn".equals(event.type)) {
                        if (event.hit >= 0) {
                            event.hit = hitSequence++;
                        }
                    }
                }
            }
        }

        this.replayEntry = playLog;

        // Only the part between the entry's from and to, for its hand, is drawn, while the full
        // sequence is kept for the MP range check.
        MidiSequence rawSequence = SheetParser.parseFromBase64(replayEntry.sheet.raw, replayEntry.sheet.timebase, 4);
        MidiSequence seq2Draw = rawSequence.noteSubSequence(replayEntry.from, replayEntry.to,
                replayEntry.hand);
        this.sheetSequence = rawSequence;
        if (waterfallView == null || firstLoad) {
            setupBasicSubViews(firstLoad);
        }

        keyboard.setHandType(888);

        // If the drawn notes fit 61 keys the range is 36 to 96, which is 96 - 36 + 1 = 61 keys;
        // otherwise 21 to 108 gives the full 88.
        if (seq2Draw.canUse61Keys()) {
            keyboard.setNoteRange(36, 96);
            waterfallListener.setNoteRange(36, 96);
        } else {
            keyboard.setNoteRange(21, 108);
            waterfallListener.setNoteRange(21, 108);
        }

        waterfallListener.setConfig(replayEntry.config);
        waterfallListener.setSequence(seq2Draw);
        keyboard.setBackAllowed(false);
        keyboard.setShowHitStar(true);
        keyboard.setKeyboardBlocked(false);
        keyboard.setShowDoReMi(PlayHand.right);
        keyboard.releaseAllKeys();

        // The progress strip spans the entry's start to end time, and onTimestampUpdate later
        // moves its position.
        progressIndicator.onRangeUpdate(0, 1, replayEntry.startFrom(), replayEntry.endAt(), Color.parseColor("#FF986BFF"));

        // firstLoad is passed on as repeat, so a first load always replaces any existing player.
        if (!paused)
            startLogPlayer(firstLoad);

        refreshLayout();
    }

    /**
     * Stores the together flag before loading; firstLoad is false, so built views are kept and an
     * existing player is reused.
     */
    public void loadReplayTogether(LogReplayEntry entry, boolean beginReplay, boolean together) {
        this.together = together;
        this.loadReplay(entry, false);
    }

    /**
     * Moves baseNote, the lowest note of the MP device's key window, by whole octaves so the
     * window holds the note, then stores the shift as the keyboard transposition. Returns early
     * unless an MP device is connected and a note is given.
     */
    public final void shiftKeyboardWindow(SparseArray<PlayHand> infos) {
        final DeviceManager deviceManager = DeviceManager.INSTANCE;

        if (!deviceManager.isDeviceConnected() && !(deviceManager.isDeviceConnectedSound())) {
            return;
        }
        if (!deviceManager.isMpDevice()) {
            return;
        }
        if (infos == null || infos.size() == 0) return;

        // baseNote is zero after releasePlayer or a player stop, so the next call starts again
        // from the device's start note.
        if (baseNote <= 0) {
            // init
            baseNote = deviceManager.getStartNote();
        }

        // SparseArray keys are kept in ascending order, so key 0 is the lowest note given.
        int thisNote = infos.keyAt(0);

        byte highKey = (byte) sheetSequence.getHighestNote();
        byte lowKey = (byte) sheetSequence.getLowestNote();

        // A zero low or high note, or a sheet wider than the window, leaves the window to follow
        // the note: with baseNote 48, 24 keys and note 77, ceil((77 - 48 - 24) / 12) = 1 octave
        // moves it to 60. The compound assignment narrows the double back to int.
        if (lowKey == 0 || highKey == 0 || highKey - lowKey > deviceManager.getMpKeyBoardCount()) {
            if (thisNote < baseNote || thisNote > baseNote + deviceManager.getMpKeyBoardCount()) {
                if (thisNote < baseNote) {
                    baseNote -= Math.ceil((baseNote - thisNote) / 12.0) * 12;
                } else if (thisNote > baseNote + deviceManager.getMpKeyBoardCount()) {
                    baseNote += Math.ceil((thisNote - baseNote - deviceManager.getMpKeyBoardCount()) / 12.0) * 12;
                }
            }
        } else {
            // When the sheet fits, the window starts at the C at or below its lowest note: a low
            // note of 62 gives 60. If the whole sheet then lies within one octave of it on a
            // single device, it drops one more octave, so a high of 70 gives 48.
            baseNote = lowKey - lowKey % 12;
            if (highKey - baseNote <= deviceManager.getMpKeyBoardCount()) {
                if (highKey - baseNote <= 12 && deviceManager.getMpDeviceConnectCount() == 1) {
                    baseNote -= 12;
                }
            } else if (thisNote < baseNote) {
                baseNote -= Math.ceil((baseNote - thisNote) / 12.0) * 12;
            } else if (thisNote > baseNote + deviceManager.getMpKeyBoardCount()) {
                baseNote += Math.ceil((thisNote - baseNote - deviceManager.getMpKeyBoardCount()) / 12.0) * 12;
            }

        }
        // For several notes, if the highest is above the window but they all fit in it, the window
        // rises by the whole octaves between its start and the lowest note.
        if (infos.size() > 1) {
            int low = infos.keyAt(0);
            int high = infos.keyAt(infos.size() - 1);
            if (high > baseNote + deviceManager.getMpKeyBoardCount() && high - low <= deviceManager.getMpKeyBoardCount()) {
                int rate = (int) Math.floor((low - baseNote) / 12.0);
                if (rate > 0) {
                    baseNote += rate * 12;
                }
            }
        }


        // The transposition is the window's offset from the device's start note, later subtracted
        // from each note recorded for the lights.
        PPDeviceHolder.INSTANCE.setKbTransposition(baseNote - deviceManager.getStartNote());
    }

    /**
     * Restarts playback from the start, reusing the current player if there is one.
     */
    public void resumePlayback() {
        // 重新加载midi player
        startLogPlayer(false);
    }

    /**
     * Creates a player when none exists and a log is loaded, or always when repeat is set, then
     * starts it from the start and releases every on-screen key.
     */
    public final void startLogPlayer(boolean repeat) {
        if ((player == null && replayEntry != null) || repeat) {
            if (repeat && player != null) {
                player.stop();
                // The stop handling posted by the old player is dropped, so it does not reach the
                // new playback.
                handler.removeCallbacksAndMessages(null);
                player = null;
            }

            // Each noteOff removes one matching noteOn note, so a note played twice and released
            // once is left here once. The elements are Byte objects, so remove(Object) is called,
            // not removal by index.
            heldNotes = new CopyOnWriteArrayList<>();
            for (final LogReplayEvent event : replayEntry.events) {
                if ("noteOn".equals(event.type))
                    heldNotes.add(event.note);
            }
            CopyOnWriteArrayList<Byte> offNotes = new CopyOnWriteArrayList<>();
            for (LogReplayEvent event : replayEntry.events) {
                if ("noteOff".equals(event.type))
                    offNotes.add(event.note);
            }
            for (Byte note :
                    offNotes) {
                heldNotes.remove(note);
            }
            player = new PracticeLogPlayer(replayEntry.events, together);
            player.setEventListener(new PracticeLogPlayer.PlayerEventListener() {
                @Override
                public void onTimestampUpdate(long at, long ticks) {
                    // The waterfall position is set on the calling thread, while the progress
                    // strip is updated through the handler.
                    waterfallListener.updatePosition(ticks);
                    handler.post(() -> handleTimestamp(at));
                    waterfallListener.scheduleDraw();
                }

                @Override
                public void onPlayerStop(boolean stop) {
                    // On stop the waterfall freezes, the device and synths are reset, held notes
                    // get a noteOff and baseNote is reset for the next run.
                    waterfallListener.setPaused(true);
                    handler.post(() -> handlePlayerStop(stop));
                    PPDeviceHolder.INSTANCE.device().resetAll();
                    SoundFontManager.INSTANCE.resetSynths();
                    for (Byte note :
                            heldNotes) {
                        PPDeviceHolder.INSTANCE.playNoteOff(note, PlayHand.right, (byte) 0);
                    }
                    baseNote = 0;
                }

                @Override
                public void onPause(boolean pause) {

                }

                @Override
                public void onPlayEvent(LogReplayEvent event) {
                    handler.post(() -> handlePlayEvent(event));
                }

                @Override
                public void onAutoPlayEvent(LogReplayEvent event) {
                    handler.post(() -> handleAutoNote(event));
                }

                private void handlePlayEvent(final LogReplayEvent event) {
                    handleLogEvent(event);
                }

                // Sounds notes the player sends on its own; any type other than autoNoteOn is
                // treated as a note off. Here only velocities below 10 are raised, straight to 60.
                private void handleAutoNote(final LogReplayEvent event) {
                    if ("autoNoteOn".equalsIgnoreCase(event.type)) {
                        Logger.INSTANCE.log("velocity : " + event.velocity);
                        // 力度过小时，提升声音
                        if (event.velocity < 10) {
                            event.velocity = 60;
                        }
                        if (PPDeviceHolder.INSTANCE.activityNotesIsFull()) {
                            PPDeviceHolder.INSTANCE.clearActiveNotes();
                            PPDeviceHolder.INSTANCE.closeSustain();
                            PPDeviceHolder.INSTANCE.openSustain();
                        }
                        if (together) {
                            PPDeviceHolder.INSTANCE.playNoteOn(event.note, event.velocity, PlayHand.right, (byte) 0);
                        } else {
                            PPDeviceHolder.INSTANCE.playNoteOn(event.note, event.velocity, event.hand, (byte) 0);
                        }
                    } else {
                        if (together) {
                            PPDeviceHolder.INSTANCE.playNoteOff(event.note, PlayHand.right, event.velocity);
                        } else {
                            PPDeviceHolder.INSTANCE.playNoteOff(event.note, event.hand, event.velocity);
                        }
                    }
                }

                private void handleTimestamp(long time) {
                    progressIndicator.onPosition(time);
                }

                // onStart is called on every stop and onCreate only when the stop is complete; the
                // waterfall's pressed notes are always cleared.
                private void handlePlayerStop(boolean complete) {
                    if (callback != null) {
                        callback.onStart();
                    }
                    if (complete) {
                        if (callback != null) {
                            callback.onCreate();
                        }
                    }
                    if (waterfallListener != null) {
                        waterfallListener.resetPressedNotes();
                    }
                }
            });
        }

        // Start is called on an existing player too, so resuming plays from the beginning rather
        // than from a pause point.
        if (player != null) {
            player.start(0);
        }

        // waterfallListener is created with the keyboard in setupBasicSubViews, so it is not null
        // here.
        if (keyboard != null) {
            keyboard.releaseAllKeys();
            waterfallListener.setPaused(false);
        }
    }

    /**
     * Stops playback and silences everything. The listener is cleared before stop(), so this
     * method does its own resets rather than relying on onPlayerStop.
     */
    public void releasePlayer() {
        PPDeviceHolder.INSTANCE.closeSustain();
        if (player != null) {
            player.setEventListener(null);
            player.stop();
            player = null;
        }

        if (waterfallListener != null) {
            waterfallListener.setPaused(true);
        }

        baseNote = 0;
        PPDeviceHolder.INSTANCE.device().resetAll();
        SoundFontManager.INSTANCE.resetSynths();
    }

    public void setOnLogPlayerCallback(RenderCallback callback) {
        this.callback = callback;
    }

    public void setOpenChangeTone(boolean openChangeTone) {
        this.openChangeTone = openChangeTone;
    }

    public void setOpenFingerText(boolean openFingerText) {
        this.openFingerText = openFingerText;
    }

    /**
     * Pausing always resets the synths but pauses only a playing player. Unpausing does nothing if
     * the player is already playing; otherwise playback starts again from the beginning.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            SoundFontManager.INSTANCE.resetSynths();
            if (player != null && player.isPlaying()) {
                player.pause();
                if (waterfallListener != null) {
                    waterfallListener.setPaused(true);
                }
            }
        } else {
            if (player != null && player.isPlaying()) {
                return;
            }
            resumePlayback();
            refreshLayout();
        }
    }

    public void setPlayLog(LogReplayEntry entry) {
        this.loadReplay(entry, false);
    }

    /**
     * Builds the subviews, or rebuilds them all when remove is set; with remove false only missing
     * ones are created. Add order sets the drawing order: separator, waterfall, keyboard, progress
     * strip on top.
     */
    public void setupBasicSubViews(boolean remove) {
        Context context = getContext();
        if (remove) {
            removeAllViews();
        }
        if (separatorView == null || remove) {
            separatorView = new View(context);
            separatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.kbSeperator));
            addView(separatorView);
        }
        if (waterfallView == null || remove) {
            waterfallView = new TextureView(context);
            // A non-opaque TextureView lets the separator beneath it show through its transparent
            // pixels.
            waterfallView.setOpaque(false);
            addView(waterfallView);
            waterfallListener = new SequenceDrawer();
            waterfallView.setSurfaceTextureListener(waterfallListener);
            SequenceDrawer.DrawStyle2 style = new SequenceDrawer.DrawStyle2();

            // 只是根据key值选择 相对应的样式
            leftWaterFallStyle = PreferenceStore.getInstance().get("left_water_fall", "4").toString();
            rightWaterFallStyle = PreferenceStore.getInstance().get("right_water_fall", "4").toString();

            switch (leftWaterFallStyle) {
                case "1": // pink
                    style.leftHandColor = Color.parseColor("#80FF2E71");
                    style.leftCornerColor = Color.parseColor("#FFC6D8");
                    style.leftEdgeColor = Color.parseColor("#FF2E71");
                    break;
                case "2": // red
                    style.leftHandColor = Color.parseColor("#80DD313C");
                    style.leftCornerColor = Color.parseColor("#FF9C77");
                    style.leftEdgeColor = Color.parseColor("#DD313C");
                    break;
                case "3": // orange
                    style.leftHandColor = Color.parseColor("#80F76D2B");
                    style.leftCornerColor = Color.parseColor("#FFB762");
                    style.leftEdgeColor = Color.parseColor("#F76D2B");
                    break;
                case "4": //lipstick
                    style.leftHandColor = Color.parseColor("#C70F4F");
                    style.leftCornerColor = Color.parseColor("#C70F4F");
                    style.leftEdgeColor = Color.parseColor("#C70F4F");
                    break;
            }

            switch (rightWaterFallStyle) {
                case "1": // blue
                    style.rightHandColor = Color.parseColor("#807058FF");
                    style.rightCornerColor = Color.parseColor("#6FABE6");
                    style.rightEdgeColor = Color.parseColor("#7058FF");
                    break;
                case "2": // royal_blue
                    style.rightHandColor = Color.parseColor("#80128AFF");
                    style.rightCornerColor = Color.parseColor("#5EF2EC");
                    style.rightEdgeColor = Color.parseColor("#128AFF");
                    break;
                case "3": // straw_green
                    style.rightHandColor = Color.parseColor("#8016A8CD");
                    style.rightCornerColor = Color.parseColor("#64E577");
                    style.rightEdgeColor = Color.parseColor("#16A8CD");
                    break;
                case "4": // clear_blue
                    style.rightHandColor = Color.parseColor("#188CFF");
                    style.rightCornerColor = Color.parseColor("#188CFF");
                    style.rightEdgeColor = Color.parseColor("#188CFF");
                    break;
            }

            style.rightMarkedColor = ContextCompat.getColor(getContext(), R.color.clearBlueMarked);
            style.leftMarkedColor = ContextCompat.getColor(getContext(), R.color.lipstickMarked);
            style.marginNote = getResources().getDimensionPixelSize(R.dimen.dimen_dp_1);
            style.levelLineColor = ContextCompat.getColor(getContext(), R.color.levelSeparator);
            style.levelLineWidth = getResources().getDimensionPixelSize(R.dimen.dimen_dp_1);
            style.cornerRadiusNote = getResources().getDimensionPixelSize(R.dimen.dimen_dp_2);

            style.fingerFontSize = getResources().getDimensionPixelSize(R.dimen.dimen_text_15);
            // Taken once at build time; changing openFingerText later needs a rebuild to show.
            style.showFingering = this.openFingerText;
            style.doReMiFontSize = getResources().getDimensionPixelSize(R.dimen.dimen_text_14);
            waterfallListener.applyDrawStyle(style);
        }
        // The old keyboard's keys are released before remove replaces it with a new one.
        if (keyboard != null && remove) {
            keyboard.releaseAllKeys();
        }
        if (keyboard == null || remove) {
            keyboard = new Keyboard(context);
            keyboard.setShowOctaveNote(false);
            addView(keyboard);
        }
        if (progressIndicator == null || remove) {
            progressIndicator = new ProgressIndicator(context);
            addView(progressIndicator);
        }
    }
}
