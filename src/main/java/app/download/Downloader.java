/*
 * A caller fills DownloaderBuilder, builds a Downloader and calls resume(), which sends a ranged
 * GET asynchronously. DownloadCallback checks the status and length, then runs downloadFile on
 * OkHttp's callback thread. downloadFile writes chunks into the temp file from downloadedBytes
 * onward and polls the paused and cancelled flags, which other threads set. moveToTarget then
 * copies the result out. downloadedBytes is the shared thread of state: it is the seek offset, the
 * progress count and the Range start for the next resume. getContentLength is a separate blocking
 * request.
 */
package app.download;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.download.listener.DownloadListener;
import util.FileNameUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Streams one URL into a file under a temp subdirectory, then copies it into the target directory.
 * Progress, pause, cancel, completion and failure go through DownloadListener, which may be null
 * at every call site.
 */
public class Downloader {
    public static final String TAG = "Downloader";
    public static final String TEMP_DIR_NAME = "temp";
    public OkHttpClient httpClient;
    public DownloadListener listener;
    public String tempDirectory;
    /**
     * Bytes already in the temp file. It starts at the builder's offset, is the seek position in
     * downloadFile and is the start of the Range header in resume.
     */
    public long downloadedBytes;
    /**
     * Zero until the first accepted response fills it; getContentLength returns its own value and
     * does not touch this field.
     */
    public long contentLength;
    /**
     * The least number of milliseconds between onProgress calls inside the read loop.
     */
    public long progressInterval;
    public String url;
    /**
     * Written by pause() on the caller's thread and read by the download loop on the callback
     * thread.
     */
    public volatile boolean paused = false;
    /**
     * Read in the loop and after it. toggleCancelled flips it, so two calls restore the previous
     * value.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public String directory;
    public String fileExtension;
    public String fileName;

    public static class DownloaderBuilder {
        public String directory;
        public String extension;
        public String fileName;
        public String url;
        public OkHttpClient httpClient;
        public DownloadListener listener;
        /**
         * Defaults to 0, meaning the transfer starts at the first byte.
         */
        public long offset = 0L;
        public long progressInterval;

        public DownloaderBuilder() {
        }

        public static String getUrl(DownloaderBuilder builder) {
            return builder.url;
        }

        public static String getFileName(DownloaderBuilder builder) {
            return builder.fileName;
        }

        public static String getExtension(DownloaderBuilder builder) {
            return builder.extension;
        }

        public static String getDirectory(DownloaderBuilder builder) {
            return builder.directory;
        }

        public static long getOffset(DownloaderBuilder builder) {
            return builder.offset;
        }

        public static long getProgressInterval(DownloaderBuilder builder) {
            return builder.progressInterval;
        }

        public static OkHttpClient getHttpClient(DownloaderBuilder builder) {
            return builder.httpClient;
        }

        public static DownloadListener getListener(DownloaderBuilder builder) {
            return builder.listener;
        }

        public Downloader build() {
            return new Downloader(this);
        }

