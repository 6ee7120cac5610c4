package com.ads.sdk;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A picker of up to three linked columns of options, built by PickerBuilder from a PickerConfig.
 * show opens it as a dialog of wheels (the platform's NumberPicker) that start at the config's
 * selected options; confirming hands the chosen indices to the config's OptionsSelectListener.
 */
public class OptionsPickerView<T> {

    private final PickerConfig config;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final LinearLayout content;
    private AlertDialog dialog;

    public OptionsPickerView(PickerConfig config) {
        this.config = config;
        content = new LinearLayout(config.context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(config.context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(config.cyclic);
            content.addView(wheels[i], params);
        }
    }

    /** Fills the columns; a null or empty list hides its column. */
    public void setPicker(List<T> options1, List<T> options2, List<T> options3) {
        fill(0, options1, config.selectedOption1);
        fill(1, options2, config.selectedOption2);
        fill(2, options3, config.selectedOption3);
    }

    private void fill(int column, List<T> options, int selected) {
        NumberPicker wheel = wheels[column];
        if (options == null || options.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(config.context)
                    .setTitle(config.titleText)
                    .setView(content)
                    .setCancelable(config.cancelable)
                    .setNegativeButton(config.cancelText == null ? config.context.getString(android.R.string.cancel) : config.cancelText, null)
                    .setPositiveButton(config.submitText == null ? config.context.getString(android.R.string.ok) : config.submitText, (d, which) -> {
                        if (config.optionsSelectListener != null) {
                            config.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), content);
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
