package org.n.account.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ads.sdk.MiscUtils;
import com.ads.sdk.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.n.account.core.model.Address;
import org.n.account.core.model.Education;
import org.n.account.ui.R;

/**
 * Edits one profile field picked by the "edit_type" extra: 22 edits an Address, 21 an Education,
 * 19 a hobby list, and any other value one text field. The result goes back under the same extra
 * key it came in with.
 */
public class EditContentActivity extends SDKActivity {

    private EditText contentEdit;
    private TextView noticeText;
    private TextView limitNumText;
    private Button saveButton;
    private TextView titleText;
    private ImageView backIcon;

    private int textColor;
    LayerDrawable defaultBackground;
    LayerDrawable secondBackground;
    LayerDrawable thirdBackground;
    /**
     * These are only built below API 23 (M); when null, the focused_edittext resource is used as
     * the background instead.
     */
    LayerDrawable fourthBackground;

    private String title;
    /**
     * Below 0 means no limit and several lines; 0 means one line and no counter; above 0 shows a
     * countdown of the characters left.
     */
    private int limitNum;
    private String content;

    private InputMethodManager inputMethodManager;

    private int editType;

    /**
     * Set by the character check for IDs (18) and hobbies (19); the other types leave it true.
     */
    private boolean inputValid = true;

    int themeId; // 主题 ID
    private List<String> hobbies;
    //  家庭住址
    private EditText addressEdit;
    private EditText cityTownEdit;
    private EditText zipEdit;
    private EditText neighborhoodEdit;
    private Address address;

    // 学历
    private EditText universityEdit;
    private EditText highSchoolEdit;
    private Education education;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    public void parseIntent(Intent intent) {
        content = intent.getStringExtra("content");
        limitNum = intent.getIntExtra("limit_num", 0);
        title = intent.getStringExtra("title");
        themeId = intent.getIntExtra("theme_id", 0);
        editType = intent.getIntExtra("edit_type", 16);
        // The theme has to be set before setContentView below, or the inflated views would not
        // pick it up.
        if (themeId > 0)
            setTheme(themeId);

        // The layout is inflated here rather than in onCreate because it depends on the edit type.
        switch (editType) {
            case 19:
                hobbies = intent.getStringArrayListExtra("hobbies");
                setContentView(R.layout.aty_edit_content);
                break;
            case 22:
                address = intent.getParcelableExtra("address");
                setContentView(R.layout.item_edit_address);
                break;
            case 21:
                education = intent.getParcelableExtra("education");
                setContentView(R.layout.item_edit_education);
                break;
            default:
                setContentView(R.layout.aty_edit_content);
                break;
        }
    }

