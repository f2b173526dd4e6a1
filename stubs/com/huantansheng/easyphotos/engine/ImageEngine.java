// Stand-in for EasyPhotos' image-loading engine type (see com.huantansheng.easyphotos.EasyPhotos).
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
