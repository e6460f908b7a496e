package io.bhex.baselib.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The library's shared background pool.
 */
public class AsyncTask {

    /**
     * Cores minus one, held between 2 and 4: 8 cores give 4 threads, 2 cores give 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "CAsyncTask #" + count.getAndIncrement());
        }
    };

    /**
     * Runs tasks in parallel; idle threads end after KEEP_ALIVE_SECONDS.
     */
    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        // With an unbounded queue the pool never grows past the core size; extra tasks wait in the
        // queue and are never rejected.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);
        // Lets even core threads end when idle, so an idle app holds no pool threads.
        executor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = executor;
    }
}
