package com.ads.sdk;

import android.Manifest;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.ui.Permissions;

import java.util.Locale;

/**
 * Base view holder for a home-screen feature card. Item style 2 shows the square layout and marks
 * the holder selected; style 6 shows the horizontal layout.
 */
public abstract class HomeItemViewHolder extends RemovableViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;
    protected View rootView;
    protected ImageView iconView;
    protected TextView actionButton;
    protected TextView titleView;
    protected TextView subtitleView;
    // new item top part
    protected ImageView topIcon;
    protected TextView topText;
    protected View horizontalItem;
    protected View squareItem;
    private final View squarePointView;
    private final View linePointView;
    protected ImageView redExcIcon;
    protected TextView pointText;
    protected ImageView squareRedExcIcon;
    protected TextView squarePointText;
    private CardItem item;

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Every view is looked up once here. The square badge text gets its own RedBadgeDrawable
     * background, so it needs square_item_point_tv to exist in the layout.
     */
    public HomeItemViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView.findViewById(com.kwad.sdk.R.id.root);
        iconView = (ImageView) itemView.findViewById(com.miletix.filesgo.R.id.home_bottom_list_item_img);
        actionButton = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.home_bottom_list_item_btn);
        titleView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.home_bottom_list_item_title);
        subtitleView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.home_bottom_list_item_subtitle);
        topIcon = itemView.findViewById(com.miletix.filesgo.R.id.item_top_icon);
        topText =  itemView.findViewById(com.miletix.filesgo.R.id.item_top_tv);

        horizontalItem = itemView.findViewById(com.miletix.filesgo.R.id.horizontal_item);
        squareItem = itemView.findViewById(com.miletix.filesgo.R.id.square_item);
        squarePointView = itemView.findViewById(com.miletix.filesgo.R.id.square_item_point);
        linePointView = itemView.findViewById(com.miletix.filesgo.R.id.line_item_point);
        redExcIcon = itemView.findViewById(com.miletix.filesgo.R.id.item_red_exc);
        pointText = itemView.findViewById(com.miletix.filesgo.R.id.item_point_tv);

        squareRedExcIcon = itemView.findViewById(com.miletix.filesgo.R.id.square_item_red_exc);
        squarePointText = itemView.findViewById(com.miletix.filesgo.R.id.square_item_point_tv);
        squarePointText.setBackground(new RedBadgeDrawable(context));
        itemView.findViewById(com.kwad.sdk.R.id.root).setOnClickListener(this);
    }


    @Override
    public void bind(CountProvider data) {
        // When a patch is installed and reports the call as handled, the normal binding is skipped
        // entirely.
        if( PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42879, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(data);
        // The instanceof test only rules out null. The cast below still assumes that every
        // CountProvider passed in is a CardItem.
        if (data == null || !(data instanceof CountProvider)) {
            return;
        } else {
            item = (CardItem) data;
        }

        // Styles other than 2 and 6 leave the visibility and the selected flag from the previous
        // bind in place, which matters for recycled holders.
        if (item.spanSize == 2){
            horizontalItem.setVisibility(View.GONE);
            squareItem.setVisibility(View.VISIBLE);
            squarePointView.setVisibility(View.VISIBLE);
            this.setSelected(true);
        }else if (item.spanSize == 6) {
            horizontalItem.setVisibility(View.VISIBLE);
            squareItem.setVisibility(View.GONE);
            squarePointView.setVisibility(View.GONE);
            this.setSelected(false);
        }

        // The stored string is matched by substring against the item count. A count of 1 therefore
        // also matches a stored value containing 11 or 21.
        String h_home_list_show_red_dot = SpStore.getString(AppContext.getApplication(), "sp_main_all_item_red_dot", "");
        if (!TextUtils.isEmpty(h_home_list_show_red_dot) && h_home_list_show_red_dot.contains(String.valueOf(item.getCount()))) {
            refreshRedDot();
        } else {
            // Without a stored match, the badge is hidden and the green, no-action style is used.
            squarePointView.setVisibility(View.GONE);
            applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_0fbe83_corner_18, com.miletix.filesgo.R.color.main_top_text_color, com.miletix.filesgo.R.color.color_0fbe83);
        }
    }

    /**
     * Chooses between the red and green badge styles for the current item. Badge "1" and "2" show
     * an icon. Otherwise a numeric badge text is shown when there is something to clean: the item
     * is SmartCleanData with no scan result yet, or the scan size is positive. Every other case
     * falls back to the green style.
     */
    private void refreshRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42880, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty(item.badge)) {
            if (item.badge.equals("1")) {
                applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_ff4425_corner_18, com.miletix.filesgo.R.color.color_ff533A, com.syvidor.applock.R.color.white);
                squareRedExcIcon.setVisibility(View.VISIBLE);
                squarePointText.setVisibility(View.GONE);
                squareRedExcIcon.setImageResource(com.miletix.filesgo.R.drawable.red_exc_point);
            } else if (item.badge.equals("2")) {
                applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_ff4425_corner_18, com.miletix.filesgo.R.color.color_ff533A, com.syvidor.applock.R.color.white);
                squareRedExcIcon.setVisibility(View.VISIBLE);
                squarePointText.setVisibility(View.GONE);
                squareRedExcIcon.setImageResource(com.dranetix.av.R.drawable.red_dot);
            } else if (item.scanResult == null) {
                if (item instanceof SmartCleanData) {
                    applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_ff4425_corner_18, com.miletix.filesgo.R.color.color_ff533A, com.syvidor.applock.R.color.white);
                    squareRedExcIcon.setVisibility(View.GONE);
                    squarePointText.setVisibility(View.VISIBLE);
                    squarePointText.setText(item.badge);
                } else {
                    applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_0fbe83_corner_18, com.miletix.filesgo.R.color.main_top_text_color, com.miletix.filesgo.R.color.color_0fbe83);
                    squarePointView.setVisibility(View.GONE);
                }

            } else if (item.scanResult.totalSize > 0) {
                applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_ff4425_corner_18, com.miletix.filesgo.R.color.color_ff533A, com.syvidor.applock.R.color.white);
                squareRedExcIcon.setVisibility(View.GONE);
                squarePointText.setVisibility(View.VISIBLE);
                squarePointText.setText(item.badge);
            } else {
                applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_0fbe83_corner_18, com.miletix.filesgo.R.color.main_top_text_color, com.miletix.filesgo.R.color.color_0fbe83);
                squarePointView.setVisibility(View.GONE);
            }
        } else {
            applyBadgeStyle(com.miletix.filesgo.R.drawable.bg_0fbe83_corner_18, com.miletix.filesgo.R.color.main_top_text_color, com.miletix.filesgo.R.color.color_0fbe83);
            squarePointView.setVisibility(View.GONE);
        }

    }

    /**
     * Styles the subtitle colour plus the action button's background and text colour, all taken
     * from resource ids.
     */
    private void applyBadgeStyle(int backgroundRes, int subtitleColorRes, int textColorRes) {
        if (PatchProxy.proxy(new Object[]{backgroundRes, subtitleColorRes, textColorRes}, this, changeQuickRedirect, false, 42881, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        subtitleView.setTextColor(context.getResources().getColor(subtitleColorRes));
        actionButton.setBackground(context.getDrawable(backgroundRes));
        actionButton.setTextColor(context.getResources().getColor(textColorRes));
    }

    /**
     * The subtitle shows the first match in this order: no storage permission, then scanning, then
     * the formatted scan size. Before a scan result exists, the subtitle is left unchanged.
     */
    public void bindSubtitle(CardItem item, int actionStringId, int titleResId, int iconResId) {
        if( PatchProxy.proxy(new Object[]{item, new Integer(actionStringId), new Integer(titleResId), new Integer(iconResId)}, this, changeQuickRedirect, false, 42882, new Class[]{CardItem.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindTitleIcon(actionStringId, titleResId, iconResId);
        if (!Permissions.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            subtitleView.setText(com.miletix.filesgo.R.string.no_permission_size);
        } else if (item.loading) {
            subtitleView.setText(context.getString(com.miletix.filesgo.R.string.string_scanning));
        } else {
            if(item.scanResult == null) {
                return;
            }
            if (item.scanResult.totalSize > 0) {
                // Example: a positive size is formatted by StorageUtils.formatBytes and then
                // inserted into the string_cleaned_enable template.
                String size = StorageUtils.formatBytes(item.scanResult.totalSize);
                subtitleView.setText(String.format(Locale.US, context.getString(com.miletix.filesgo.R.string.string_cleaned_enable), size));

            } else if (item instanceof SmartCleanData && !Permissions.hasPermission(AppContext.getAppContext(),"android:get_usage_stats")) {
                subtitleView.setText("还未清理");
            } else {
                subtitleView.setText(context.getString(com.miletix.filesgo.R.string.string_noneed_clean));
            }
        }
    }

    public void bindTitleIcon(int actionStringId, int titleResId, int iconResId) {
        if( PatchProxy.proxy(new Object[]{new Integer(actionStringId), new Integer(titleResId), new Integer(iconResId)}, this, changeQuickRedirect, false, 42883, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        actionButton.setText(context.getString(actionStringId));
        titleView.setText(titleResId);
        iconView.setImageDrawable(ResourceUtils.getDrawable2(iconResId));
    }

    public void bindTopItem(int ImageResId, int stringResId) {
        if( PatchProxy.proxy(new Object[]{new Integer(ImageResId), new Integer(stringResId)}, this, changeQuickRedirect, false, 42884, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
       topIcon.setImageResource(ImageResId);
       topText.setText(context.getResources().getString(stringResId));
    }


    /**
     * Red speech-bubble badge: a rounded bar across the top three quarters of the bounds, with a
     * small tail pointing down below it.
     */
    public static class RedBadgeDrawable extends Drawable {

        /**
         * badgeHeight is static, so the first constructed instance sets it for every later one.
         */
        private static int badgeHeight = 0;
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Paint paint;
        private static final int BADGE_COLOR = Color.parseColor("#FF4425");

        private Path path;

        public RedBadgeDrawable(Context context) {
            if (badgeHeight == 0) {
                int origH = context.getResources().getDrawable(com.miletix.filesgo.R.drawable.red_exc_point).getIntrinsicHeight();
                // The height is the icon height plus a third. For example, a 24 px icon gives 24 +
                // 8 = 32.
                badgeHeight = origH + origH / 3;
            }
            path = new Path();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(BADGE_COLOR);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            if( PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 42877, new Class[]{Rect.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onBoundsChange(bounds);
            path = new Path();
            // y is where the bar ends and the tail begins. For a height of 40, y = top + 30.
            int y = bounds.top + (bounds.height() * 3 / 4);

            // The corner radius is y / 2 with y taken as an absolute coordinate, so it only equals
            // half the bar height when bounds.top is 0.
            path.addRoundRect(new RectF(bounds.left, bounds.top, bounds.right, y), y / 2, y / 2, Path.Direction.CCW);
            // The tail x positions are fractions of the width over 46 (12, 10 and 20) and are not
            // offset by bounds.left. For a width of 46 the tail runs from x 12 to x 10 at the
            // bottom, then to x 20.
            path.moveTo(bounds.width() * 12 / 46, y);
            path.lineTo(bounds.width() * 10 / 46, bounds.height());
            path.lineTo(bounds.width() * 20 / 46, y);
            path.close();
        }

        @Override
        public int getIntrinsicHeight() {
            return badgeHeight;
        }

        @Override
        public void draw(Canvas canvas) {
            if( PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 42878, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                return;
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as opaque even though the corners and the area around the tail are left
            // undrawn.
            return PixelFormat.OPAQUE;
        }
    }
}
