package com.talleren.lib.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Picks one of four child views by file-name suffix and makes only that one visible.
 */
public class PreviewView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suffix matching is case-sensitive, so "A.PDF" falls through to type 4.
     */
    private static final String[] PDF_EXTENSIONS = {".pdf"};
    private static final String[] ZIP_EXTENSIONS = {".zip"};
    private static final String[] IMAGE_EXTENSIONS = {".png", ".bmp", ".jpg", ".jpeg"};

    private ZipRecyclerView archiveView;
    private IntensifyImageView imageView;
    private PdfPreviewView pdfView;
    private OfficeDocumentPreviewView officeView;
    private FailParseFileCallback failParseCallback;

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16564, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.layout_preview, this);
        archiveView = findViewById(R.id.show_archive_view);
        imageView = findViewById(R.id.show_img_view);
        pdfView = findViewById(R.id.show_pdf_view);
        officeView = findViewById(R.id.show_office_view);

        // Failures from the archive and PDF views reach failParseCallback through previewListener.
        // The image and office views are not hooked up here.
        archiveView.setPreviewListener(previewListener);
        pdfView.setPreviewListener(previewListener);

    }

    /**
     * An empty suffix array returns false. filename must not be null.
     */
    private static boolean endsWithAny(String filename, String[] suffiexes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename, suffiexes}, null, changeQuickRedirect, true, 16567,
                new Class[]{String.class, String[].class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        for (String suffiex : suffiexes) {
            if (filename.endsWith(suffiex)) {
                return true;
            }
        }
        return false;
    }

    public int getFileType(@NonNull String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 16566,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Checks run zip, then image, then PDF, and the first match wins.
        if (endsWithAny(filePath, ZIP_EXTENSIONS)) { //是压缩文件
            return 1;
        } else if (endsWithAny(filePath, IMAGE_EXTENSIONS)) { //是图片
            return 2;
        } else if (endsWithAny(filePath, PDF_EXTENSIONS)) {
            return 3;
        }

        // Anything else, e.g. "notes.docx" or a name with no suffix, goes to the office view.
        return 4;
    }

    public void setFailParseFileCallback(FailParseFileCallback callback) {
        this.failParseCallback = callback;
    }

    public void setFilePath(@NonNull String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 16565, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // An empty path leaves the current child view as it is.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Each case hides the other three views before handing over the path.
        int type = getFileType(filePath);
        switch (type) {
            case 1:
                archiveView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                pdfView.setVisibility(GONE);
                officeView.setVisibility(GONE);
                archiveView.setFilePath(filePath);
                break;
            case 2:
                archiveView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                pdfView.setVisibility(GONE);
                officeView.setVisibility(GONE);
                imageView.setFilePath(filePath);
                break;
            case 3:
                archiveView.setVisibility(GONE);
                imageView.setVisibility(GONE);
                pdfView.setVisibility(VISIBLE);
                officeView.setVisibility(GONE);
                pdfView.setFilePath(filePath);
                break;
            case 4:
                officeView.setVisibility(VISIBLE);
                archiveView.setVisibility(GONE);
                imageView.setVisibility(GONE);
                pdfView.setVisibility(GONE);
                // The office view takes a File, while the other views take the path string.
                officeView.setFilePath(new File(filePath));
                break;
            default:
                break;
        }
    }

    private PreviewErrorListener previewListener = new PreviewErrorListener() {

        @Override
        public void onPreviewError(Exception ex) {
            if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 16706, new Class[]{Exception.class},
                    void.class).isSupported) {
                return;
            }

            if (failParseCallback != null) {
                failParseCallback.onFailParse();
            }
        }
    };

    /**
     * This changes only the field. The children keep the listener they were given in init.
     */
    public void setPreviewListener(PreviewErrorListener previewListener) {
        this.previewListener = previewListener;
    }

    public interface FailParseFileCallback {
        void onFailParse();
    }
}
