/*
 * Shades a vertical column for each note of the current chord across a keyboard laid out between
 * minNote and maxNote, and labels gaps of more than one white key between neighbouring notes.
 * setChordList supplies the chords and restarts at the first one. advanceNote counts played notes
 * and moves to the next chord once the count reaches that chord's size. onDraw draws nothing once
 * the index has passed the last chord.
 */
package cn.ixdalia.pianist.pp.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.practice.NoteUtils;

import java.util.Collections;
import java.util.List;

public class NoteDistance extends View {
    public List<List<Integer>> chordList;
    /**
     * Index into chordList of the chord being shown; it equals chordList.size() after the last
     * chord is finished.
     */
    public int currentChordIndex;

    /**
     * Inclusive bounds of the drawn keyboard; the defaults cover 88 notes.
     */
    public byte minNote = 21;
    public byte maxNote = 108;

    /**
     * Number of notes of the current chord counted so far by advanceNote.
     */
    public int noteProgress = 0;

    public Paint highlightPaint;
    public Rect highlightRect = new Rect();

    public TextPaint labelPaint;

    public NoteDistance(Context context) {
        this(context, null);
    }

    public NoteDistance(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteDistance(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteDistance(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.parseColor("#1AF00050"));

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);

        // 14 scaled by screen density, giving a 14dp label size in pixels.
        labelPaint.setTextSize(14f * getResources().getDisplayMetrics().density);
        labelPaint.setColor(Color.WHITE);
    }

    public void drawDistanceLabel(int distance, int startX, int endX, int top, int bottom, Canvas canvas) {
        String text = "|- " + distance + " -|";
        // With default left alignment the text starts at the horizontal midpoint, and its baseline
        // sits 40 pixels below the vertical middle; for startX 100, endX 300, top 0 and bottom
        // 200, it is drawn at (200, 140).
        int x = (startX + endX) / 2;
        int y = (top + bottom) / 2;

        canvas.drawText(text, x, y + 40, labelPaint);
    }

    public void advanceNote() {
        if (chordList == null || currentChordIndex >= chordList.size()) {
            return;
        }

        noteProgress++;

        // Redraws only when a chord completes; for example, a three-note chord moves on at the
        // third call and the count resets to 0.
        if (noteProgress == chordList.get(currentChordIndex).size()) {
            currentChordIndex++;
            noteProgress = 0;

            invalidate();
        }
    }

    public void setNoteRange(int min, int max) {
        // The byte cast wraps values outside -128 to 127.
        minNote = (byte)min;
        maxNote = (byte)max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (chordList == null || chordList.size() == 0 || currentChordIndex >= chordList.size()) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        int whiteKeyCount = 0;

        // Counts the white keys in the inclusive range so the width can be split into equal slots.
        for (int note = minNote; note <= maxNote; ++note) {
            // exclude black keys
            if (!NoteUtils.isBlackKey((byte)note)) {
                ++whiteKeyCount;
            }
        }

        int whiteKeyWidth = width / whiteKeyCount;
        // Leftover pixels are split on both sides to centre the keyboard: width 1000 with 52 white
        // keys gives slots 19 wide and beginX (1000 % 52) / 2 = 6.
        int beginX = width % whiteKeyCount / 2;

        int blackKeyWidth = whiteKeyWidth * 3 / 5;

        // An even black-key width halves exactly, so the column centres on a slot edge; a slot of
        // 19 gives 57 / 5 = 11, which is raised to 12.
        if (blackKeyWidth % 2 == 1) {
            ++blackKeyWidth;
        }


        int prevPosition = 0;
        int prevDistance = 0;

        List<Integer> currentChord = chordList.get(currentChordIndex);

        // Sorts the stored chord in place so notes are visited from low to high, which the gap
        // from the previous note relies on.
        Collections.sort(currentChord);

        for (int note: currentChord) {
            // Slot index of the note, counted in white keys from minNote; a black key's column is
            // then shifted to straddle the left edge of that slot.
            int distance = NoteUtils.countWhiteKeys(minNote, note);

            int left = beginX + whiteKeyWidth * distance;
            int right = left + whiteKeyWidth;

            if (NoteUtils.isBlackKey((byte)note)) {
                left = left - blackKeyWidth / 2;
                right = left + blackKeyWidth;
            }

            highlightRect.set(left, 0, right, height);
            canvas.drawRect(highlightRect, highlightPaint);

            // prevPosition is still 0 for the first note, so no label comes before it, and
            // adjacent slots (gap 1) get none either. For distances 3 then 7, the label spans the
            // four slots from 4 slot widths left of this column to its left edge.
            if (prevPosition > 0 && distance - prevDistance > 1) {
                drawDistanceLabel(distance - prevDistance, left - whiteKeyWidth * (distance - prevDistance), left, 0, height, canvas);
            }

            prevDistance = distance;
            prevPosition = note;
        }

    }

    /**
     * Restarts at the first chord and its first note, then redraws.
     */
    public void setChordList(List<List<Integer>> list) {
        chordList = list;
        currentChordIndex = 0;
        noteProgress = 0;

        invalidate();
    }
}
