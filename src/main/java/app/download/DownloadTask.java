/*
 * A Serializable record of one download. DownloadManager.enqueue fills it and hands it to the
 * bound service. Every member is a public field or a plain getter or setter with no checks.
 * enqueue sets the names, referer, url, tag, extension, id, state, config and listener. directory,
 * extra, priority, progressInterval and offset keep Java defaults (null or 0) unless their setters
 * are called.
 */
package app.download;

import java.io.Serializable;

import app.download.DownloadManager.DownloadConfig;
import app.download.listener.DownloadListener;

/**
 * Serializable requires every non-transient field to be serializable when a task is written out,
 * and that includes listener and config.
 */
public class DownloadTask implements Serializable{
    /**
     * 任务id
     */
    public long id;
    /**
     * 任务状态
     */
    public int state;
    /**
     * 监听
     */
    public DownloadListener listener;

    /**
     * enqueue does not set this, so it is 0 unless a caller sets it; the config's own
     * progressInterval is a separate value.
     */
    public long progressInterval;
    /**
     * 数据流偏移量
     */
    public long offset;
    public String url;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String tag;
    public String extra;
    public int priority;
    public String referer;
    public String fileName;
    /**
     * 下载文件的保存目录
     */
    public String directory;
    public String extension;
    public String taskName;
    /**
     * 包名
     */
    public String packageName;
    /**
     * Holds the manager's DownloadConfig by reference, so all tasks from one manager share the
     * same object.
     */
    public DownloadConfig config;

    public String getDirectory() {
        return directory;
    }

    public String getExtension() {
        return extension;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskName() {
        return taskName;
    }

    public DownloadConfig getConfig() {
        return config;
    }

    public long getProgressInterval() {
        return progressInterval;
    }

    public long getOffset() {
        return offset;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Equals the id that enqueue returned for this task.
     */
    public long getId() {
        return id;
    }

    /**
     * enqueue starts it at DownloadManager.STATUS_CODE_0.
     */
    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return listener;
    }
    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public int getPriority() {
        return priority;
    }

    public String getReferer() {
        return referer;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setConfig(DownloadConfig config) {
        this.config = config;
    }

    public void setProgressInterval(long progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Writes the field that getListener returns; the class has no setListener.
     */
    public void setOnDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }
}
