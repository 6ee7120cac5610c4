package com.miletix.filesgo.ui.setting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.AppLabelUtils;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.ConfigProxy;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shows configured WeChat and QQ contact numbers and opens those apps on tap.
 */
public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private String qqKey;
  
  private String qqNumber;
  
  private String wechatNumber;
  
  private void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41115, new Class[0], void.class).isSupported)
      return; 
    ((TextView)findViewById(R.id.tv_title)).setText(R.string.customer_service);
    String label = getResources().getString(R.string.customer_service_wechat);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(label);
    stringBuilder.append(this.wechatNumber);
    String wechatTips = stringBuilder.toString();
    label = getResources().getString(R.string.customer_service_qq);
    stringBuilder = new StringBuilder();
    stringBuilder.append(label);
    stringBuilder.append(this.qqNumber);
    String qqTips = stringBuilder.toString();
    ((TextView)findViewById(R.id.tv_tips_wechat)).setText(wechatTips);
    ((TextView)findViewById(R.id.tv_tips_qq)).setText(qqTips);
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.tv_go_to_wechat).setOnClickListener(this);
    findViewById(R.id.tv_go_to_qq).setOnClickListener(this);
  }
  
  /**
   * fromLocker is passed as the "locker" extra and makes the screen show over the lock screen.
   * FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
   */
  public static void start(Context context, boolean fromLocker) {
    if (PatchProxy.proxy(new Object[] { context, new Byte(fromLocker ? (byte)1 : (byte)0) }, null, changeQuickRedirect, true, 41113, new Class[] { Context.class, boolean.class }, void.class).isSupported)
      return; 
    Intent intent = new Intent(context, CustomerServiceActivity.class);
    if (!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
    intent.putExtra("locker", fromLocker);
    context.startActivity(intent);
  }
  
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 41116, new Class[] { View.class }, void.class).isSupported)
      return; 
    int viewId = view.getId();
    if (viewId != R.id.iv_back) {
      if (viewId != R.id.tv_go_to_qq) {
        if (viewId == R.id.tv_go_to_wechat) {
          // The number is copied to the clipboard before launching so the user can paste it in
          // WeChat; if WeChat is missing, only a toast is shown.
          if (AppLabelUtils.isAppInstalled((Context)this, "com.tencent.mm")) {
            AntiVirusManager.copyToClipboard((Context)this, this.wechatNumber);
            Toast.makeText(this, "微信已复制到剪切板", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            // A launch failure is swallowed silently; the copy and toast have already happened.
            try {
              startActivity(intent);
              return;
            } catch (Exception exception) {
              return;
            } 
          } 
          Toast.makeText((Context)this, getString(R.string.not_install_wechat), Toast.LENGTH_SHORT).show();
        } 
      } else {
        jumpToQq(this.qqKey);
      } 
    } else {
      finish();
    } 
  }
  
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 41114, new Class[] { Bundle.class }, void.class).isSupported)
      return; 
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_customer_service);
    Intent intent = getIntent();
    if (intent != null && intent.getBooleanExtra("locker", false))
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        setShowWhenLocked(true);
      } else {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      }  
    // Values come from the remote config file with resource strings as defaults, and must be
    // loaded before initViews builds the tip texts.
    this.qqNumber = ConfigProxy.getString("consumer_num.prop", "qq_num", getResources().getString(R.string.qq_name));
    this.wechatNumber = ConfigProxy.getString("consumer_num.prop", "wechat_num", getResources().getString(R.string.we_chat_name));
    this.qqKey = ConfigProxy.getString("consumer_num.prop", "qq_key", "QQ_GROUP_KEY_PLACEHOLDER");
    initViews();
  }
  
  /**
   * The key is appended unencoded to the end of an already percent-encoded URL, so it must not
   * contain characters that break the query. Returns false and shows a toast when no app handles
   * the URI.
   */
  public boolean jumpToQq(String key) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { key }, this, changeQuickRedirect, false, 41117, new Class[] { String.class }, boolean.class);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D");
    stringBuilder.append(key);
    Intent intent = new Intent();
    intent.setData(Uri.parse(stringBuilder.toString()));
    try {
      startActivity(intent);
      return true;
    } catch (Exception exception) {
      Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
      return false;
    } 
  }
}
