/*
 * Holds process-wide executors and a main-thread Handler, all built once in the static initializer
 * when the class is first used. runOnMainThread runs a task inline when already on the main looper
 * and otherwise posts it, so callers on any thread can hand over UI work. Pool sizes come from the
 * processor count read at class load.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared thread pools and a main-thread handler:
 * - fixedPool: 2-thread pool
 * - cachedPool: cached thread pool
 * - singleThreadExecutor: single thread for sequential operations
 * 
 * PRIORITY: threads made by the custom factories get priority 10 (maximum)
 */
public class AppExecutors {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    
    // Thread pool configuration
    public static final int corePoolSize = cpuCount + 1;
    /**
     * Example: with 4 processors corePoolSize is 5 and maxPoolSize is 9.
     */
    public static final int maxPoolSize = cpuCount * 2 + 1;
    public static final TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;
    private static final LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque();
    public static final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
    
    public static final ExecutorService fixedPool;   // 2 threads
    public static final ExecutorService cachedPool; // Unbounded cached threads
    public static final Executor singleThreadExecutor; // Sequential single-thread execution

    public static void runOnMainThread(Runnable runnable) {
        // Looper.myLooper() is null on a thread without a looper, which also differs from the main
        // looper, so such callers post too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            // On the main thread the task runs synchronously before this method returns, unlike
            // the posted case.
            runnable.run();
        }
    }

    
    
    static {
        ThreadFactory threadFactory = new ThreadFactory() {
            final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Each created thread gets the next counter value as a name suffix, starting at 1.
                Thread thread = new Thread(r, "hReaVofASRBeWNVpsuEMpbnykWUF" + this.threadNumber.getAndIncrement());
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        };

        // Created but never stored or used
        ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(
                corePoolSize, 
                maxPoolSize, 
                1L,
                keepAliveTimeUnit, 
                workQueue, 
                threadFactory
        );

        // Uses the default factory, so its threads keep normal priority, unlike threads from the
        // two custom factories.
        fixedPool = Executors.newFixedThreadPool(2);
        
        cachedPool = Executors.newCachedThreadPool();

        singleThreadExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // If the single worker dies, the executor builds its replacement through this
                // factory, so the new thread gets the same name and priority.
                Thread thread = AppExecutors.defaultThreadFactory.newThread(runnable);
                thread.setName("SijkxbHiOVgQYvcgadaBhynlLc");
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        });
    }
}
