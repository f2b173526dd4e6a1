/*
 * Keeps process-wide static instances of a local HTTP proxy cache server and an OkHttp client, and
 * answers whether a URL's video is on disk. Files are looked up by the MD5-based name the cache
 * library generates from a URL: isCached checks StorageHelper's cache dir after finding stored
 * source info, while isDownloadComplete checks FileHelper's video dir for a finished file with no
 * .download companion.
 */
package app.player;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.SourceInfo;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.sourcestorage.SourceInfoStorage;
import com.danikula.videocache.sourcestorage.SourceInfoStorageFactory;

import app.log.FileHelper;
import app.log.StorageHelper;

/**
 * 视频缓存助手。
 */

public class VideoCacheHelper {


    public static HttpProxyCacheServer proxyCache;
    public static OkHttpClient httpClient;

    /**
     * Always builds a new server and replaces the shared one, unlike getProxy, which builds only
     * when none exists.
     */
    public static HttpProxyCacheServer resetProxy(Context context) {
        proxyCache = buildProxy(context);
        return proxyCache;
    }

    public static boolean isCached(Context context, String url) {
        // The storage is released in finally even if get throws; a URL with no stored info counts
        // as not cached.
        SourceInfoStorage storage = SourceInfoStorageFactory.newSourceInfoStorage(context);
        SourceInfo s;
        try {
            s = storage.get(url);
        } finally {
            storage.release();
        }
        if (s != null) {
            final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            String fileName = fileNameGenerator.generate(s.url);
            final File cacheDir = StorageHelper.getCacheDir(context);
            return new File(cacheDir, fileName).exists();
        }
        return false;
    }

    /**
     * 检查下载目录是否可用
     */
    public static boolean isCacheDirReady(Context context) {
        return FileHelper.isDirAvailable(FileHelper.getVideoDir(context));
    }

    /**
     * True only when the final file exists and its ".download" file does not, in the video dir.
     */
    public static boolean isDownloadComplete(Context context, String url) {
        final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        String fileName = fileNameGenerator.generate(url);
        String cacheDir = FileHelper.getVideoDir(context.getApplicationContext()).getAbsolutePath();
        String separator = File.separator;
        // For a generated name N this requires N.download to be absent and N to exist, so a
        // partial download fails the check.
        String tempFilePath = cacheDir + separator + fileName + ".download";
        String baseFilePath = FileHelper.getVideoDir(context.getApplicationContext()).getAbsolutePath() + File.separator + fileName;
        return !FileHelper.fileExists(tempFilePath) && FileHelper.fileExists(baseFilePath);
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxyCache == null) {
            proxyCache = buildProxy(context);
        }
        return proxyCache;
    }

    public static void initHttpClient() {
        // Built only once; later calls keep the first client with its 30 s connect and 15 s read
        // timeouts.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    // 不使用代理
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            // tell the server to close the connection when it finishes,
                            // then proceed with the request as normal
                            return chain.proceed(chain.request().newBuilder().addHeader("Connection", "close").build());
                        }
                    })
                    .build();
        }
    }

    public static void prepareVideo(Context applicationContext, final String url, final String videoUrl) {
    }

    public static HttpProxyCacheServer buildProxy(Context context) {
        // The L suffix makes the product a long: 2048 * 1024 * 1024 is 2,147,483,648 bytes, which
        // as an int would overflow to Integer.MIN_VALUE.
        return new HttpProxyCacheServer.Builder(context)
                // limit 2 gb
                .maxCacheSize(2048L * 1024 * 1024)
                .build();
    }

}
