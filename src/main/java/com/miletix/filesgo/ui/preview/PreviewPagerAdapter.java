package com.miletix.filesgo.ui.preview;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenlenix.utils.PathUtil;
import com.ads.sdk.CountProvider;
import com.ads.sdk.ExtensionSets;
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

import java.util.List;

/**
 * Pager that builds a preview fragment per item, chosen by the item's count value.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created fragments are kept by position so callers can reach the live fragment; destroyItem
     * removes the entry.
     */
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private List<CountProvider> items;

    public PreviewPagerAdapter(@NonNull FragmentManager fragmentManager, List<CountProvider> list) {
        super(fragmentManager);
        this.items = list;
    }

    public void setItems(List<CountProvider> list) {
        this.items = list;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40833, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Every item in the list must be a JunkItem, or this cast throws.
        JunkItem junkItem = (JunkItem) this.items.get(position);
        int count = junkItem.getCount();
        String source = junkItem.sourcePath;
        // Items without a type fall back to their category, then to the file extension
        if (count == 0 && ("CHAT_PHOTO".equals(source) || "CAPTURED_PHOTO".equals(source) || "SAVE_PHOTO".equals(source) || "SCREENSHOT_PHOTO".equals(source) || "EMOJI".equals(source))) {
            count = 5;
        } else if (count == 0 && ("CAPTURED_VIDEO".equals(source) || "CHAT_VIDEO".equals(source) || "SAVE_VIDEO".equals(source))) {
            count = 1;
        }
        // Still zero, an image file extension also routes to the image preview.
        if (count == 0 && ExtensionSets.isImage(ExtensionSets.getMimeType(PathUtil.getExtension(junkItem.filePath)))) {
            count = 5;
        }
        switch (count) {
            case 1:
            case 16:
                PreviewVideoFragment previewVideoFragment = new PreviewVideoFragment();
                previewVideoFragment.setItemData(junkItem);
                this.fragmentCache.put(position, previewVideoFragment);
                return previewVideoFragment;
            case 2:
                PreviewAudioFragment previewAudioFragment = new PreviewAudioFragment();
                previewAudioFragment.setPendingData(junkItem);
                this.fragmentCache.put(position, previewAudioFragment);
                return previewAudioFragment;
            case 3:
                PreviewApkFragment previewApkFragment = new PreviewApkFragment();
                previewApkFragment.setPendingData(junkItem);
                this.fragmentCache.put(position, previewApkFragment);
                return previewApkFragment;
            case 5:
                PreviewImgFragment previewImgFragment = new PreviewImgFragment();
                previewImgFragment.setPendingItem(junkItem);
                this.fragmentCache.put(position, previewImgFragment);
                return previewImgFragment;
            case 6:
                PreviewZipFragment previewZipFragment = new PreviewZipFragment();
                previewZipFragment.setItem(junkItem);
                this.fragmentCache.put(position, previewZipFragment);
                return previewZipFragment;
            case 7:
            case 10:
            case 13:
            case 14:
            case 15:
                PreviewDocFragment previewDocFragment = new PreviewDocFragment();
                previewDocFragment.setPendingData(junkItem);
                this.fragmentCache.put(position, previewDocFragment);
                return previewDocFragment;
            // Any count not matched above, including a remaining zero, gets the generic preview.
            default:
                PreviewUnKnowFragment previewUnKnowFragment = new PreviewUnKnowFragment();
                previewUnKnowFragment.setPendingItem(junkItem);
                this.fragmentCache.put(position, previewUnKnowFragment);
                return previewUnKnowFragment;
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this, changeQuickRedirect, false, 40834, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return super.instantiateItem(viewGroup, position);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40835, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object item) {
        if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(position), item}, this, changeQuickRedirect, false, 40836, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            super.destroyItem(viewGroup, position, item);
            if (this.fragmentCache != null && this.fragmentCache.size() > 0 && this.fragmentCache.get(position) != null) {
                this.fragmentCache.remove(position);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object obj) {
        // Returning POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so
        // new items from setItems show up.
        return -2;
    }
}
