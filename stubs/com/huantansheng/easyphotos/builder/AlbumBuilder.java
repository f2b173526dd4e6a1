// Stand-in for EasyPhotos' album builder (see com.huantansheng.easyphotos.EasyPhotos).
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.CompressEngine;

public class AlbumBuilder {
    private final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        return this;
    }

    public AlbumBuilder filter(String... types) {
        return this;
    }

    public AlbumBuilder setVideo(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setGif(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setOriginalMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCompressEngine(CompressEngine engine) {
        return this;
    }

    /**
     * No album opens: onCancel is posted to the main thread and onResult is never called.
     */
    public void start(SelectCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onCancel);
    }
}
