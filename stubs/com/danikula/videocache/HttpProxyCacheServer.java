// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, JitPack only, not
// served on Maven Central). Only the builder the app calls: it keeps the cache folder and its size
// limit; no local proxy is run, so videos play from their own addresses.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
        }
    }
}
