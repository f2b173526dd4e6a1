// Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview:qrcodereaderview, not served by Maven
// Central). A camera QR scanner is a device: this view shows a dark preview area, keeps the settings it
// is given, and never reads a code, as on a phone without a camera.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeReaderView extends FrameLayout {
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private long autofocusIntervalMs;
    private boolean backCamera;
    private boolean previewing;

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setAutofocusInterval(long intervalMs) {
        autofocusIntervalMs = intervalMs;
    }

    public void setBackCamera() {
        backCamera = true;
    }

    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        previewing = false;
    }
}
