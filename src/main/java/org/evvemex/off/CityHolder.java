package org.evvemex.off;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.city.CityInfo;

/**
 * Row for one saved city; the auto-location row has no clear button and shows a tinted marker
 * icon.
 */
public class CityHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CityHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindCity(final CityInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12582, new Class[]{CityInfo.class},
                void.class).isSupported) {
            return;
        }
        // A null info falls into the else branch, so the clear button is shown with a null tag.
        if (info != null && info.isAutoLocation()) {
            clearButton.setVisibility(View.GONE);
            // An empty name keeps whatever text the recycled view already had.
            if (!TextUtils.isEmpty(info.getName())) {
                titleText.setText(info.getName());
            }
            // mutate() keeps the color filter from tinting other users of the same drawable.
            Drawable location = context.getResources().getDrawable(R.drawable.ic_auto_location).mutate();
            location.setColorFilter(context.getResources().getColor(R.color.lw_auto_ic_tint), PorterDuff.Mode.SRC_ATOP);
            // Compound drawables need bounds set, or they draw with zero size.
            location.setBounds(0, 0, location.getMinimumWidth(), location.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, location, null);
            titleText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 12.0F));

        } else {
            clearButton.setVisibility(View.VISIBLE);
            // The tag lets click handlers read which city this button clears.
            clearButton.setTag(info);

            if (info != null && !TextUtils.isEmpty(info.getName())) {
                titleText.setText(info.getName());
            }
            // Clears any location icon left by an earlier auto-location bind on this recycled
            // view.
            titleText.setCompoundDrawables(null, null, null, null);
        }

        // Listeners are set again on every bind, replacing the earlier ones.
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12580,
                        new Class[]{View.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (clickListener != null) {
                    clickListener.onHolderClick(CityHolder.this);
                }
                // Returns false, so the long press is not consumed.
                return false;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12581,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (clickListener != null) {
                    // Reports the live adapter position, which can change after drags.
                    clickListener.onPositionClick(getAdapterPosition());
                }
            }
        });



    }
}
