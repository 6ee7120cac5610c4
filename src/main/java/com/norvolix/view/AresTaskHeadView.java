package com.norvolix.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.core.ui.R;
import com.notification.widget.widget.CircleImageView;
import com.norvolix.ui.AresCoinLogActivity;
import com.norvolix.ui.AresWithDrawInfoActivity;
import com.ads.sdk.AccountHelper;
import com.ads.sdk.AccountService;
import com.ads.sdk.AdMaterial;
import com.ads.sdk.AresEventTracker;
import com.ads.sdk.AwardResponse;
import com.ads.sdk.ConfigKey;
import com.ads.sdk.PanelConfig;
import com.ads.sdk.PanelEntry;
import com.ads.sdk.SignInStatusResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Locale;

/**
 * Header of the task page: user info, coin balance with its money estimate, withdraw button and
 * sign-in row. Sign events from the sign view are passed on to the owner's SignSuccessListener.
 */
public final class AresTaskHeadView extends FrameLayout implements View.OnClickListener, AresTaskSignView.OnSignListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView userNameView;
    private TextView userDescView;
    private TextView coinTotalView;
    private TextView coinToMoneyView;
    private AresTaskSignView signView;
    private SignSuccessListener signListener;
    private CoinClickListener coinClickListener;

    public AresTaskHeadView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.ares_task_head, this);
        CircleImageView imageView = findViewById(R.id.iv_user_avatar);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        userNameView = findViewById(R.id.tv_user_name);
        userDescView = findViewById(R.id.tv_user_desc);
        TextView withDrawView = findViewById(R.id.tv_withdraw_cash);
        // An empty cloud button text hides the withdraw button but keeps its space (INVISIBLE),
        // and no click listener is attached.
        String buttonText = ConfigKey.CLOUD_KEY_BUTTON_TEXT.getValue();
        if (!TextUtils.isEmpty(buttonText)) {
            withDrawView.setVisibility(VISIBLE);
            withDrawView.setText(buttonText);
            withDrawView.setOnClickListener(this);
        } else {
            withDrawView.setVisibility(INVISIBLE);
        }
        coinTotalView = findViewById(R.id.tv_coin_total);
        coinToMoneyView = findViewById(R.id.tv_coin_to_money);
        signView = findViewById(R.id.ares_sign_view);
        // Only the config value "1" makes the sign view visible; any other value leaves the
        // layout's own visibility in place.
        if ("1".equals(ConfigKey.CLOUD_KEY_SIGN.getValue())) {
            signView.setVisibility(VISIBLE);
        }
        if (signView != null) {
            signView.setOnDoSignSuccessListener(this);
        }
    }

    public void setUserInfo(AdMaterial user) {
        // When a loaded patch handles this method, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 10217, new Class[]{AdMaterial.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account's user name wins over the material's name; if both are empty, the name view
        // keeps its earlier text.
        AccountService accountService = new AccountService();
        String userName = accountService.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
        } else {
            String adName = user.getName();
            if (!TextUtils.isEmpty(adName)) {
                userNameView.setText(adName);
            }
        }
        String adUrl = user.getUrl();
        if (!TextUtils.isEmpty(adUrl)) {
            userDescView.setText(adUrl);
        } else {
            userDescView.setText(R.string.ares_user_desc);
        }
    }

    public void setUserPanel(PanelConfig panelContent) {
        if (PatchProxy.proxy(new Object[]{panelContent}, this, changeQuickRedirect, false, 10218, new Class[]{PanelConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty panel data leaves the coin views untouched and without click listeners.
        if (panelContent == null) {
            return;
        }
        List<PanelEntry> panels = panelContent.getPanels();
        if (panels == null || panels.isEmpty()) {
            return;
        }
        // Only the first panel entry is shown.
        PanelEntry entry = panels.get(0);
        String moneyValue = formatCoinText(entry.getValue());
        // An empty result means the value was null, non-numeric or negative. The estimate is then
        // hidden and the total shows the retry text instead of the raw value.
        if (TextUtils.isEmpty(moneyValue)) {
            coinToMoneyView.setVisibility(GONE);
            coinTotalView.setText(R.string.ares_common_error_network_retry);
        } else {
            coinToMoneyView.setText(moneyValue);
            coinTotalView.setText(entry.getValue());
        }
        coinTotalView.setOnClickListener(this);
        coinToMoneyView.setOnClickListener(this);
    }

    public void setSignData(SignInStatusResponse data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10219, new Class[]{SignInStatusResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        signView.setData(data);

    }

    public void setOnDoSignSuccessListener(SignSuccessListener listener) {
        signListener = listener;
    }

    public void setOnClickCoinListener(CoinClickListener listener) {
        coinClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10220, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every action needs a logged-in account; otherwise only the retry toast is shown.
        if (AccountHelper.isLoggedIn(getContext())) {
            if (v.getId() == R.id.iv_user_avatar) {
                //用户点击了个人头像
                AresEventTracker.trackLogin();
            } else if (v.getId() == R.id.tv_withdraw_cash) {
                // 判断 coinClickListener是否存在，且shouldInterceptWithdraw返回true，则拦截不往下执行
                if (coinClickListener == null || !coinClickListener.shouldInterceptWithdraw()) {
                    // A listener returning true from shouldInterceptWithdraw suppresses both the
                    // navigation and the tracking event.
                    getContext().startActivity(new Intent(getContext(), AresWithDrawInfoActivity.class));
                    AresEventTracker.trackWithdrawalIcon();
                }
            } else if (v.getId() == R.id.tv_coin_to_money) {
                getContext().startActivity(new Intent(getContext(), AresCoinLogActivity.class));
            } else if (v.getId() == R.id.tv_coin_total) {
                // The estimate is GONE when the coin value failed to format, so the total hands
                // the click to the listener instead of opening the coin log.
                if (coinToMoneyView.isShown()) {
                    getContext().startActivity(new Intent(getContext(), AresCoinLogActivity.class));
                } else if (coinClickListener != null) {
                    coinClickListener.onCoinTotalClick();
                }
            }
        } else {
            //toast对话框
            Toast.makeText(getContext(), R.string.ares_common_error_network_retry, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSignSuccess(AwardResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10221, new Class[]{AwardResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (signListener != null) {
            signListener.onSignSuccess(response);
        }
    }

    @Override
    public void onSignDataLoaded(AwardResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10222, new Class[]{AwardResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loaded sign data is reported through onSignFailed.
        if (signListener != null) {
            signListener.onSignFailed(response);
        }
    }

    /**
     * Turns a coin count into a money estimate at 10000 coins per unit, after zeroing the last two
     * digits. For example, "12345" becomes "12300", then 1.23, then "约1.23元". "10000" gives
     * "1.00", shown as "约1元", and "5" gives "约0元". Null, non-numeric or negative input returns "",
     * since every exception is swallowed.
     */
    private static String formatCoinText(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 10223, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        try {
            double value = Double.parseDouble(data);
            if (value < 0) {
                return result;
            }

            // A one-character value skips the truncation.
            if (data.length() >= 2) {
                int index = data.length() - 2;
                data = data.substring(0, index) + "00";
            }

            value = Double.parseDouble(data);
            double price = value / 10000;
            String priceStr = String.format(Locale.getDefault(), "%.2f", price);
            // This drops the decimals only for whole amounts, so "1.50" stays as it is.
            priceStr = priceStr.replace(".00", "");
            result = "约" + priceStr + "元";
        } catch (Exception e) {
        }
        return result;
    }

    public interface SignSuccessListener {
        void onSignSuccess(AwardResponse awardResponse);

        void onSignFailed(AwardResponse response);
    }

    public interface CoinClickListener {
        boolean shouldInterceptWithdraw();

        void onCoinTotalClick();
    }
}
