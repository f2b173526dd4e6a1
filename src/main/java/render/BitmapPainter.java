package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A bitmap to draw into for a texture (GLSequenceTextureView's rhythm text): setSize makes it,
 * draw paints it through a Canvas at once ("SYNC", the one mode the code asks for), getBitmap
 * hands it to the renderer.
 */
public final class BitmapPainter {
    public interface Drawer {
        void draw(Canvas canvas, Bitmap bitmap);
    }

    private final String mode;
    private Bitmap bitmap;

    private BitmapPainter(String mode) {
        this.mode = mode;
    }

    public static BitmapPainter forMode(String mode) {
        return new BitmapPainter(mode);
    }

    public void setSize(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void draw(Drawer drawer) {
        drawer.draw(new Canvas(bitmap), bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
