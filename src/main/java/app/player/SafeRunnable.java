/*
 * Runs a wrapped task on the calling thread; a null task does nothing, and any Throwable, Errors
 * included, is printed instead of propagated.
 */
package app.player;

/**
 * 包裹一个Runnable，捕获其抛出的异常，防止程序崩溃。
 */
public class SafeRunnable implements Runnable {

    public Runnable task;

    public SafeRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        if (task != null) {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
