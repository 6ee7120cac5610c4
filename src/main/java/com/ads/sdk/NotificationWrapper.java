package com.ads.sdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a built Notification with plain copies of some values set on its AdNotificationBuilder.
 * Callers can read the title, text, small icon, content intent, actions and chronometer flag
 * without unpacking the Notification. Instances come only from AdNotificationBuilder. Each builder
 * creates one wrapper and returns that same object from every buildAdNotification() call.
 */
public class NotificationWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Fixed at 9 and exposed only through getVersion(). No setter exists, so every wrapper reports
     * 9.
     */
    private final long version = 9;
    /**
     * Null until buildAdNotification() runs. After that it holds the Notification from the latest
     * build.
     */
    private Notification notification;
    private CharSequence title;
    private CharSequence text;
    private int smallIcon;
    private boolean cancelled = false;
    /**
     * Whether a heads-up view shown by NotificationCenter goes away on a touch outside it; when
     * false it stays until it is clicked.
     */
    private boolean cancelable = true;
    private boolean visible = true;
    private View contentView;
    private PendingIntent contentIntent;
    private long timeout = 600;
    private int color;
    /**
     * buildAdNotification() assigns the builder's own list here, so this is the same list object
     * the builder keeps appending to, not a snapshot. It is null before the first build.
     */
    private List<NotificationCompat.Action> actions;
    private boolean usesChronometer;
    /**
     * Null until buildAdNotification(). After that it points back to the builder that produced
     * this wrapper.
     */
    private AdNotificationBuilder builder;

    /**
     * Private so that only the nested builder can create wrappers, which ties each wrapper to
     * exactly one builder.
     */
    private NotificationWrapper(Context context) {
        this.context = context;
    }


    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getText() {
        return text;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public View getContentView() {
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Changed only through setColor on this class. The builder's withColor and setColor give the
     * notification its color but leave this value at 0 unless it is set here directly.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<NotificationCompat.Action> getActions() {
        return actions;
    }

    public void setActions(List<NotificationCompat.Action> actions) {
        this.actions = actions;
    }

    public boolean isUsesChronometer() {
        return usesChronometer;
    }

    public void setUsesChronometer(boolean usesChronometer) {
        this.usesChronometer = usesChronometer;
    }

    public AdNotificationBuilder getBuilder() {
        return builder;
    }

    /**
     * Private so that only buildAdNotification() links a builder to its wrapper.
     */
    private void setBuilder(AdNotificationBuilder builder) {
        this.builder = builder;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Starts true and changes only through setVisible. The builder's withVisibility and
     * setVisibility never touch it.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }


    public long getVersion() {
        return version;
    }


    /**
     * Every NotificationCompat.Builder setter overridden here forwards to a matching withX method,
     * and each withX calls super.setX. Setting a value under either name therefore ends in the
     * same place, and the values the wrapper mirrors are recorded on both paths. The withX bodies
     * must call super, not this: this.setX is overridden and would call back into withX without
     * end. Each method first offers the call to Robust's PatchProxy. When a patch handles it,
     * isSupported is true and the patched result is returned instead of running the body.
     */
    public static class AdNotificationBuilder extends NotificationCompat.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created once in the constructor and reused. Repeated buildAdNotification() calls
         * therefore update this one wrapper in place rather than making new ones.
         */
        private final NotificationWrapper adNotification;
        /**
         * Every action added through withAction, addAction or addActionCompat is appended here as
         * well as to the base builder. Order follows the calls, and duplicates are kept.
         */
        private final List<NotificationCompat.Action> actions = new ArrayList<>();

        public AdNotificationBuilder(Context context) {
            super(context);
            adNotification = new NotificationWrapper(context);
        }

        /**
         * Only the wrapper's flag is set. The base builder is not called, so the built
         * Notification's own chronometer setting stays as it was. The overridden
         * setUsesChronometer also ends here.
         */
        public AdNotificationBuilder withUsesChronometer(boolean usesChronometer) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(usesChronometer ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38204, new Class[]{boolean.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            adNotification.setUsesChronometer(usesChronometer);
            return this;
        }

        /**
         * Records the title in the wrapper, then passes it to the base builder through super so
         * the overridden setContentTitle is not re-entered.
         */
        public AdNotificationBuilder withTitle(CharSequence title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 38205, new Class[]{CharSequence.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            adNotification.setTitle(title);

            super.setContentTitle(title);
            return this;
        }

        /**
         * Same pattern as withTitle. setContentText ends here, so text set through either name
         * shows up in getText().
         */
        public AdNotificationBuilder withText(CharSequence text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 38206, new Class[]{CharSequence.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            adNotification.setText(text);
            super.setContentText(text);
            return this;
        }

        /**
         * setSmallIcon(int) leads here, and setSmallIcon(int, int) reaches here through
         * withSmallIconOnly. getSmallIcon() therefore stays in step with the icon given to the
         * builder on both paths.
         */
        public AdNotificationBuilder withSmallIcon(int icon) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 38207, new Class[]{int.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            adNotification.setSmallIcon(icon);
            super.setSmallIcon(icon);
            return this;
        }

        /**
         * Sets the icon on the notification only. The wrapper's smallIcon keeps its previous
         * value, so getSmallIcon() does not report icons set this way.
         */
        public AdNotificationBuilder withIcon(int icon) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 38208, new Class[]{int.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setSmallIcon(icon);
            return this;
        }


        /**
         * Routed through withAction so the action also lands in the wrapper's list. The return
         * type stays NotificationCompat.Builder to match the overridden signature.
         */
        @Override
        public NotificationCompat.Builder addAction(NotificationCompat.Action action) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 38253, new Class[]{NotificationCompat.Action.class}, NotificationCompat.Builder.class);
            if (result.isSupported) {
                return (NotificationCompat.Builder) result.result;
            }
            return withAction(action);
        }

        /**
         * Builds an Action for the wrapper's list and hands the same three values to the base
         * builder's three-argument addAction. Calling super rather than addAction keeps the call
         * from looping back through the override further down.
         */
        public AdNotificationBuilder addActionCompat(int icon, CharSequence title, PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon, title, intent}, this, changeQuickRedirect, false, 38210, new Class[]{int.class, CharSequence.class, PendingIntent.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            NotificationCompat.Action action = new NotificationCompat.Action(icon, title, intent);
            actions.add(action);
            super.addAction(icon, title, intent);
            return this;
        }

        /**
         * Safe to call more than once. Each call runs build() again and returns the same wrapper
         * holding the fresh Notification. Because the list is shared, actions added after a call
         * appear in getActions() at once. They reach getNotification() only after the next build.
         */
        public NotificationWrapper buildAdNotification() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38211, new Class[0], NotificationWrapper.class);
            if (result.isSupported) {
                return (NotificationWrapper) result.result;
            }
            // The Notification reflects everything set on the base builder so far, including
            // values the wrapper does not mirror, such as sound, lights or style.
            adNotification.setNotification(build());
            adNotification.setActions(actions);
            adNotification.setBuilder(this);
            return adNotification;
        }

        /**
         * The delete intent goes to the base builder through withDeleteIntent. The wrapper keeps
         * no copy of it.
         */
        @Override
        public NotificationCompat.Builder setDeleteIntent(PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38276, new Class[]{PendingIntent.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withDeleteIntent(intent);
        }

        /**
         * Goes through withSmallIcon so the wrapper records the icon as well. setSmallIcon(int,
         * int) ends here.
         */
        public AdNotificationBuilder withSmallIconOnly(int icon, int level) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon, Integer.valueOf(level)}, this, changeQuickRedirect, false, 38213, new Class[]{Integer.TYPE, Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            withSmallIcon(icon);
            return this;
        }

        /**
         * Calls super.setAutoCancel directly. Calling this.setAutoCancel would re-enter the
         * override below, which calls back here.
         */
        public AdNotificationBuilder withAutoCancel(boolean autoCancel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(autoCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38214, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setAutoCancel(autoCancel);
            return this;
        }

        /**
         * Forwards to withAutoCancel, which makes the actual super call. Both names set the same
         * flag on the base builder.
         */
        @Override
        public NotificationCompat.Builder setAutoCancel(boolean autoCancel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(autoCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38265, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withAutoCancel(autoCancel);
        }

        /**
         * Sets the notification's color on the builder only. The wrapper's color field is not
         * touched.
         */
        public AdNotificationBuilder withColor(int argb) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{argb}, this, changeQuickRedirect, false, 38215, new Class[]{Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setColor(argb);
            return this;
        }

        public AdNotificationBuilder withDefaults(int defaults) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{defaults}, this, changeQuickRedirect, false, 38216, new Class[]{Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setDefaults(defaults);
            return this;
        }

        /**
         * Passes highPriority to the base builder unchanged. Nothing about the full-screen intent
         * is mirrored in the wrapper.
         */
        public AdNotificationBuilder withFullScreenIntent(PendingIntent intent, boolean highPriority) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, Byte.valueOf(highPriority ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38217, new Class[]{PendingIntent.class, Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        public AdNotificationBuilder withOngoing(boolean ongoing) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(ongoing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38218, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setOngoing(ongoing);
            return this;
        }

        public AdNotificationBuilder withVibrate(long[] pattern) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern}, this, changeQuickRedirect, false, 38219, new Class[]{long[].class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setVibrate(pattern);
            return this;
        }

        public AdNotificationBuilder withLargeIcon(Bitmap icon) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 38220, new Class[]{Bitmap.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setLargeIcon(icon);
            return this;
        }

        /**
         * onMs and offMs are the light's on and off durations in milliseconds. For example, 500
         * and 1000 give half a second on and one second off, repeating.
         */
        public AdNotificationBuilder withLights(int argb, int onMs, int offMs) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{argb, Integer.valueOf(onMs), Integer.valueOf(offMs)}, this, changeQuickRedirect, false, 38221, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setLights(argb, onMs, offMs);
            return this;
        }

        /**
         * when is a wall-clock time in milliseconds since the epoch, as NotificationCompat
         * expects. It is not a delay.
         */
        public AdNotificationBuilder withWhen(long when) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(when)}, this, changeQuickRedirect, false, 38222, new Class[]{Long.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setWhen(when);
            return this;
        }

        public AdNotificationBuilder withShowWhen(boolean show) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38223, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setShowWhen(show);
            return this;
        }

        public AdNotificationBuilder withSubText(CharSequence text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 38224, new Class[]{CharSequence.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setSubText(text);
            return this;
        }

        public AdNotificationBuilder withNumber(int number) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 38225, new Class[]{Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setNumber(number);
            return this;
        }

        public AdNotificationBuilder withContentInfo(CharSequence info) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 38226, new Class[]{CharSequence.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setContentInfo(info);
            return this;
        }

        /**
         * max 100 with progress 40 shows the bar 40% full. With indeterminate set to true, the bar
         * is drawn without a fixed position.
         */
        public AdNotificationBuilder withProgress(int max, int progress, boolean indeterminate) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(max), Integer.valueOf(progress), Byte.valueOf(indeterminate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38227, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        public AdNotificationBuilder withContent(RemoteViews views) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{views}, this, changeQuickRedirect, false, 38228, new Class[]{RemoteViews.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setContent(views);
            return this;
        }

        /**
         * Besides title, text, small icon, chronometer and actions, this is the only value the
         * wrapper mirrors from the builder. getContentIntent() returns the intent set here.
         * setContentIntent also ends here.
         */
        public AdNotificationBuilder withContentIntent(PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38229, new Class[]{PendingIntent.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setContentIntent(intent);
            adNotification.setContentIntent(intent);
            return this;
        }

        /**
         * Sets only the base builder's delete intent. setDeleteIntent ends here too.
         */
        public AdNotificationBuilder withDeleteIntent(PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38230, new Class[]{PendingIntent.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setDeleteIntent(intent);
            return this;
        }

        public AdNotificationBuilder withTicker(CharSequence tickerText) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tickerText}, this, changeQuickRedirect, false, 38231, new Class[]{CharSequence.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setTicker(tickerText);
            return this;
        }

        public AdNotificationBuilder withTickerView(CharSequence tickerText, RemoteViews views) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tickerText, views}, this, changeQuickRedirect, false, 38232, new Class[]{CharSequence.class, RemoteViews.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setTicker(tickerText, views);
            return this;
        }

        public AdNotificationBuilder withSound(Uri sound) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sound}, this, changeQuickRedirect, false, 38233, new Class[]{Uri.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setSound(sound);
            return this;
        }

        public AdNotificationBuilder withSoundStream(Uri sound, int streamType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sound, Integer.valueOf(streamType)}, this, changeQuickRedirect, false, 38234, new Class[]{Uri.class, Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setSound(sound, streamType);
            return this;
        }

        public AdNotificationBuilder withOnlyAlertOnce(boolean onlyAlertOnce) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(onlyAlertOnce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38235, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public AdNotificationBuilder withLocalOnly(boolean localOnly) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(localOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38236, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setLocalOnly(localOnly);
            return this;
        }

        public AdNotificationBuilder withCategory(String category) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 38237, new Class[]{String.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setCategory(category);
            return this;
        }

        public AdNotificationBuilder withPriority(int pri) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pri}, this, changeQuickRedirect, false, 38238, new Class[]{Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setPriority(pri);
            return this;
        }

        /**
         * Each call adds another person rather than replacing the previous one. addPerson ends
         * here.
         */
        public AdNotificationBuilder withPerson(String handle) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{handle}, this, changeQuickRedirect, false, 38239, new Class[]{String.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.addPerson(handle);
            return this;
        }

        public AdNotificationBuilder withGroup(String groupKey) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{groupKey}, this, changeQuickRedirect, false, 38240, new Class[]{String.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setGroup(groupKey);
            return this;
        }

        public AdNotificationBuilder withGroupSummary(boolean isGroupSummary) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isGroupSummary ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38241, new Class[]{Boolean.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        public AdNotificationBuilder withSortKey(String sortKey) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sortKey}, this, changeQuickRedirect, false, 38242, new Class[]{String.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setSortKey(sortKey);
            return this;
        }

        /**
         * Merges the given extras into those already on the builder. Keys present in both take the
         * new value.
         */
        public AdNotificationBuilder withAddedExtras(Bundle extras) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 38243, new Class[]{Bundle.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.addExtras(extras);
            return this;
        }

        /**
         * Replaces the builder's extras as a whole, unlike withAddedExtras, which merges.
         */
        public AdNotificationBuilder withExtras(Bundle extras) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 38244, new Class[]{Bundle.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setExtras(extras);
            return this;
        }

        /**
         * Appends to the wrapper's list first, then to the base builder. Both addAction(Action)
         * and addAction(int, CharSequence, PendingIntent) lead to this list, through here or
         * through addActionCompat.
         */
        public AdNotificationBuilder withAction(NotificationCompat.Action action) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 38245, new Class[]{NotificationCompat.Action.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            actions.add(action);
            super.addAction(action);
            return this;
        }

        public AdNotificationBuilder withStyle(NotificationCompat.Style style) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 38246, new Class[]{NotificationCompat.Style.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setStyle(style);
            return this;
        }

        public AdNotificationBuilder withVisibility(int visibility) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 38247, new Class[]{Integer.TYPE}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setVisibility(visibility);
            return this;
        }

        public AdNotificationBuilder withPublicVersion(Notification n) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 38248, new Class[]{Notification.class}, AdNotificationBuilder.class);
            if (result.isSupported) {
                return (AdNotificationBuilder) result.result;
            }
            super.setPublicVersion(n);
            return this;
        }


        /**
         * Forwards to addActionCompat, which records the action in the wrapper's list and then
         * calls the base builder's version through super.
         */
        @Override
        public NotificationCompat.Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon, title, intent}, this, changeQuickRedirect, false, 38254, new Class[]{Integer.TYPE, CharSequence.class, PendingIntent.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : addActionCompat(icon, title, intent);
        }

        /**
         * Forwards to withAddedExtras, so calling addExtras merges rather than replaces.
         */
        @Override
        public NotificationCompat.Builder addExtras(Bundle extras) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 38256, new Class[]{Bundle.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withAddedExtras(extras);
        }

        @Override
        public NotificationCompat.Builder addPerson(String uri) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 38260, new Class[]{String.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withPerson(uri);
        }

        @Override
        public NotificationCompat.Builder setCategory(String category) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 38263, new Class[]{String.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withCategory(category);
        }

        @Override
        public NotificationCompat.Builder setColor(int argb) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(argb)}, this, changeQuickRedirect, false, 38251, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withColor(argb);
        }

        @Override
        public NotificationCompat.Builder setContent(RemoteViews views) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{views}, this, changeQuickRedirect, false, 38278, new Class[]{RemoteViews.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withContent(views);
        }

        @Override
        public NotificationCompat.Builder setContentInfo(CharSequence info) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 38280, new Class[]{CharSequence.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withContentInfo(info);
        }

        /**
         * Forwards to withContentIntent, so intents set through the standard API are mirrored in
         * the wrapper too.
         */
        @Override
        public NotificationCompat.Builder setContentIntent(PendingIntent intent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38277, new Class[]{PendingIntent.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withContentIntent(intent);
        }

        /**
         * Forwards to withText, which keeps getText() in step with the notification.
         */
        @Override
        public NotificationCompat.Builder setContentText(CharSequence text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 38283, new Class[]{CharSequence.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withText(text);
        }

        /**
         * Forwards to withTitle, which keeps getTitle() in step with the notification.
         */
        @Override
        public NotificationCompat.Builder setContentTitle(CharSequence title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 38284, new Class[]{CharSequence.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withTitle(title);
        }

        @Override
        public NotificationCompat.Builder setDefaults(int defaults) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(defaults)}, this, changeQuickRedirect, false, 38262, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withDefaults(defaults);
        }

        /**
         * Forwards to withExtras, which replaces all extras already set.
         */
        @Override
        public NotificationCompat.Builder setExtras(Bundle extras) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 38255, new Class[]{Bundle.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withExtras(extras);
        }

        @Override
        public NotificationCompat.Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, Byte.valueOf(highPriority ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38275, new Class[]{PendingIntent.class, Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withFullScreenIntent(intent, highPriority);
        }

        @Override
        public NotificationCompat.Builder setGroup(String groupKey) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{groupKey}, this, changeQuickRedirect, false, 38259, new Class[]{String.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withGroup(groupKey);
        }

        @Override
        public NotificationCompat.Builder setGroupSummary(boolean isGroupSummary) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(isGroupSummary ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38258, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withGroupSummary(isGroupSummary);
        }

        @Override
        public NotificationCompat.Builder setLargeIcon(Bitmap icon) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 38272, new Class[]{Bitmap.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withLargeIcon(icon);
        }

        @Override
        public NotificationCompat.Builder setLights(int argb, int onMs, int offMs) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{argb, Integer.valueOf(onMs), Integer.valueOf(offMs)}, this, changeQuickRedirect, false, 38268, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withLights(argb, onMs, offMs);
        }

        @Override
        public NotificationCompat.Builder setLocalOnly(boolean localOnly) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(localOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38264, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withLocalOnly(localOnly);
        }

        @Override
        public NotificationCompat.Builder setNumber(int number) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(number)}, this, changeQuickRedirect, false, 38281, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withNumber(number);
        }

        @Override
        public NotificationCompat.Builder setOngoing(boolean ongoing) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(ongoing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38267, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withOngoing(ongoing);
        }

        @Override
        public NotificationCompat.Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(onlyAlertOnce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38266, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withOnlyAlertOnce(onlyAlertOnce);
        }

        @Override
        public NotificationCompat.Builder setPriority(int pri) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pri)}, this, changeQuickRedirect, false, 38261, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withPriority(pri);
        }

        @Override
        public NotificationCompat.Builder setProgress(int max, int progress, boolean indeterminate) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(max), Integer.valueOf(progress), Byte.valueOf(indeterminate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38279, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withProgress(max, progress, indeterminate);
        }

        @Override
        public NotificationCompat.Builder setPublicVersion(Notification n) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{n}, this, changeQuickRedirect, false, 38249, new Class[]{Notification.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withPublicVersion(n);
        }

        @Override
        public NotificationCompat.Builder setShowWhen(boolean show) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38288, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withShowWhen(show);
        }

        /**
         * Forwards to withSmallIcon, so the wrapper's smallIcon follows this call.
         */
        @Override
        public NotificationCompat.Builder setSmallIcon(int icon) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 38286, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSmallIcon(icon);
        }

        /**
         * Forwards to withSmallIconOnly, which sets the icon through withSmallIcon.
         */
        @Override
        public NotificationCompat.Builder setSmallIcon(int icon, int level) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{icon, Integer.valueOf(level)}, this, changeQuickRedirect, false, 38285, new Class[]{Integer.TYPE, Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSmallIconOnly(icon, level);
        }

        @Override
        public NotificationCompat.Builder setSortKey(String sortKey) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sortKey}, this, changeQuickRedirect, false, 38257, new Class[]{String.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSortKey(sortKey);
        }

        @Override
        public NotificationCompat.Builder setSound(Uri sound) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sound}, this, changeQuickRedirect, false, 38271, new Class[]{Uri.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSound(sound);
        }

        @Override
        public NotificationCompat.Builder setSound(Uri sound, int streamType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sound, Integer.valueOf(streamType)}, this, changeQuickRedirect, false, 38270, new Class[]{Uri.class, Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSoundStream(sound, streamType);
        }

        @Override
        public NotificationCompat.Builder setStyle(NotificationCompat.Style style) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{style}, this, changeQuickRedirect, false, 38252, new Class[]{NotificationCompat.Style.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withStyle(style);
        }

        @Override
        public NotificationCompat.Builder setSubText(CharSequence text) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 38282, new Class[]{CharSequence.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withSubText(text);
        }

        @Override
        public NotificationCompat.Builder setTicker(CharSequence tickerText) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tickerText}, this, changeQuickRedirect, false, 38274, new Class[]{CharSequence.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withTicker(tickerText);
        }

        @Override
        public NotificationCompat.Builder setTicker(CharSequence tickerText, RemoteViews views) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tickerText, views}, this, changeQuickRedirect, false, 38273, new Class[]{CharSequence.class, RemoteViews.class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withTickerView(tickerText, views);
        }

        /**
         * Ends in withUsesChronometer, which changes only the wrapper's flag and leaves the base
         * builder as it was.
         */
        @Override
        public NotificationCompat.Builder setUsesChronometer(boolean b) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38287, new Class[]{Boolean.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withUsesChronometer(b);
        }

        @Override
        public NotificationCompat.Builder setVibrate(long[] pattern) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern}, this, changeQuickRedirect, false, 38269, new Class[]{long[].class}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withVibrate(pattern);
        }

        @Override
        public NotificationCompat.Builder setVisibility(int visibility) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 38250, new Class[]{Integer.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withVisibility(visibility);
        }

        /**
         * Forwards to withWhen. The time is stored only on the base builder and is not mirrored in
         * the wrapper.
         */
        @Override
        public NotificationCompat.Builder setWhen(long when) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Long.valueOf(when)}, this, changeQuickRedirect, false, 38289, new Class[]{Long.TYPE}, NotificationCompat.Builder.class);
            return result.isSupported ? (NotificationCompat.Builder) result.result : withWhen(when);
        }
    }
}
