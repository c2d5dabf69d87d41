/*
 * Completes once through setResult, then posts every listener to the main looper; it carries no
 * result value or exception.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task (not served here), as FirebaseRemoteConfig's stand-in uses it:
 * work that ends once, successfully or not. Listeners are called on the main thread.
 */
public class Task<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    public synchronized boolean isSuccessful() {
        return successful;
    }

    /**
     * The activity is ignored here, whereas Play services drops the listener when that activity
     * stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        deliver(listener);
        return this;
    }

    /**
     * Ends the task; called once by the work that it stands for.
     */
    public void setResult(boolean successful) {
        List<OnCompleteListener<T>> waiting;
        synchronized (this) {
            complete = true;
            this.successful = successful;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : waiting) {
            deliver(listener);
        }
    }

    private void deliver(final OnCompleteListener<T> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
