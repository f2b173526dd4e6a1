// Stand-in for BigImageViewPager's ImagePreview (com.github.SherlockGougou:BigImageViewPager, JitPack
// only; Maven Central does not serve it). There is no zoomable pager here: start() hands the chosen
// image to whatever on the device views images.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> images = new ArrayList<>();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String url) {
        images.clear();
        images.add(url);
        index = 0;
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        images.clear();
        images.addAll(urls);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public void start() {
        if (context == null || index < 0 || index >= images.size()) return;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(images.get(index)));
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(view);
    }
}
