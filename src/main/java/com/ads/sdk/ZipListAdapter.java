package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.preview.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

/**
 * Lists one folder level of the tree from ZipLoadTask. Each name maps to a nested Map (a folder,
 * or ".." for the parent) or to a ZipEntry (a file).
 */
public final class ZipListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Map<String, Object> entries;
    ItemClickCallback listener;
    private List<String> names;

    public ZipListAdapter(Context hostContext, Map<String, Object> zipEntries, ItemClickCallback clickCallback) {
        this.context = hostContext;
        this.entries = zipEntries;
        this.listener = clickCallback;
        this.names = new ArrayList();
        this.entries = zipEntries;
        this.names.clear();
        // names is a copy of the keys taken here. Later changes to the map are not listed.
        this.names.addAll(zipEntries.keySet());
        // ".." first, then folders, then files, each group by name.
        Collections.sort(this.names, new Comparator<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public final int compare(String name1, String name2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{name1, name2}, this, changeQuickRedirect, false, 16688, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                } else if (name1.equals("..")) {
                    return -1;
                } else {
                    if (name2.equals("..")) {
                        return 1;
                    }
                    if ((entries.get(name1) instanceof Map) && (entries.get(name2) instanceof Map)) {
                        return name1.compareTo(name2);
                    }
                    if ((entries.get(name1) instanceof Map) && !(entries.get(name2) instanceof Map)) {
                        return -1;
                    }
                    // Reached with two files, which compare by name. A file against a folder falls
                    // through to 1.
                    if ((entries.get(name1) instanceof Map) || !(entries.get(name2) instanceof Map)) {
                        return (entries.get(name1) instanceof Map) || (entries.get(name2) instanceof Map) ? 0 : name1.compareTo(name2);
                    }
                    return 1;
                }
            }
        });
    }

    public final int getItemCount() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16689, new Class[0], Integer.TYPE);
        if (patchProxy.isSupported) {
            return ((Integer) patchProxy.result).intValue();
        }
        List<String> list = this.names;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16690, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArchiveViewHolder nodeHolder = (ArchiveViewHolder) holder;
        // Rows whose icon or name view is missing, or whose position is past names, keep what they
        // showed before.
        if (nodeHolder.icon != null && nodeHolder.name != null && position < this.names.size()) {
            String name = this.names.get(position);
            if (!TextUtils.isEmpty(name)) {
                Object entry = this.entries.get(name);
                // The name is set first. The ".." branch below then replaces it with the back
                // string and color.
                nodeHolder.name.setText(this.names.get(position));
                nodeHolder.name.setTextColor(this.context.getResources().getColor(R.color.zip_list_text_color));
                if (entry instanceof ZipEntry) {
                    long size = ((ZipEntry) entry).getSize();
                    // ZipEntry.getSize returns -1 when the size is unknown, and that lands here as
                    // "0.0MB".
                    if (size < 10) {
                        nodeHolder.sizeText.setText("0.0MB");
                    } else if (size < 10240) {
                        nodeHolder.sizeText.setText(FloatFormatter.format(((float) size) / 1024.0f) + "KB");
                    } else if (size < 1048576000) {
                        nodeHolder.sizeText.setText(FloatFormatter.format(((float) size) / 1048576.0f) + "MB");
                    } else {
                        // The divisor is 2^30, so 2147483648 bytes gives "2.0GB".
                        nodeHolder.sizeText.setText(FloatFormatter.format(((float) size) / 1.07374182E9f) + "GB");
                    }
                    // Visibility and icons are set in every branch because holders are recycled
                    // between file and folder rows.
                    nodeHolder.sizeText.setVisibility(View.VISIBLE);
                    nodeHolder.icon.setBackgroundResource(R.mipmap.icon_zip_list_file);
                    nodeHolder.arrow.setVisibility(View.INVISIBLE);
                } else {
                    if ("..".equals(name)) {
                        nodeHolder.icon.setBackgroundResource(R.mipmap.zip_details_back);
                        nodeHolder.name.setText(R.string.string_back);
                        nodeHolder.name.setTextColor(context.getResources().getColor(R.color.color_main));
                        nodeHolder.arrow.setVisibility(View.INVISIBLE);
                    } else {
                        nodeHolder.icon.setBackgroundResource(R.mipmap.icon_zip_list_folder);
                        nodeHolder.arrow.setVisibility(View.VISIBLE);
                    }
                    nodeHolder.sizeText.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on each bind so a recycled row never keeps another row's
                // entry.
                nodeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View v) {
                        // Only folder rows, ".." included, reach the callback, and it receives
                        // that folder's Map. File rows ignore clicks.
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16692, new Class[]{View.class}, Void.TYPE).isSupported && (entry instanceof Map) && listener != null) {
                            listener.onItemClick(entry);
                        }
                    }
                });
            }
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16691, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself. The parent only supplies
        // layout params.
        return new ArchiveViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_archive_item, parent, false));
    }

    /**
     * Looks up the row's four views once per holder so binds do not search the layout again.
     */
    public static final class ArchiveViewHolder extends RecyclerView.ViewHolder {
        ImageView arrow;
        ImageView icon;
        TextView name;
        TextView sizeText;

        public ArchiveViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_type);
            this.name = (TextView) itemView.findViewById(R.id.tv_name);
            this.sizeText = (TextView) itemView.findViewById(R.id.zip_file_size);
            this.arrow = (ImageView) itemView.findViewById(R.id.zip_arrows_right);
        }
    }
}
