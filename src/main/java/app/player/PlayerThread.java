/*
 * Runs an Android Looper on its own thread and hands other threads a Handler for it. run prepares
 * the looper and publishes it under the object's lock with notifyAll, which awaitLooper waits for,
 * and getHandler builds its Handler from that looper on first use. A throwable escaping a message
 * is printed and passed to the error listener, and the loop restarts until quit sets quitting.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 带Looper的后台线程，循环中抛出的异常会报告给错误监听器。
 */
public class PlayerThread extends Thread {
    public int tid = -1;

    public int priority = Process.THREAD_PRIORITY_DEFAULT;
    public Looper looper;
    @Nullable
    public Handler handler;
    public boolean quitting = false;
    public ThreadErrorListener errorListener;

    public PlayerThread(String name) {
        super(name);
        priority = Process.THREAD_PRIORITY_DEFAULT;
    }

    public PlayerThread(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    /**
     * 在looper可用之前阻塞调用者。这是线程安全的。
     *
     * @return 如果线程已启动并准备就绪，则返回此线程的looper，
     * 如果此线程未在运行，则返回null。
     */
    public Looper awaitLooper() {
        if (!isAlive()) {
            return null;
        }
        synchronized (this) {
            // Rechecking isAlive ends the wait if the thread stops before publishing a looper; an
            // interrupt is ignored and the wait resumes.
            while (isAlive() && looper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return looper;
    }

    @NonNull
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(awaitLooper());
        }
        return handler;
    }

    public int getTid() {
        return tid;
    }

    /**
     * looper准备好后，在后台线程上调用。可以被子类覆盖。
     */
    public void onLooperPrepared() {
    }

    /**
     * 通过退出looper来安全地停止线程。可从任何线程调用。
     *
     * @return 如果looper可用并已退出，则返回true。
     */
    public boolean quit() {
        // quitting must be set before the looper quits, or run would call Looper.loop again after
        // it returns.
        quitting = true;
        Looper looper = awaitLooper();
        if (looper != null) {
            looper.quitSafely();
            return true;
        } else {
            return false;
        }
    }

    public void setErrorListener(ThreadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        tid = Process.myTid();
        Looper.prepare();
        synchronized (this) {
            looper = Looper.myLooper();
            notifyAll();
        }
        // Priority is applied only after the looper is published, so waiters are released first.
        Process.setThreadPriority(priority);
        onLooperPrepared();
        while (!quitting) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                e.printStackTrace();
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        }
        // Reset to -1 so getTid reports no thread once the loop has ended.
        tid = -1;
    }

    public interface ThreadErrorListener {
        void onError(Throwable e);
    }

}
