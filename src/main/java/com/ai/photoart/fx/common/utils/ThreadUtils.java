/*
 * Hands Runnables to the main thread, with or without a delay, or to RxJava's io scheduler. Also
 * registers idle handlers on the main looper's queue and runs code while swallowing exceptions.
 */
package com.ai.photoart.fx.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {
    public static void runOnMainThreadDelayed(Runnable runnable, long delayMills) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMills);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        // Looper.myQueue reads the calling thread's queue, which is why the public wrapper first
        // hops to the main thread.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public static void runOnMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    public static void runOnIoThread(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }


    public static void addIdleHandlerOnMainThread(MessageQueue.IdleHandler idleHandler) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            ThreadUtils.addIdleHandler(idleHandler);
        });
    }

    /**
     * Null runnables are skipped; only Exception is caught, so Errors still propagate.
     */
    public static void runSafely(Runnable runnable) {
        if (null != runnable) {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
