// Stand-in for com.dlazaro66.qrcodereaderview.QRCodeReaderView (not served on Maven Central): the
// camera preview that decodes QR codes. The camera is the host's: this host has none, so the view
// stays blank, says so in the log when asked to start, and reports no reads.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class QRCodeReaderView extends View {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private long autofocusIntervalMs;
    private boolean backCamera;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        listener = onQRCodeReadListener;
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        autofocusIntervalMs = autofocusIntervalInMs;
    }

    public void setBackCamera() {
        backCamera = true;
    }

    public void startCamera() {
        Log.i("QRCodeReaderView", "no camera on this host (" + (backCamera ? "back" : "front")
                + ", autofocus " + autofocusIntervalMs + " ms): nothing to scan");
    }

    public void stopCamera() {
    }
}
