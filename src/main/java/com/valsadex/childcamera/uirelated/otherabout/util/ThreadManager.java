package com.valsadex.childcamera.uirelated.otherabout.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's shared thread pool.
 */
public class ThreadManager {

    private static ThreadPollProxy threadPollProxy = null;

    /** The shared pool, created on first use. */
    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (threadPollProxy == null) {
            threadPollProxy = new ThreadPollProxy();
        }
        return threadPollProxy;
    }

    /**
     * The pool behind the proxy.
     */
    public static class ThreadPollProxy {

        private ExecutorService mExecutor = Executors.newCachedThreadPool();

        /** Stops the pool: running tasks are interrupted, waiting ones dropped. */
        public void shutdownNow() {
            mExecutor.shutdownNow();
        }
    }
}
