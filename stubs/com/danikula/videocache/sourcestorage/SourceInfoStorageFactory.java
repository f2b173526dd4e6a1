// Stand-in for com.danikula.videocache.sourcestorage.SourceInfoStorageFactory (AndroidVideoCache,
// JitPack only): the video address records are kept in the app's shared preferences.
package com.danikula.videocache.sourcestorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.danikula.videocache.SourceInfo;

public class SourceInfoStorageFactory {
    public static SourceInfoStorage newSourceInfoStorage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AndroidVideoCache", Context.MODE_PRIVATE);
        return new SourceInfoStorage() {
            @Override
            public SourceInfo get(String url) {
                String value = prefs.getString(url, null);
                if (value == null) return null;
                int bar = value.indexOf('|');
                return new SourceInfo(url, Long.parseLong(value.substring(0, bar)), value.substring(bar + 1));
            }

            @Override
            public void put(String url, SourceInfo info) {
                prefs.edit().putString(url, info.length + "|" + info.mime).apply();
            }

            @Override
            public void release() {
                // the preferences hold no handle to close
            }
        };
    }
}
