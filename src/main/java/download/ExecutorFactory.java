/*
 * Builds throttled executors for downloads: one single-threaded, and one pool sized from the CPU
 * count.
 */
package download;

import throttle.ConcurrencyThrottler;
import throttle.ThrottledExecutor;
import throttle.Throttler;

/**
 * 下载线程池的工厂类
 */
public class ExecutorFactory {

    public static Throttler createSingleExecutor(){
        return new ThrottledExecutor(1);
    }

    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 4..8: 2 cores give 4, 4 give 6, 8 give 8.
     */
    public static int poolSize = Math.max(4, Math.min(cpuCount + 2, 8));
    public static Throttler createPoolExecutor() {
        return new ConcurrencyThrottler(new ThrottledExecutor(poolSize),false);
    }
}
