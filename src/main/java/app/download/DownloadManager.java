/*
 * A single shared manager sits in front of a bound DownloadService. init stores the Application
 * and config, starts binding the service and builds the static OkHttpClient. enqueue turns a
 * DownloadRequest into a DownloadTask with the next counter id and hands it to the binder.
 * pauseTask, resumeTask and cancelTask pass their id to the same binder. The binder reaches the
 * service field only through DownloadServiceConnection callbacks, so every forwarding call depends
 * on a bind that has already completed. enqueue also returns -1 until init has run and a client
 * exists.
 */
package app.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;

import cn.ixdalia.download.service.DownloadService;

import download.DownloadDispatcher;
import okhttp3.OkHttpClient;
import app.download.listener.DownloadListener;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DownloadManager {
    /**
     * enqueue gives every new task STATUS_CODE_0 as its starting state.
     */
    public static final int STATUS_CODE_0 = 0;
    public static final int STATUS_CODE_1 = 1;
    public static final int STATUS_CODE_2 = 2;
    public static final int STATUS_CODE_3 = 3;
    public static final int STATUS_CODE_4 = 4;
    public static final int STATUS_CODE_5 = 5;
    public static final int STATUS_CODE_6 = 6;
    public static final int STATUS_CODE_7 = 7;
    public static final int STATUS_CODE_8 = 8;

    /**
     * Set by init and passed by reference into every task that enqueue builds, so later changes to
     * this object are seen by those tasks.
     */
    public DownloadConfig config;
    public Application application;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected; each
     * forwarding method checks it before use.
     */
    public DownloadService.DownloadBinder service;
    /**
     * Non-null while a bind has been requested through the current Application; together with
     * service it keeps ensureServiceBound from binding twice.
     */
    private ServiceConnection boundConnection;
    /**
     * Source of task ids; enqueue increments it before use, so the first id issued is 1.
     */
    public int taskCounter;
    /**
     * Static, so there is one client for every reader of getHttpClient; createHttpClient
     * overwrites it on each init.
     */
    public static OkHttpClient okHttpClient;
    /**
     * getInstance sets this on every call, whether or not init has run.
     */
    public static boolean initialized;
    public static final String TAG = "DownloadManager";

    public DownloadConfig getConfig() {
        return config;
    }

    public DownloadTask getTask(long id) {
        return DownloadDispatcher.getInstance().findTaskInfo(id);
    }

    public DownloadTask getTaskByKey(String key) {
        return DownloadDispatcher.getInstance().findTaskInfoByUrl(key);
    }

    /**
     * Returns null while no service is bound.
     */
    public SparseArray<download.DownloadTask> getTaskMap() {
        return service != null ? service.getTaskMap() : null;
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    /**
     * 采用单例设计下载管理器
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded. JVM class initialization runs once, so
         * concurrent first calls still get one instance.
         */
        public static final DownloadManager INSTANCE = new DownloadManager();

        public static DownloadManager getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadManager getInstance() {
        initialized = true;
        return InstanceHolder.getInstance();
    }

    /**
     * Mutable settings with chainable setters, e.g. new
     * DownloadConfig().setDirectory(dir).setProgressInterval(200). directory stays null until set,
     * the cache limit defaults to 100 * 1024 * 1024 = 104,857,600 bytes and the progress interval
     * defaults to 100.
     */
    public static class DownloadConfig {
        // 默认下载目录
        public String directory;
        // 获取缓存大小
        public long maxCacheSize = 100 * 1024 * 1024;

        // 获取下载通知更新的时间间隔
        public long progressInterval = 100;

        public String getDirectory() {
            return directory;
        }

        // Callers also read the download directory as the root path, root dir or download dir.
        public String getRootPath() {
            return directory;
        }

        public String getRootDir() {
            return directory;
        }

        public String getDownloadDir() {
            return directory;
        }

        public long getMaxCacheSize() {
            return maxCacheSize;
        }

        public long getProgressInterval() {
            return progressInterval;
        }

        // 配置默认下载目录
        public DownloadConfig setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        // 配置最大缓存大小
        public DownloadConfig setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        // 配置下载通知更新的时间间隔
        public DownloadConfig setProgressInterval(long progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }
    }

    /**
     * Only fileName is given at construction; the other fields stay null until their chainable
     * setters run. enqueue reads them through the static getters and copies them into a
     * DownloadTask.
     */
    public static class DownloadRequest {
        public String fileName;
        public String packageName;
        public String referer;
        public String taskName;
        public String url;
        public String tag;
        public DownloadListener listener;
        public String extension;
        public String extra;

        public DownloadRequest(String fileName) {
            this.fileName = fileName;
        }

        public static DownloadListener getListener(DownloadRequest request) {
            return request.listener;
        }

        public static String getFileName(DownloadRequest request) {
            return request.fileName;
        }

        public static String getPackageName(DownloadRequest request) {
            return request.packageName;
        }

        public static String getReferer(DownloadRequest request) {
            return request.referer;
        }

        public static String getTaskName(DownloadRequest request) {
            return request.taskName;
        }

        public static String getUrl(DownloadRequest request) {
            return request.url;
        }

        public static String getTag(DownloadRequest request) {
            return request.tag;
        }

        public static String getExtension(DownloadRequest request) {
            return request.extension;
        }

        public DownloadRequest setExtension(String extension) {
            this.extension = extension;
            return this;
        }


        public DownloadRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadRequest setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DownloadRequest setTaskName(String taskName) {
            this.taskName = taskName;
            return this;
        }

        public DownloadRequest setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadRequest setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public DownloadRequest setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public DownloadRequest setReferer(String referer) {
            this.referer = referer;
            return this;
        }
    }

    /**
     * 创建使用系统默认信任库的TrustManager
     */
    public static X509TrustManager createTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust anchors.
        factory.init((KeyStore) null);
        // Returns the first X509 manager the factory offers; the exception below is reached only
        // when it offers none.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("no X509TrustManager available");
    }

    /**
     * 创建SSLSocketFactory，用于网络客户端
     */
    public final SSLSocketFactory createSslSocketFactory() throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Trust decisions come from createTrustManager, so server certificates are checked against
        // the default trust store.
        sslContext.init(null, new X509TrustManager[]{createTrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    public void init(Application application, DownloadConfig config) {
        if (this.application != application) {
            // A bind made through another Application does not serve this one.
            boundConnection = null;
        }
        this.application = application;
        this.config = config;
        // Binding is asynchronous: service stays null until onServiceConnected runs on the main
        // thread. An enqueue made on that thread right after init therefore returns -1.
        ensureServiceBound();
        try {
            createHttpClient();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
    }

    public final void createHttpClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        // Each call builds a new client with 10-second connect, read and write timeouts and retry
        // on connection failure. TLS is set up from a newly created default-store trust manager.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .build();
    }

    /**
     * Pause, resume and cancel requests are dropped without notice while no service is bound.
     */
    public void pauseTask(long id) {
        if (service != null) {
            service.pauseTask(id);
        }
    }

    public void resumeTask(long id) {
        if (service != null) {
            service.resumeTask(id);
        }
    }

    public void cancelTask(long id) {
        if (service != null) {
            service.cancelTask(id);
        }
    }

    /**
     * Returns the new task's id, or -1 when the request is null, init has not run, no HTTP client
     * exists or no service is bound yet.
     */
    public long enqueue(DownloadRequest request) {
        if (request == null || application == null) {
            Log.d(TAG, "DownloadManager init error");
            return -1;
        }

        if (getHttpClient() == null) {
            Log.d(TAG, "net client init error");
            return -1;
        }
        // This may start a bind, but the binder arrives later, so the check below still sees the
        // current service value.
        ensureServiceBound();
        // The counter moves before the service check, so a request rejected below still uses up an
        // id. For example, with ids 1 and 2 issued and no service on the third call, the counter
        // goes to 3, -1 is returned and the next accepted task gets 4.
        taskCounter++;
        DownloadTask task = new DownloadTask();
        task.setFileName(DownloadRequest.getFileName(request));
        task.setPackageName(DownloadRequest.getPackageName(request));
        task.setReferer(DownloadRequest.getReferer(request));
        task.setTaskName(DownloadRequest.getTaskName(request));
        task.setId(taskCounter);
        task.setState(STATUS_CODE_0);
        task.setUrl(DownloadRequest.getUrl(request));
        task.setTag(DownloadRequest.getTag(request));
        task.setExtension(DownloadRequest.getExtension(request));
        task.setConfig(config);
        task.setOnDownloadListener(DownloadRequest.getListener(request));
        if (service != null) {
            // The returned value equals the task's id, so callers can pass it to pauseTask,
            // resumeTask and cancelTask.
            service.addTask(task);
            return taskCounter;
        }
        return -1;
    }

    /**
     * Issues one bindService with a single connection object, kept while the bind is pending or
     * established; a failed bindService lets a later call try again.
     */
    public final void ensureServiceBound() {
        // service non-null covers an established bind and boundConnection non-null covers a
        // pending one; either one skips the bind.
        if (service == null && boundConnection == null) {
            ServiceConnection serviceConnection = new DownloadServiceConnection();
            Intent intent = new Intent(application, DownloadService.class);
            // Assigned before bindService so the marker is in place for the whole attempt; it is
            // cleared below only when bindService returns false.
            boundConnection = serviceConnection;
            if (!application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                boundConnection = null;
            }
        }
    }

    /**
     * An inner class, so its callbacks write the enclosing manager's service field.
     */
    public class DownloadServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            // Only a binder that is a DownloadBinder instance is kept; any other binder leaves
            // service unchanged.
            if (serviceBinder instanceof DownloadService.DownloadBinder) {
                service = (DownloadService.DownloadBinder) serviceBinder;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // boundConnection stays set, so ensureServiceBound will not bind again. Under
            // BIND_AUTO_CREATE the system may call onServiceConnected on this same connection once
            // the service is back.
            service = null;
        }
    }
}
