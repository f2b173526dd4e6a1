// Stand-in for EasyPhotos' picked item (see com.huantansheng.easyphotos.EasyPhotos).
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String filePath;
    public String compressPath;
    public String type;

    public Photo(String filePath, String type) {
        this.filePath = filePath;
        this.type = type;
    }
}
