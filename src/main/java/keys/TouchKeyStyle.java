package keys;

import android.graphics.Color;

/**
 * Colours of one kind of touch key (PianoKeyTouchable): its body and the hole drawn near its
 * bottom, plain and for hands 1 and 2, and the highlight.
 */
public class TouchKeyStyle {
    public int bodyColor;
    public int bodyColorHand1;
    public int bodyColorHand2;
    public int holeColor;
    public int holeColorHand1;
    public int holeColorHand2;
    public int highlightColor;

    public static TouchKeyStyle white() {
        TouchKeyStyle style = new TouchKeyStyle();
        style.bodyColor = Color.WHITE;
        style.bodyColorHand1 = Color.parseColor("#81C784");
        style.bodyColorHand2 = Color.parseColor("#4FC3F7");
        style.holeColor = Color.parseColor("#E0E2EA");
        style.holeColorHand1 = Color.parseColor("#388E3C");
        style.holeColorHand2 = Color.parseColor("#0288D1");
        style.highlightColor = Color.parseColor("#FFD54F");
        return style;
    }

    public static TouchKeyStyle black() {
        TouchKeyStyle style = white();
        style.bodyColor = Color.BLACK;
        style.holeColor = Color.parseColor("#484B5E");
        return style;
    }
}
