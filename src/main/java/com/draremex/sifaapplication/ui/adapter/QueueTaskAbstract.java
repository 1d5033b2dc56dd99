/*
 * Runs queued items of type T off the main thread, one per background task, using a FIFO
 * LinkedList, a volatile executing flag and a volatile interrupt flag. addTask enqueues an item
 * and, when no run is flagged, sets the flag and starts a GetKnowTask. That task pops one item,
 * hands it to processTask for subclasses to handle, and then notifies the listener on the main
 * thread. getNextTask clears the executing flag only when it finds the queue empty. onDestroy sets
 * the interrupt flag, after which every checkInterrupt throws, and drops the queue.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.os.AsyncTask;

import com.draremex.sifaapplication.bean.BaseInfo;
import com.draremex.sifaapplication.utils.MyLog;

import java.util.LinkedList;

public class QueueTaskAbstract<T extends BaseInfo> {

    /**
     * True from the moment addTask starts a run until getNextTask finds the queue empty.
     */
    protected volatile boolean executeKnow = false;
    protected LinkedList<T> knowQueue = new LinkedList<T>();
    protected OnNotifyKnowPointListener onNotifyKnowPointListener;
    /**
     * Only ever set to true; no method resets it.
     */
    private volatile boolean interrupt;

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt() {
        this.interrupt = true;
    }

    public boolean isExecuteKnow() {
        return executeKnow;
    }

    public void setOnNotifyKnowPointListener(OnNotifyKnowPointListener onNotifyKnowPointListener) {
        this.onNotifyKnowPointListener = onNotifyKnowPointListener;
    }

    public void setExecuteKnow(boolean executeKnow) {
        this.executeKnow = executeKnow;
    }

    /**
     * Synchronized with getNextTask, so adding, popping and the flag test-and-set do not
     * interleave.
     */
    public synchronized void addTask(T knowPointStatus) {
        MyLog.d("add task:{}");
        knowQueue.add(knowPointStatus);
        if (!isExecuteKnow()) {
            setExecuteKnow(true);
            executeNextKnow();
        }
    }

    /**
     * Afterwards knowQueue is null, and a pending or running GetKnowTask stops at its next
     * checkInterrupt.
     */
    public void onDestroy() {
        setInterrupt();
        MyLog.d("queue task on destroy");
        knowQueue.clear();
        knowQueue = null;
        System.gc();
    }

    protected void checkInterrupt() {
        if (isInterrupt()) {
            // Unchecked, so it can leave processTask and getNextTask without throws clauses;
            // GetKnowTask catches it.
            throw new RuntimeException(new InterruptedException("user pause task"));
        }
    }

    /**
     * pop removes the head, so items come out in the order they were added. When the queue is
     * empty, this returns null and clears the executing flag.
     */
    protected synchronized T getNextTask() {
        checkInterrupt();
        T knowPointStatus = null;
        if (knowQueue.size() > 0) {
            knowPointStatus = knowQueue.pop();
        } else {
            setExecuteKnow(false);
        }
        return knowPointStatus;
    }

    /**
     * The base version only checks the interrupt. Subclasses override it to do the work and may
     * receive null when the queue was empty.
     */
    protected void processTask(T info) {
        checkInterrupt();
    }

    private void executeNextKnow() {

        GetKnowTask getKnowTask = new GetKnowTask();
        // AsyncTask.execute runs doInBackground on a background thread and onPostExecute on the
        // main thread.
        getKnowTask.execute((Void[]) null);
    }

    class GetKnowTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Every exception, including the interrupt, is swallowed here, so onPostExecute still
            // runs and notifies the listener.
            try {
                checkInterrupt();
                T knowPointStatus = getNextTask();
                processTask(knowPointStatus);
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The listener is told after each single item, whether it was processed or not.
            if (onNotifyKnowPointListener != null) {
                MyLog.d("notify data");
                onNotifyKnowPointListener.onNotify();
            }

        }
    }

    /**
     * Called on the main thread once for each finished GetKnowTask.
     */
    public interface
 OnNotifyKnowPointListener {
        void onNotify();
    }
}
