package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public class CardAdBase extends BaseAdManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] propFileNames = new String[]{"notify_card_ad.prop"};

    private final int cardType;

    /**
     * Stores the card type once at construction and passes the context to BaseAdManager.
     */
    public CardAdBase(Context context, int cardType) {
        super(context);
        this.cardType = cardType;
    }
}
