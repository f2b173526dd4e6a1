package cn.ixdalia.pianist.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The expanding-circles loading wave of the empty/loading view: a {@link RhythmWaveView} whose
 * circles take the colour given to {@link #setColor}.
 */
public class WaveView extends RhythmWaveView {

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setNormalColor(color);
    }
}
