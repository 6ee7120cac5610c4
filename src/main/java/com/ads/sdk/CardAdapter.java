package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Maps home-list view types to layouts and holders; each type must be handled consistently in both
 * createViewHolder and getLayoutRes.
 */
public class CardAdapter implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<CardItem> cards;
    private final boolean showDivider;

    /**
     * The list is kept as given, not copied; the divider flag is always false.
     */
    public CardAdapter(List cards) {

        showDivider = false;

        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42910,
                new Class[]{Context.class, ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Layout is inflated before the switch, so a type's holder must match the layout
        // getLayoutRes picks for it.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);

        // Unlisted types, and any type added here without a holder, fall through to
        // PlaceholderCardHolder.
        switch (viewType) {

            case 3:
                return new BoostCardHolder(context, view);
            case 4:
                return new AntivirusHolder(context, view);
            case 5:
                return new CpuCardHolder(context, view);
            case 12:
                return new UnusedAppsViewHolder(context, view);
            case 26:
                return new HomeAdCardHolder(context, view);
            case 56:
                return new BottomBarHolder(context, view);
            // Type 300 is outside the 3..62 range of the other types but is handled the same way.
            case 300:
                return new FloatWindowViewHolder(context, view);
            case 30:
                return new BatteryCardHolder(context, view);
            case 31:
                return new BannerCardHolder(context, view);
            case 7:
                return new WeChatFilesHolder(context, view);
            case 8:
                return new QqFilesHolder(context, view);
            case 9:
                return new ShortVideoHolder(context, view);
            case 10:
                return new WhatsAppFilesHolder(context, view);
            case 15:
                return new VideoCleanerHolder(context, view);
            case 16:
                return new AudioCardHolder(context, view);
            case 17:
                return new ImageCardHolder(context, view);
            case 18:
                return new DocCardHolder(context, view);
            case 19:
                return new BigFileCardHolder(context, view);
            case 20:
                return new DownloadCardHolder(context, view);
            case 21:
                return new DuplicateCardHolder(context, view);
            case 22:
                return new MemeCardHolder(context, view);
            case 58:
                return new PlainCardHolder(context, view);
            case 59:
                return new PlainCardHolder(context, view);
            case 60:
                return new WifiSecurityHolder(context, view);
            case 61:
                return new SmartCleanHolder(context, view);
            case 62:
                return new WallpaperCardHolder(context, view);
            default:
                return new PlaceholderCardHolder(context, view);
        }
    }

    /**
     * Only types 58, 56, 59, 31 and 26 get their own layout; every other type, including all the
     * file-cleaning cards, shares the common bottom item.
     */
    @LayoutRes
    public int getLayoutRes(int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType)}, this, changeQuickRedirect, false, 42911, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (viewType == 58) {
            return R.layout.home_item_split;
        }

        if (viewType == 56) {
            return R.layout.home_item_bottom;
        }

        if (viewType == 59) {
            return R.layout.home_item_section;
        }

        if (viewType == 31) {
            return R.layout.home_auto_clean_item;
        }

        if (viewType == 26) {
            // Ad layout is chosen from remote config each time a holder is created; ad_style 0 or
            // an absent value gives the first layout, any other value the second.
            if (ConfigProxy.getInt("main_ads_config.prop", "ad_style", 0) == 0) {
                return R.layout.item_main_ad;
            } else {
                return R.layout.item_main_ad2;
            }
        }

        return R.layout.home_bottom_common_item;
    }
}
