// Stand-in for EasyPhotos' compression engine type (see com.huantansheng.easyphotos.EasyPhotos).
package com.huantansheng.easyphotos.engine;

public interface CompressEngine {
}
