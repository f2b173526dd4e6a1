// Stand-in for com.danikula.videocache.SourceInfo (AndroidVideoCache, JitPack only): what is known
// of one video address.
package com.danikula.videocache;

public class SourceInfo {
    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
