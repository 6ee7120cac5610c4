package com.soldenor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenlenix.ui.views.photoview.PhotoView;
import com.zenlenix.utils.PathUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ads.sdk.RubbishGroupInfo;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shows one file full screen in a PhotoView. setPreviewItem must be called before the view is
 * created, because onCreateView loads the preview straight away and dereferences previewItem.summary.
 */
public class ImagePreviewFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PhotoView photoView;
    private RubbishGroupInfo previewItem;

    /**
     * Not kept in the arguments bundle, so a fragment the system recreates after process death
     * arrives here with a null item.
     */
    public void setPreviewItem(RubbishGroupInfo previewItem) {
        this.previewItem = previewItem;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 37865, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View inflate = layoutInflater.inflate(com.miletix.filesgo.R.layout.fragment_image_preview, viewGroup, false);
        bindViews(inflate);
        loadPreview();
        return inflate;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.photoView = (PhotoView) view.findViewById(com.miletix.filesgo.R.id.img_file);
    }

    private void loadPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.previewItem == null) {
            return;
        }
        // GIF files load through a DrawableImageViewTarget that wraps
        // the PhotoView. All other files go straight through Glide into the PhotoView.
        if (!ExtensionSets.isGifFile(PathUtil.getExtension(this.previewItem.summary))) {
            loadWithGlide();
        } else {
            loadIntoView();
        }
    }

    private void loadWithGlide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the "not able to view" toast when a load fails. Returning false lets Glide
        // continue its default handling after this listener.
        Glide.with(getActivity()).load(this.previewItem.summary).addListener(new RequestListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{exception, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37853, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Toast.makeText(ImagePreviewFragment.this.getActivity(), com.miletix.filesgo.R.string.filesgo_files_not_able_to_view, Toast.LENGTH_LONG).show();
                return false;
            }

            // Always returns false, so a loaded drawable is still delivered to the target by
            // Glide.
            public boolean handleResource(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37854, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
            }
        }).into(this.photoView);
    }

    private void loadIntoView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the Glide-only path, this request is sent to a DrawableImageViewTarget wrapping the
        // PhotoView.
        DrawableImageViewTarget imageTarget = new DrawableImageViewTarget(this.photoView);
        Glide.with(getActivity()).load(this.previewItem.summary).addListener(new RequestListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{exception, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37872, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                Toast.makeText(ImagePreviewFragment.this.getActivity(), com.miletix.filesgo.R.string.filesgo_files_not_able_to_view, Toast.LENGTH_LONG).show();
                return false;
            }

            public boolean handleResource(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37873, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
            }
        }).into(imageTarget);
    }
}