    @Override
    public void initViews() {
        backIcon = (ImageView) LoginUtils.findView(this, R.id.back_tv);
        saveButton = (Button) LoginUtils.findView(this, R.id.save_btn);
        titleText = (TextView) LoginUtils.findView(this, R.id.title_tv);
        titleText.setText(title);
        saveButton.setText(R.string.save);
        if (getTheme() != null) {
            TypedArray typedArray = getTheme().obtainStyledAttributes(R.styleable.ProfileStyle);
            Drawable iconDrawable = DrawableCompat.wrap(backIcon.getDrawable());
            // Read before the backgrounds are built, because createUnderlineBackground() uses
            // textColor for the underline layer.
            textColor = typedArray.getColor(R.styleable.ProfileStyle_profile_logout_textColor, 0);
            DrawableCompat.setTintList(iconDrawable, typedArray.getColorStateList(R.styleable.ProfileStyle_profile_titleBar_textColor));
            backIcon.setImageDrawable(iconDrawable);
            typedArray.recycle();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            switch (editType) {
                case 22:
                    defaultBackground = createUnderlineBackground();
                    secondBackground = createUnderlineBackground();
                    thirdBackground = createUnderlineBackground();
                    fourthBackground = createUnderlineBackground();
                    break;
                case 21:
                    defaultBackground = createUnderlineBackground();
                    secondBackground = createUnderlineBackground();
                    break;
                default:
                    defaultBackground = createUnderlineBackground();
            }
        }

        switch (editType) {
            case 22:
                addressEdit = (EditText) LoginUtils.findView(this, R.id.address_content_edt);
                cityTownEdit = (EditText) LoginUtils.findView(this, R.id.city_town_content_edt);
                zipEdit = (EditText) LoginUtils.findView(this, R.id.zip_content_edt);
                neighborhoodEdit = (EditText) LoginUtils.findView(this, R.id.neighborhood_content_edt);
                if (defaultBackground != null) {
                    addressEdit.setBackgroundDrawable(defaultBackground);
                    cityTownEdit.setBackgroundDrawable(secondBackground);
                    zipEdit.setBackgroundDrawable(thirdBackground);
                    neighborhoodEdit.setBackgroundDrawable(fourthBackground);
                } else {
                    addressEdit.setBackgroundResource(R.drawable.focused_edittext);
                    cityTownEdit.setBackgroundResource(R.drawable.focused_edittext);
                    zipEdit.setBackgroundResource(R.drawable.focused_edittext);
                    neighborhoodEdit.setBackgroundResource(R.drawable.focused_edittext);
                }
                break;
            case 21:
                universityEdit = (EditText) LoginUtils.findView(this, R.id.university_content_edt);
                highSchoolEdit = (EditText) LoginUtils.findView(this, R.id.high_school_content_edt);
                if (defaultBackground != null) {
                    universityEdit.setBackgroundDrawable(defaultBackground);
                    highSchoolEdit.setBackgroundDrawable(secondBackground);
                } else {
                    universityEdit.setBackgroundResource(R.drawable.focused_edittext);
                    highSchoolEdit.setBackgroundResource(R.drawable.focused_edittext);
                }
                break;
            default:
                contentEdit = (EditText) LoginUtils.findView(this, R.id.content_edt);
                noticeText = (TextView) LoginUtils.findView(this, R.id.content_notice_tv);
                limitNumText = (TextView) LoginUtils.findView(this, R.id.limit_num_tv);
                // The counter text first shows the whole limit, then afterTextChanged shows what
                // is left.
                if (limitNum < 0) {
                    limitNumText.setVisibility(View.GONE);
                    contentEdit.setMaxLines(Integer.MAX_VALUE);
                } else if (limitNum == 0) {
                    contentEdit.setMaxLines(1);
                    limitNumText.setVisibility(View.GONE);
                } else {
                    limitNumText.setVisibility(View.VISIBLE);
                    limitNumText.setText(String.valueOf(limitNum));
                    contentEdit.setMaxLines(Integer.MAX_VALUE);
                }
                if (defaultBackground != null)
                    LoginUtils.findView(this, R.id.content_layout).setBackgroundDrawable(defaultBackground);
                else LoginUtils.findView(this, R.id.content_layout).setBackgroundResource(R.drawable.focused_edittext);
                break;
        }
    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(saveButton.getWindowToken(), 0);
                finish();
            }
        });

        switch (editType) {
            case 22:
                // Each watcher gets the other fields of the form, so save depends on whether any
                // field has text, not only the one being typed in.
                addressEdit.addTextChangedListener(new RequiredFieldsWatcher(cityTownEdit, zipEdit, neighborhoodEdit));
                cityTownEdit.addTextChangedListener(new RequiredFieldsWatcher(addressEdit, zipEdit, neighborhoodEdit));
                zipEdit.addTextChangedListener(new RequiredFieldsWatcher(cityTownEdit, addressEdit, neighborhoodEdit));
                neighborhoodEdit.addTextChangedListener(new RequiredFieldsWatcher(cityTownEdit, zipEdit, addressEdit));
                break;
            case 21:
                universityEdit.addTextChangedListener(new RequiredFieldsWatcher(highSchoolEdit));
                highSchoolEdit.addTextChangedListener(new RequiredFieldsWatcher(universityEdit));
                break;
            default:
                contentEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // IDs (18) are checked with hasSpecialCharacterForId(), which allows
                        // underscores; hobbies (19) are checked with hasSpecialCharacterForHobbies(),
                        // which allows semicolons, presumably as the separator between entries.
                        if (editType == 18) {
                            if (hasSpecialCharacterForId(contentEdit.getText().toString())) {
                                noticeText.setText(R.string.notice_special_character_underscore);
                                noticeText.setEnabled(false);
                                inputValid = false;
                            } else {
                                noticeText.setText(R.string.notice_edit_id);
                                noticeText.setEnabled(true);
                                inputValid = true;
                            }
                        } else if (editType == 19) {
                            if (hasSpecialCharacterForHobbies(contentEdit.getText().toString())) {
                                noticeText.setText(R.string.notice_special_character_semicolons);
                                noticeText.setEnabled(false);
                                inputValid = false;
                            } else {
                                noticeText.setText(R.string.notice_edit_hobbies);
                                noticeText.setEnabled(true);
                                inputValid = true;
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int num = s.length();
                        if (limitNum > 0) {
                            // Can go negative: with limitNum 10 and 12 characters typed the
                            // counter shows -2 and save is disabled.
                            int limitResidueNum = limitNum - num;
                            limitNumText.setText(String.valueOf(limitResidueNum));

                            // Because of the editType term this outer check is true for every type
                            // except 18 and 19, so only the inner check decides there. Example: 5
                            // of 10 characters gives a residue of 5, and save is enabled.
                            if (inputValid ||
                                    (editType != 19) && (editType != 18)) {
                                if (limitResidueNum >= 0 && num > 0) {
                                    limitNumText.setEnabled(true);
                                    saveButton.setEnabled(true);
                                }else {
                                    limitNumText.setEnabled(false);
                                    saveButton.setEnabled(false);
                                }

                            } else {
                                limitNumText.setEnabled(false);
                                saveButton.setEnabled(false);
                            }
                        } else {
                            // Save is enabled when the text is not empty and, for IDs and
                            // hobbies, passes the character check.
                            if ((num > 0) && (inputValid ||
                                    (editType != 19) && (editType != 18))) {
                                saveButton.setEnabled(true);
                            } else {
                                saveButton.setEnabled(false);
                            }
                        }
                    }
                });

                contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Returning true consumes every editor action, so the keyboard's own
                        // handling of other actions never runs.
                        if (actionId == EditorInfo.IME_ACTION_DONE && saveButton.isEnabled()) {
                            // Any exception thrown while saving from the keyboard's Done key is
                            // ignored here.
                            try {
                                saveAndFinish();
                            } catch (Exception e) {
                            }
                        }
                        return true;
                    }
                });
        }
    }

    /**
     * Hides the keyboard, packs the edited values into the result intent for the current type, and
     * finishes with RESULT_OK.
     */
    private void saveAndFinish() {
        if (inputMethodManager != null && saveButton != null) {
            inputMethodManager.hideSoftInputFromWindow(saveButton.getWindowToken(), 0);
        }

        Intent intent = new Intent();
        switch (editType) {
            case 19:
                // The trimmed text is turned into a list; if the split gives null, the "hobbies"
                // extra is left out of the result.
                ArrayList<String> hobbies = MiscUtils.split(contentEdit.getText().toString().trim());
                if (hobbies != null)
                    intent.putStringArrayListExtra("hobbies", hobbies);
                break;
            case 22:
                // The object that came in is reused, so any fields not shown in this form keep
                // their values in the result.
                if (address == null) address = new Address();
                address.address = addressEdit.getText().toString().trim();
                address.cityTown = cityTownEdit.getText().toString().trim();
                address.zipCode = zipEdit.getText().toString().trim();
                address.neighborhood = neighborhoodEdit.getText().toString().trim();
                intent.putExtra("address", address);
                break;
            case 21:
                if (education == null) education = new Education();
                education.highSchool = highSchoolEdit.getText().toString().trim();
                education.university = universityEdit.getText().toString().trim();
                intent.putExtra("education", education);
                break;
            default:
                content = contentEdit.getText().toString().trim();
                intent.putExtra("content", content);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        // Types 21 and 22 use layouts without a notice text, so none of these cases may apply to
        // them.
        switch (editType) {
            case 16:
                noticeText.setText(R.string.notice_edit_name);
                break;
            case 17:
                noticeText.setText("");
                break;
            case 18:
                noticeText.setText(R.string.notice_edit_id);
                break;
            case 19:
                noticeText.setText(R.string.notice_edit_hobbies);
                break;
            case 20:
                noticeText.setText(R.string.notice_edit_occupation);
                break;
        }

        final EditText focusEdit;
        switch (editType) {
            case 19:
                focusEdit = contentEdit;
                if (hobbies != null) {
                    String charSequence = MiscUtils.join(hobbies);
                    contentEdit.setText(charSequence);
                    contentEdit.setSelection(charSequence.length());
                }
                break;
            case 22:
                focusEdit = addressEdit;
                if (address != null) {
                    if (!TextUtils.isEmpty(address.address)) {
                        addressEdit.setText(address.address);
                        addressEdit.setSelection(address.address.length());
                    }
                    if (!TextUtils.isEmpty(address.zipCode))
                        zipEdit.setText(address.zipCode);
                    if (!TextUtils.isEmpty(address.cityTown))
                        cityTownEdit.setText(address.cityTown);
                    if (!TextUtils.isEmpty(address.neighborhood))
                        neighborhoodEdit.setText(address.neighborhood);
                }
                break;
            case 21:
                focusEdit = universityEdit;
                if (education != null) {
                    if (!TextUtils.isEmpty(education.university)) {
                        universityEdit.setText(education.university);
                        universityEdit.setSelection(education.university.length());
                    }
                    if (!TextUtils.isEmpty(education.highSchool))
                        highSchoolEdit.setText(education.highSchool);

                }
                break;
            default:
                focusEdit = contentEdit;
                if (!TextUtils.isEmpty(content)) {
                    contentEdit.setText(content);
                    contentEdit.setSelection(content.length());
                }
                break;
        }
        // Delayed so the window and view are attached before the keyboard is forced open.
        focusEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(focusEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 300);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * True if the text has any listed ASCII or full-width punctuation or a space; an underscore is
     * not in the set.
     */
    private boolean hasSpecialCharacterForId(String content) {
        String pat = "[` ~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return Pattern.compile(pat).matcher(content).find();
    }

    /**
     * Same as hasSpecialCharacterForId() except that underscore is rejected and the semicolon is
     * not listed, so semicolons are allowed.
     */
    private boolean hasSpecialCharacterForHobbies(String content) {

        String pat = "[` _~!@#$%^&*()+=|{}':',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return Pattern.compile(pat).matcher(content).find();
    }

    /**
     * Builds an edit-field background: a full layer in textColor under a white layer that stops
     * 1dp short of the bottom.
     */
    private LayerDrawable createUnderlineBackground() {
        ShapeDrawable border1 = new ShapeDrawable();
        border1.setShape(new RectShape());
        border1.getPaint().setStyle(Paint.Style.FILL);
        border1.getPaint().setColor(getResources().getColor(R.color.page_white_color));

        ShapeDrawable border2 = new ShapeDrawable();
        border2.setShape(new RectShape());
        border2.getPaint().setStyle(Paint.Style.FILL);
        border2.getPaint().setColor(textColor);
        Drawable[] drawables = new Drawable[2];
        drawables[0] = border2;
        drawables[1] = border1;

        // the white top layer leaves 1dp at the bottom, showing a colored underline
        LayerDrawable borderDrawable = new LayerDrawable(drawables);
        borderDrawable.setLayerInset(1, 0, 0, 0, MiscUtils.dpToPx(this, 1.0F));
        return borderDrawable;
    }

    @Override
    public boolean useDefaultTheme() {
        return false;
    }

    /**
     * Enables save when the watched field has text, but only when none of the other fields has
     * any. If another field has text, the button state is left unchanged.
     */
    public class RequiredFieldsWatcher implements TextWatcher {
        EditText[] fields;

        public RequiredFieldsWatcher(EditText... fields) {
            this.fields = fields;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            for (EditText field : fields) {
                if (field.getText().length() > 0)
                    return;

            }
// none of the other fields is filled, so this one decides
            if (s.length() > 0)
                saveButton.setEnabled(true);
            else
                saveButton.setEnabled(false);

        }
    }
}
