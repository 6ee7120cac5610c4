package com.syvidor.applock.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.EventTracker;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.utils.DensityUtils;
import com.syvidor.applock.utils.RecoverySettings;
import com.syvidor.applock.utils.UiUtils;
import com.syvidor.applock.widget.SpinnerPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 重置界面
 */
public class AppLockGpResetActivity extends BaseLifeCycleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_SOURCE = "source";

    private EditText questionInput, answerInput;
    private TextView contentText;
    private View divider, answerLayout, answerDivider;
    private String savedQuestion = "";
    private String savedAnswer = "";
    private String inputQuestion = "";
    private String inputAnswer = "";
    private TextView tipsText;
    private TextView titleText;
    private int source;


    private LinearLayout spinnerLayout;
    private String recoveryType;

    private SpinnerPopup questionPopup;

    private String nextPackageName;
    private String nextClassName;
    private ToastHelper toast;
    private String wantedWay;

    /**
     * Opens the reset screen for a result. The next-activity names are optional; when both are
     * given, a successful save continues to that activity instead of just returning.
     */
    public static void start(Activity packageContext, int requestCode, int sourceType, String nextActPackageName, String nextActClassName, String wantToWhatWay) {
        if (PatchProxy.proxy(new Object[]{packageContext, new Integer(requestCode), new Integer(sourceType), nextActPackageName, nextActClassName, wantToWhatWay}, null, changeQuickRedirect, true, 34169, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(packageContext, AppLockGpResetActivity.class);
        intent.putExtra(KEY_SOURCE, sourceType);
        intent.putExtra("mNextActPackageName",
                nextActPackageName);
        intent.putExtra("mNextActClassName",
                nextActClassName);
        intent.putExtra("wanttowhatway",
                wantToWhatWay);
        packageContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 34171, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_gp_reset);
        setStatusBarColor2(this.getResources().getColor(R.color.color_white));
        setLightStatusBar(true);

        EventTracker.log(1048);

        initViews();
        initData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Logged on every resume, not just the first, while the stored type is the question type.
        if (RecoverySettings.getRecoveryType(getApplicationContext()).equals("recovery_type_question"))
            EventTracker.log(1059);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Top padding equal to the status bar height keeps content clear of it when drawing under
        // a light status bar.
        findViewById(R.id.applock_gp_reset_top_layout).setPadding(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(R.string.applock_app_name);
        spinnerLayout = findViewById(R.id.recovery_spinner_layout);
        divider = findViewById(R.id.v_line);
        questionInput = findViewById(R.id.et_edittext);
        answerInput = findViewById(R.id.et_answer_text);
        contentText = findViewById(R.id.lockview_content_text);
        answerLayout = findViewById(R.id.answer_edittext_layout);
        answerDivider = findViewById(R.id.answer_v_line);
        tipsText = findViewById(R.id.tv_tips);
        spinnerLayout.setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Must run after all views are found, as it attaches listeners to the existing hierarchy
        // only.
        this.setOnTouchListenerForAllViews(findViewById(R.id.applock_gp_reset_top_layout));
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Source defaults to 2 when the caller did not pass one.
        source = intent.getIntExtra(KEY_SOURCE, 2);
        nextPackageName = intent.getStringExtra("mNextActPackageName");
        nextClassName = intent.getStringExtra("mNextActClassName");
        wantedWay = intent.getStringExtra("wanttowhatway");
        applyRecoveryType(RecoverySettings.getRecoveryType(getApplicationContext()));

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // The keyboard is hidden when the screen leaves view so it does not stay over the next
        // activity.
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34176, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.recovery_spinner_layout) {
            if (spinnerLayout != null && questionPopup != null)
                questionPopup.show(spinnerLayout, -1);
        } else if (id == R.id.tv_ok) {
            // Only the question recovery type has a save path; for any other type OK does nothing
            // and the screen stays open. recoveryType is null if applyRecoveryType matched no
            // case, which would throw here.
            if (recoveryType.equals("recovery_type_question")){
                savedQuestion = RecoverySettings.getRecoveryQuestion(getApplicationContext());
                savedAnswer = RecoverySettings.getRecoveryAnswer(getApplicationContext());
                inputQuestion = questionInput.getText().toString().trim();
                inputAnswer = answerInput.getText().toString().trim();
                // Inputs are trimmed first, so whitespace-only entries count as empty and nothing
                // is written.
                if (TextUtils.isEmpty(inputQuestion)) {
                    showToast(getApplicationContext(),getString(R.string.security_question_empty),  Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(inputAnswer)) {
                    showToast(getApplicationContext(),getString(R.string.security_answer_empty),Toast.LENGTH_SHORT);
                    return;
                }

                RecoverySettings.setRecoveryQuestion(getApplicationContext(), inputQuestion);
                RecoverySettings.setRecoveryAnswer(getApplicationContext(), inputAnswer);
                EventTracker.log(1069);
                AppLockPasswordInitActivity.setAppLockLoggedIn(this);

                // The caller started this screen with startActivityForResult and receives
                // RESULT_OK only after a successful save; back and other exits leave the default
                // result.
                setResult(RESULT_OK);

                // Runs before the recovery type is stored and before finish(), while
                // savedQuestion/savedAnswer still hold the previous values used for the change
                // check.
                onRecoveryDone(recoveryType);
                RecoverySettings.setRecoveryType(getApplicationContext(), recoveryType);

                finish();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    private void onRecoveryDone(String recoveryWay) {
        if (PatchProxy.proxy(new Object[]{recoveryWay}, this, changeQuickRedirect, false, 34177, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both the package and class name must be present to chain into the next screen; with
        // either missing this is treated as a plain reset from settings.
        if (!android.text.TextUtils.isEmpty(nextPackageName) && !android.text.TextUtils.isEmpty(nextClassName)) {

            showToast(getApplicationContext(), getString(R.string.security_question_set_done),Toast.LENGTH_SHORT);
            // A failure in the service callback is swallowed so that navigation to the next screen
            // still happens.
            try {
                ServiceHolder.getDefaultInstance().onIdle();
            } catch (Exception e) {
            }

            // The permission guide is opened through its own start helper rather than by explicit
            // component, so it receives its expected extras.
            if (AppLockPermissionGuideActivity.class.getName().equals(nextClassName)) {
                AppLockPermissionGuideActivity.launch(this, false);
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(nextPackageName, nextClassName));
                startActivity(intent);
            }
        } else {
            // Reached when no follow-up activity was supplied. The reset toast appears only if the
            // new question or answer differs from what was stored before this save; a null stored
            // value counts as unchanged for its half.
            if (!(savedQuestion == null || savedQuestion.compareTo(inputQuestion) == 0)
                    || !(savedAnswer == null || savedAnswer.compareTo(inputAnswer) == 0)) {
                showToast(getApplicationContext(),getString(R.string.security_question_reset_done),Toast.LENGTH_SHORT);
            }
        }
    }

    private void showQuestionLayout(LinearLayout.LayoutParams lp, int contentMarginTop, int spinnerMarginTop) {
        if (PatchProxy.proxy(new Object[]{lp, new Integer(contentMarginTop), new Integer(spinnerMarginTop)}, this, changeQuickRedirect, false, 34178, new Class[]{LinearLayout.LayoutParams.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Must be set before setupQuestionSpinner and before any OK click, since both branch on
        // it.
        recoveryType = "recovery_type_question";
        setupQuestionSpinner(recoveryType);
        // The lp argument is ignored and replaced by each view's own layout params before margins
        // are applied.
        lp = (LinearLayout.LayoutParams) spinnerLayout.getLayoutParams();
        lp.setMargins(DensityUtils.dpToPx(getApplicationContext(), 35), contentMarginTop, DensityUtils.dpToPx(getApplicationContext(), 35), 0);
        spinnerLayout.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) divider.getLayoutParams();
        lp.setMargins(DensityUtils.dpToPx(getApplicationContext(), 30), 0, DensityUtils.dpToPx(getApplicationContext(), 30), 0);
        divider.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) tipsText.getLayoutParams();
        lp.setMargins(DensityUtils.dpToPx(getApplicationContext(), 35), DensityUtils.dpToPx(getApplicationContext(), 8), DensityUtils.dpToPx(getApplicationContext(), 35), 0);
        tipsText.setLayoutParams(lp);

        contentText.setText(getString(R.string.applock_question_recovery_title));
        // 将光标移到问题文本末尾
        questionInput.setSelection(questionInput.getText().length());
        answerLayout.setVisibility(View.VISIBLE);
        answerDivider.setVisibility(View.VISIBLE);
        tipsText.setText(Html.fromHtml(getString(R.string.applock_question_recovery_desc)));
    }

    private void applyRecoveryType(final String recoveryType) {
        if (PatchProxy.proxy(new Object[]{recoveryType}, this, changeQuickRedirect, false, 34179, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.applock_gp_reset_edittext_margin_top);

        // Both the default type and the question type show the question layout; any other stored
        // type leaves the screen without a spinner, popup or recovery type set.
        switch (recoveryType) {
            case "recovery_type_default":
            case "recovery_type_question":
                showQuestionLayout(null, padding, 0);
                break;
            default:
                break;
        }
    }

    private void setupQuestionSpinner(String recoveryType) {
        if (PatchProxy.proxy(new Object[]{recoveryType}, this, changeQuickRedirect, false, 34180, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (recoveryType) {
            case "recovery_type_question":
                final String[] questions = getResources().getStringArray(R.array.questions_group);
                final List<CharSequence> question_list = new ArrayList<CharSequence>();
                if (questions.length > 0) {
                    Collections.addAll(question_list, questions);
                }
                // 是否已经设置过问题和对应的答案
                if (TextUtils.isEmpty(RecoverySettings.getRecoveryAnswer(getApplicationContext())) && TextUtils.isEmpty(RecoverySettings.getRecoveryQuestion(getApplicationContext()))) {
                    // Nothing saved yet, so the first preset question is prefilled. This assumes
                    // questions_group is non-empty; an empty array throws here, since the size
                    // check below comes too late.
                    questionInput.setText(question_list.get(0));
                    answerInput.setText("");
                } else {
                    questionInput.setText(RecoverySettings.getRecoveryQuestion(getApplicationContext()));
                    answerInput.setText(RecoverySettings.getRecoveryAnswer(getApplicationContext()));
                    // 将光标移到答案文本末尾
                    answerInput.setSelection(answerInput.getText().toString().length());
                }
                // The question field stays editable only when its text is not one of the preset
                // questions, i.e. a custom question was saved earlier; a preset question is locked
                // and can only be changed through the spinner.
                boolean isGrey = !question_list.contains(questionInput.getText().toString());
                questionInput.setEnabled(isGrey);
                if (question_list.size() > 0) {
                    // The popup is built once per activity and keeps the list captured on first
                    // creation; later calls reuse it.
                    if (questionPopup == null)
                        questionPopup = new SpinnerPopup(this, question_list, -1, new AdapterView.OnItemClickListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 33543, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                String selectedSpinner = question_list.get(position).toString();
                                // 第 4 项为自定义问题
                                if (position == 3) {
                                    questionInput.setEnabled(true);
                                    questionInput.setText("");
                                    questionInput.requestFocus();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                } else {
                                    // The answer is cleared only when the selection actually
                                    // changes the question, so re-picking the current question
                                    // keeps the typed answer.
                                    if (!questionInput.getText().toString().equals(selectedSpinner)) {
                                        answerInput.setText("");
                                    }
                                    questionInput.setEnabled(false);
                                    questionInput.setText(selectedSpinner);
                                    answerInput.requestFocus();
                                }
                                dismissPopup();
                            }
                        });
                }
                break;
            default:
        }

    }

    private void showToast(Context context, CharSequence text, int style) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(style)}, this, changeQuickRedirect, false, 34182, new Class[]{Context.class, CharSequence.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A single ToastHelper is reused, so the style passed on the first call applies to all
        // later toasts.
        if (toast == null) {
            toast = new ToastHelper(context, style);
        }
        toast.show(text);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        dismissPopup();
    }

    /**
     * Also called from onDestroy after super.onDestroy(), and from the item click once a choice is
     * handled.
     */
    public void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup exists only for the question type, so other types have nothing to dismiss.
        if ("recovery_type_question".equals(recoveryType)) {
            if (questionPopup != null) {
                questionPopup.dismiss();
            }
        }
    }

    /**
     * Walks the whole view tree recursively so that touching anywhere outside a text field hides
     * the keyboard. EditTexts get no listener so focusing them still works. The listener returns
     * false, so the touch is not consumed and normal clicks still fire.
     */
    public void setOnTouchListenerForAllViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34185, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(v instanceof EditText)) {
            v.setOnTouchListener(new View.OnTouchListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 34394, new Class[]{View.class, MotionEvent.class}, boolean.class);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    UiUtils.hideKeyboard(AppLockGpResetActivity.this);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View innerView = ((ViewGroup) v).getChildAt(i);
                setOnTouchListenerForAllViews(innerView);
            }
        }
    }

}
