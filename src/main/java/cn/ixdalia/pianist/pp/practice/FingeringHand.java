/*
 * Draws one hand picture stretched over the whole view, and on top of it a finger image and a
 * highlight image for each finger in pressedFingers. setHand must run first: it picks the left or
 * right images and sets handType, and onDraw draws nothing while handDrawable is still null.
 * updateFingers and clearFingers change the pressed set and request a redraw. Only numbers that
 * isFingerOfHand accepts for the current handType ever enter the set, which keeps the array
 * lookups in onDraw in range.
 */
package cn.ixdalia.pianist.pp.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ixdalia.pianist.R;

import java.util.HashSet;
import java.util.Set;

public class FingeringHand extends View {
    public static final int LEFT_HAND = 1;
    public static final int FIRST_RIGHT_FINGER = 6;

    /**
     * Only LEFT_HAND or FIRST_RIGHT_FINGER let isFingerOfHand accept any finger, and the same
     * value is subtracted from finger numbers in onDraw to get an array index.
     */
    public int handType;

    public Drawable[] fingerDrawables;
    public Drawable[] fingerHighlightDrawables;

    public Drawable handDrawable;
    public Set<Integer> pressedFingers = new HashSet<>();

    public FingeringHand(Context context) {
        this(context, null);
    }

    public FingeringHand(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingeringHand(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FingeringHand(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Accepts 1 to 5 when handType is LEFT_HAND and 6 to 10 when handType equals
     * FIRST_RIGHT_FINGER. Zero, negative numbers and any other handType give false. For example,
     * with handType 6, note 8 passes both checks while 11 fails the upper bound.
     */
    public boolean isFingerOfHand(int note) {
        if (note <= 0) {
            return false;
        } else if (handType == LEFT_HAND && note < FIRST_RIGHT_FINGER ||
                handType == FIRST_RIGHT_FINGER && note >= FIRST_RIGHT_FINGER) {

            if (note < 11) {
                return true;
            }
        }

        return false;
    }
    /**
     * Empties the set and redraws, leaving only the bare hand image.
     */
    public void clearFingers() {
        pressedFingers.clear();
        invalidate();
    }

    public void updateFingers(Set<Integer> on, Set<Integer> off) {
        // Removals run before additions, so a finger listed in both on and off ends up pressed.
        for (int fingerInt : off) {
            if (isFingerOfHand(fingerInt)) {
                pressedFingers.remove(fingerInt);
            }
        }

        for (int fingerInt : on) {
            if (isFingerOfHand(fingerInt) && !pressedFingers.contains(fingerInt)) {
                pressedFingers.add(fingerInt);
            }
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (handDrawable == null) {
            return;
        }

        int height = getHeight();
        int width = getWidth();

        // The hand image is scaled to the view size. The finger images below are not: each is
        // placed at its own minimum size from the top-left corner.
        handDrawable.setBounds(0, 0, width, height);
        handDrawable.draw(canvas);

        for (int finger: pressedFingers) {
            // finger numbers are offset by the hand type so both hands index from 0
            int index = finger - handType;

            // The index stays within 0 to 4 because updateFingers admits only numbers valid for
            // the current handType; for example, left finger 3 gives 3 - 1 = 2 and right finger 9
            // gives 9 - 6 = 3.
            Drawable fingerDrawable = fingerDrawables[index];

            int mw = fingerDrawable.getMinimumWidth();
            int mh = fingerDrawable.getMinimumHeight();

            fingerDrawable.setBounds(0, 0, mw, mh);
            fingerDrawable.draw(canvas);

            // The highlight is drawn after the finger image, so it lies on top of it.
            Drawable fingerHighlight = fingerHighlightDrawables[index];

            int hw = fingerHighlight.getMinimumWidth();
            int hh = fingerHighlight.getMinimumHeight();

            fingerHighlight.setBounds(0, 0, hw, hh);
            fingerHighlight.draw(canvas);
        }
    }

    /**
     * Any value other than LEFT_HAND loads the right-hand images, but isFingerOfHand accepts
     * right-hand fingers only when the value passed is FIRST_RIGHT_FINGER.
     */
    public void setHand(int hand) {
        this.handType = hand;

        Context context = getContext();

        if (hand == LEFT_HAND) {
            handDrawable = context.getDrawable(R.drawable.left_hand);

            // Five images per array in finger order, matching the indices 0 to 4 that onDraw
            // computes.
            fingerDrawables = new Drawable[] {
                    context.getDrawable(R.drawable.finger1),
                    context.getDrawable(R.drawable.finger2),
                    context.getDrawable(R.drawable.finger3),
                    context.getDrawable(R.drawable.finger4),
                    context.getDrawable(R.drawable.finger5),
            };

            fingerHighlightDrawables = new Drawable[] {
                    context.getDrawable(R.drawable.finger1t),
                    context.getDrawable(R.drawable.finger2t),
                    context.getDrawable(R.drawable.finger3t),
                    context.getDrawable(R.drawable.finger4t),
                    context.getDrawable(R.drawable.finger5t),
            };

        } else {
            handDrawable = context.getDrawable(R.drawable.right_hand);

            fingerDrawables = new Drawable[] {
                    context.getDrawable(R.drawable.finger6),
                    context.getDrawable(R.drawable.finger7),
                    context.getDrawable(R.drawable.finger8),
                    context.getDrawable(R.drawable.finger9),
                    context.getDrawable(R.drawable.finger10),
            };

            fingerHighlightDrawables = new Drawable[] {
                    context.getDrawable(R.drawable.finger6t),
                    context.getDrawable(R.drawable.finger7t),
                    context.getDrawable(R.drawable.finger8t),
                    context.getDrawable(R.drawable.finger9t),
                    context.getDrawable(R.drawable.finger10t),
            };
        }

        invalidate();
    }
}
