/*
 * Delays a task and then runs it on the main thread, keeping only the latest task per instance:
 * each runPending cancels the previous task if it has not fired yet. All instances share one
 * background scheduler thread. After the delay, that thread only posts the task to the main-thread
 * Handler.
 */
package com.ralvevex.app4362.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PendingUIExecutor {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private static final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture mFuture;
    private final long mDelay;

    public PendingUIExecutor(long delay) {
        mDelay = delay;
    }

    public synchronized void runPending(Runnable pendingTask) {
        // Once the scheduled wrapper has posted the task, the future is done and cancel no longer
        // stops the task from running.
        cancel();
        Timber.d("Scheduling new task.");
        mFuture = mExecutor.schedule(wrapToUiThread(pendingTask), mDelay, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (mFuture != null && !mFuture.isDone()) {
            Timber.d("Current task is running. Canceling.");
            mFuture.cancel(true);
        }
    }

    private static Runnable wrapToUiThread(final Runnable runnable) {
        return () -> UI_HANDLER.post(runnable);
    }


}
