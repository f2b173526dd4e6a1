package keys;

import android.graphics.Color;

/**
 * Colours of one kind of piano key (PianoKey): its body and outline, plain, lit for the right or
 * the left hand, and highlighted.
 */
public class KeyStyle {
    public int keyColor;
    public int outlineColor;
    public int highlightColor;
    public int rightHandKeyColor;
    public int leftHandKeyColor;
    public int rightHandOutlineColor;
    public int leftHandOutlineColor;

    public static KeyStyle white() {
        KeyStyle style = new KeyStyle();
        style.keyColor = Color.WHITE;
        style.outlineColor = Color.parseColor("#C8CAD4");
        style.highlightColor = Color.parseColor("#FFD54F");
        style.rightHandKeyColor = Color.parseColor("#4FC3F7");
        style.leftHandKeyColor = Color.parseColor("#81C784");
        style.rightHandOutlineColor = Color.parseColor("#0288D1");
        style.leftHandOutlineColor = Color.parseColor("#388E3C");
        return style;
    }

    public static KeyStyle black() {
        KeyStyle style = white();
        style.keyColor = Color.BLACK;
        style.outlineColor = Color.parseColor("#484B5E");
        return style;
    }
}
