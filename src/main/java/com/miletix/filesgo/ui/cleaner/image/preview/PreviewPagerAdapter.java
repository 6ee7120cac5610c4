package com.miletix.filesgo.ui.cleaner.image.preview;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ads.sdk.CheckableImageRow;
import com.ads.sdk.FileItem;
import com.ads.sdk.GridCheckableItem;
import com.ads.sdk.SimilarImageItem;
import com.miletix.filesgo.ui.cleaner.image.RecycleManager;
import com.miletix.filesgo.ui.preview.fragments.PreviewApkFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewAudioFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewDocFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewImgFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewUnKnowFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewVideoFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewZipFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Pages are built on demand by type. Every page fragment is also recorded in fragmentCache by
 * position until the pager destroys that page.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CheckableImageRow> items;
    private Context context;
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private final WeakReference<SparseArray<Fragment>> fragmentRef;

    public PreviewPagerAdapter(FragmentManager fm, List<CheckableImageRow> items, Context context) {
        super(fm);
        this.items = items;
        this.context = context;
        fragmentRef = new WeakReference<>(fragmentCache);
    }

    public void setItems(List<CheckableImageRow> items) {
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {

        // When a patch is installed for this method its result replaces the whole body below. The
        // same check opens most methods in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41934, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }

        // listItem stays null for any item that is neither a GridCheckableItem nor a FileItem, and
        // the getCount call below then throws.
        JunkItem listItem = null;
        CheckableImageRow item = items.get(position);
        if (item instanceof GridCheckableItem) {
            listItem = ((GridCheckableItem) item).listItem;
        } else if (item instanceof FileItem) {
            SimilarImageItem fileInfo = ((FileItem) item).fileInfo;
            listItem = RecycleManager.getInstance().toListItem(fileInfo);
        }

        // The type code comes from getCount, and sourcePath doubles as the category key used by
        // the fallback below.
        int type = listItem.getCount();
        String key = listItem.sourcePath;
        // Untyped photo and video categories fall back to the image and video previews
        if (type == 0 && ("CHAT_PHOTO".equals(key) || "CAPTURED_PHOTO".equals(key) || "SAVE_PHOTO".equals(key) || "SCREENSHOT_PHOTO".equals(key))) {
            type = 5;
        } else if (type == 0 && ("CAPTURED_VIDEO".equals(key) || "CHAT_VIDEO".equals(key) || "SAVE_VIDEO".equals(key))) {
            type = 1;
        }
        // Codes 1 and 16 share the video preview. Codes 7, 10, 13, 14 and 15 share the document
        // preview. Any code not listed, including 8, 9, 11 and 12, gets the unknown preview.
        switch (type) {
            case 1:
            case 16:
                PreviewVideoFragment videoFragment = new PreviewVideoFragment();
                videoFragment.setItemData(listItem);
                fragmentCache.put(position, videoFragment);
                return videoFragment;
            case 2:
                PreviewAudioFragment audioFragment = new PreviewAudioFragment();
                audioFragment.setPendingData(listItem);
                fragmentCache.put(position, audioFragment);
                return audioFragment;
            case 3:
                PreviewApkFragment previewApkFragment = new PreviewApkFragment();
                previewApkFragment.setPendingData(listItem);
                fragmentCache.put(position, previewApkFragment);
                return previewApkFragment;
            case 5:
                PreviewImgFragment previewImgFragment = new PreviewImgFragment();
                previewImgFragment.setPendingItem(listItem);
                fragmentCache.put(position, previewImgFragment);
                return previewImgFragment;
            case 7:
            case 10:
            case 13:
            case 14:
            case 15:
                PreviewDocFragment previewDocFragment = new PreviewDocFragment();
                previewDocFragment.setPendingData(listItem);
                fragmentCache.put(position, previewDocFragment);
                return previewDocFragment;
            case 6:
                PreviewZipFragment previewZipFragment = new PreviewZipFragment();
                previewZipFragment.setItem(listItem);
                fragmentCache.put(position, previewZipFragment);
                return previewZipFragment;
            case 8:
            case 9:
            case 11:
            case 12:
            default:
                PreviewUnKnowFragment previewUnKnowFragment = new PreviewUnKnowFragment();
                previewUnKnowFragment.setPendingItem(listItem);
                fragmentCache.put(position, previewUnKnowFragment);
                return previewUnKnowFragment;

        }
    }

    /**
     * This only defers to the superclass. It exists so the call can be patched.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 41935, new Class[]{ViewGroup.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        return super.instantiateItem(container, position);
    }


    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41936, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // The page count tracks the current list. After setItems the pager must be told the data
        // changed before it asks again.
        return items.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The superclass call runs first. The cache entry for the position is dropped only if one
        // exists, so an empty cache is left alone.
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 41937, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        super.destroyItem(container, position, object);
        if (fragmentCache != null && fragmentCache.size() > 0) {
            Fragment fragment = fragmentCache.get(position);
            if (fragment != null) {
                fragmentCache.remove(position);
            }
        }
    }

    /**
     * POSITION_NONE makes the pager rebuild every page whenever the data set changes. Without it,
     * pages shown after setItems would stay stale.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
