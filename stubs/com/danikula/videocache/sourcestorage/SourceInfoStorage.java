// Stand-in for com.danikula.videocache.sourcestorage.SourceInfoStorage (AndroidVideoCache, JitPack only).
package com.danikula.videocache.sourcestorage;

import com.danikula.videocache.SourceInfo;

public interface SourceInfoStorage {
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
