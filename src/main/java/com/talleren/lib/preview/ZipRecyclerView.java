package com.talleren.lib.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.ItemClickCallback;
import com.ads.sdk.ZipListAdapter;
import com.ads.sdk.ZipLoadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Map;

/**
 * A vertical list of zip entries. Tapping an entry rebuilds the adapter from that entry's map.
 */
public class ZipRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;
    PreviewErrorListener previewListener;
    private String filePath;

    ItemClickCallback dataListener = new ItemClickCallback() {

        @Override
        public void onItemClick(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16569, new Class[]{Object.class},
                    void.class).isSupported) {
                return;
            }

            // data must be a Map<String, Object>; any other type throws ClassCastException here.
            @NonNull Map<String, Object> treeMap = (Map<String, Object>) data;
            @NonNull ZipListAdapter adapter = new ZipListAdapter(getContext(), treeMap, dataListener);
            setAdapter(adapter);
        }
    };
    ZipLoadTask loadTask = null;

    public ZipRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZipRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16739, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }

        @NonNull LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
    }

    @SuppressLint("StaticFieldLeak")
    private void loadZip(String path) {
        if (PatchProxy.proxy(new Object[]{this, path}, null, changeQuickRedirect, true, 16741,
                new Class[]{ZipRecyclerView.class, String.class}, void.class).isSupported) {
            return;
        }

        loadTask = new ZipLoadTask(getContext(), new File(path)) {

            @Override
            public void onPostExecute(Object result) {
                Map<String, Object> treeMap = (Map<String, Object>) result;
                if (PatchProxy.proxy(new Object[]{treeMap}, this, changeQuickRedirect, false, 16562, new Class[]{Object.class},
                        void.class).isSupported) {
                    return;
                }

                super.onPostExecute(treeMap);
                // The entries are read from this task rather than from the callback argument.
                treeMap = getEntries();
                // A null or empty entry map, e.g. an empty archive, is reported as an error with
                // an empty message.
                if (treeMap != null && treeMap.size() > 0) {
                    @NonNull ZipListAdapter adapter = new ZipListAdapter(ZipRecyclerView.this.getContext(), treeMap, dataListener);
                    setAdapter(adapter);
                } else {
                    if (previewListener != null) {
                        previewListener.onPreviewError(new Exception(""));
                    }
                }
            }
        };
        // Each load creates a new task and replaces loadTask.
        loadTask.execute();
    }

    public void setFilePath(@NonNull String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 16740, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The path is read when the posted runnable runs, so two quick calls both load the latest
        // path.
        this.filePath = filePath;
        @NonNull final ZipRecyclerView view = this;
        // Posting runs the load on the UI thread. If the view is not yet attached, it waits until
        // attach.
        view.post(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16563, new Class[0], void.class).isSupported) {
                    return;
                }

                view.loadZip(view.filePath);
            }
        });
    }

    public void setPreviewListener(@Nullable PreviewErrorListener listener) {
        this.previewListener = listener;
    }

}
