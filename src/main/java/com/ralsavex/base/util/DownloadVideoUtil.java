/*
 * Runs video downloads one at a time on the Rx IO scheduler, and enqueueDownload keeps at most one
 * job waiting. A new request either hands its listeners to the running or waiting job with the
 * same URL, or replaces the waiting job and notifies the dropped job's listeners.
 * startNextDownload moves the waiting job into currentJob and runs it; its finally step calls
 * onJobFinished, which starts the next. Every method that reads or changes the queue is
 * synchronized on the class.
 */
package com.ralsavex.base.util;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.wos.download.WSDownloadConfig;
import com.dortefen.wos.download.WSDownloadListener;
import com.dortefen.wos.download.WSDownloadManager;
import com.dortefen.wos.download.WSDownloadResult;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

import rx.Observable;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.plugins.RxJavaObservableExecutionHook;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

public class DownloadVideoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Waiting jobs; enqueueDownload clears it before each offer, so it holds no more than one.
     */
    public static ConcurrentLinkedQueue<JobsDownloadWrap> pendingJobs = new ConcurrentLinkedQueue<>();
    /**
     * The job being downloaded, or null when idle; only startNextDownload assigns it.
     */
    public static JobsDownloadWrap currentJob;

    /**
     * Called from the download task's finally block, so the chain moves on whether the download
     * returned or threw.
     */
    public static void onJobFinished() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startNextDownload();
    }

    public static synchronized void cancelPendingJobs() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (JobsDownloadWrap jobsDownloadWrap : pendingJobs) {
            // The queue's iterator tolerates removal during the loop, and remove returns true only
            // for the call that took the job, so each dropped job's listeners are told once, with
            // a default-constructed WSDownloadResult.
            if (pendingJobs.remove(jobsDownloadWrap)) {
                for (WSDownloadListener wsDownloadListener : jobsDownloadWrap.config.listeners) {
                    if (wsDownloadListener != null) {
                        wsDownloadListener.onResult(new WSDownloadResult());
                    }
                }
            }
        }
    }

    public static synchronized boolean updatePendingConfig(@NonNull String url, WSDownloadConfig config) {
        Object[] args = {url, config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Starts true and is set false only when the iterator runs out without a URL match.
        boolean found = true;
        Class[] paramTypes = {String.class, WSDownloadConfig.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 2434, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Iterator<JobsDownloadWrap> it = pendingJobs.iterator();
        while (true) {
            if (it.hasNext()) {
                JobsDownloadWrap next = it.next();
                if (next.url.equals(url)) {
                    WSDownloadConfig pendingConfig = next.config;
                    List<WSDownloadListener> list = config.listeners;
                    Objects.requireNonNull(pendingConfig);
                    // Listener contents are swapped in place on the job's own config; a null list
                    // in the new config keeps the old listeners, and the rest of the new config is
                    // not used.
                    if (list != null) {
                        pendingConfig.listeners.clear();
                        pendingConfig.listeners.addAll(list);
                    }
                    break;
                }
            } else {
                found = false;
                break;
            }
        }
        return found;
    }

    public static synchronized void enqueueDownload(@NonNull String url, @NonNull WSDownloadConfig config) {
        Object[] args = {url, config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {String.class, WSDownloadConfig.class};
        if (PatchProxy.proxy(args, null, redirect, true, 2436, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        JobsDownloadWrap jobsDownloadWrap = currentJob;
        // Example: while A runs, enqueueing B queues B; enqueueing C then drops B (its listeners
        // get a result) and queues C; enqueueing A again swaps A's listeners; when A ends, C
        // starts.
        if (jobsDownloadWrap == null || !jobsDownloadWrap.url.equals(url)) {
            if (!updatePendingConfig(url, config)) {
                cancelPendingJobs();
                JobsDownloadWrap newJob = new JobsDownloadWrap();
                newJob.url = url;
                newJob.config = config;
                pendingJobs.offer(newJob);
            }
            // Starts at once only when idle; otherwise the running job's finally step picks up the
            // queued one.
            if (currentJob == null) {
                startNextDownload();
                return;
            }
            return;
        }
        WSDownloadConfig currentConfig = currentJob.config;
        List<WSDownloadListener> list = config.listeners;
        Objects.requireNonNull(currentConfig);
        if (list != null) {
            currentConfig.listeners.clear();
            currentConfig.listeners.addAll(list);
        }
    }

    public static synchronized void startNextDownload() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JobsDownloadWrap nextJob = pendingJobs.poll();
        // Set even when the poll returns null, which marks the util idle so the next enqueue
        // starts at once.
        currentJob = nextJob;
        if (nextJob != null) {
            RxJavaObservableExecutionHook hook = RxJavaPlugins.getInstance().getObservableExecutionHook();
            // The job is emitted on the caller's thread but handled on an IO thread, so download
            // runs off the calling thread.
            ScalarSynchronousObservable.create(nextJob).observeOn(Schedulers.io()).subscribe(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2442, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JobsDownloadWrap jobsDownloadWrap = (JobsDownloadWrap) o;
                    if (!PatchProxy.proxy(new Object[]{jobsDownloadWrap}, this, changeQuickRedirect, false, 2441, new Class[]{JobsDownloadWrap.class}, Void.TYPE).isSupported) {
                        try {
                            WSDownloadManager manager = new WSDownloadManager();
                            String jobUrl = jobsDownloadWrap.url;
                            WSDownloadConfig jobConfig = jobsDownloadWrap.config;
                            manager.download(jobUrl, jobConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            DownloadVideoUtil.onJobFinished();
                        }
                    }
                }
            });
        }
    }

}
