package com.dorrotor.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Ticks once a second on the main thread until the count reaches zero. Hours, and then
 * minutes, are reported as -1 once they are used up, so listeners can pick a shorter format.
 */
public class CountDownHelper {

    /**
     * Values above this are taken as an epoch-millisecond end time, smaller ones as seconds left.
     */
    private static final long EPOCH_MILLIS_THRESHOLD = 100000000000L;

    public interface CountDownListener {
        void onTicking(long h, long m, long s);

        void countFinished();
    }

    private final CountDownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endElapsedRealtime;
    private boolean counting;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = (endElapsedRealtime - SystemClock.elapsedRealtime() + 999) / 1000;
            if (left <= 0) {
                counting = false;
                listener.countFinished();
                return;
            }
            long h = left / 3600;
            long m = left % 3600 / 60;
            long s = left % 60;
            if (h == 0) {
                h = -1;
                if (m == 0) {
                    m = -1;
                }
            }
            listener.onTicking(h, m, s);
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownHelper(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * @param endOrSeconds an epoch-millisecond end time, or the seconds left
     */
    public void startCounting(long endOrSeconds) {
        stopCounting();
        long millisLeft = endOrSeconds > EPOCH_MILLIS_THRESHOLD
                ? endOrSeconds - System.currentTimeMillis()
                : endOrSeconds * 1000;
        endElapsedRealtime = SystemClock.elapsedRealtime() + millisLeft;
        counting = true;
        if (!paused) {
            tick.run();
        }
    }

    public void stopCounting() {
        counting = false;
        handler.removeCallbacks(tick);
    }

    public void onResume() {
        paused = false;
        if (counting) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(tick);
    }
}
