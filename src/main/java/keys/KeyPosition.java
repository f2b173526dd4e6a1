/*
 * Holds one key's MIDI note, its x, y, width and height, and a visibility flag, all set by the
 * constructor. The fields are public, so the getters and setters are not the only way to read or
 * change them.
 */
package keys;

/** Where the keyboard laid out one key: its MIDI note and rectangle in the keyboard view. */
public class KeyPosition {
    public int note;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;

    public KeyPosition(int note, int x, int y, int width, int height, boolean visible) {
        this.note = note;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.visible = visible;
    }

    /**
     * The note has no setter; only the public field can change it after construction.
     */
    public int getNote() {
        return note;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * This flag can be set here but has no getter; it is read through the public field.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
