// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, JCenter only, not served on
// Maven Central). A plain PDF host: load() opens the file with android.graphics.pdf.PdfRenderer,
// keeps its page count and draws the default page scaled to the view's width. Swipe, double tap,
// annotation and password settings are kept but not acted on.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens and draws the document synchronously on the calling thread, unlike AndroidPdfViewer, which
 * decodes it in the background.
 */
public class PDFView extends View {
    private File file;
    private int pageCount = -1;
    private int currentPage;
    private Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public File getFile() {
        return file;
    }

    void open(File source, int defaultPage) {
        file = source;
        page = null;
        pageCount = -1;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            if (pageCount > 0) {
                currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
                try (PdfRenderer.Page p = renderer.openPage(currentPage)) {
                    // Only the default page is rendered, as one bitmap as wide as the view (or as
                    // the page before layout); the library lets the user page through the whole
                    // document.
                    int width = Math.max(1, getWidth() > 0 ? getWidth() : p.getWidth());
                    int height = Math.max(1, width * p.getHeight() / Math.max(1, p.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page = bitmap;
                }
            }
        } catch (Throwable e) {
            page = null;
        }
        if (pageCount <= 0) {
            pageCount = countPages(source);
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
        }
        invalidate();
    }

    /** Where the platform renderer can't open the file, the page objects of the file itself are counted. */
    private static int countPages(File source) {
        try {
            String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int n = 0;
            while (m.find()) n++;
            return n;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            canvas.drawBitmap(page, null, new Rect(0, 0, getWidth(),
                    getWidth() * page.getHeight() / Math.max(1, page.getWidth())), null);
        }
    }

    public class Configurator {
        private final File source;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private String password;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            enableDoubletap = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        /**
         * The password, swipe, double tap and annotation settings are stored but never passed to
         * open.
         */
        public void load() {
            open(source, defaultPage);
        }
    }
}
