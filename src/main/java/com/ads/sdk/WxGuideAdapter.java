package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 微信清理说明页Adapter
 */
public class WxGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item i of the guide list uses index i-1 in all three arrays, so they must keep the same
     * length and order.
     */
    private final int[] titleTextIds = new int[]{
            R.string.wx_guide_item_title1, R.string.wx_guide_item_title2,
            R.string.wx_guide_item_title3, R.string.wx_guide_item_title4,
            R.string.wx_guide_item_title5, R.string.wx_guide_item_title6};

    private final int[] contactIconIds = new int[]{
            R.drawable.wx_by_contact_title1, R.drawable.wx_by_contact_title2,
            R.drawable.wx_by_contact_title3, R.drawable.wx_by_contact_title4,
            R.drawable.wx_by_contact_title5, R.drawable.wx_by_contact_title6};

    private final int[] contactImageIds = new int[]{
            R.drawable.wx_by_contact_img1, R.drawable.wx_by_contact_img2,
            R.drawable.wx_by_contact_img3, R.drawable.wx_by_contact_img4,
            R.drawable.wx_by_contact_img5, R.drawable.wx_by_contact_img6};

    /**
     * View type 1 is the header from getItemViewType; every other type gets a guide item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 40635, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wx_guide_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wx_guide, parent, false);
            return new GuideViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 40636, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Holders are told apart by class rather than view type, so a new holder class needs its
        // own branch here.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.titleView.setText(R.string.wx_guide_title);
            headerViewHolder.subtitleView.setText(R.string.wx_guide_sub_title);
        } else if (holder instanceof GuideViewHolder) {
            GuideViewHolder guideViewHolder = (GuideViewHolder) holder;
            // Position 0 is always the header, so a guide row is bound from the array entry one
            // below its adapter position.
            if (position > 0) {
                guideViewHolder.titleText.setText(titleTextIds[position - 1]);
                guideViewHolder.numberImage.setImageResource(contactIconIds[position - 1]);
                guideViewHolder.guideImage.setImageResource(contactImageIds[position - 1]);
            }
        }
    }

    /**
     * One header row plus one row per title; the icon and image arrays must be at least this long
     * minus one.
     */
    @Override
    public int getItemCount() {
        return 1 + titleTextIds.length;
    }

    // 第一项为头部，其余为说明项
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Holds the two header text views; the texts are fixed strings set in onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        private final TextView titleView;
        private final TextView subtitleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_title);
            subtitleView = itemView.findViewById(R.id.sub_title);
        }
    }

    /**
     * Holds the number badge, guide picture and title of one guide step.
     */
    public class GuideViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        private final ImageView numberImage;
        private final ImageView guideImage;
        private final TextView titleText;

        public GuideViewHolder(View itemView) {
            super(itemView);
            numberImage = itemView.findViewById(R.id.title_num);
            guideImage = itemView.findViewById(R.id.wx_guide_iv);
            titleText = itemView.findViewById(com.ads.sdk.R.id.title);
        }
    }
}
