/*
 * Tracks per-key stamps on the uptime clock and treats a key as stale only when its age exceeds
 * expireMillis and the one ProgressTimer, built with ttlMillis, reports it has finished. Each put
 * stamps its key and then calls reset and start on that timer, so every put restarts the shared
 * countdown for all keys. Keys that are absent count as stale, while a null key never does.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import com.ai.photoart.fx.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * Records when keys were put and reports a key as stale once its age exceeds
 * the expiry time and the shared ProgressTimer has finished.
 */
public final class TimedCache<KEY> implements Cloneable {
    protected ArrayMap<KEY, Long> timestamps = new ArrayMap<>();  // Keys and their entry timestamps
    protected long expireMillis;  // Max age before considered stale
    private long ttlMillis;  // Duration handed to the timer
    private ProgressTimer scheduler;  // Timer shared by all keys
    private String logTag = StringDecoder.decode("", "");
    private long tickMillis = 1000L;

    /**
     * Both durations use the same unit and the timer ticks every 1000 ms; for example (30, 10,
     * SECONDS) gives a ttl of 30000 and an expiry of 10000.
     */
    public TimedCache(long ttlDuration, long expireDuration, TimeUnit timeUnit) {
        this.expireMillis = timeUnit.toMillis(expireDuration);
        this.ttlMillis = timeUnit.toMillis(ttlDuration);
        scheduler = new ProgressTimer(ttlMillis, tickMillis, new ProgressTimer.NoOpProgressListener() {});
    }

    @Override
    public TimedCache<KEY> clone() {
        // Passing millis back with MILLISECONDS keeps the values as they are; the copy gets its
        // own new timer and an empty stamp map.
        return new TimedCache<KEY>(ttlMillis, expireMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps this ttl but takes the expiry from the given store.
     */
    public TimedCache<KEY> copyWithTtl(CacheStore<KEY> expiry) {
        return new TimedCache<KEY>(this.ttlMillis, expiry.getExpireMillis(), TimeUnit.MILLISECONDS);
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public boolean isActive() {
        return scheduler != null && !scheduler.isStopped();
    }

    /**
     * Copies both durations and retimes the existing timer, keeping all stamps, and returns this
     * so calls can be chained.
     */
    public TimedCache<KEY> setConfigFrom(TimedCache<KEY> other) {
        this.expireMillis = other.expireMillis;
        this.ttlMillis = other.ttlMillis;
        if (scheduler != null) {
            scheduler.setTiming(ttlMillis, tickMillis);
        }
        return this;
    }

    /**
     * uptimeMillis does not advance during deep sleep, so ages count only time the device was
     * awake.
     */
    protected long now() {
        return SystemClock.uptimeMillis();
    }

    public void start() {
        if (scheduler != null) {
            scheduler.pause();
        }
    }

    /**
     * Ignores null; stamping a key again overwrites its earlier time.
     */
    public synchronized void put(KEY key) {
        if (key == null) {
            return;
        }
        timestamps.put(key, now());
        refresh();
        flush();
    }

    public synchronized void putWithExpiry(KEY key, long targetTime) {
        if (key == null) {
            return;
        }
        // Backdates the stamp so the key's age passes expireMillis once targetTime ms have gone
        // by: with expiry 10000, target 3000 and now 50000, the stamp is 43000 and the age is
        // 10001 at 53001. This path leaves the timer alone.
        long delta = targetTime - expireMillis;
        long adjustedTime = now() + delta;
        timestamps.put(key, adjustedTime);
    }

    public synchronized void remove(KEY key) {
        timestamps.remove(key);
    }

    public void refresh() {
        if (scheduler != null) {
            scheduler.reset();
        }
    }

    public void pause() {
        if (scheduler != null) {
            scheduler.stop();
        }
    }

    public void resume() {
        if (scheduler != null) {
            scheduler.resume();
        }
    }

    public synchronized boolean isStale(KEY key) {
        if (key == null) {
            return false;
        }
        Long entryTime = timestamps.get(key);
        if (entryTime == null) {
            return true;
        }
        long currentTime = now();
        String prefix = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(logTag).append(prefix).append(key);
        sb.append(StringDecoder.decode("", "")).append(currentTime);
        sb.append(StringDecoder.decode("", "")).append(entryTime);
        sb.append(StringDecoder.decode("", "")).append(currentTime - entryTime);
        sb.append(StringDecoder.decode("", "")).append(scheduler.getElapsedTime());
        sb.append(StringDecoder.decode("", "")).append(scheduler.getState());
        // The comparison is strict, so an age of exactly expireMillis still counts as fresh.
        return currentTime - entryTime > expireMillis && scheduler.isFinished();
    }

    public void flush() {
        if (scheduler != null) {
            scheduler.start();
        }
    }
}
