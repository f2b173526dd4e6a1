package task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import throttle.Throttler;

/**
 * A background task in the manner of AsyncTask, run on the Throttler the subclass gives, under its
 * key and priority: onPreExecute on the caller's thread, doInBackground on the throttler's thread,
 * then onPostExecute (or onCancelled, once cancelled) on the main thread.
 */
public abstract class MapBuilder<Params, Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;
    private volatile Thread worker;
    private int priorityLevel;

    @NonNull
    public abstract String getKey();

    @NonNull
    public abstract Throttler getThrottler();

    @Nullable
    public abstract Result doInBackground(@NonNull Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(@Nullable Result result) {
    }

    public void onCancelled() {
    }

    public MapBuilder<Params, Progress, Result> setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
        return this;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Marks the task cancelled; a running doInBackground is interrupted when asked. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled;
        cancelled = true;
        Thread t = worker;
        if (mayInterruptIfRunning && t != null) {
            t.interrupt();
        }
        return !wasCancelled;
    }

    @SafeVarargs
    public final MapBuilder<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        getThrottler().submit(() -> {
            worker = Thread.currentThread();
            Result result = null;
            try {
                if (!cancelled) {
                    result = doInBackground(params);
                }
            } finally {
                worker = null;
            }
            final Result done = result;
            MAIN.post(() -> {
                if (cancelled) {
                    onCancelled();
                } else {
                    onPostExecute(done);
                }
            });
        }, getKey(), priorityLevel, tag -> kotlin.Unit.INSTANCE);
        return this;
    }
}
