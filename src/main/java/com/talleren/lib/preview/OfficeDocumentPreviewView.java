package com.talleren.lib.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class OfficeDocumentPreviewView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;
    private String filePath;
    private Context context;
    private OnGetFilePathListener listener;

    private int status = -1;

    public OfficeDocumentPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfficeDocumentPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.context = context;
    }


    public void stopReader() {
        if (readerView != null) readerView.onStop();
    }

    public void openFile(File object) {
        // Every failure path posts an EmptyHolder on the default EventBus instead of throwing, so
        // subscribers learn that no preview is shown.
        if (!object.exists()) {
            EventBus.getDefault().post(new EmptyHolder());
            return;
        }
        // The reader gets a working directory under the app cache dir. It is created on first use
        // and reused on later opens.
        File bsReaderTemp = new File(getContext().getCacheDir(), "TbsReaderTemp");
        if (!bsReaderTemp.exists()) {
            if (!bsReaderTemp.mkdir()) {
                EventBus.getDefault().post(new EmptyHolder());
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", object.getAbsolutePath());
        bundle.putString("tempPath", bsReaderTemp.getAbsolutePath());
        // preOpen gets only the extension, so "report.docx" gives "docx". A path without a dot
        // passes an empty string.
        if (readerView.preOpen(getExtensionName(object.getAbsolutePath()), false)) {
            readerView.openFile(bundle);
        } else {
            EventBus.getDefault().post(new EmptyHolder());
        }
    }

    /** Returns the text after the last '.' of the path, or an empty string if there is none. */
    private static String getExtensionName(String path) {
        int lastIndexOf;
        if (!TextUtils.isEmpty(path) && (lastIndexOf = path.lastIndexOf('.')) >= 0) {
            return path.substring(lastIndexOf + 1);
        }
        return "";
    }


    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Exceptions from stopping the reader are caught here so they do not propagate out of
        // detaching.
        try {
            stopReader();
        } catch (Exception e) {
            // ignored
        }
    }

    public interface OnGetFilePathListener {

    }

    /**
     * The path is stored before opening, so it stays set even when opening fails.
     */
    public void setFilePath(File object) {
        filePath = object.getAbsolutePath();
        openFile(object);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.listener = listener;
    }


}
