/*
 * Gives bound clients control over downloads, with every binder call forwarded to the process-wide
 * DownloadDispatcher singleton. All clients therefore see and change the same task set. Unbinding
 * leaves tasks running, and destroying the service cancels them through cancelAll.
 */
package cn.ixdalia.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

import app.download.DownloadTask;
import download.DownloadDispatcher;

/**
 * Bound service that exposes the shared DownloadDispatcher to clients through DownloadBinder.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder, but every binder acts on the same DownloadDispatcher singleton.
		return new DownloadBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// This runs only on destroy, so downloads outlive client unbinds but not the service.
		DownloadDispatcher.getInstance().cancelAll();
	}

	public class DownloadBinder extends Binder {

		public SparseArray<download.DownloadTask> getTaskMap() {

			return DownloadDispatcher.getInstance().getTasks();
		}

		public void removeTask(long taskId) {

			DownloadDispatcher.getInstance().removeTask(taskId, true);
		}

		public void pauseTask(long taskId) {

			DownloadDispatcher.getInstance().pauseTask(taskId);
		}

		public void resumeTask(long taskId) {

			// Resuming is handed to the dispatcher's restartTask.
			DownloadDispatcher.getInstance().restartTask(taskId);
		}

		public void cancelTask(long taskId) {

			// This is the same call as removeTask, so cancelling and removing behave the same
			// here.
			DownloadDispatcher.getInstance().removeTask(taskId, true);
		}

		public void addTask(DownloadTask request) {

			// This takes app.download.DownloadTask, while getTaskMap holds download.DownloadTask
			// values, which is a different type.
			DownloadDispatcher.getInstance().addTask(request);
		}
	}
}
