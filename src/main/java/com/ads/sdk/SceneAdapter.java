package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetec.newera.R;

import java.util.ArrayList;

/**
 * 场景adapter
 */

public class SceneAdapter extends RecyclerView.Adapter  {

    /**
     * The list is used as passed in, not copied, so toggles write straight into the caller's
     * placements.
     */
    public final ArrayList<AdPlacement> entities;

    /**
     * One dialog is shared by every row; each toggle click replaces its listener before showing
     * it.
     */
    public SettingConfirmDialog dialog;


    public SceneAdapter(Context mContext, ArrayList<AdPlacement> adPlacements) {
        entities = adPlacements;
        // dialog is always null at this point, so a new dialog is built for each adapter.
        if(dialog == null){
            dialog = new SettingConfirmDialog(mContext);
        }
    }

    private void setToggleImage(ImageView imageView, boolean enable) {
        if (enable) {
           imageView.setImageResource(R.drawable.era_setting_toggle_enable);
        } else {
            imageView.setImageResource(R.drawable.era_setting_toggle_disenable);
        }
    }



    @Override
    public int getItemCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's own LayoutParams on the
        // row.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_era_unified_scene_management, parent, false));
    }

    public void bindItem(ItemHolder holder, int position) {
        // A null list returns early, matching getItemCount returning 0 for it.
        if (entities == null || holder == null) return;
        final AdPlacement entity = entities.get(position);

        boolean value = entity.isAvailable();

        setToggleImage(holder.toggleView, value);
        final PopupAction popup = entity.getConfig();

        holder.nameText.setText(popup.getDescription());

        holder.toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state at click time, not bind time, so a row recycled or toggled since
                // binding still acts on the current value.
                boolean enabled = entity.isAvailable();
                // Turning a placement off needs confirmation; turning it on happens at once with
                // no dialog.
                if (enabled && dialog != null) {
                    dialog.setListener(new SettingConfirmDialog.ConfirmListener() {
                        @Override
                        public void onSure() {
                            setToggleImage(holder.toggleView, false);
                            entity.setDisplayed(false);
                            int showType = entity.getShowType();
                            // A showType of 1 is reported as -1, the same mapping used in
                            // onCancel.
                            PopupStats.reportEnableDialog(popup.getTitle(), true, showType == 1 ? -1 : showType, false);
                        }

                        @Override
                        public void onCancel() {
                            int showType = entity.getShowType();
                            PopupStats.reportEnableDialog(popup.getTitle(), false, showType == 1 ? -1 : showType, false);
                        }
                    });
                    int showType = entity.getShowType();
                    // showType 1 selects the forever-close message; any other value shows the
                    // close-for-timeout message with entity.getTimeout().
                    if(showType == 1){
                        dialog.setDesc(holder.nameText.getContext().getResources().getString(R.string.era_setting_forever_close,popup.getDescription()));
                    }else{
                        dialog.setDesc(holder.nameText.getContext().getResources().getString(R.string.era_setting_close_hour,"" + entity.getTimeout(),popup.getDescription()));
                    }
                    dialog.show();
                } else {
                    setToggleImage(holder.toggleView, true);
                    entity.setDisplayed(true);
                }
                // Fires on every click, before the dialog is answered, so an off choice is
                // reported even if the user then cancels.
                PopupStats.reportEnableChoice(popup.getTitle(), !enabled, false);
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView toggleView;

        public ItemHolder(final View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_new_era_unified_scene_management_name);
            toggleView = (ImageView) itemView.findViewById(R.id.iv_new_era_unified_scene_management_enable);
        }
    }

}
