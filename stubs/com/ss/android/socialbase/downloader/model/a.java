/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: a download task on the local side, its record and the parts it carries
 * (listeners by kind, callback, checks, sources, task runners), as com.ads.sdk.DownloadBridge
 * reads them to hand the task across processes and sets them when it rebuilds one. Each setter
 * returns the task, as the bridge chains them.
 */
package com.ss.android.socialbase.downloader.model;

import android.util.SparseArray;

import com.ads.sdk.DownloadChecker;
import com.ads.sdk.DownloadListener;
import com.ads.sdk.ForbiddenCallbackRegistrar;
import com.ads.sdk.ErrorSink;
import com.ads.sdk.FlagSource;
import com.ads.sdk.JsonPayload;
import com.ads.sdk.ListenerType;
import com.ads.sdk.ProgressChecker;
import com.ads.sdk.UriResolver;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.TaskRunner;
import com.ss.android.socialbase.downloader.downloader.j_2;
import com.ss.android.socialbase.downloader.downloader.t;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class a {
    private final DownloadInfo info;
    private final Map<ListenerType, SparseArray<DownloadListener>> listeners = new EnumMap<>(ListenerType.class);
    private final List<TaskRunner> taskRunners = new ArrayList<>();
    private j_2 lengthSource;
    private DownloadCallback callback;
    private FlagSource flagSource;
    private ErrorSink errorSink;
    private JsonPayload dataSource;
    private ForbiddenCallbackRegistrar tester;
    private ProgressChecker progressChecker;
    private UriResolver uriResolver;
    private DownloadChecker checker;
    private t rangeProvider;

    public a(DownloadInfo info) {
        this.info = info;
        for (ListenerType type : ListenerType.values()) {
            listeners.put(type, new SparseArray<DownloadListener>());
        }
    }

    public DownloadInfo a() {
        return info;
    }

    /** The first listener of that kind, or null. */
    public DownloadListener c(ListenerType type) {
        SparseArray<DownloadListener> list = listeners.get(type);
        return list.size() == 0 ? null : list.valueAt(0);
    }

    public int b(ListenerType type) {
        return listeners.get(type).size();
    }

    public DownloadListener a(ListenerType type, int index) {
        SparseArray<DownloadListener> list = listeners.get(type);
        return index >= 0 && index < list.size() ? list.valueAt(index) : null;
    }

    /** Adds each listener of the array under its key to the listeners of that kind. */
    public a a(SparseArray<DownloadListener> list, ListenerType type) {
        for (int i = 0; list != null && i < list.size(); i++) {
            listeners.get(type).put(list.keyAt(i), list.valueAt(i));
        }
        return this;
    }

    public a a(int key, DownloadListener listener) {
        listeners.get(ListenerType.MAIN).put(key, listener);
        return this;
    }

    public a b(int key, DownloadListener listener) {
        listeners.get(ListenerType.SUB).put(key, listener);
        return this;
    }

    public a c(int key, DownloadListener listener) {
        listeners.get(ListenerType.NOTIFICATION).put(key, listener);
        return this;
    }

    public List<TaskRunner> u() {
        return taskRunners;
    }

    public TaskRunner f(int index) {
        return taskRunners.get(index);
    }

    public a a(TaskRunner runner) {
        taskRunners.add(runner);
        return this;
    }

    public j_2 f() {
        return lengthSource;
    }

    public a a(j_2 lengthSource) {
        this.lengthSource = lengthSource;
        return this;
    }

    public DownloadCallback j() {
        return callback;
    }

    public a a(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public FlagSource c() {
        return flagSource;
    }

    public a a(FlagSource flagSource) {
        this.flagSource = flagSource;
        return this;
    }

    public ErrorSink d() {
        return errorSink;
    }

    public a a(ErrorSink errorSink) {
        this.errorSink = errorSink;
        return this;
    }

    public JsonPayload e() {
        return dataSource;
    }

    public a a(JsonPayload dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public ForbiddenCallbackRegistrar h() {
        return tester;
    }

    public a a(ForbiddenCallbackRegistrar tester) {
        this.tester = tester;
        return this;
    }

    public ProgressChecker i() {
        return progressChecker;
    }

    public a a(ProgressChecker progressChecker) {
        this.progressChecker = progressChecker;
        return this;
    }

    public UriResolver n() {
        return uriResolver;
    }

    public a a(UriResolver uriResolver) {
        this.uriResolver = uriResolver;
        return this;
    }

    public DownloadChecker k() {
        return checker;
    }

    public a a(DownloadChecker checker) {
        this.checker = checker;
        return this;
    }

    public t g() {
        return rangeProvider;
    }

    public a a(t rangeProvider) {
        this.rangeProvider = rangeProvider;
        return this;
    }
}
