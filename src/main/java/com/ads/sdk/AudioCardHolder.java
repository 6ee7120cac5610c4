package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Card holder for the audio clean entry. It renders as the top item when selected, otherwise as a
 * list row with a subtitle, and forwards clicks to the data's listener.
 */
public class AudioCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AudioCardData audioItem;
    private final boolean pending = false;

    public AudioCardHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider provider) {
        // When a hot-patch redirect reports this method as supported, the patched code has already
        // run and the body here must not run again.
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42892, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        // Super binding still runs for any provider, but only AudioCardData is kept, so a foreign
        // type leaves the previous item in place.
        if (provider == null || !(provider instanceof AudioCardData)) {
            return;
        }
        this.audioItem = (AudioCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_audio, com.miletix.filesgo.R.string.string_audio_clean);
        } else {
            bindSubtitle(this.audioItem, com.miletix.filesgo.R.string.string_view_clean_now, com.miletix.filesgo.R.string.string_audio_clean, com.miletix.filesgo.R.drawable.home_list_audio);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42893, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading the field into a local keeps the null check and the call on one reference.
        AudioCardData audioCardData = this.audioItem;
        if (audioCardData != null && audioCardData.listener != null) {
            this.audioItem.listener.onItemClick(this.audioItem);
        }
    }
}
