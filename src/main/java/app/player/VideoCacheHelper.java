package app.player;

import android.content.Context;

import er.b0;
import er.f0_2;
import er.w_2;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import k8.s;

import app.log.FileHelper;
import app.log.StorageHelper;

/**
 * 视频缓存助手。
 */

public class VideoCacheHelper {


    /**
     * Shared process-wide. getProxy builds it on first use, and resetProxy replaces it.
     */
    public static k8.i proxyCache;
    public static b0 httpClient;

    public static k8.i resetProxy(Context context) {
        proxyCache = buildProxy(context);
        return proxyCache;
    }

    /**
     * The file name comes from field a of the stored mapping, not from url. Without a mapping the
     * result is false.
     */
    public static boolean isCached(Context context, String url) {
        s s = n8.d.b(context).get(url);
        if (s != null) {
            final l8.f_2 fileNameGenerator = new l8.f_2();
            String fileName = fileNameGenerator.a(s.a);
            // Looks in StorageHelper's cache dir, while isDownloadComplete looks in FileHelper's
            // video dir.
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
     * True only when both the final file and its ".download" file exist in the video dir.
     */
    public static boolean isDownloadComplete(Context context, String url) {
        final l8.f_2 fileNameGenerator = new l8.f_2();
        String fileName = fileNameGenerator.a(url);
        String cacheDir = FileHelper.getVideoDir(context.getApplicationContext()).getAbsolutePath();
        String separator = File.separator;
        String tempFilePath = cacheDir + separator + fileName + ".download";
        String baseFilePath = FileHelper.getVideoDir(context.getApplicationContext()).getAbsolutePath() + File.separator + fileName;
        return FileHelper.fileExists(tempFilePath) && FileHelper.fileExists(baseFilePath);
    }

    public static k8.i getProxy(Context context) {
        if (proxyCache == null) {
            proxyCache = buildProxy(context);
        }
        return proxyCache;
    }

    public static void initHttpClient() {
        // Built once; later calls keep the first client and its settings.
        if (httpClient == null) {
            httpClient = new b0.a_2()
                    // 不使用代理
                    .g0(Proxy.NO_PROXY)
                    .l0(true)
                    .k(30, TimeUnit.SECONDS)
                    .j0(15, TimeUnit.SECONDS)
                    .d(new w_2() {
                        // The request is rebuilt with the extra header before the chain continues,
                        // and this applies to every request the client sends.
                        @Override
                        public f0_2 a(w_2.a_2 chain) throws IOException {
                            // tell the server to close the connection when it finishes,
                            // then proceed with the request as normal
                            return chain.c(chain.S().n().a("Connection", "close").b());
                        }
                    })
                    .f();
        }
    }

    /**
     * Has no effect; both urls are ignored.
     */
    public static void prepareVideo(Context applicationContext, final String url, final String videoUrl) {
    }

    public static k8.i buildProxy(Context context) {
        // The limit is 2048 * 1024 * 1024 = 2,147,483,648 bytes. The L suffix keeps it a long,
        // since the value exceeds Integer.MAX_VALUE.
        return new k8.i.b_2(context)
                // limit 2 gb
                .i(2048L * 1024 * 1024)
                .b();
    }

}
