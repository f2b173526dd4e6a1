// Stand-in for EasyPhotos' pick callback (see com.huantansheng.easyphotos.EasyPhotos).
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    public void onCancel() {
    }
}
