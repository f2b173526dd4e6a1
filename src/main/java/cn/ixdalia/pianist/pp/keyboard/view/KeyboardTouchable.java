/*
 * Builds a row of touchable key views from the current layout style and turns finger touches on
 * them into note-on and note-off calls. buildKeys makes one key per layout entry and gives each
 * the same star and error drawables. It stacks black keys above white keys by Z, and all keys
 * share touchListener. The layout overrides place an optional darkening background and the
 * note-name label relative to keyboardHeight.
 */
package cn.ixdalia.pianist.pp.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import cn.ixdalia.pianist.R;
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutKey;
import cn.ixdalia.pianist.pp.entity.SequenceLayoutStyle;

import log.Logger;

import render.NoteState;

import app.log.DensityUtils;

/**
 * 可点按的键盘视图
 */
public class KeyboardTouchable extends Keyboard {
    public KeyboardTouchable(Context context) {
        super(context);
    }

    /**
     * Only when playModel is 1. The view is half-opaque black, and its Z of 2.5 puts it above both
     * white keys (1.0) and black keys (2.0).
     */
    @Override
    public void addBackgroundAndEye() {
        if (playModel == 1) {
            bottomBackground = new View(getContext());
            bottomBackground.setBackgroundColor(Color.BLACK);
            bottomBackground.setAlpha(0.50f);
            bottomBackground.setZ(2.5F);
            addView(bottomBackground);
        }
    }

    /**
     * start and end are not used: every entry in the style's key array gets a view, and nothing is
     * built when no style is available. The three drawables are loaded once, and the same
     * instances are shared by all keys.
     */
    @Override
    public void buildKeys(int start, int end) {
        SequenceLayoutStyle sequenceLayoutStyle = getSequenceLayoutStyle();
        if (sequenceLayoutStyle == null) {
            return;
        }
        Context context = getContext();

        Drawable starLight = context.getDrawable(R.drawable.icon_stage_star_light);
        Drawable starGray = context.getDrawable(R.drawable.icon_stage_star_gray);
        Drawable iconHitError = context.getDrawable(R.drawable.icon_hit_error);

        SequenceLayoutKey[] layoutKeys = sequenceLayoutStyle.keys;
        PianoKeyTouchable keyView = null;
        for (SequenceLayoutKey layoutKey : layoutKeys) {
            keyView = new PianoKeyTouchable(context);
            keyView.setShowOctaveNote(true);
            keyView.enableTouch(true);
            keyView.setKeyLayout(layoutKey);
            keyView.setKbStarLight(starLight);
            keyView.setKbStarGray(starGray);
            keyView.setKeyError(iconHitError);
            if (layoutKey.isBlackKey) {
                keyView.setZ(2.0F);
            } else {
                keyView.setZ(1.0F);
            }
            // setNote also creates the key's paints, so it must run before the key is first drawn.
            keyView.setNote((byte) layoutKey.note);
            keyView.setOnTouchListener(touchListener);
            keyView.prepareNoteViews();
            addView(keyView);
        }
    }

    /**
     * Returning true for a PianoKey consumes ACTION_DOWN, which Android requires for the view to
     * keep receiving the matching UP or CANCEL. Other views get false and are left alone. Move
     * events fall through unhandled, and nothing is sent while midiReceiver is null.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Logger.INSTANCE.log("onTouch------>>>>");
            if (!(v instanceof PianoKey)) {
                return false;
            }
            PianoKey key = (PianoKey) v;
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (midiReceiver != null) {
                        midiReceiver.receiveNoteOn(key.getNote(), (byte) 0x78, (byte) 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (midiReceiver != null) {
                        // The device note-off goes out before the receiver is told, and only when
                        // a receiver exists.
                        PPDeviceHolder.INSTANCE.playNoteOff(key.getNote(), (byte) 0);
                        midiReceiver.receiveNoteOff(key.getNote(), (byte) 0);
                    }
                    break;
            }
            return true;
        }
    };

    @Override
    public void layoutNoteName(NoteState position) {
        if (noteNameView != null) {
            int TIP_LABEL_TEXT_WIDTH = getResources()
                    .getDimensionPixelSize(R.dimen.dimen_dp_60);
            int height = getHeight();
            int TIP_LABEL_TEXT_HEIGHT = getResources()
                    .getDimensionPixelSize(R.dimen.dimen_dp_20);
            // The label is centered on the mean of the position's column and row values; for
            // example, 100 and 160 give 130. It spans 60 dp around that center, and its text comes
            // from SOLFEGE_NAMES at flags modulo 12.
            int tipCenterX = (position.getColumn() + position.getRow()) / 2;
            noteNameView.layout(tipCenterX - TIP_LABEL_TEXT_WIDTH / 2,
                    height - keyboardHeight + TIP_LABEL_TEXT_HEIGHT / 2,
                    tipCenterX + TIP_LABEL_TEXT_WIDTH / 2, height);
            noteNameView.setText(SOLFEGE_NAMES[position.getFlags() % 12]);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int viewW = r - l;
        int viewH = b - t;
        // Covers from the top of the keyboard area down to 120 dp above the view's bottom.
        if (bottomBackground != null) {
            bottomBackground.layout(0, viewH - keyboardHeight, viewW,
                    (int) (viewH - DensityUtils.dpToPxFloat(getContext(), 120.0F)));
        }
    }
}
