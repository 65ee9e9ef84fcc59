/*
 * A TextView that counts down seconds. startCountdown starts a fresh Timer whose task runs once a
 * second on a background thread, lowers the shared seconds field and sends the new text to
 * handler, which applies it. When the count runs out, the task posts stopCountdown to the handler.
 * stopCountdown cancels the timer and calls onFinish. Each start first cancels any timer already
 * running.
 */
package com.dorrotor.hlbaselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义TextView实现倒计时操作
 */
public class CountdownTextView extends AppCompatTextView {


    /**
     * 剩余秒数
     */
    public int seconds;

    /**
     * A new Timer and TimerTask are made on every start because a cancelled Timer cannot be
     * scheduled again. Both fields are nulled again on stop.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the view, so the text and
     * enabled state are changed on that thread and not on the timer thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = (String) msg.obj;

            // Only the 获取验证码 label enables the view. Every countdown text disables it, so it
            // cannot be tapped while counting.
            if (str.equals("获取验证码")) {
                CountdownTextView.this.setEnabled(true);
            } else {
                CountdownTextView.this.setEnabled(false);
            }
            CountdownTextView.this.setText(str);
        }
    };

    public interface CountdownListener {
        void onStart();

        void onFinish();
    }

    public CountdownListener listener;

    /**
     * 开始倒计时
     *
     * @param seconds 设置总秒数
     */
    public void startCountdown(int seconds) {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example with 3: the ticks at 0 s, 1 s and 2 s show 2秒, then 1秒, then the reset label, so
        // the starting value itself is never shown. A value of 1 or less resets on the first tick.
        this.seconds = seconds;

        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (CountdownTextView.this.seconds > 1) {
                        if (CountdownTextView.this.seconds != 0) {
                            CountdownTextView.this.seconds--;
                        }
                        String str = CountdownTextView.this.seconds + "秒";
                        Message msg = Message.obtain();
                        msg.obj = str;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.obj = "获取验证码";
                        handler.sendMessage(msg);
                        // Stopped on the main thread, where onFinish may touch views.
                        handler.post(CountdownTextView.this::stopCountdown);
                    }
                }
            };
        }
        // Zero delay makes the first tick run at once, and onStart is called only after
        // scheduling.
        timer.schedule(timerTask, 0, 1000);
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 终止倒计时
     */
    public void stopCountdown() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onFinish fires on every call while a listener is set, even when no countdown was
        // running. When called from the task, it runs after the queued reset-label message has
        // already been handled.
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setTimeViewListener(CountdownListener l) {
        listener = l;
    }
}
