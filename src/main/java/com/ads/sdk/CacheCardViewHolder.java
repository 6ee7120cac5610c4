package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Cache card showing a junk group's size and title, with a grid of at most four of its largest
 * children.
 */
public class CacheCardViewHolder extends ListCardHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private JunkItem cacheItem;
    private final TextView lastTimeView;
    private final RecyclerView itemList;
    private final TextView subTitleView;
    private final int spanCount;
    private final TextView titleView;
    private final TextView sizeView;

    public CacheCardViewHolder(Context context, View view) {
        super(context, view);
        // The span count matches the four-column grid and the four-child limit below.
        this.spanCount = 4;
        view.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
        view.findViewById(R.id.item_notify_clean).setOnClickListener(this);
        this.lastTimeView = (TextView) view.findViewById(R.id.item_last_time);
        this.titleView = (TextView) view.findViewById(R.id.item_main_title);
        this.sizeView = (TextView) view.findViewById(R.id.item_main_size);
        this.subTitleView = (TextView) view.findViewById(R.id.sub_title_tip);
        this.itemList = (RecyclerView) view.findViewById(R.id.item_main_rv);
        this.itemList.setLayoutManager(new GridLayoutManager(context, 4));
        this.itemList.setAdapter(this.adapter);
    }

    @Override
    public void bind(CountProvider countProvider) {
        if (PatchProxy.proxy(new Object[]{countProvider}, this, changeQuickRedirect, false, 40610, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(countProvider);
        // Items are cleared on every bind. A non-JunkItem provider leaves the list empty and the
        // adapter is not refreshed.
        this.items.clear();
        if (countProvider != null && (countProvider instanceof JunkItem)) {
            this.cacheItem = (JunkItem) countProvider;
            List<? extends JunkItem> list = this.cacheItem.children;
            if (list != null) {
                // This sorts the group's own children list in place, largest first, so the order
                // persists on the data object.
                Collections.sort(list, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object first, Object second) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 40640, new Class[]{Object.class, Object.class}, Integer.TYPE);
                        if (!proxy.isSupported) {
                            return compareByCacheSize((JunkItem) first, (JunkItem) second);
                        }
                        return ((Integer) proxy.result).intValue();
                    }

                    public int compareByCacheSize(JunkItem first, JunkItem second) {
                        Object[] proxyArgs = {first, second};
                        PatchProxyResult patchProxy = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, false, 40639, new Class[]{JunkItem.class, JunkItem.class}, Integer.TYPE);
                        if (!patchProxy.isSupported) {
                            // The arguments are swapped so the order is descending by size.
                            return Long.compare(second.size, first.size);
                        }
                        return ((Integer) patchProxy.result).intValue();
                    }
                });
                // Show at most four children; the fourth carries the count of the hidden rest
                int i = 0;
                for (JunkItem junkitem : list) {
                    if (i < 4) {
                        // With 6 children, the fourth shown item gets extraCount 2; with 4 or
                        // fewer, every shown item gets 0. Stale counts are reset on rebind.
                        if (i == 3 && list.size() > 4) {
                            junkitem.extraCount = list.size() - 4;
                        } else {
                            junkitem.extraCount = 0;
                        }
                        this.items.add(junkitem);
                        i++;
                    }
                }
            }
            // Shown items are re-sorted by size, largest first; non-JunkItem entries compare equal
            // to everything.
            Collections.sort(this.items, new Comparator() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(Object first, Object second) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 40631, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    if (!proxy.isSupported) {
                        return compareByItemSize((CountProvider) first, (CountProvider) second);
                    }
                    return ((Integer) proxy.result).intValue();
                }

                public int compareByItemSize(CountProvider first, CountProvider second) {
                    Object[] proxyArgs = {first, second};
                    PatchProxyResult patchProxy = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, false, 40630, new Class[]{CountProvider.class, CountProvider.class}, Integer.TYPE);
                    if (!patchProxy.isSupported) {
                        if (first instanceof JunkItem) {
                            if (second instanceof JunkItem) {
                                return Long.compare(((JunkItem) second).size, ((JunkItem) first).size);
                            }
                            return 0;
                        }
                        return 0;
                    }
                    return ((Integer) patchProxy.result).intValue();
                }
            });
            this.adapter.setItems(this.items);
            this.adapter.notifyDataSetChanged();
            JunkItem junkitem2 = this.cacheItem;
            if (junkitem2 != null) {
                this.sizeView.setText(StorageUtils.formatBytes(junkitem2.size));
                this.titleView.setText(getCategoryTitleRes(this.cacheItem.groupId));
                // The subtitle replaces the last-time label only when the app-clean result type is
                // 1016. It reads a static field, so it reflects whichever clean screen set it
                // last.
                if (1016 == AppCleanActivity.currentCategory) {
                    this.subTitleView.setText(getSubtitleRes(this.cacheItem.groupId));
                    this.subTitleView.setVisibility(View.VISIBLE);
                    this.lastTimeView.setVisibility(View.GONE);
                    return;
                }
                this.subTitleView.setVisibility(View.GONE);
                this.lastTimeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a group ID to its title string resource; unknown IDs fall back to the generic file
     * title.
     */
    public static int getCategoryTitleRes(int groupId) {
        switch (groupId) {
            case 1:
                return R.string.item_main_cache_junk;
            case 2:
                return com.dranetix.av.R.string.temp_files;
            default:
                switch (groupId) {
                    case 128:
                        return R.string.string_audios;
                    case 129:
                        return R.string.string_videos;
                    case 130:
                        // Group 130 uses a different file title when the result type is 1017.
                        return 1017 == AppCleanActivity.currentCategory ? R.string.string_app_clean_qq_title_file : R.string.string_app_clean_title_file;
                    case 131:
                    case 133:
                        return R.string.string_app_clean_title_image;
                    case 132:
                        return R.string.string_app_clean_title_voice_note;
                    case 134:
                        return R.string.string_audios;
                    case 135:
                        return R.string.string_app_clean_title_image;
                    case 137:
                        return R.string.string_wx_app_brand_icon;
                    case 143:
                        return R.string.string_img_screenshot;
                    case 144:
                        return R.string.string_app_clean_title_voice_note;
                    default:
                        switch (groupId) {
                            case 150:
                                return R.string.string_app_clean_title_image;
                            case 151:
                                return R.string.string_videos;
                            default:
                                return R.string.string_app_clean_title_file;
                        }
                }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40611, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        EventBus.getDefault().post(new ItemHolder(this.cacheItem));
    }

    /**
     * Maps a group ID to a subtitle resource. Photo groups (131, 133, 135, 150) share one tip, 132
     * and 134 share the audio tip, and other unmatched IDs get the file tip.
     */
    private int getSubtitleRes(int groupId) {
        if (groupId == 1) {
            return R.string.item_main_cache_junk;
        }
        // Groups 144 and 128 take the audio tip returned at the end of the method.
        if (groupId != 144 && groupId != 128) {
            if (groupId != 129) {
                if (groupId != 150) {
                    if (groupId == 151) {
                        return R.string.we_chat_video_subtitle_tip;
                    }
                    switch (groupId) {
                        case 131:
                        case 133:
                        case 135:
                            break;
                        case 132:
                        case 134:
                            return R.string.we_chat_audio_subtitle_tip;
                        default:
                            return R.string.we_chat_file_subtitle_tip;
                    }
                }
                return R.string.we_chat_photo_subtitle_tip;
            }
            return R.string.we_chat_video_subtitle_tip;
        }
        return R.string.we_chat_audio_subtitle_tip;
    }
}
