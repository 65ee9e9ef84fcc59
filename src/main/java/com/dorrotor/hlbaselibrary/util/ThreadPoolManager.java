/*
 * Provides one lazily created, process-wide task pool sized from the CPU count. The outer class
 * creates the ThreadPool holder under a class lock, but the holder creates the real
 * ThreadPoolExecutor only on its first execute call. Tasks queue in an unbounded queue, and cancel
 * can only pull back tasks that are still waiting there.
 */
package com.dorrotor.hlbaselibrary.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static ThreadPool mThreadPool = null;


    public static ThreadPool getThreadPool() {
        if (mThreadPool == null) {
            synchronized (ThreadPoolManager.class) {
                // The check is repeated inside the lock, so two threads that both passed the first
                // check still create only one pool.
                if (mThreadPool == null) {
                    //获取cpu的数量，
                    int cpuNum = Runtime.getRuntime().availableProcessors();
                    // 根据cpu数量，计算出合理的线程并发数
                    int corePoolSize = cpuNum * 2 + 1;
                    // Core and maximum are equal, and the queue is unbounded, so the pool never
                    // grows past core size. The 1-second keep-alive therefore never applies.
                    int maxPoolSize = corePoolSize;
                    mThreadPool = new ThreadPool(corePoolSize, maxPoolSize, 1L);

                }
            }

        }
        return mThreadPool;
    }


    public static class ThreadPool {

        public int corePoolSize;

        public int maximumPoolSize;

        public long keepAliveTime;

        public ThreadPoolExecutor executor;

        private ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void cancel(Runnable r) {
            if (executor != null) {
                // Only tasks still waiting in the queue are removed; a task already running is not
                // interrupted. Before the first execute call there is no executor, and this does
                // nothing.
                executor.getQueue().remove(r);
            }
        }

        public synchronized void execute(Runnable r) {
            if (executor == null) {
                // With an unbounded LinkedBlockingQueue, AbortPolicy rejects a task only once the
                // executor has been shut down.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(r);
        }
    }


}
