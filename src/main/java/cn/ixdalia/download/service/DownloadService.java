package cn.ixdalia.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

import cn.ixdalia.download.DownloadRequest;
import cn.ixdalia.download.task.DownloadTask;
import cn.ixdalia.download.task.TaskManager;

/**
 * Bound service that exposes the shared TaskManager to clients through DownloadBinder.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder, but every binder acts on the same TaskManager singleton.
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

		// Releases the singleton's tasks once the service is gone, after the framework teardown in
		// super.onDestroy().
		TaskManager.getInstance().release();
	}

	public class DownloadBinder extends Binder {

		public SparseArray<DownloadTask> getTasks() {

			return TaskManager.getInstance().getTasks();
		}

		public void removeTask(long taskId) {

			TaskManager.getInstance().removeTask(taskId);
		}

		public void startTask(long taskId) {

			TaskManager.getInstance().startTask(taskId, true);
		}

		public void cancelTask(long taskId) {

			TaskManager.getInstance().cancelTask(taskId);
		}

		public void addTask(DownloadRequest request) {

			TaskManager.getInstance().addTask(request);
		}
	}
}
