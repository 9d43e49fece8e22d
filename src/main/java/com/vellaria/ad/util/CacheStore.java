package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellaria.ad.manager.AdManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Per-key expiry times: a key put (or marked) now stays live for the store's duration, or for the
 * duration given. A key with no live entry counts as expired / free ({@link #isExpired}, {@link #contains}).
 * Used as the interstitial show interval, the banner request interval and the native ad validity.
 */
public final class CacheStore<KEY> implements Cloneable {

    private static final String PREFS_NAME = "ad_cache_store";

    private final Map<KEY, Long> expiries = new HashMap<>();
    private long durationMillis;
    private boolean enabled = true;
    private final boolean persistent;
    private final int jitterMaxMillis;
    private final int maxRetries;
    private final int backoffFactor;
    private final Random random = new Random();

    public CacheStore(long duration, TimeUnit unit) {
        this(duration, unit, false);
    }

    public CacheStore(long duration, TimeUnit unit, boolean persistent) {
        this(duration, unit, persistent, 0, 0, 1);
    }

    public CacheStore(long duration, TimeUnit unit, boolean persistent, int jitterMaxMillis, int maxRetries, int backoffFactor) {
        this.durationMillis = unit.toMillis(duration);
        this.persistent = persistent;
        this.jitterMaxMillis = jitterMaxMillis;
        this.maxRetries = maxRetries;
        this.backoffFactor = backoffFactor;
    }

    @Override
    public CacheStore<KEY> clone() {
        CacheStore<KEY> copy = new CacheStore<>(durationMillis, TimeUnit.MILLISECONDS, persistent, jitterMaxMillis, maxRetries, backoffFactor);
        copy.enabled = enabled;
        return copy;
    }

    /** Takes the other store's settings, keeping this store's entries. */
    public CacheStore<KEY> merge(CacheStore<KEY> other) {
        if (other != null && other != this) {
            durationMillis = other.durationMillis;
            enabled = other.enabled;
        }
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getExpireMillis() {
        return durationMillis;
    }

    public long getValidDuration() {
        return durationMillis;
    }

    /** Starts the key's interval now. */
    public synchronized void add(KEY key) {
        put(key, durationMillis + (jitterMaxMillis > 0 ? random.nextInt(jitterMaxMillis) : 0));
    }

    public synchronized void put(KEY key) {
        add(key);
    }

    /** The key stays live for the given time from now (a negative time leaves it expired). */
    public synchronized void put(KEY key, long millis) {
        if (key == null) {
            return;
        }
        long expiry = System.currentTimeMillis() + millis;
        expiries.put(key, expiry);
        if (persistent) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().putLong(String.valueOf(key), expiry).apply();
            }
        }
    }

    public synchronized void markCached(KEY key, long validMillis) {
        put(key, validMillis);
    }

    public synchronized void markShown(KEY key) {
        add(key);
    }

    public synchronized void remove(KEY key) {
        expiries.remove(key);
        if (persistent) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                prefs.edit().remove(String.valueOf(key)).apply();
            }
        }
    }

    /** True when the key has no live entry (never put, or its time has run out), or the store is off. */
    public synchronized boolean isExpired(KEY key) {
        if (!enabled || key == null) {
            return true;
        }
        Long expiry = expiries.get(key);
        if (expiry == null && persistent) {
            SharedPreferences prefs = prefs();
            if (prefs != null && prefs.contains(String.valueOf(key))) {
                expiry = prefs.getLong(String.valueOf(key), 0L);
                expiries.put(key, expiry);
            }
        }
        return expiry == null || System.currentTimeMillis() >= expiry;
    }

    /** True when the key is free: its interval has passed. */
    public synchronized boolean contains(KEY key) {
        return isExpired(key);
    }

    /** Number of keys still in their interval. */
    public synchronized int size() {
        long now = System.currentTimeMillis();
        int count = 0;
        for (Iterator<Long> it = expiries.values().iterator(); it.hasNext(); ) {
            if (now < it.next()) {
                count++;
            }
        }
        return enabled ? count : 0;
    }

    public synchronized boolean isBlocked() {
        return size() > 0;
    }

    private static SharedPreferences prefs() {
        Context context = AdManager.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
