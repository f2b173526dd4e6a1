/*
 * A FrameLayout whose three constructors each run setup, read a bundled MIDI asset fully into
 * memory in 1024-byte chunks, and then call the onMidiLoaded hook. It also schedules a forced
 * re-measure and re-layout at its current bounds after every layout request.
 */
package cn.ixdalia.pianist.pp.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SheetView extends FrameLayout {

    public SheetView(Context context) {
        super(context);
        // loadMidi is final, but the onMidiLoaded it calls can be overridden and then runs during
        // construction, before any subclass field initializers.
        loadMidi();
    }

    public SheetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadMidi();
    }

    public SheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMidi();
    }

    /**
     * Called at the end of loadMidi whether reading succeeded or threw. It is empty here, so
     * subclasses supply the behavior.
     */
    public void onMidiLoaded() {

    }

    public final void loadMidi() {

        setup();
        InputStream is = null;
        try {
            is = getContext().getAssets().open("Pachelbel__Canon_in_D_major.mid");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int bLen;
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream, and each pass copies only the bLen bytes actually
            // read. For a 1324-byte file, the last 300 bytes are written without padding.
            while ((bLen = is.read(buf)) != -1) {
                baos.write(buf, 0, bLen);
            }

            baos.toByteArray();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        onMidiLoaded();
    }

    public final void setup() {

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Measures and lays out the view again with its current size and position
    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs pin measurement to the present size, so a 1080x600 view is measured as
            // exactly 1080 by 600.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each layout request also queues a forced pass that runs on a later message-loop turn.
        post(layoutRunnable);
    }
}
