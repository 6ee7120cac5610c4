package org.n.account.ui.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ads.sdk.AccountHelper;
import com.ads.sdk.DialogUtils;
import com.ads.sdk.FacebookLoginCallback;
import com.ads.sdk.FacebookLoginManager;
import com.ads.sdk.GlobalConfig;
import com.ads.sdk.OkHttpRequestClient;
import com.ads.sdk.LoginListener;
import com.ads.sdk.LoginSession;
import com.ads.sdk.MiscUtils;
import com.ads.sdk.LoginUtils;
import com.ads.sdk.AccountRequestCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.ellalor.account.core.AccountSdk;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.n.account.core.model.Account;
import org.n.account.core.model.Address;
import org.n.account.core.model.BindInfo;
import org.n.account.core.model.Education;
import org.n.account.core.model.User;
import org.n.account.core.model.UserRepository;
import org.n.account.ui.R;
import org.n.account.ui.component.cropview.CropImageSaver;
import org.n.account.ui.data.LocalCountry;

public class ProfileCenterActivity extends SDKActivity implements View.OnClickListener {
    private static final int REQUEST_TAKE_PHOTO = 306;
    private static final int REQUEST_CHOOSE_PHOTO = 307;
    private static final int REQUEST_CROP_PHOTO = 308;
    private static final int REQUEST_EDIT_NAME = 309;
    private static final int REQUEST_EDIT_REGION = 310;
    private static final int REQUEST_EDIT_WHAT_S_UP = 311;
    private static final int REQUEST_EDIT_ID = 312;
    private static final int REQUEST_EDIT_HOBBY = 313;
    private static final int REQUEST_EDIT_EDUCATION = 320;
    private static final int REQUEST_EDIT_ADDRESS = 321;
    private static final int REQUEST_EDIT_OCCUPATION = 322;
    private static final int REQUEST_EDIT_GENDER = 323;
    private static final int REQUEST_EDIT_BIRTHDAY = 324;
    /**
     * This shares its value with REQUEST_TAKE_PHOTO, and the next constant shares with
     * REQUEST_CHOOSE_PHOTO. That does not clash, because permission results come back through
     * onRequestPermissionsResult and activity results come back through onActivityResult. Keep
     * each pair matched if the numbers are ever changed.
     */
    private static final int REQUEST_PERMISSIONS_TAKE_PHOTO = 306;
    private static final int REQUEST_PERMISSIONS_CHOOSE_PHOTO = 307;
    Account accountInfo;
    UserRepository profileApi;
    User currentUser;
    User editedUser;
    LocalCountry region;
    FacebookLoginManager facebookLogin;
    boolean facebookBound;
    boolean googleBound;
    boolean twitterBound;
    boolean phoneBound;
    boolean emailBound;
    ImageView backImage;
    Button logoutButton;
    Call profileCall;
    private BroadcastReceiver logoutReceiver;
    TextView dialogSureText;
    TextView dialogContentText;
    private EducationDialog educationDialog;
    private int[] profileScopes;
    private ImageView headerImage;
    private TextView nameText;
    private TextView genderText;
    private TextView regionText;
    private TextView whatsUpText;
    private TextView idText;
    private TextView hobbiesText;
    private TextView facebookText;
    private TextView googleText;
    private TextView twitterText;
    private TextView phoneText;
    private TextView emailText;
    private TextView educationText;
    private TextView addressText;
    private TextView birthdayText;
    private TextView occupationText;
    private Dialog photoDialog;
    private Uri photoUri;
    private Dialog genderDialog;
    private RadioGroup genderGroup;
    private ProgressBar progressBar;
    private TextView seekBarText;
    private TextView goldText;
    private View goldTipLayout;
    private ImageView backgroundImage;
    private Dialog tipsDialog;
    private int cropShape = 0;// 0: head photo, 1: background photo
    private int themeId;
    boolean profileModified = false;
    private boolean refreshOnResume = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_profie);
        // Scopes saved on a previous instance are restored here, and the value is kept on rotation
        // by onSaveInstanceState.
        if (savedInstanceState != null) {
            profileScopes = savedInstanceState.getIntArray("profile_scopes");
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Scopes from the intent take priority and are saved into the session. If the intent has
        // none, the ones already stored in the session are used.
        profileScopes = intent.getIntArrayExtra("profile_scopes");
        if (profileScopes == null) {
            profileScopes = LoginSession.getInstance().getProfileScopes();
        } else {
            LoginSession.getInstance().setProfileScopes(profileScopes);
        }
    }

    @Override
    public void initViews() {
        headerImage = LoginUtils.findView(this, R.id.header_img);
        nameText = LoginUtils.findView(this, R.id.name_tv);
        genderText = LoginUtils.findView(this, R.id.gender_tv);
        regionText = LoginUtils.findView(this, R.id.region_tv);
        whatsUpText = LoginUtils.findView(this, R.id.whats_up_tv);
        idText = LoginUtils.findView(this, R.id.id_tv);
        hobbiesText = LoginUtils.findView(this, R.id.hobbies_tv);
        facebookText = LoginUtils.findView(this, R.id.facebook_tv);
        googleText = LoginUtils.findView(this, R.id.google_tv);
        twitterText = LoginUtils.findView(this, R.id.twitter_tv);
        phoneText = LoginUtils.findView(this, R.id.phone_tv);
        emailText = LoginUtils.findView(this, R.id.email_tv);
        educationText = LoginUtils.findView(this, R.id.education_tv);
        addressText = LoginUtils.findView(this, R.id.address_tv);
        birthdayText = LoginUtils.findView(this, R.id.birthday_tv);
        occupationText = LoginUtils.findView(this, R.id.occupation_tv);
        backgroundImage = LoginUtils.findView(this, R.id.background_photo_img);
        backImage = LoginUtils.findView(this, R.id.back_img);
        logoutButton = LoginUtils.findView(this, R.id.logout_btn);

        progressBar = LoginUtils.findView(this, R.id.process_bar);
        seekBarText = LoginUtils.findView(this, R.id.seek_bar_tv);
        goldText = LoginUtils.findView(this, R.id.gold_tv);
        goldTipLayout = LoginUtils.findView(this, R.id.ll_gold_tip);

        if (getTheme() != null) {
            TypedArray a = getTheme().obtainStyledAttributes(R.styleable.ProfileStyle);
            boolean showBackIcon = a.getBoolean(R.styleable.ProfileStyle_profile_show_back_icon, false);
            boolean showLogout = a.getBoolean(R.styleable.ProfileStyle_profile_show_logout, true);
            int titleBg = a.getColor(R.styleable.ProfileStyle_profile_titleBar_background, getResources().getColor(R.color.n_blue));
            backImage.setVisibility(showBackIcon ? View.VISIBLE : View.GONE);
            logoutButton.setVisibility(showLogout ? View.VISIBLE : View.GONE);

            // Before Lollipop the back icon is tinted by hand using DrawableCompat, because the
            // theme's tint is not applied there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = backImage.getDrawable();
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(drawable, a.getColorStateList(R.styleable.ProfileStyle_profile_titleBar_textColor));
                backImage.setImageDrawable(drawable);
            }

            PaintDrawable proBg = new PaintDrawable(getResources().getColor(R.color.profile_seek_bg));
            proBg.setCornerRadius(MiscUtils.dpToPx(this, 6));
            PaintDrawable progressBg = new PaintDrawable(titleBg);
            progressBg.setCornerRadius(MiscUtils.dpToPx(this, 6));
            // The ScaleDrawable scales only horizontally from the left. ProgressBar sets its level
            // from the progress, so the colored layer's width follows the progress ratio.
            Drawable progressDrawable = new LayerDrawable(new Drawable[]{proBg, new ScaleDrawable(progressBg, Gravity.LEFT, 1, 0)});
            progressBar.setProgressDrawable(progressDrawable);
            seekBarText.setTextColor(titleBg);

            // The TypedArray is recycled only after every attribute, including the color state
            // list, has been read.
            a.recycle();

            try {
                // getThemeResId is looked up by reflection. If the lookup fails, themeId stays 0,
                // and that value is passed on to the edit pages.
                Method m = ContextThemeWrapper.class.getMethod("getThemeResId");
                themeId = (Integer) m.invoke(this);
            } catch (Exception e) {
            }
        }

        // In immersive mode the title bar is drawn under the status bar. Its top padding is set to
        // the status bar height so its content stays visible.
        if (isFullscreen()) {
            View titlebar = LoginUtils.findView(this, R.id.title_bar_layout);
            if (titlebar != null) {
                titlebar.setPadding(titlebar.getPaddingLeft(), LoginUtils.getStatusBarHeight(this),
                        titlebar.getPaddingRight(), titlebar.getPaddingBottom());
            }

        }
        // The title and back icon close the screen only when the theme shows the back icon. The
        // finishing check stops a second tap from calling finish again.
        if (backImage.getVisibility() == View.VISIBLE) {
            LoginUtils.findView(this, R.id.title_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {
        profileApi = new UserRepository(this);
        accountInfo = AccountHelper.queryLoginAccount(this);
        // With no logged-in account, the screen either passes code 40603 to the notice handler or
        // reopens the profile flow with the same scopes, and then always closes.
        if (null == accountInfo) {
            if (AccountSdk.getStatusCallback() != null) {
                AccountSdk.getStatusCallback().onStatus(this, 40603, "");
            } else {
                ProfileHelper.startProfileScopesTop(this, profileScopes);
            }
            finish();
            return;
        }
        refreshHeader();
        loadUserInfo(false);
        // For loginType 11 both logout and the Facebook row are hidden. For loginType 3 only the
        // Facebook row is hidden.
        if (accountInfo.loginType == 11) {
            logoutButton.setVisibility(View.GONE);
            findViewById(R.id.bind_facebook_line).setVisibility(View.GONE);
            findViewById(R.id.bind_facebook_layout).setVisibility(View.GONE);
        } else if (accountInfo.loginType == 3) {
            findViewById(R.id.bind_facebook_line).setVisibility(View.GONE);
            findViewById(R.id.bind_facebook_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bind_facebook_line).setVisibility(View.VISIBLE);
            findViewById(R.id.bind_facebook_layout).setVisibility(View.VISIBLE);
        }
    }

    private void loadUserInfo(final boolean refreshOnly) {
        if (profileApi == null) {
            return;
        }
        //update profile from net
        profileApi.getUserInfo(new AccountRequestCallback<User>() {
            @Override
            public void onStart() {
                showLoadingDialog("", true);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(User user) {
                handleUser(user);
            }

            @Override
            public void onError(int code, String message) {
            }

            private void handleUser(User user) {
                if (null == user) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                currentUser = user;
                // editedUser is a separate deep copy, so edits can be staged and diffed against
                // currentUser before they are uploaded.
                editedUser = currentUser.deepCopy();
                bindUser(user);

                // A refresh-only load, for example after returning from the hobbies page, updates
                // the views and copies but skips the account and database sync and the gold tip.
                if (refreshOnly) {
                    return;
                }

                // The local account record and the database are synced from the server user only
                // on a full load, only when nothing was modified here, and only when status is -1.
                if (!profileModified && (user.status == -1)) {
                    if (accountInfo != null) {
                        // The UPDATE_INFO broadcast is sent only when updateFromUser reports a
                        // change, so listeners are not woken for identical data.
                        if (accountInfo.updateFromUser(ProfileCenterActivity.this, currentUser)) {
                            EllalorAccountReceiver.sendAction(ProfileCenterActivity.this, "org.ellalor.account.action.UPDATE_INFO");
                        }
                    }
                    currentUser.saveToDb(ProfileCenterActivity.this, null, true);
                }
                updateGoldTip(user);
            }
        });
    }

    private void refreshHeader() {
        loadImage(headerImage, accountInfo.pictureUrl);
        nameText.setText(accountInfo.nickname == null ? "" : accountInfo.nickname);
    }

    private void bindUser(User user) {
        // Once any edit or upload has succeeded in this screen, later server responses do not
        // rebind the views. This keeps the values already shown from being overwritten by a stale
        // fetch.
        if (profileModified) {
            return;
        }
        loadImage(headerImage, user.picUrl);
        loadImage(backgroundImage, user.bgPicUrl);
        nameText.setText(user.nickname == null ? "" : user.nickname);
        genderText.setText(MiscUtils.getGenderString(user.sex));
        region = LocalCountry.findCountryByPrefix(this, user.address == null ? null : user.address.countryCode);
        regionText.setText((region == null ? "" : region.countryName));
        whatsUpText.setText(user.selfIntro == null ? "" : user.selfIntro);
        hobbiesText.setText(user.hobbies == null ? "" : MiscUtils.join(user.hobbies));

        if (user.bindInfos != null) {
            for (Map.Entry<String, BindInfo> bindInfos : user.bindInfos.entrySet()) {
                // Keys of bindInfos are bind types written as decimal strings, matching the
                // String.valueOf keys used in updateBindState. A key that is not numeric throws
                // NumberFormatException.
                int type = Integer.parseInt(bindInfos.getKey());
                BindInfo bindInfo = bindInfos.getValue();
                if (bindInfo == null) {
                    continue;
                }
                updateBindState(type, bindInfo, true);
            }
        }

        occupationText.setText(user.workExp == null ? "" : user.workExp);
        educationText.setText(user.education == null ? "" : user.education.toString());
        addressText.setText((user.address != null && user.address.address != null) ? user.address.address : "");
        String birthDay = null;
        if (!TextUtils.isEmpty(user.birthdate)) {
            // The same conversion runs here. If the birthdate is empty or cannot be parsed,
            // birthDay stays null and the field shows empty.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                Date d = sdf.parse(user.birthdate);
                sdf.applyPattern("yyyy-MM-dd");
                birthDay = sdf.format(d);
            } catch (Exception e1) {
            }
        }
        birthdayText.setText(birthDay);
    }

    private void updateGoldTip(User user) {
        // The tip is hidden when the profile is already complete for these scopes, or when the
        // router supplies no tip text.
        if (ProfileHelper.isProfileComplete(this, profileScopes) || TextUtils.isEmpty(getTopTip())) {
            goldTipLayout.setVisibility(View.GONE);
            return;
        }

        goldTipLayout.setVisibility(View.VISIBLE);
        updateProgress(user);
        goldText.setText(Html.fromHtml(getString(R.string.profile_top_tip, getTopTip())));
    }

    /**
     * The tip text comes from the router's arguments. If there is no router or no arguments, the
     * result is null and the tip is hidden.
     */
    private String getTopTip() {
        if (ProfileHelper.getRouter() != null) {
            Bundle bundle = ProfileHelper.getRouter().getArguments();
            if (bundle != null) {
                return bundle.getString("k_ra_imp_info");
            }
        }

        return null;
    }

    private void updateProgress(User user) {
        // The same conditions that hide the gold tip skip the progress calculation, so the bar is
        // only computed while the tip is visible. A null user also leaves the bar unchanged.
        if (ProfileHelper.isProfileComplete(this, profileScopes) || TextUtils.isEmpty(getTopTip()) || user == null) {
            return;
        }

        int step = 0;

        if (!TextUtils.isEmpty(user.picUrl)) {
            step++;
        }

        if (!TextUtils.isEmpty(user.nickname)) {
            step++;
        }

        // Sex values 0, 1 and 2 all count as set. So any user with one of those codes earns the
        // gender step, including 0, which the gender dialog uses for the undisclosed choice.
        if (user.sex == 1 || user.sex == 2 || user.sex == 0) {
            step++;
        }

        if (!TextUtils.isEmpty(user.birthdate)) {
            step++;
        }

        // four base fields, plus one for each counted scope
        int stepAll = 4;
        // These are the scopes used when none are given or when 0, meaning all scopes, is present.
        // Scope 2 ("what's up") is left out here and never counts toward progress.
        int defaultScopes[] = {1, 3, 4, 5, 6};
        int scopes[] = profileScopes;

        if (scopes == null) {
            scopes = defaultScopes;
        } else {
            for (int scope : scopes) {
                if (scope == 0) {
                    scopes = defaultScopes;
                    break;
                }
            }
        }

        for (int scope : scopes) {
            switch (scope) {
                case 1:
                    if (user.address != null && !TextUtils.isEmpty(user.address.countryCode)) {
                        step++;
                    }
                    stepAll++;
                    break;
                case 3:
                    if ((user.hobbies != null && user.hobbies.size() > 0)) {
                        step++;
                    }
                    stepAll++;
                    break;
                case 4:
                    if (!TextUtils.isEmpty(user.workExp)) {
                        step++;
                    }
                    stepAll++;
                    break;
                case 5:
                    if (user.education != null) {
                        step++;
                    }
                    stepAll++;
                    break;
                case 6:
                    if (user.address != null && !TextUtils.isEmpty(user.address.address)) {
                        step++;
                    }
                    stepAll++;
                    break;
            }
        }

        // This clamps the bar to full whenever more steps are counted than exist, so the label
        // never goes above "100%".
        if (step > stepAll) {
            progressBar.setMax(stepAll);

            progressBar.setProgress(stepAll);

            seekBarText.setText("100%");
        } else {
            progressBar.setMax(stepAll);

            // The percentage is rounded to a whole number and then floored to a multiple of 5. For
            // example, 5 of 9 steps gives 55.6, which rounds to 56 and shows "55%". 4 of 9 gives
            // 44, which shows "40%". 9 of 9 gives "100%".
            int seek = Math.round(((float) step / stepAll) * 100);
            // The remainder is always 0 to 9. Both branches drop it, and a remainder of 5 or more
            // puts the 5 back. So 56 becomes 55 and 53 becomes 50.
            int dif = seek % 10;
            if(dif >= 5){
                seek = seek - dif + 5;
            } else {
                seek = seek - dif;
            }

            seekBarText.setText(seek + "%");

            progressBar.setProgress(step);
        }

    }

    @Override
    public void setupViews() {
        // No scopes means every optional row is shown. A 0 in the array also shows all rows,
        // alongside any other ids in it.
        if (profileScopes == null) {
            showAllScopes();
        } else {
            for (int scope : profileScopes) {
                switch (scope) {
                    case 0:
                        showAllScopes();
                        break;
                    case 1:
                        findViewById(R.id.region_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.region_layout).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.whats_up_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.whats_up_layout).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        findViewById(R.id.hobbies_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.hobbies_layout).setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        findViewById(R.id.occupation_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.occupation_layout).setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        findViewById(R.id.education_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.education_layout).setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        findViewById(R.id.address_layout_line).setVisibility(View.VISIBLE);
                        findViewById(R.id.address_layout).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        findViewById(R.id.head_photo_layout).setOnClickListener(this);
        findViewById(R.id.name_layout).setOnClickListener(this);
        findViewById(R.id.gender_layout).setOnClickListener(this);
        findViewById(R.id.region_layout).setOnClickListener(this);
        findViewById(R.id.whats_up_layout).setOnClickListener(this);
        findViewById(R.id.id_layout).setOnClickListener(this);
        findViewById(R.id.hobbies_layout).setOnClickListener(this);
        findViewById(R.id.occupation_layout).setOnClickListener(this);
        findViewById(R.id.education_layout).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.birthday_layout).setOnClickListener(this);
        findViewById(R.id.bind_facebook_layout).setOnClickListener(this);
        findViewById(R.id.bind_google_layout).setOnClickListener(this);
        findViewById(R.id.bind_twitter_layout).setOnClickListener(this);
        findViewById(R.id.bind_phone_layout).setOnClickListener(this);
        findViewById(R.id.bind_email_layout).setOnClickListener(this);
        findViewById(R.id.background_layout).setOnClickListener(this);

    }

    private void showAllScopes() {
        findViewById(R.id.region_layout_line).setVisibility(View.VISIBLE);
        findViewById(R.id.region_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.whats_up_layout_line).setVisibility(View.VISIBLE);
        findViewById(R.id.whats_up_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.occupation_layout_line).setVisibility(View.VISIBLE);
        findViewById(R.id.occupation_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.education_layout_line).setVisibility(View.VISIBLE);
        findViewById(R.id.education_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.address_layout_line).setVisibility(View.VISIBLE);
        findViewById(R.id.address_layout).setVisibility(View.VISIBLE);
    }

    /**
     * An empty URL leaves the current image in place. A configured image loader takes priority,
     * and otherwise the image is fetched with OkHttp.
     */
    private void loadImage(final ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AccountSdk.getImageLoader() != null) {
            try {
                AccountSdk.getImageLoader().loadImage(this, view, url, ContextCompat.getDrawable(this, R.drawable.headphoto));
            } catch (Exception e) {
            }
            return;
        }

        OkHttpClient client = new OkHttpClient();
        Request okRequest = new Request.Builder().url(url).build();
        // Only the most recent fallback request is kept, so onDestroy can cancel only that one.
        profileCall = client.newCall(okRequest);
        profileCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread, and the ImageView is updated back on
                // the UI thread.
                final byte[] data = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.head_photo_layout) {
            if (currentUser == null) {
                return;
            }
            // cropShape is kept until the crop result comes back. It picks the crop shape and the
            // upload field, with 0 for the head photo and 1 for the background.
            cropShape = 0;
            showPhotoDialog();
        } else if (id == R.id.background_layout) {
            if (currentUser == null) {
                return;
            }
            cropShape = 1;
            showPhotoDialog();
        } else if (id == R.id.dialog_take_photo_tv) {
            DialogUtils.dismissSafely(photoDialog);
            if (checkPermissions(REQUEST_PERMISSIONS_TAKE_PHOTO)) {
                takePhoto();
            }
        } else if (id == R.id.dialog_choose_album_tv) {
            DialogUtils.dismissSafely(photoDialog);
            if (checkPermissions(REQUEST_PERMISSIONS_CHOOSE_PHOTO)) {
                pickImageFromAlbum();
            }
        } else if (id == R.id.dialog_cancel_tv) {
            DialogUtils.dismissSafely(photoDialog);
        } else if (id == R.id.name_layout) {
            if (currentUser == null) {
                return;
            }
            // The text editor receives the current text, a title, a character limit, the theme and
            // an edit type. The name and ID are limited to 12 characters and "what's up" to 60,
            // and -1 is passed for occupation and address.
            Intent nameIntent = new Intent(ProfileCenterActivity.this, ProfilePages.textEditPage());
            nameIntent.putExtra("content", nameText.getText().toString());
            nameIntent.putExtra("title", getString(R.string.edit_name));
            nameIntent.putExtra("limit_num", 12);
            nameIntent.putExtra("theme_id", themeId);
            nameIntent.putExtra("edit_type", 16);
            startActivityForResult(nameIntent, REQUEST_EDIT_NAME);
        } else if (id == R.id.gender_layout) {
            if (currentUser == null) {
                return;
            }
            showGenderDialog(editedUser.sex);
        } else if (id == R.id.region_layout) {
            if (currentUser == null) {
                return;
            }
            Intent regionIntent = new Intent(ProfileCenterActivity.this, ProfilePages.regionPage());
            regionIntent.putExtra("region", region);
            regionIntent.putExtra("theme_id", themeId);
            startActivityForResult(regionIntent, REQUEST_EDIT_REGION);
        } else if (id == R.id.whats_up_layout) {
            if (currentUser == null) {
                return;
            }
            Intent whatsUpIntent = new Intent(ProfileCenterActivity.this, ProfilePages.textEditPage());
            whatsUpIntent.putExtra("content", whatsUpText.getText().toString());
            whatsUpIntent.putExtra("title", getString(R.string.default_what_s_up));
            whatsUpIntent.putExtra("limit_num", 60);
            whatsUpIntent.putExtra("theme_id", themeId);
            whatsUpIntent.putExtra("edit_type", 17);
            startActivityForResult(whatsUpIntent, REQUEST_EDIT_WHAT_S_UP);
        } else if (id == R.id.id_layout) {
            if (currentUser == null) {
                return;
            }
            Intent idIntent = new Intent(ProfileCenterActivity.this, ProfilePages.textEditPage());
            idIntent.putExtra("content", idText.getText().toString());
            idIntent.putExtra("title", getString(R.string.default_id));
            idIntent.putExtra("limit_num", 12);
            idIntent.putExtra("theme_id", themeId);
            idIntent.putExtra("edit_type", 18);
            startActivityForResult(idIntent, REQUEST_EDIT_ID);
        } else if (id == R.id.hobbies_layout) {
            if (currentUser == null) {
                return;
            }
            // Hobbies are edited on a web page rather than through REQUEST_EDIT_HOBBY. When the
            // URL handler opens it, the profile is reloaded on the next resume so the change shows
            // up.
            try {
                String url = GlobalConfig.getInstance(this).getHobbies();
                if(TextUtils.isEmpty(url)){
                    return;
                }
                if (AccountSdk.getActionHandler() != null) {
                    AccountSdk.getActionHandler().perform(this, url, null);
                    refreshOnResume = true;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.occupation_layout) {
            if (currentUser == null) {
                return;
            }
            Intent occupationIntent = new Intent(ProfileCenterActivity.this, ProfilePages.textEditPage());
            occupationIntent.putExtra("content", occupationText.getText().toString());
            occupationIntent.putExtra("title", getString(R.string.default_occupation));
            occupationIntent.putExtra("limit_num", -1);
            occupationIntent.putExtra("theme_id", themeId);
            occupationIntent.putExtra("edit_type", 20);
            startActivityForResult(occupationIntent, REQUEST_EDIT_OCCUPATION);
        } else if (id == R.id.education_layout) {
            if (currentUser == null) {
                return;
            }
            showEducationPicker();
        } else if (id == R.id.address_layout) {
            if (currentUser == null) {
                return;
            }
            Intent addressIntent = new Intent(ProfileCenterActivity.this, ProfilePages.textEditPage());
            addressIntent.putExtra("address", currentUser.address);
            addressIntent.putExtra("title", getString(R.string.default_address));
            addressIntent.putExtra("limit_num", -1);
            addressIntent.putExtra("theme_id", themeId);
            addressIntent.putExtra("edit_type", 22);
            startActivityForResult(addressIntent, REQUEST_EDIT_ADDRESS);
        } else if (id == R.id.birthday_layout) {
            if (currentUser == null) {
                return;
            }
            String birthDate = currentUser.birthdate;
            final Calendar calendar = Calendar.getInstance();
            // The picker starts on today unless a stored birthdate in MM/dd/yyyy format can be
            // parsed.
            calendar.setTimeInMillis(System.currentTimeMillis());
            if (!TextUtils.isEmpty(birthDate)) {
                try {
                    calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(birthDate));
                } catch (ParseException e1) {
                }

            }
            int style = AlertDialog.THEME_HOLO_LIGHT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                style = android.R.style.Theme_Material_Light_Dialog_Alert;
            }
            new DatePickerDialog(ProfileCenterActivity.this, style, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are 0-based, just like Calendar, so the month can be
                    // passed through unchanged.
                    calendar.set(year, month, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    String date = sdf.format(calendar.getTime());
                    //日期发生变化时修改profile字段日期存入当前的date
                    editedUser.birthdate = date;
                    saveProfileField(true, REQUEST_EDIT_BIRTHDAY);
                    if (AccountSdk.getBundleCallback() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name_s", "AC_op_profile");
                        bundle.putString("category_s", "Update_birthday");
                        bundle.putString("trigger_s", date);
                        AccountSdk.getBundleCallback().onResult(67244405, bundle);
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
        } else if (id == R.id.bind_facebook_layout) {
            if (currentUser == null) {
                return;
            }
            if (!facebookBound) {
                if (facebookLogin == null) {
                    facebookLogin = new FacebookLoginManager(this);
                }
                facebookLogin.login(new FacebookLoginCallback() {
                    @Override
                    public void onSuccess(int platformId, String token) {
                        if (AccountSdk.getBundleCallback() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("name_s", "AC_op_auth");
                            bundle.putString("category_s", "facebook");
                            bundle.putString("from_source_s", "page_profile");
                            bundle.putString("result_code_s", "true");
                            AccountSdk.getBundleCallback().onResult(67244405, bundle);
                        }
                        bindAccount(3, getString(R.string.facebook), token);
                    }

                    @Override
                    public void onStart(int platformId) {

                    }

                    @Override
                    public void onFailure(int platformId, String msg) {

                    }
                });
            } else {
                showTipsDialog(3,
                        String.format(Locale.US, getString(R.string.notice_unbind), getString(R.string.facebook)),
                        this);
            }
        } else if (id == R.id.dialog_tips_sure_tv) {
            DialogUtils.dismissSafely(tipsDialog);
            if (currentUser == null) {
                return;
            }
            // The tag was set to the bind type by showTipsDialogWithButton. The cast to int
            // unboxes that Integer.
            unbindAccount((int) view.getTag());
        } else if (id == R.id.dialog_tips_cancel_tv) {
            DialogUtils.dismissSafely(tipsDialog);
        }
    }

    private void showTipsDialog(int bindType, String content, View.OnClickListener onClickListener) {
        showTipsDialogWithButton(bindType, content, null, onClickListener);
    }

    private void showTipsDialogWithButton(int bindType, String content, String button, View.OnClickListener onClickListener) {
        // The tips dialog is built once and reused. The confirm text, listener, tag and content
        // are reset on every call, so no state from the previous use remains.
        if (tipsDialog == null) {
            tipsDialog = new Dialog(this, R.style.AccountUIDialog_Center);
            tipsDialog.setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null);
            dialogSureText = contentView.findViewById(R.id.dialog_tips_sure_tv);
            contentView.findViewById(R.id.dialog_tips_cancel_tv).setOnClickListener(this);
            dialogContentText = contentView.findViewById(R.id.dialog_tips_content_tv);
            tipsDialog.setContentView(contentView);
        }

        if (!TextUtils.isEmpty(button)) {
            dialogSureText.setText(button);
        } else {
            dialogSureText.setText(R.string.unbind);
        }

        // With no listener given, confirming only closes the dialog. This is used for the plain
        // error notices, which pass tag 0.
        if (onClickListener == null) {
            dialogSureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissSafely(tipsDialog);
                }
            });
        } else {
            dialogSureText.setOnClickListener(onClickListener);
        }
        // The bind type is stored on the confirm view, and onClick reads it back there to choose
        // which account to unbind.
        dialogSureText.setTag(bindType);
        dialogContentText.setText(content);
        DialogUtils.showSafely(tipsDialog);
    }

    private void pickImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        try {
            startActivityForResult(i, REQUEST_CHOOSE_PHOTO);
        } catch (Exception e) {

        }
    }

    private void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The timestamp in the file name keeps each capture from overwriting an earlier photo.
        String photoName = "take_photo_" + System.currentTimeMillis() + ".jpg";
        File f = new File(MiscUtils.getPhotoDir(this), photoName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
        } else {
            photoUri = Uri.fromFile(f);
        }
        i.putExtra("orientation", 0);
        i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(i, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {

        }
    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.AccountUIDialog_Center);
            photoDialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_photo, null);
            view.findViewById(R.id.dialog_take_photo_tv).setOnClickListener(this);
            view.findViewById(R.id.dialog_choose_album_tv).setOnClickListener(this);
            view.findViewById(R.id.dialog_cancel_tv).setOnClickListener(this);
            photoDialog.setContentView(view);
        }
        DialogUtils.showSafely(photoDialog);
    }

    public void showEducationPicker() {
        if (educationDialog == null) {
            educationDialog = new EducationDialog(this);
        }
        // The dismiss listener is set again on every show because the dialog is reused. A save
        // happens only when a selection with non-empty text exists when the dialog closes.
        educationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Education education = educationDialog.getSelectedEducation();
                if (education != null && !TextUtils.isEmpty(education.toString())) {
                    editedUser.education = education;

                    if (AccountSdk.getBundleCallback() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name_s", "AC_op_profile");
                        bundle.putString("category_s", "Update_education");
                        bundle.putString("trigger_s", education.toString());
                        AccountSdk.getBundleCallback().onResult(67244405, bundle);
                    }
                    saveProfileField(true, REQUEST_EDIT_EDUCATION);
                }
            }
        });
        educationDialog.setSelectedName(educationText.getText().toString());
        DialogUtils.showSafely(educationDialog);
    }

    private void showGenderDialog(int genderCode) {
        if (genderDialog == null) {
            genderDialog = new Dialog(this, R.style.AccountUIDialog_Center);
            genderDialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_gender, null);
            genderGroup = LoginUtils.findView(view, R.id.gender_rdg);
            genderDialog.setContentView(view);
        }
        // The old listener is removed before the radio button is checked programmatically.
        // Otherwise check() would fire it and save the gender again without any user choice.
        genderGroup.setOnCheckedChangeListener(null);

        // Any code other than 1 or 2 preselects the undisclosed option. Picking that option stores
        // 0.
        int checkId = R.id.gender_secrecy_rb;
        if (genderCode == 1) {
            checkId = R.id.gender_male_rb;
        } else if (genderCode == 2) {
            checkId = R.id.gender_female_rb;
        }
        genderGroup.check(checkId);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int gender = 0;
                if (i == R.id.gender_male_rb) {
                    gender = 1;
                } else if (i == R.id.gender_female_rb) {
                    gender = 2;
                }
                editedUser.sex = gender;
                genderDialog.dismiss();
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_gender");
                    bundle.putString("trigger_s", String.valueOf(gender));
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_GENDER);
            }
        });

        DialogUtils.showSafely(genderDialog);
    }

    private boolean checkPermissions(int requestCode) {
        // Taking a photo needs both storage and camera permissions. Choosing from the album needs
        // only storage. Unknown codes report that permission is granted.
        if (requestCode == ProfileCenterActivity.REQUEST_PERMISSIONS_TAKE_PHOTO) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            };

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        } else if (requestCode == ProfileCenterActivity.REQUEST_PERMISSIONS_CHOOSE_PHOTO) {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_TAKE_PHOTO) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allGranted = true;
                // The photo is taken only if every requested permission was granted. A denial here
                // shows nothing.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    takePhoto();
                }
            }
        } else if (requestCode == REQUEST_PERMISSIONS_CHOOSE_PHOTO) {
            // Only the first result is checked, because the album request asks for a single
            // permission.
            if (grantResults != null && grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromAlbum();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK is ignored. This includes results for the Facebook login, which
        // reach the default branch only on success.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The camera returns no data here. The image is read from photoUri, which was set in
            // takePhoto before the camera started.
            case REQUEST_TAKE_PHOTO: {
                Intent intent = new Intent(this, ProfilePages.cropPage());
                intent.setData(photoUri);
                intent.putExtra("crop_shape", cropShape);
                startActivityForResult(intent, REQUEST_CROP_PHOTO);
                break;
            }
            case REQUEST_CHOOSE_PHOTO: {
                if (null == data) {
                    break;
                }
                Uri uri = data.getData();
                if (null == uri) {
                    break;
                }

                // Only jpg and png gallery images go on to cropping. Any other type shows a
                // notice, when a notice handler exists, and stops.
                String imagePath = CropImageSaver.getPath(ProfileCenterActivity.this, data.getData());
                String imageType = LoginUtils.getImageType(imagePath == null ? null : new File(imagePath));
                if (!TextUtils.equals(imageType, "jpg") && !TextUtils.equals(imageType, "png")) {
                    if (AccountSdk.getStatusCallback() != null) {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.image_format_not_support));
                    }
                    break;
                }

                Intent intent = new Intent(this, ProfilePages.cropPage());
                intent.setData(data.getData());
                intent.putExtra("crop_shape", cropShape);
                startActivityForResult(intent, REQUEST_CROP_PHOTO);
                break;
            }

            case REQUEST_CROP_PHOTO: {
                if (null == data) {
                    break;
                }
                Uri uri = data.getData();
                try {
                    uploadPhoto(uri);
                } catch (Exception e) {
                }
                break;
            }

            case REQUEST_EDIT_NAME: {
                if (data == null || editedUser == null) {
                    return;
                }
                String content = data.getStringExtra("content");
                editedUser.nickname = content;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_nickname");
                    bundle.putString("trigger_s", content);
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_NAME);
                break;
            }

            case REQUEST_EDIT_REGION: {
                if (data == null || editedUser == null) {
                    return;
                }
                region = data.getParcelableExtra("region");
                // A null region leaves the address unchanged. Otherwise an Address is created if
                // needed, so that the country code can be set.
                if (region == null) {
                    break;
                }
                if (editedUser.address == null) {
                    editedUser.address = new Address();
                }
                editedUser.address.countryCode = region.countryCode;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_region");
                    bundle.putString("trigger_s", region != null ? region.countryName : "");
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_REGION);

                break;
            }

            case REQUEST_EDIT_WHAT_S_UP: {
                if (data == null || editedUser == null) {
                    return;
                }
                String content = data.getStringExtra("content");
                editedUser.selfIntro = content;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_whatsup");
                    bundle.putString("trigger_s", content);
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_WHAT_S_UP);
                break;
            }

            case REQUEST_EDIT_ID: {
                if (data == null || editedUser == null) {
                    return;
                }
                String content = data.getStringExtra("content");
                editedUser.userName = content;
                saveProfileField(true, REQUEST_EDIT_ID);
                break;
            }

            case REQUEST_EDIT_HOBBY: {
                if (data == null || editedUser == null) {
                    return;
                }
                ArrayList<String> hobbies = data.getStringArrayListExtra("hobbies");
                editedUser.hobbies = hobbies;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_hobbies");
                    bundle.putString("trigger_s", hobbies.toString());
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_HOBBY);
                break;
            }

            case REQUEST_EDIT_OCCUPATION: {
                if (data == null || editedUser == null) {
                    return;
                }
                String content = data.getStringExtra("content");
                editedUser.workExp = content;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_workExp");
                    bundle.putString("trigger_s", content);
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_OCCUPATION);
                break;
            }

            case REQUEST_EDIT_EDUCATION: {
                if (data == null || editedUser == null) {
                    return;
                }
                Education e = data.getParcelableExtra("education");
                editedUser.education = e;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_education");
                    bundle.putString("trigger_s", e.toString());
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_EDUCATION);
                break;
            }

            case REQUEST_EDIT_ADDRESS: {
                if (data == null || editedUser == null) {
                    return;
                }
                Address a = data.getParcelableExtra("address");
                editedUser.address = a;
                if (AccountSdk.getBundleCallback() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name_s", "AC_op_profile");
                    bundle.putString("category_s", "Update_address");
                    bundle.putString("trigger_s", a.address != null ? a.address : "");
                    AccountSdk.getBundleCallback().onResult(67244405, bundle);
                }
                saveProfileField(true, REQUEST_EDIT_ADDRESS);
                break;
            }

            // Request codes not listed here are forwarded to the Facebook login manager, if one
            // has been created.
            default: {
                if (facebookLogin != null) {
                    facebookLogin.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
        }
    }

    private void uploadPhoto(final Uri uri) throws Exception {
        // The path of the cropped image URI is opened as a local file. The avatar field is "hpic"
        // for the head photo and "bpic" for the background, chosen by cropShape.
        final File file = new File(uri.getPath());
        profileApi.uploadAvatar(file, cropShape == 0 ? "hpic" : "bpic",
                new AccountRequestCallback<Map<String, String>>() {
                    @Override
                    public void onStart() {
                        showLoading("");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                        handleUploadResult(stringStringMap);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (AccountSdk.getStatusCallback() != null) {
                            if (code == -4114) {
                                AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                        getString(R.string.common_network_error, getString(R.string.save)));
                            } else {
                                AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                        getString(R.string.common_unknown_error, getString(R.string.save)));
                            }
                        }
                    }

                    private void handleUploadResult(Map<String, String> stringStringMap) {
                        if (null == stringStringMap) {
                            return;
                        }
                        // The upload result marks the profile as modified, so a later server fetch
                        // will not rebind over the new image.
                        profileModified = true;
                        if (cropShape == 0) {
                            editedUser.picUrl = stringStringMap.get("upic");
                            if (!isFinishing()) {
                                if (AccountSdk.getImageLoader() != null) {
                                    try {
                                        AccountSdk.getImageLoader().loadImage(ProfileCenterActivity.this, headerImage, editedUser.picUrl, null);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    headerImage.setImageDrawable(Drawable.createFromPath(uri.getPath()));
                                }
                            }
                        } else {
                            if (!isFinishing()) {
                                backgroundImage.setImageDrawable(Drawable.createFromPath(uri.getPath()));
                            }
                            editedUser.bgPicUrl = stringStringMap.get("upic");
                        }
                        // The account's picture follows editedUser.picUrl, and the profile-update
                        // broadcast is sent so that other listeners reload it.
                        accountInfo.pictureUrl = editedUser.picUrl;
                        accountInfo.updateProfile(ProfileCenterActivity.this);
                        EllalorAccountReceiver.sendAction(ProfileCenterActivity.this, "org.ellalor.account.action.UPDATE_INFO");
                        // The picture URL is already stored on the server by the upload, so the
                        // change is only saved locally.
                        saveProfileField(false, -1);
                    }
                });
    }

    /**
     * With upload false the edited user is only written locally. With upload true, only the fields
     * that differ from currentUser are sent, and nothing happens when there is no difference.
     */
    private void saveProfileField(final boolean upload, final int itemModified) {
        if (!upload) {
            currentUser.saveToDb(ProfileCenterActivity.this, editedUser, false);
            currentUser = editedUser.deepCopy();
            return;

        }
        Map<String, String> diffFields = currentUser.diffFields(editedUser);
        if (diffFields == null || diffFields.isEmpty()) {
            return;
        }
        // The diff is computed a second time here. Both calls compare the same two objects, so
        // they describe the same fields.
        profileApi.updateUser(currentUser.diffFields(editedUser), new AccountRequestCallback<String>() {
            @Override
            public void onStart() {
                showLoading("");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                handleSaveResult(s);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the staged edit is discarded by re-copying currentUser. This keeps
                // editedUser and the screen consistent with the last saved state.
                editedUser = currentUser.deepCopy();

                if (AccountSdk.getStatusCallback() != null) {
                    if (code == -4114) {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_network_error, getString(R.string.save)));
                    } else if (code == 2) {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116, getString(R.string.common_exceed_error));
                    } else {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_unknown_error, getString(R.string.save)));
                    }
                }
            }

            private void handleSaveResult(String s) {
                // This flag is set before the null and finishing checks. A successful save
                // therefore always stops later server responses from rebinding the views.
                profileModified = true;
                if (null == currentUser || null == editedUser) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                // The nickname must be compared before currentUser is replaced below, otherwise
                // the change could not be detected.
                if (accountInfo != null &&
                        !TextUtils.equals(currentUser.nickname, editedUser.nickname)) {
                    accountInfo.nickname = editedUser.nickname;
                    accountInfo.updateProfile(ProfileCenterActivity.this);
                }

                EllalorAccountReceiver.sendAction(ProfileCenterActivity.this, "org.ellalor.account.action.UPDATE_INFO");

                updateProgress(editedUser);

                // The database write receives editedUser while currentUser still holds the old
                // values. After that, currentUser becomes a fresh copy, so later edits to
                // editedUser do not leak into it.
                currentUser.saveToDb(ProfileCenterActivity.this, editedUser, false);
                currentUser = editedUser.deepCopy();

                // itemModified decides which single view is refreshed. The -1 passed from the
                // photo upload matches no case, so no text view changes.
                switch (itemModified) {
                    case REQUEST_EDIT_NAME:
                        nameText.setText(editedUser.nickname);
                        break;
                    case REQUEST_EDIT_REGION:
                        regionText.setText(region != null ? region.countryName : "");
                        break;
                    case REQUEST_EDIT_WHAT_S_UP:
                        whatsUpText.setText(editedUser.selfIntro);
                        break;
                    case REQUEST_EDIT_ID:
                        idText.setText(editedUser.userName);
                        break;
                    case REQUEST_EDIT_HOBBY:
                        if (editedUser.hobbies != null) {
                            hobbiesText.setText(MiscUtils.join(editedUser.hobbies));
                        }
                        break;
                    case REQUEST_EDIT_OCCUPATION:
                        occupationText.setText(editedUser.workExp);
                        break;
                    case REQUEST_EDIT_EDUCATION:
                        educationText.setText(editedUser.education.toString());
                        break;
                    case REQUEST_EDIT_GENDER:
                        genderText.setText(MiscUtils.getGenderString(editedUser.sex));
                        break;
                    case REQUEST_EDIT_ADDRESS:
                        addressText.setText(editedUser.address.address != null ?
                                editedUser.address.address : "");
                        break;
                    // The stored birthdate uses MM/dd/yyyy and is shown as yyyy-MM-dd. For
                    // example, "03/07/1990" is shown as "1990-03-07". If parsing fails, the old
                    // text is left in place.
                    case REQUEST_EDIT_BIRTHDAY:
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        try {
                            Date d = sdf.parse(editedUser.birthdate);
                            sdf.applyPattern("yyyy-MM-dd");
                            birthdayText.setText(sdf.format(d));
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }

                if (AccountSdk.getStatusCallback() != null) {
                    AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                            getString(R.string.common_success, getString(R.string.save)));
                }
            }
        });
    }

    private void bindAccount(final int bindType, final String type, final String token) {
        if (isFinishing()) {
            return;
        }
        profileApi.bindAccount(bindType, token, new AccountRequestCallback<BindInfo>() {
            @Override
            public void onStart() {
                showLoading("");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(BindInfo bindInfo) {
                handleBindResult(bindInfo);
            }

            @Override
            public void onError(int code, String message) {
                if (code == 40017) {
                    showTipsDialogWithButton(
                            0,
                            getString(R.string.account_bind_error, type),
                            getString(R.string.default_sure), null);
                } else if (AccountSdk.getStatusCallback() != null) {
                    if (code == -4114) {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_network_error, getString(R.string.bind)));
                    } else {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_unknown_error, getString(R.string.bind)));
                    }
                }
            }

            private void handleBindResult(BindInfo bindInfo) {
                if (null == bindInfo || isFinishing()) {
                    return;
                }

                // The bind result goes into editedUser.bindInfos and is then written through the
                // same save-then-copy order used after a profile save.
                updateBindState(bindType, bindInfo, true);
                currentUser.saveToDb(ProfileCenterActivity.this, editedUser, false);
                currentUser = editedUser.deepCopy();
                if (AccountSdk.getStatusCallback() != null) {
                    AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                            getString(R.string.common_success, getString(R.string.bind)));
                }
            }
        });
    }

    /**
     * The bind types are 3, 2, 4, 6 and 5. Type 4 only updates the flag and changes no text view.
     * Unknown types change no view, but they are still added to or removed from the map below.
     */
    private void updateBindState(int bindType, BindInfo info, boolean isBind) {
        switch (bindType) {
            case 3:
                facebookBound = isBind;
                facebookText.setText(isBind ? info.nickname : getString(R.string.bind_not_set));
                break;
            case 2:
                googleBound = isBind;
                googleText.setText(isBind ? info.nickname : getString(R.string.bind_not_set));
                break;
            case 4:
                twitterBound = isBind;
                break;
            case 6:
                phoneBound = isBind;
                phoneText.setText(isBind ? info.nickname : getString(R.string.bind_not_set));
                break;
            case 5:
                emailBound = isBind;
                emailText.setText(isBind ? info.nickname : getString(R.string.bind_not_set));
                break;
            default:
                break;
        }
        // The map is only touched when editedUser and its bindInfos already exist. A bind is
        // recorded only when info is not null.
        if (editedUser != null && editedUser.bindInfos != null) {
            if (isBind) {
                if (info != null) {
                    editedUser.bindInfos.put(String.valueOf(bindType), info);
                }
            } else {
                editedUser.bindInfos.remove(String.valueOf(bindType));
            }
        }
    }

    private void unbindAccount(final int bindType) {
        if (isFinishing()) {
            return;
        }
        profileApi.getBindInfo(bindType, new AccountRequestCallback<BindInfo>() {
            @Override
            public void onStart() {
                showLoading("");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(BindInfo bindInfo) {
                handleUnbindResult(bindInfo);
            }

            @Override
            public void onError(int code, String message) {
                if (code == 40019) {
                    showTipsDialogWithButton(
                            0,
                            getString(R.string.account_unbind_error),
                            getString(R.string.default_sure), null);
                } else if (AccountSdk.getStatusCallback() != null) {
                    if (code == -4114) {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_network_error, getString(R.string.unbind)));
                    } else {
                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                getString(R.string.common_unknown_error, getString(R.string.unbind)));
                    }
                }
            }

            private void handleUnbindResult(BindInfo bindInfo) {
                if (isFinishing()) {
                    return;
                }
                // On unbind the info is null. With isBind false it is never dereferenced, and the
                // entry is removed from the map.
                updateBindState(bindType, null, false);
                currentUser.saveToDb(ProfileCenterActivity.this, editedUser, false);
                currentUser = editedUser.deepCopy();
                if (AccountSdk.getStatusCallback() != null) {
                    AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                            getString(R.string.common_success, getString(R.string.unbind)));
                }
            }
        });
    }

    public void logout(View view) {
        showTipsDialogWithButton(0, getString(R.string.exit_login), getString(R.string.default_exit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissSafely(tipsDialog);
                if (isFinishing()) {
                    return;
                }
                if (AccountSdk.getStatusCallback() != null) {
                    AccountSdk.getStatusCallback().onStart();
                }
                // The screen closes right away, without waiting for the token request. The login
                // screen is started only if that request succeeds.
                AccountHelper.fetchSessionToken(getApplicationContext(), new AccountRequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        handleLogoutResult(s);
                    }

                    private void handleLogoutResult(String s) {
                        AccountHelper.startLogin(getApplicationContext(), (LoginListener) null);
                    }
                });
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending profile fetches and image downloads are cancelled so that their callbacks do not
        // reach a destroyed screen.
        OkHttpRequestClient.cancelByPath("user/getinfo");
        if (null != profileCall && !profileCall.isCanceled()) {
            profileCall.cancel();
        }
        // The last progress label is logged only if the gold tip was visible when the screen
        // closed.
        if (AccountSdk.getBundleCallback() != null && seekBarText != null && goldTipLayout != null && goldTipLayout.getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "AC_op_profile");
            bundle.putString("category_s", "Update_profile_progress");
            bundle.putString("type_s", seekBarText.getText().toString());
            AccountSdk.getBundleCallback().onResult(67244405, bundle);
        }
        super.onDestroy();
        unregisterLogoutReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each trip to the hobbies page causes only one
        // refresh.
        if (refreshOnResume) {
            refreshOnResume = false;
            loadUserInfo(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Scopes are saved only when they are set. A missing value on restore falls back to the
        // intent or the session.
        if (outState != null && profileScopes != null) {
            outState.putIntArray("profile_scopes", profileScopes);
        }
    }

    public void unregisterLogoutReceiver() {
        if (logoutReceiver == null) {
            return;
        }

        // unregisterReceiver throws if the receiver is not registered. The error is ignored and
        // the field is cleared so this runs only once.
        try {
            unregisterReceiver(logoutReceiver);
        } catch (Exception e) {
        }
        logoutReceiver = null;
    }

    public class LogoutReceiver extends BroadcastReceiver {
        ProfileCenterActivity activity;

        @Override
        public void onReceive(Context context, Intent i) {
            if (i == null) {
                return;
            }

            String action = i.getAction();

            // Only the LOGOUT action maps to case 0, which closes the activity held by the
            // receiver. Other actions are ignored.
            int idx = -1;
            switch (action) {
                case "org.ellalor.account.action.LOGOUT":
                    idx = 0;
                    break;
            }

            switch (idx) {
                case 0:
                    activity.finish();
            }
        }
    }
}
