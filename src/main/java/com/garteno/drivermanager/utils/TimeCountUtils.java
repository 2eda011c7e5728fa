package com.garteno.drivermanager.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：倒计时。Ticks every countDownInterval ms until millisInFuture ms have passed, telling each
 * listener countDownOnTick(ms left) and at the end countDownFinish(). start() restarts it from the
 * full time; cancel() stops it without a finish call.
 */
public class TimeCountUtils extends CountDownTimer {

    private final List<CountDownListener> listeners = new ArrayList<>();

    public TimeCountUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void addCountDownListener(CountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (CountDownListener listener : new ArrayList<>(listeners)) {
            listener.countDownOnTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        for (CountDownListener listener : new ArrayList<>(listeners)) {
            listener.countDownFinish();
        }
    }

    public interface CountDownListener {
        void countDownOnTick(long millisUntilFinished);

        void countDownFinish();
    }
}
