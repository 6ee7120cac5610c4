package com.ads.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.brilaria.gete.message.FeedReporter;
import org.brilaria.gete.message.R;

/**
 * Binds one feed item to a card showing an icon, title, subtitle and right-side label; the first
 * bind of an enabled item also records stats and reports the show.
 */
public class FunctionCardViewHolder extends StickyCardHolder {
    public Context context;
    public ImageView icon;
    public TextView titleView;
    public TextView textView;
    public TextView rightIcon;

    public FunctionCardViewHolder(View view) {
        super(view);
        context = view.getContext();
        icon = view.findViewById(R.id.item_left_icon);
        titleView = view.findViewById(R.id.item_title);
        textView = view.findViewById(R.id.item_text);
        rightIcon = view.findViewById(R.id.item_right_icon);
    }


    public static FunctionCardViewHolder create(View view) {
        return new FunctionCardViewHolder(view);
    }

    /**
     * Matches most types by label string and the later ones by identity; anything unmatched falls
     * back to the rubbish icon.
     */
    private Drawable getIconDrawable(final FeedItem feedItem) {
        if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_CPU.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_cpu);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_BOOST.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_boost);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_RUBBISH.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_rubbish);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_INSTALL.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_install);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_FILE.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_file);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_VIRUS.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_virus);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_WEI_XIN.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_weixin);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_CLIP_BOARD.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_clip);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_BATTERY.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_battery);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_NOTIFICATION.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_notify);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_UNINSTALL.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_uninstall);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_WIFI.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_wifi);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_SHORT_VIDEO.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_short_video);

        } else if (TextUtils.equals(feedItem.getType().label, StickyType.TYPE_QQ.label)) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_qq);

        } else if (feedItem.getType() == StickyType.TYPE_APK) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_sdk);

        } else if (feedItem.getType() == StickyType.TYPE_DOC) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_document);

        } else if (feedItem.getType() == StickyType.TYPE_PIC) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_photoclear);

        } else if (feedItem.getType() == StickyType.TYPE_DUPLICATE) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_repeatfile);

        } else if (feedItem.getType() == StickyType.TYPE_BIG_FILE) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_maxfile);

        } else if (feedItem.getType() == StickyType.TYPE_VIDEO_FILE) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_videoclear);

        } else if (feedItem.getType() == StickyType.TYPE_DOWNLOAD_FILE) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_downfile);

        } else if (feedItem.getType() == StickyType.TYPE_AUDIO_FILE) {
            return ContextCompat.getDrawable(context, R.drawable.aa_function_card_voiceclear);

        }
        return ContextCompat.getDrawable(context, R.drawable.aa_function_card_rubbish);
    }


    @Override
    public void bind(final FeedItem item, final int position, final OnCardClickListener listener) {
        super.bind(item, position, listener);
        // A null item hides the whole card; the super call still runs first.
        if (item == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // A non-empty display text is loaded as an image, with the type icon as placeholder;
        // otherwise the type icon is set directly.
        if (!TextUtils.isEmpty(item.getDisplayText())) {
            com.bumptech.glide.Glide.with(context).asDrawable().load(item.getDisplayText()).placeholder(getIconDrawable(item)).into(icon);
        } else {
            icon.setImageDrawable(getIconDrawable(item));
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            // Title and subtitle are parsed as HTML, so markup in them is rendered, not shown as
            // text.
            titleView.setText(android.text.Html.fromHtml(item.getTitle()));
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getSubtitle())) {
            textView.setText(android.text.Html.fromHtml(item.getSubtitle()));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getExtraText2())) {
            rightIcon.setText(item.getExtraText2());
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        // The listener gets the position captured at bind time, not the current adapter position.
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Disabling the item right after the first show makes the stats and show report fire once
        // per item, not on every rebind.
        if (item.isEnabled()) {
            item.markShown();
            item.setDisabled(true);
            FeedDisplayStats.incrementDisplayCount(item.getCompositeKey());
            FeedGroupStats.addTotalMessages(item.getGroupName(), 1);
            FeedModuleStats.addTotalMessages(1);
            FeedReporter.reportShow(item.getTypeName(),item.getRawSubtitle(),position, item.getItemType().code, item.getGroupKind());
        }
    }
}
