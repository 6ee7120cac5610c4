package org.n.account.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.n.account.core.model.Education;
import org.n.account.ui.R;

/**
 * Dialog with one radio option per education entry. Only the option's text is kept, in
 * Education.university.
 */
public class EducationDialog extends Dialog {


    public static ChangeQuickRedirect changeQuickRedirect;
    private RadioGroup radioGroup;
    private String selectedName;

    private Education selectedEducation;
    

    public EducationDialog(Context context) {
        this(context, R.style.AccountUIDialog_Center);
    }

    public EducationDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_choose_education);
        setCanceledOnTouchOutside(false);
        radioGroup = findViewById(R.id.radio_group);
        TextView tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16902, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Save keeps whatever option was last checked.
                dismiss();
            }
        });
        findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16903, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Delete clears the choice, so getSelectedEducation returns null after dismissal.
                selectedEducation = null;
                dismiss();
            }
        });
        final String[] educations = context.getResources().getStringArray(R.array.education_array);
        for (int i = 0; i < educations.length; i++) {
            String education = educations[i];
            LayoutInflater inflater = LayoutInflater.from(context);
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.layout_edcation_radio, null);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioGroup.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            radioButton.setText(education);
            // Shifting by 16 gives each button a distinct id: 0, 65536, 131072 and so on. The
            // checked-change handler finds the button again by this id.
            radioButton.setId(i << 16);
            radioButton.setLayoutParams(layoutParams);
            View view = new View(context);
            view.setPadding(DensityUtils.dp2px(context, 10.0F), 0, DensityUtils.dp2px(context, 10.0F), 0);
            view.setBackgroundResource(R.drawable.shape_gradient_line);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1.0F)));
            // Every option after the first is preceded by a divider line
            if (i != 0) {
                radioGroup.addView(view);
                radioGroup.addView(radioButton);
            } else {
                radioGroup.addView(radioButton);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 16904, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A fresh Education is created only on the first check. Later checks overwrite the
                // university on the same object.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton = findViewById(radioButtonId);
                if (selectedEducation == null) {
                    selectedEducation = new Education();
                }
                selectedEducation.university = radioButton.getText().toString();
            }
        });
    }

    /**
     * Used by show to pre-check the option whose text equals this name. A null or unmatched name
     * leaves nothing checked.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public Education getSelectedEducation() {
        return selectedEducation;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown before pre-checking. Checking a button fires the change listener,
        // which fills selectedEducation with that option.
        super.show();
        int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = radioGroup.getChildAt(i);
            if (childAt instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) childAt;
                CharSequence name = radioButton.getText();
                if (TextUtils.equals(selectedName, name.toString())) {
                    radioButton.setChecked(true);
                    if (selectedEducation == null) {
                        selectedEducation = new Education();
                    }
                    selectedEducation.university = name.toString();
                    // Only the first option with matching text is checked.
                    return;
                }
            }
        }
    }
}
