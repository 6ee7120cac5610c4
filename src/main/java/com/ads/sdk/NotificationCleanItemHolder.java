package com.ads.sdk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.glidemodel.AppIconModel;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// 通知清理列表项ViewHolder
public class NotificationCleanItemHolder extends BaseViewHolder implements View.OnClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final Context context;

	private ImageView icon;
	private TextView title;
	private TextView desc;
	private TextView time;

	private NotificationCleanData item;
	private NotificationInfo notificationInfo;

	public NotificationCleanItemHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;

		// If itemView is null, all views stay null. The bind helpers check each view for null.
		if (itemView != null) {
			icon = itemView.findViewById(com.lib.notification.R.id.notification_clean_item_icon);
			title = itemView.findViewById(com.lib.notification.R.id.notification_clean_item_title);
			desc = itemView.findViewById(com.lib.notification.R.id.notification_clean_item_desc);
			time = itemView.findViewById(com.lib.notification.R.id.notification_clean_item_time);

			itemView.setOnClickListener(this);
		}
	}

	@Override
	public void bind(Object item) {
		if(PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,38611,new Class[]{Object.class},Void.TYPE).isSupported){
			return;
		}
		// Items of any other type are ignored and the previous contents stay in place.
		if (item == null || !(item instanceof NotificationCleanData)) {
			return;
		}

		this.item = (NotificationCleanData) item;
		this.notificationInfo = this.item.notificationInfo;

		bindIcon();
		bindTitle();
		bindDesc();
		bindTime();
	}

	private void bindIcon() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38612,new Class[0],Void.TYPE).isSupported){
			return;
		}
		if (notificationInfo == null || icon == null || context == null) {
			return;
		}
		// Glide is not started for a context that fails ContextValidator.isContextValid.
		if (!ContextValidator.isContextValid(context)) {
			return;
		}
		Glide.with(this.context)
				.load(new AppIconModel(notificationInfo.packageName))
				.diskCacheStrategy(DiskCacheStrategy.NONE).into(icon);
	}

	private void bindTitle() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38613,new Class[0],Void.TYPE).isSupported){
			return;
		}
		if (notificationInfo == null || title == null) {
			return;
		}

		// An empty title hides the view instead of leaving a blank line. The same applies to the
		// description below.
		if (TextUtils.isEmpty(notificationInfo.title)) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(notificationInfo.title);
		}
	}

	private void bindDesc() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38614,new Class[0],Void.TYPE).isSupported){
			return;
		}
		if (notificationInfo == null || desc == null) {
			return;
		}

		if (TextUtils.isEmpty(notificationInfo.content)) {
			desc.setVisibility(View.GONE);
		} else {
			desc.setVisibility(View.VISIBLE);
			desc.setText(notificationInfo.content);
		}
	}

	private void bindTime() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,38615,new Class[0],Void.TYPE).isSupported){
			return;
		}
		if (notificationInfo == null || time == null) {
			return;
		}

		time.setText(getRelativeTime(notificationInfo.postTime, System.currentTimeMillis()));
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) time.getLayoutParams();

		// The time is centred vertically when only one text line (or none) is shown, and keeps
		// default gravity when both the title and description are present.
		if(TextUtils.isEmpty(notificationInfo.content)
				|| TextUtils.isEmpty(notificationInfo.title)) {
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
		} else {
			layoutParams.gravity = Gravity.NO_GRAVITY;
		}
	}

	@Override
	public void onClick(View v) {
		if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,38616,new Class[]{View.class},Void.TYPE).isSupported){
			return;
		}
		if (item == null || item.clickListener == null) {
			return;
		}
		item.clickListener.onItemClick(item);
	}

	/**
	 * Returns "" for times more than 364 days old, for example 365 days gives "". Otherwise it
	 * gives abbreviated relative text with a minimum resolution of 10 ms.
	 */
	private CharSequence getRelativeTime(long timeMillis, long now ) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timeMillis),new Long(now)},this,NotificationCleanItemHolder.changeQuickRedirect,false,38617,new Class[]{Long.TYPE,Long.TYPE},CharSequence.class);
		if (proxyResult.isSupported){
			return (CharSequence)proxyResult.result;
		}
		// The literal L on the last factor is applied last, but 364*1000*60*60 still fits in an
		// int (1,310,400,000), so there is no overflow.
		if(now - timeMillis > (364 * 1000 * 60 * 60 * 24L)) {
			return "";
		}
		try {
			return DateUtils.getRelativeTimeSpanString(timeMillis, now, 10L,
					DateUtils.FORMAT_ABBREV_RELATIVE);
		} catch (Throwable e) {
			// If the abbreviated form throws, it retries without the format flag. If that also
			// fails, it returns "".
			try {
				return DateUtils.getRelativeTimeSpanString(timeMillis, now,
						10L);
			} catch (Throwable tt) {
				return "";
			}
		}
	}

	public interface ItemClickListener {
		void onItemClick(NotificationCleanData item);
	}
}
