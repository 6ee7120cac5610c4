package com.talleren.lib.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.sdk.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.preview.pdf.PhotoView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Shows one PDF page at a time. A single-finger vertical swipe near 1x zoom turns the page; other
 * gestures go on to the PhotoView.
 */
public class PdfPreviewView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One static thread serves every instance, so file opens run one after another and off the
     * main thread.
     */
    private static final ExecutorService executor = ThreadPools.newSinglePool("\u200bcom.tbu.lib.preview.PdfPreviewView");

    private PhotoView imageView;
    private TextView pageIndexView;

    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer.Page currentPage;

    private PreviewErrorListener listener;

    float scale = 1.0f;

    float scaleStart = -1f;//缩放起始
    float scaleEnd = -1f;//缩放结束
    boolean scrolling = false;
    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;

    /**
     * Stays false until the worker has opened the file and the handler has received message 1;
     * page turns are ignored until then.
     */
    private boolean ready = false;

    public PdfPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PdfPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private PdfRenderer openFile(String path) throws IOException {
        // When the patch proxy reports isSupported, its result replaces the method body. Every
        // method here follows this pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this, path}, null, changeQuickRedirect, true, 16705,
                new Class[]{PdfPreviewView.class, String.class}, PdfRenderer.class);
        if (result.isSupported) {
            return (PdfRenderer) result.result;
        }

        @NonNull File file = new File(path);
        // A missing file returns null, which RenderTask reports as message 2.
        if (!file.exists()) {
            return null;
        }
        // Runs on the executor thread. The descriptor and renderer are kept in fields so
        // onDetachedFromWindow can close them.
        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        pdfRenderer = new PdfRenderer(fileDescriptor);
        return pdfRenderer;
    }

    private void renderPage(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16700,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        // Out-of-range indices are dropped, so swiping past the first or last page leaves the
        // current page open and shown.
        if (index < 0) return;
        if (pdfRenderer.getPageCount() <= index) return;

        // PdfRenderer allows only one open page at a time, so the previous page must be closed
        // before openPage.
        if (currentPage != null) {
            currentPage.close();
        }

        currentPage = pdfRenderer.openPage(index);
        // The bitmap is the page size in points at 4 bytes per pixel, e.g. a 612 x 792 page is
        // about 1.9 MB.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        imageView.setImageBitmap(bitmap);
        // The page index is zero-based and the label is one-based, e.g. index 0 of 12 pages shows
        // "1 / 12".
        int curIndex = currentPage.getIndex() + 1;
        int total = pdfRenderer.getPageCount();
        pageIndexView.setText(curIndex + " / " + total);
    }

    private void init(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16697, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.layout_pdf_preview, this);
        imageView = findViewById(R.id.image_view);
        pageIndexView = findViewById(R.id.tv_page_index);
    }

    private void turnPage(boolean next) {
        if (PatchProxy.proxy(new Object[]{new Byte(next ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16702,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // Blocks turns while a file is still opening, including after a new setFilePath.
        if (!ready) return;
        if (pdfRenderer == null || currentPage == null) return;
        if (next) {
            renderPage(currentPage.getIndex() + 1);
        } else {
            renderPage(currentPage.getIndex() - 1);
        }
    }

    private void showFirstPage() {
        if (PatchProxy.proxy(new Object[]{this}, null, changeQuickRedirect, true, 16704,
                new Class[]{PdfPreviewView.class}, void.class).isSupported) {
            return;
        }

        renderPage(0);
    }

    //拦截事件，当双指捏合，或者单指上下滑动时，强制拦截事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16701,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Two pointers are treated as a pinch and are not marked as scrolling.
        if (event.getPointerCount() != 2) { //双指认为需要缩放
            scrolling = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                float scale = imageView.getScale();

                // A move is consumed here only near unzoomed scale (0.95 to 1.05) and when it is
                // more vertical than horizontal. Otherwise the flag is cleared and the PhotoView
                // pans or zooms.
                if (event.getPointerCount() != 2 &&
                        (0.95f <= scale && scale <= 1.05f) &&
                        (Math.abs(moveX - downX) < Math.abs(moveY - downY))) {
                    scrolling = true;
                    return true;
                } else {
                    scrolling = false;
                }

                break;

            case MotionEvent.ACTION_UP:
                moveX = event.getX();
                moveY = event.getY();
                scale = imageView.getScale();

                // A mostly horizontal release returns false without dispatching to the children.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return false;
                }

                if (scrolling) {
                    scrolling = false;

                    // When zoomed, the release goes to the image view instead of turning the page.
                    if (0.95f > scale || scale > 1.05f) break;
                    // More than 25 px downward goes back a page, and upward goes forward. E.g.
                    // down at y=400 and up at y=450 gives +50, so the previous page is shown. A
                    // move of 25 px or less falls through.
                    if (moveY - downY > 0 && Math.abs(moveY - downY) > 25) {
                        turnPage(false);
                        return true;
                    } else if (moveY - downY < 0 && Math.abs(moveY - downY) > 25) {
                        turnPage(true);
                        return true;
                    }
                }

                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public int getPageCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16703, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // pdfRenderer is set only after the worker has opened the file.
        return pdfRenderer.getPageCount();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16699, new Class[0], void.class).isSupported) {
            return;
        }

        super.onDetachedFromWindow();
        // Pending results are dropped so nothing renders after detach. Pages close before the
        // renderer, and the renderer before the descriptor it reads.
        handler.removeCallbacksAndMessages(null);
        try {
            if (currentPage != null) {
                currentPage.close();
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (Exception e) {
            // ignore
        }
        ready = false;
        currentPage = null;
        pdfRenderer = null;
        fileDescriptor = null;
    }

    public void setFilePath(@NonNull String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 16698, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(filePath)) return;
        // Resetting ready stops page turns on the old renderer until the new file reports back.
        ready = false;
        executor.submit(new RenderTask(getContext(), filePath, handler));
    }

    public void setPreviewListener(@Nullable PreviewErrorListener listener) {
        this.listener = listener;
    }


    /**
     * Opens the file on the executor thread. It posts 1 on success and 2 on a missing file or
     * IOException.
     */
    public class RenderTask implements Runnable {


        private final Context context;
        private final String filePath;
        private final Handler handler;

        public RenderTask(Context context, @NonNull String filePath, Handler handler) {
            this.context = context;
            this.filePath = filePath;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16707, new Class[0], void.class).isSupported) {
                return;
            }

            try {
                if (openFile(filePath) != null) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (IOException e) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so results are handled on
     * the UI thread.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16742,
                    new Class[]{Message.class}, void.class).isSupported) {
                return;
            }

            // A result arriving after the view has left the window is ignored.
            if (!isAttachedToWindow()) return;
            switch (msg.what) {
                case 1:
                    ready = true;
                    showFirstPage();
                    break;
                case 2:
                    if (listener != null) {
                        // Listeners learn only that opening failed; the message is empty.
                        listener.onPreviewError(new Exception(""));
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
