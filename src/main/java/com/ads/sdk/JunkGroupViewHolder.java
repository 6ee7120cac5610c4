package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.FileThumbnailLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.List;

/**
 * Binds a junk-scan group row: groups 1, 136, 2 and 137 get a fixed icon, any other group shows a
 * thumbnail of its first child.
 */
public class JunkGroupViewHolder extends RemovableViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final boolean initialized = false;

    private final Context context;

    private final TextView nameView;
    private final TextView sizeView;

    private final ImageView icon1;
    private final ImageView playIcon1;
    private final View part1View;

    private final ImageView icon2;
    private final ImageView playIcon2;
    private final View part2View;

    private JunkItem currentItem;


    public JunkGroupViewHolder(Context context, View view) {
        super(view);
        this.context = context;


        icon1 = view.findViewById(R.id.icon_1);
        icon2 = view.findViewById(R.id.icon_2);
        playIcon1 = view.findViewById(R.id.play_1);
        playIcon2 = view.findViewById(R.id.play_2);
        part1View = view.findViewById(R.id.part1);
        part2View = view.findViewById(R.id.part2);

        nameView = view.findViewById(R.id.name);
        sizeView = view.findViewById(R.id.size);
    }

    @Override
    public void bind(CountProvider item) {
        // When the patch proxy reports the call as handled, the whole body is skipped, including
        // super.bind.
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43436, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(item);

        if (item instanceof JunkItem) {
            // Both parts are hidden first because holders are recycled; each branch below re-shows
            // only what it uses, so a previous row's parts never leak into this one.
            part1View.setVisibility(View.GONE);
            part2View.setVisibility(View.GONE);
            JunkItem newItem = (JunkItem) item;
            currentItem = newItem;

            // Each fixed-icon branch also hides both play icons, since a recycled holder may have
            // shown one for a video child.
            if (currentItem.groupId == 1) {
                playIcon1.setVisibility(View.GONE);
                part1View.setVisibility(View.VISIBLE);
                playIcon2.setVisibility(View.GONE);

                // The same drawable is passed as the image, the placeholder and the error image,
                // so the icon looks the same whether loading succeeds or fails.
                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.icon_app_clean_junk_new)
                        .centerCrop()
                        .placeholder(R.drawable.icon_app_clean_junk_new)
                        .error(R.drawable.icon_app_clean_junk_new)
                        .into(icon1);
            } else if (currentItem.groupId == 136) {
                playIcon1.setVisibility(View.GONE);
                part1View.setVisibility(View.VISIBLE);
                playIcon2.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.wx_small_cache)
                        .centerCrop()
                        .placeholder(R.drawable.wx_small_cache)
                        .error(R.drawable.wx_small_cache)
                        .into(icon1);
            } else if (currentItem.groupId == 2) {
                playIcon1.setVisibility(View.GONE);
                part1View.setVisibility(View.VISIBLE);
                playIcon2.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.wx_temp_file_ic)
                        .centerCrop()
                        .placeholder(R.drawable.wx_temp_file_ic)
                        .error(R.drawable.wx_temp_file_ic)
                        .into(icon1);
            } else if (currentItem.groupId == 137) {
                playIcon1.setVisibility(View.GONE);
                part1View.setVisibility(View.VISIBLE);
                playIcon2.setVisibility(View.GONE);

                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.wx_temp_file_ic)
                        .centerCrop()
                        .placeholder(R.drawable.wx_temp_file_ic)
                        .error(R.drawable.wx_temp_file_ic)
                        .into(icon1);
            } else {
                // A null children list returns before the title and size are set, so those two
                // views keep whatever text the recycled holder last showed.
                List<JunkItem> datas = currentItem.children;
                if (datas == null) {
                    return;
                }
                int dataSize = datas.size();
                // The second thumbnail is shown only with two or more children; an empty list also
                // hides it.
                icon2.setVisibility(dataSize < 2 ? View.GONE : View.VISIBLE);


                int index = 0;

                // Only the first child is drawn; the loop stops once index passes 1, and index 1
                // does nothing.
                for (JunkItem data : datas) {
                    if (index > 1) {
                        break;
                    }
                    if (index == 0) {
                        part1View.setVisibility(View.VISIBLE);
                        // A child whose extension maps to a video MIME type gets the play overlay
                        // on top of its thumbnail.
                        boolean isLargerImage = isPathSupported(data.filePath);
                        int mainIconIndex = isLargerImage ? View.VISIBLE : View.GONE;
                        if (isLargerImage) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(R.drawable.ic_main_video_play)
                                    .into(playIcon1);
                        }
                        playIcon1.setVisibility(mainIconIndex);
                        icon1.setVisibility(View.VISIBLE);
                        FileThumbnailLoader.loadFileThumbnail(context, icon1, data.filePath, null);

                    }
                    index++;
                }

            }

            // The title comes from the group id; ids with no case in getTitleResId fall back to
            // the generic file title.
            nameView.setText(getTitleResId(currentItem.groupId));
            sizeView.setText(StorageUtils.formatBytes(newItem.size));

            currentItem = newItem;
            sizeView.setText(StorageUtils.formatBytes(newItem.size));
        }
    }

    /**
     * Returns true only when the path's extension maps to a video MIME type; null or empty paths
     * give false.
     */
    public boolean isPathSupported(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 43437, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String extension = PathUtil.getExtension(path);
        String mime = ExtensionSets.getMimeType(extension);

        return ExtensionSets.isVideoMimeType(mime);
    }

    /**
     * Maps a group id to its title string; unknown ids, including any not listed, give the generic
     * file title.
     */
    private int getTitleResId(int fileType) {
        int id;
        switch (fileType) {
            case 129:
            case 151:
                id = com.dranetix.av.R.string.string_app_clean_title_video;
                break;
            case 131:
            case 133:
            case 135:
            case 150:
                id = R.string.string_app_clean_title_image;
                break;

            case 128:
            case 134:
                id = R.string.string_app_clean_title_audio;
                break;

            case 132:
                id = R.string.string_app_clean_title_voice_note;
                break;

            case 1:
                id = R.string.item_main_cache_junk;
                break;
            case 2:
                id = com.dranetix.av.R.string.temp_files;
                break;

            case 136:
                id = R.string.wx_xiao_cache;
                break;
            case 137:
                id = R.string.string_wx_app_brand_icon;
                break;
            default:
                id = R.string.string_app_clean_title_file;
                break;
        }
        return id;
    }

}