        public DownloaderBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }


        public DownloaderBuilder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloaderBuilder setHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public DownloaderBuilder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public DownloaderBuilder setExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public DownloaderBuilder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public DownloaderBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloaderBuilder setProgressInterval(long progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }

    }

    public Downloader(DownloaderBuilder builder) {
        this.url = DownloaderBuilder.getUrl(builder);
        this.directory = DownloaderBuilder.getFileName(builder);
        this.fileName = DownloaderBuilder.getExtension(builder);
        this.fileExtension = DownloaderBuilder.getDirectory(builder);
        this.downloadedBytes = DownloaderBuilder.getOffset(builder);
        this.progressInterval = DownloaderBuilder.getProgressInterval(builder);
        this.httpClient = DownloaderBuilder.getHttpClient(builder);
        this.listener = DownloaderBuilder.getListener(builder);
        // The temp folder sits inside the directory field; with '/' as separator, a directory of
        // "dl" gives "dl/temp".
        this.tempDirectory = this.directory + File.separator + TEMP_DIR_NAME;
    }

    /**
     * Only sets the flag. The loop notices it after its next read returns and then discards the
     * partial data.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Never throws. A close failure is printed and reported to the listener as onFail with the
     * current byte counts.
     */
    public final void closeQuietly(Closeable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFail(downloadedBytes, contentLength, "download fail " + e.getMessage(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFail(downloadedBytes, contentLength, "download fail " + e.getMessage(), true);
                }
            }
        }
    }

    /**
     * Runs on OkHttp's callback thread with the response that DownloadCallback accepted.
     */
    public final void downloadFile(Response response) throws IOException, InterruptedException {
        InputStream inputStream = null;

        // mkdirs' result is not checked. If the folder cannot be made, opening the
        // RandomAccessFile below throws, and DownloadCallback reports that as onFail.
        File tmpDirFile = new File(tempDirectory);
        if (!tmpDirFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            tmpDirFile.mkdirs();
        }
        RandomAccessFile randomAccessFile = null;
        String fileName = resolveFileName(url, response);
        File targetFile = new File(directory + File.separator + fileName);
        Log.d(TAG, "downloadFile : " + fileName + " url : " + url);
        // A file of the same name already in the target directory counts as done: onFinish fires
        // with it and no body bytes are read.
        if (targetFile.exists()) {
            if (listener != null) {
                listener.onFinish(targetFile, true, null);
            }
            response.close();
            return;
        }

        File tmpFile = new File(tempDirectory + File.separator + fileName);
        final int BUFFER_SIZE = 64 * 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        if (response.body() == null || response.body().byteStream() == null) {
            if (listener != null) {
                listener.onFail(downloadedBytes, contentLength, "download fail unknown", true);
            }
        } else {
            inputStream = response.body().byteStream();
            String filePath = tmpFile.getAbsolutePath();
            try {
                // Mode "rw" creates the file if it is missing and keeps existing bytes. The seek
                // then places resumed data after them; with offset 5000, the first new byte lands
                // at position 5000.
                randomAccessFile = new RandomAccessFile(filePath, "rw");
                randomAccessFile.seek(downloadedBytes);
                long lastProgressTime = System.currentTimeMillis();
                while ((len = inputStream.read(buffer)) != -1) {
                    // Checked after a read, so the chunk just read is dropped when cancel is seen.
                    if (cancelled.get()) {
                        break;
                    }
                    // A pause deletes the partial file and resets the count to zero, so the next
                    // resume() asks for the range from byte 0.
                    if (paused) {
                        if (tmpFile.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            tmpFile.delete();
                        }
                        downloadedBytes = 0;
                        if (listener != null) {
                            listener.onPause();
                        }
                        break;
                    }
                    randomAccessFile.write(buffer, 0, len);
                    // Waits 1 ms per chunk. An interrupt ends the loop with InterruptedException,
                    // which the callback reports as onFail.
                    Thread.sleep(1);
                    downloadedBytes += len;
                    // Reports only when more than progressInterval ms have passed since the last
                    // report; with 100, a one-second transfer gives about ten calls plus the final
                    // one below.
                    if (listener != null && System.currentTimeMillis() - lastProgressTime > progressInterval && !cancelled.get()) {
                        listener.onProgress(downloadedBytes, contentLength, null);
                        lastProgressTime = System.currentTimeMillis();
                    }
                }
                // A final report with the end count, so listeners see bytes that the throttle
                // skipped.
                if (listener != null && !cancelled.get()) {
                    listener.onProgress(downloadedBytes, contentLength, null);
                }
                if (cancelled.get()) {
                    if (listener != null) {
                        listener.onCancel(downloadedBytes, contentLength);
                    }
                } else {
                    // When the pause branch deleted the temp file, moveToTarget finds no file and
                    // returns without a callback.
                    moveToTarget(filePath);
                }
            } finally {
                // Done in finally so both handles are released on cancel, pause, success or an
                // exception thrown from the loop.
                closeQuietly(randomAccessFile);
                closeQuietly(inputStream);
            }
        }
    }


    /**
     * A blocking GET for the body length. It returns 0 on a network error, a non-2xx status or a
     * missing body. Otherwise it returns the body's value, which OkHttp gives as -1 when the
     * length is unknown. Any response received is closed.
     */
    public final long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long contentLength = 0;
        if (response != null && response.isSuccessful() && response.body() != null) {
            contentLength = response.body().contentLength();
            response.close();
        } else {
            Log.d(TAG, "getContentLength: response null");
            if (response != null) {
                response.close();
            }
        }
        return contentLength;
    }

    /**
     * When fileName and fileExtension are both set, the result is their concatenation: "report"
     * and ".pdf" give "report.pdf". Otherwise a non-empty name from the response, cut to its last
     * path segment, wins over one taken from the URL, and a timestamp plus the extension is the
     * last fallback.
     */
    public final String resolveFileName(String url, Response response) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileExtension)) {
            String fileName = url.substring(url.lastIndexOf("/"));
            String fileName2 = lastPathSegment(getFileNameFromResponse(response));
            if (!TextUtils.isEmpty(fileName2)) {
                fileName = fileName2;
            } else if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + fileExtension;
            }
            return fileName;
        } else {
            return fileName + fileExtension;
        }
    }

    /**
     * Keeps what follows the last '/' and then the last '\', so "a/b\c.txt" becomes "c.txt". null,
     * "." and ".." become empty, which lets resolveFileName fall back to the other names.
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return "";
        }
        String segment = name.substring(name.lastIndexOf('/') + 1);
        segment = segment.substring(segment.lastIndexOf('\\') + 1);
        if (".".equals(segment) || "..".equals(segment)) {
            return "";
        }
        return segment;
    }

    /**
     * With a Content-Disposition header, the second "; "-separated part, with "filename=" and
     * quotes removed, is the name: attachment; filename="a.apk" gives a.apk. A header with only
     * one part gives an empty string. Without the header, FileNameUtil.fromUrl works on the
     * request URL.
     */
    public final String getFileNameFromResponse(Response response) {
        String contentDisposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(contentDisposition)) {
            contentDisposition.replace("attachment;filename=", "");
            contentDisposition.replace("filename*=utf-8", "");
            String[] arr = contentDisposition.split("; ");
            if (arr.length > 1) {
                return arr[1].replace("filename=", "").replace("\"", "");
            }
            return "";
        } else {
            return FileNameUtil.fromUrl(fileExtension, response.request().url().uri().toString());
        }
    }

    public void toggleCancelled() {
        cancelled.set(!cancelled.get());
    }

    /**
     * Copies rather than renames and keeps the temp file's name. The temp file is deleted only
     * after the copy and onFinish, so it stays in place after a failure.
     */
    public final void moveToTarget(String previousPath) {
        File previousFile = new File(previousPath);
        if (previousFile.exists()) {
            File targetDirFile = new File(directory);
            if (!targetDirFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                targetDirFile.mkdirs();
            }
            File targetFile = new File(targetDirFile, previousFile.getName());
            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = new FileInputStream(previousFile).getChannel();
                outChannel = new FileOutputStream(targetFile).getChannel();
                // The 4096-byte buffer is filled by each read, flipped so the write takes exactly
                // those bytes, then cleared for the next read.
                ByteBuffer buffer = ByteBuffer.allocate(4096);
                while (inChannel.read(buffer) != -1) {
                    ((Buffer) buffer).flip();
                    outChannel.write(buffer);
                    ((Buffer) buffer).clear();
                }
                if (listener != null) {
                    listener.onFinish(targetFile, true, null);
                }
                //noinspection ResultOfMethodCallIgnored
                previousFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFail(downloadedBytes, contentLength, "save file fail : " + e.getMessage(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFail(downloadedBytes, contentLength, "save file fail : " + e.getMessage(), true);
                }
            } finally {
                closeQuietly(inChannel);
                closeQuietly(outChannel);
            }
        }
    }


    /**
     * Starts or restarts the transfer. It clears the pause flag and asynchronously requests bytes
     * from downloadedBytes onward; 5000 sends "bytes=5000-". The outcome arrives in
     * DownloadCallback.
     */
    public void resume() {
        paused = false;
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + downloadedBytes + "-")
                .addHeader("Connection", "keep-alive")
                .url(url).build();
        httpClient.newCall(request).enqueue(new DownloadCallback());
    }

    /**
     * Connects the asynchronous call to downloadFile; each failure it sees, including exceptions
     * from downloadFile, ends in onFail.
     */
    public class DownloadCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            if (listener != null) {
                listener.onFail(downloadedBytes, contentLength, "download fail : " + e.getMessage(), true);
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            try {
                // A non-2xx status or a missing body fails, with the HTTP code in the message.
                if (!response.isSuccessful() || response.body() == null) {
                    if (listener != null) {
                        listener.onFail(downloadedBytes, contentLength, "download fail : " + response.code(), true);
                    }
                    response.close();
                } else {
                    // Only the first accepted response fills the length; later resumes keep it.
                    // OkHttp reports an unknown length as -1, which is not 0 and passes on to
                    // downloadFile.
                    if (contentLength == 0) {
                        contentLength = response.body().contentLength();
                    }
                    if (contentLength == 0) {
                        if (listener != null) {
                            listener.onFail(downloadedBytes, 0, "download fail unknown", true);
                        }
                        response.close();
                    } else {
                        Downloader.this.downloadFile(response);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onFail(downloadedBytes, contentLength, "download fail : " + e.getMessage(), true);
                }
            }

        }
    }
}
