package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bolts.Task;

import com.albeno.wifi.R;
import com.albeno.wifi.ui.WifiConnectionFinder;
import com.albeno.wifi.ui.WifiScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;

import java.util.concurrent.Callable;

/**
 * Holder for the row of the network being connected to. It shows connection status text and, once
 * connected, either a "safe" label or a button that opens the scan screen.
 */
public class WifiConnectingHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    private final TextView titleView;

    private final TextView descView;

    private final Button detectButton;

    private final TextView safeView;

    private WifiSecurityItem connectingInfo;

    private final Handler handler;

    public WifiConnectingHolder(Context context, View root) {
        super(root);
        this.context = context;
        titleView = root.findViewById(R.id.id_wifi_list_connecting_title);
        descView = root.findViewById(R.id.id_wifi_list_connecting_desc);
        detectButton = root.findViewById(R.id.id_wifi_list_connecting_detect);
        safeView = root.findViewById(R.id.id_wifi_list_connecting_safe);

        root.findViewById(R.id.id_wifi_list_connecting_bg).setOnClickListener(this);
        detectButton.setOnClickListener(this);

        // Bound to the context's main looper, so detection results from the background task are
        // applied to the views on the UI thread.
        handler = new Handler(this.context.getMainLooper()) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 33238, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (msg.what) {
                    // 4097 is the message sent by detect(); obj carries the WifiRecord, or null
                    // when no record was found.
                    case 4097: {
                        WifiRecord record = null;
                        if (msg.obj != null) {
                            record = (WifiRecord) msg.obj;
                        }
                        // connectingInfo is dereferenced here before the null check on the next
                        // line, so that check only covers the text.
                        if (connectingInfo.level == 1) {
                            if (connectingInfo != null && !WifiStringUtils.isEmpty(connectingInfo.text)) {
                                // Only a record with level 0 shows the safe label; a missing
                                // record, or any other level, shows the detect button instead.
                                if (record != null && (record.getLevel() == 0)) {
                                    safeView.setVisibility(View.VISIBLE);
                                    detectButton.setVisibility(View.GONE);

                                    // Inside this branch the level is always 0, so the "danger"
                                    // styling below is never reached.
                                    if (record.getLevel() == 0) {
                                        safeView.setText(R.string.string_safe);
                                        safeView.setTextColor(WifiConnectingHolder.this.context.getResources().getColor(R.color.color_big_ads_btn_green));
                                        safeView.setAlpha((float) 1);
                                    } else {
                                        safeView.setTextColor(WifiConnectingHolder.this.context.getResources().getColor(R.color.color_text_title));
                                        safeView.setAlpha((float) 0.5);
                                        safeView.setText(R.string.string_danger);
                                    }
                                } else {
                                    detectButton.setVisibility(View.VISIBLE);
                                    safeView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // For any level other than 1 (connected), both the safe label and the
                            // detect button are hidden.
                            safeView.setVisibility(View.GONE);
                            detectButton.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void bind(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32912, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object != null && object instanceof WifiSecurityItem) {
            connectingInfo = (WifiSecurityItem) object;
            updateTitle();
            updateDesc();
            // Detection runs after every bind, so each rebind posts another background lookup.
            startDetection();
        }
    }

    private void startDetection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32865, new Class[]{}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                // Runs on a Bolts background thread. It reads connectingInfo when it runs, so a
                // rebind before then makes it use the newer item.
                return detect();
            }

            public Void detect() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32864, new Class[]{}, Void.class);
                if (proxyResult.isSupported) {
                    return (Void) proxyResult.result;
                }
                // Empty text sends no message, so the safe label and detect button keep their
                // previous visibility.
                if (!WifiStringUtils.isEmpty(connectingInfo.text)) {
                    WifiRecord record = WifiConnectionFinder.findRecord(context, connectingInfo.text);
                    Message msg = handler.obtainMessage();
                    msg.what = 4097;
                    msg.obj = record;
                    handler.sendMessage(msg);
                }
                return null;
            }
        });
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (titleView != null && connectingInfo != null) {
            titleView.setText(connectingInfo.text);
        }
    }

    private void updateDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (descView != null && connectingInfo != null) {
            String text = null;
            // Levels 2, 4 and 1 map to the connecting, failed and connected strings; any other
            // level sets null, which clears the description.
            switch (connectingInfo.level) {
                case 2:
                    text = context.getString(R.string.string_wifi_connecting);
                    break;

                case 4:
                    text = context.getString(R.string.string_wifi_list_connect_fail);
                    break;

                case 1:
                    text = context.getString(R.string.string_wifi_list_connect_succ);
                    break;

                default:
                    break;
            }
            descView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32916, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        switch (id) {
            // Taps on the row background are accepted but do nothing.
            case R.id.id_wifi_list_connecting_bg:
                break;

            case R.id.id_wifi_list_connecting_detect:
                StatsReporter.reportNameContainerFromSource("WifiListPage", "Go Check", null);
                WifiScanActivity.start(context, "WifiList");
                // The list screen closes itself after starting the scan screen, but only when the
                // context is an Activity.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;

            default:
                break;
        }
    }
}
