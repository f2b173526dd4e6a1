// Stand-in for com.danikula.videocache.file.Md5FileNameGenerator (AndroidVideoCache, JitPack only):
// a cached video's file name is the MD5 of its address, with the address's extension kept.
package com.danikula.videocache.file;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5FileNameGenerator {
    public String generate(String url) {
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        String extension = dot != -1 && dot > path.lastIndexOf('/') && dot + 2 + 4 > path.length()
                ? path.substring(dot + 1) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            String name = String.format("%032x", new BigInteger(1, digest));
            return extension.isEmpty() ? name : name + "." + extension;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
