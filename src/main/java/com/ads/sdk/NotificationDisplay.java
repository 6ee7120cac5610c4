package com.ads.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ads.splash.NotificationSplashActivity;
import com.ads.splash.NotificationSplashBackgroundActivity;
import com.zenlenix.utils.DeviceUtils;
import com.notification.scene.R;

import java.util.List;
import java.util.Locale;

/**
 * Builds and posts custom-layout notifications on a single channel, and keeps at most three active
 * notifications.
 */
public class NotificationDisplay {

	private static final int defaultLayoutId = R.layout.layout_notification_antivirus_never_scan;

	/**
	 * Calling this again with the same id updates the existing channel, so it can run before every
	 * post.
	 */
	public static void ensureChannel(Context context, NotificationManager notificationManager) {
		createChannel(context, notificationManager, NotificationManager.IMPORTANCE_LOW);
	}

	private static void createChannel(Context context, NotificationManager notificationManager, int notificationManageImportance) {
		// Channels exist only on API 26 and above. On older versions this does nothing.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			String name = context.getString(R.string.notification_channel_name);
			String description = context.getString(R.string.notification_channel_des);

			NotificationChannel mChannel = new NotificationChannel("security_notification_channelid", name, notificationManageImportance);
			mChannel.setDescription(description);

			notificationManager.createNotificationChannel(mChannel);
		}
	}

	/**
	 * The global agreement gate is checked first. The user switch then takes effect only once
	 * "sp_key_is_used_notification_switch" is set; until then the policy decides.
	 */
	public static void showNotification(Context context, NotificationInfo item) {
		if (!SwitchGate.isAgreed()) {
			return;
		}
		final boolean useSwitch = SpStore.getBoolean(context, "sp_key_is_used_notification_switch", false);
		if (useSwitch) {
			if (!SpStore.getBoolean(context, "sp_key_is_open_notification", true)) {
				return;
			}
		} else if (!NotificationPolicy.isEnabled()) {
			return;
		}
		// These null checks run after the gates, so a null context reaches the SpStore calls above
		// first.
		if (context == null || item == null) {
			return;
		}
		NotificationManager notificationManager = NotificationCanceller.getNotificationManager(context);
		if (notificationManager == null) {
			return;
		}
		// Trimming before posting makes room, so the new notification is not among those
		// cancelled.
		cancelOldNotifications(notificationManager);
		ensureChannel(context, notificationManager);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "security_notification_channelid");
		// This mutates the caller's item.intent, which is then nested inside the splash intent as
		// an extra.
		item.intent.putExtra("key_from_notification_splash", true);

		Intent intent = new Intent(context, NotificationSplashActivity.class);
		if ("key_notify_msg_guide".equals(item.key)) {
			intent = new Intent(context, NotificationSplashBackgroundActivity.class);
		}
		intent.putExtra("notification_intent_key", item.intent);

		final PendingIntent pendingIntent;
		final int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
		if (item.pendingType == 1) {
			// The request code is the key's hashCode, so items with the same key share one
			// PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the newest ones. A null
			// key throws here.
			pendingIntent = PendingIntent.getBroadcast(context, item.key.hashCode(), item.intent, pendingIntentFlag);
		} else {
			pendingIntent = PendingIntent.getActivity(context, item.key.hashCode(), intent, pendingIntentFlag);
		}

		RemoteViews remoteViews = buildRemoteViews(context, item);
		if (remoteViews == null) {
			return;
		}
		builder.setContent(remoteViews)
				.setContentIntent(pendingIntent)
				.setOngoing(false)
				.setAutoCancel(true)
				.setSmallIcon(getSmallIconRes(item.key));

		// DEFAULT_ALL, PRIORITY_MAX and public visibility apply only to high-priority items.
		if (DeviceUtils.isSdkAtLeast21(true) && item.priority == 1) {
			builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
			builder.setDefaults(Notification.DEFAULT_ALL); //设置默认的提示音，振动方式，闪光等等
			builder.setPriority(NotificationCompat.PRIORITY_MAX);
		}
		Notification notification = builder.build();
		notificationManager.notify(item.id, notification);
		// Trimming again after posting keeps the limit at three even if the notify call pushed the
		// count over.
		cancelOldNotifications(notificationManager);

		updateAppLockCount(context, item.key);
	}

	/**
	 * The app-lock display count stops increasing at 3: from 2 it is set to 3, and once it is 3 it
	 * stays there.
	 */
	private static void updateAppLockCount(Context context, String key) {
		switch (key) {
			case "key_app_lock":
				final int count = NotificationSceneStore.getSceneInt(context, "key_app_lock", 0);
				if (count <= 2) {
					NotificationSceneStore.putSceneInt(context, "key_app_lock", count + 1);
				}
				break;
		}
	}

	/**
	 * getActiveNotifications requires API 23. Failures are swallowed, and the method then cancels
	 * nothing.
	 */
	private static void cancelOldNotifications(NotificationManager notificationManager) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			StatusBarNotification[] activeNotifications = null;
			try {
				activeNotifications = notificationManager.getActiveNotifications();
			} catch (Exception e) {
			}
			if (activeNotifications != null && activeNotifications.length > 3) {
				// The system array is cloned before being sorted in place by insertion sort,
				// oldest first. Cancelling uses only the ids, so notifications that share an id
				// but have different tags are all affected.
				final StatusBarNotification[] clone = activeNotifications.clone();
				final int length = clone.length;
				// sort by post time, oldest first
				for (int i = 1; i < length; i++) {
					StatusBarNotification current = clone[i];
					int j;
					for (j = i - 1; j >= 0 && clone[j].getPostTime() > current.getPostTime(); j--) {
						clone[j + 1] = clone[j];
					}
					clone[j + 1] = current;
				}
				// keep only the three newest
				final int length1 = clone.length;
				// Example: with 5 active notifications, indexes 0 and 1 (the two oldest) are
				// cancelled.
				for (int i = 0; i < length1 - 3; i++) {
					notificationManager.cancel(clone[i].getId());
				}
			}
		}
	}

	/**
	 * Every branch returns the same drawable. The switch only keeps per-key slots.
	 */
	private static int getSmallIconRes(String key) {
		switch (key) {
			case "key_dangerous_anti_virus":
			case "key_dangerous_clip_board":
				return R.drawable.ic_notification_small_icon;
			case "key_not_anti_virus":
				return R.drawable.ic_notification_small_icon;
			case "key_not_rubbish":
				return R.drawable.ic_notification_small_icon;
			case "key_nday_anti_virus":
				return R.drawable.ic_notification_small_icon;
			case "key_nday_rubbish":
				return R.drawable.ic_notification_small_icon;
			case "key_nsize_rubbish":
				return R.drawable.ic_notification_small_icon;
			case "key_more_80_percent_space":
				return R.drawable.ic_notification_small_icon;
			case "key_battery_20_percent":
				return R.drawable.ic_notification_small_icon;
			case "key_n_message":
				return R.drawable.ic_notification_small_icon;
			case "key_notify_msg_guide":
				return R.drawable.ic_notification_small_icon;
			case "key_privacy_msg":
				return R.drawable.ic_notification_small_icon;
			case "key_app_lock":
				return R.drawable.ic_notification_small_icon;
			case "key_sys_cache":
				return R.drawable.ic_notification_small_icon;
			case "key_update_anti_virus_data":
				return R.drawable.ic_notification_small_icon;
			case "key_wifi_exception":
				return R.drawable.ic_notification_small_icon;
			case "key_wifi_strange":
				return R.drawable.ic_notification_small_icon;
			case "key_napp_auto_start":
				return R.drawable.ic_notification_small_icon;
			case "key_freeze_app":
				return R.drawable.ic_notification_small_icon;
			case "key_napp_phone_slow":
				return R.drawable.ic_notification_small_icon;
			case "key_napp_consume_battery":
				return R.drawable.ic_notification_small_icon;
			case "key_app_clean_whatsapp":
				return R.drawable.ic_notification_small_icon;
			case "key_new_anti_virus_data":
				return R.drawable.ic_notification_small_icon;
		}
		return R.drawable.ic_notification_small_icon;
	}

	/**
	 * Unknown, null and empty keys all fall back to the default layout. This method never returns
	 * -1.
	 */
	private static int getLayoutRes(String key) {
		if (TextUtils.isEmpty(key)) {
			return defaultLayoutId;
		}
		switch (key) {
			case "key_dangerous_anti_virus":
				return R.layout.layout_notification_antivirus_risky;
			case "key_dangerous_clip_board":
				return R.layout.layout_notification_privacy_risky;
			case "key_not_anti_virus":
				return R.layout.layout_notification_antivirus_never_scan;
			case "key_not_rubbish":
				return R.layout.layout_notification_junk_never_clean;
			case "key_nday_anti_virus":
				return R.layout.layout_notification_antivirus_long_time_no_scan;
			case "key_nday_rubbish":
				return R.layout.layout_notification_junk_many_day_no_clean;
			case "key_nsize_rubbish":
				return R.layout.layout_notification_junk_many_junk;
			case "key_more_80_percent_space":
				return R.layout.layout_notification_junk_storeage_high;
			case "key_battery_20_percent":
				return R.layout.layout_notification_battery_low_battery;
			// The default label sits in the middle of the switch, but the cases after it still
			// match first.
			case "key_n_message":
			default:
				return defaultLayoutId;
			case "key_notify_msg_guide":
				return R.layout.layout_notification_notification_clean;
			case "key_privacy_msg":
				return R.layout.layout_notification_message_security;
			case "key_app_lock":
				return R.layout.layout_notification_applocker;
			case "key_sys_cache":
			case "key_rt_mem_speed":
				return R.layout.layout_notification_boost_ram_used;
			case "key_update_anti_virus_data":
				return R.layout.layout_notification_antivirus_db_upgrade;
			case "key_wifi_exception":
				return R.layout.layout_notification_wifi_risky_wifi;
			case "key_wifi_strange":
				return R.layout.layout_notification_wifi_unfamiliar_wifi;
			case "key_napp_auto_start":
				return R.layout.layout_notification_boost_to_sleep;
			case "key_freeze_app":
				return R.layout.layout_notification_battery_freeze_app;
			case "key_napp_phone_slow":
				return R.layout.layout_notification_boost_to_sleep;
			case "key_napp_consume_battery":
				return R.layout.layout_notification_battery_draining_battery;
			case "key_app_clean_whatsapp":
				return R.layout.layout_notification_whatsapp_storage;
			case "key_new_anti_virus_data":
				return R.layout.layout_notification_antivirus_db_can_upgrade;
			case "key_rt_cpu_cooler":
				return R.layout.layout_notification_cpu_too_high;
			case "key_rt_mem_speed_no_value":
				return R.layout.layout_notification_boost_release_memory;
			case "key_app_noti_history":
				return R.layout.layout_headsup_notificaion_nc;
			case "key_rt_av_safe_check":
				return R.layout.layout_notification_antivirus_check;
			case "key_discovery_camera_image":
				return R.layout.layout_notification_discovery_image;
			case "key_weather_morning":
				return R.layout.layout_notification_weather_morning;
			case "key_weather_afternoon":
				return R.layout.layout_notification_weather_afternoon;
		}
	}

	/**
	 * Non-Activity contexts need NEW_TASK to start an activity. CLEAR_TASK also wipes the existing
	 * task.
	 */
	public static Intent createIntent(Context context, Class clazz, String key) {
		Intent intent = new Intent(context, clazz);
		if (!(context instanceof Activity)) {//在非Activity的Context中创建Activity需要制定flag
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		intent.putExtra("key_notification", key);
		intent.putExtra("key_statistic_constants_from_source", "Notification");
		return intent;
	}

	/**
	 * Fills up to three icon slots from pkgList and hides the unused ones. Packages past the third
	 * are ignored. The count text is fixed at "100+" within 24h.
	 */
	public static RemoteViews buildHeadsUpViews(Context context, List<String> pkgList) {
		RemoteViews contentBig = new RemoteViews(context.getPackageName(), R.layout.layout_headsup_notificaion_nc);
		String text;
		final int defaultLatestHour = 24;
		String large =
				"<font color='#FC4366'>" +
						100 + "+" +
						"</font>";

		text = String.format(Locale.US, context.getString(R.string.string_clean_history_notisave), large, defaultLatestHour + "h");
		contentBig.setTextViewText(R.id.nc_content, Html.fromHtml(text));

		for (int i = 0; i < 3; i++) {
			int imgIconId = 0;
			String lastPkg = null;
			if (i < pkgList.size()) {
				lastPkg = pkgList.get(i);
			}
			switch (i) {
				case 0:
					imgIconId = R.id.heads_up_nc_icon_one;
					break;
				case 1:
					imgIconId = R.id.heads_up_nc_icon_two;
					break;
				case 2:
					imgIconId = R.id.heads_up_nc_icon_three;
					break;
			}

			if (lastPkg != null) {
				contentBig.setViewVisibility(imgIconId, View.VISIBLE);
				Drawable icon = PackageIconProvider.getPackageIcon(context, lastPkg);
				Bitmap bt = ImageUtils.toBitmap(icon);
				contentBig.setImageViewBitmap(imgIconId, bt);
			} else {
				contentBig.setViewVisibility(imgIconId, View.GONE);
			}
		}
		return contentBig;
	}


	/**
	 * The heads-up layout is used whenever iconList is non-empty, and it overrides the layout
	 * chosen by key.
	 */
	private static RemoteViews buildRemoteViews(Context context, NotificationInfo notificationItem) {
		if (notificationItem == null) {
			return null;
		}
		final int layoutRes = getLayoutRes(notificationItem.key);
		if (layoutRes == -1) {
			return null;
		}

		String value;
		if (notificationItem.value instanceof String) {
			value = (String) notificationItem.value;
		} else {
			// A null value becomes the string "null", which is non-empty, so "null" is shown as
			// the value text.
			value = String.valueOf(notificationItem.value);
		}

		final RemoteViews remoteViews;
		if (notificationItem.iconList != null && !notificationItem.iconList.isEmpty()) {
			remoteViews = buildHeadsUpViews(context, notificationItem.iconList);
		} else {
			remoteViews = new RemoteViews(context.getPackageName(), layoutRes);
		}

		if (!TextUtils.isEmpty(value)) {
			remoteViews.setTextViewText(R.id.tv_notification_value, value);

			// 显示百分比进度条
			if ("key_battery_20_percent".equals(notificationItem.key) || "key_sys_cache".equals(notificationItem.key) || "key_rt_mem_speed".equals(notificationItem.key)) {
				// Only integers from 1 to 99 draw a bar. Other numbers, and text that fails to
				// parse, leave both bars as the layout defines them.
				try {
					final int percent = Integer.parseInt(value);
					if (percent > 0 && percent < 100) {
						// Battery below 20 shows red. Cache or memory above 80 or below 20 also
						// shows red. Everything else shows yellow. Example: battery at 50 shows
						// yellow, memory at 85 shows red.
						if (("key_battery_20_percent".equals(notificationItem.key) && percent < 20) || ("key_sys_cache".equals(notificationItem.key) || "key_rt_mem_speed".equals(notificationItem.key)) && ((percent > 80) || (percent < 20))) {
							remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.GONE);
							remoteViews.setViewVisibility(R.id.pb_notification_red, View.VISIBLE);
							remoteViews.setProgressBar(R.id.pb_notification_red, 100, percent, false);
						} else {
							remoteViews.setViewVisibility(R.id.pb_notification_red, View.GONE);
							remoteViews.setViewVisibility(R.id.pb_notification_yellow, View.VISIBLE);
							remoteViews.setProgressBar(R.id.pb_notification_yellow, 100, percent, false);
						}
					}
				} catch (NumberFormatException e) {
				}
			}
		}
		// Empty fields are skipped, so the layout's placeholder text stays in place.
		if (!TextUtils.isEmpty(notificationItem.unit)) {
			remoteViews.setTextViewText(R.id.tv_notification_unit, notificationItem.unit);
		}
		if (!TextUtils.isEmpty(notificationItem.title)) {
			remoteViews.setTextViewText(R.id.tv_notification_title, Html.fromHtml(notificationItem.title));
		}
		if (notificationItem.iconRes > 0) {
			remoteViews.setImageViewResource(R.id.iv_notification_icon, notificationItem.iconRes);
		}
		if (!TextUtils.isEmpty(notificationItem.content)) {
			remoteViews.setTextViewText(R.id.tv_notification_content, Html.fromHtml(notificationItem.content));
		}
		if (!TextUtils.isEmpty(notificationItem.buttonText)) {
			remoteViews.setTextViewText(R.id.tv_notification_btn, notificationItem.buttonText);
		}
		return remoteViews;
	}
}
