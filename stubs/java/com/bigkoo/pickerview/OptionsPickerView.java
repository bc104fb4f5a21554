// Stand-in for Android-PickerView 3.2.x's OptionsPickerView (com.contrarywind:Android-PickerView, not
// served): show() opens a dialog with one NumberPicker wheel per level: setPicker gives one level or two
// linked levels (the second list follows the first wheel), setNPicker three independent ones. Items
// that are IPickerViewData show getPickerViewText(), others toString(). The submit button (or
// returnData(), which a test calls after setSelectOptions) calls the listener with the chosen indexes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize = 18;
        private int submitColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private int cancelColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private final int[] selectOptions = new int[3];
        private final String[] labels = new String[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Kept for the API; NumberPicker draws its own dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Kept for the API; NumberPicker spaces its own rows. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            selectOptions[0] = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels[0] = label1;
            labels[1] = label2;
            labels[2] = label3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final Builder builder;
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> linkedOptions2;
    private List<T> options2;
    private List<T> options3;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        System.arraycopy(builder.selectOptions, 0, selected, 0, 3);
    }

    public void setPicker(List<T> options1Items) {
        setLists(options1Items, null, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setLists(options1Items, options2Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setLists(options1Items, null, options2Items, options3Items);
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        refresh();
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        dialog = PickerDialog.create(builder.context, builder.titleText, 18, Color.BLACK,
                "取消", builder.cancelColor, "确定", builder.submitColor, true, buildWheels(),
                new Runnable() {
                    @Override
                    public void run() {
                        returnData();
                    }
                });
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * What the submit button does: calls the listener with the selected index of each level (0 for
     * a level without items) and closes the dialog.
     */
    public void returnData() {
        for (int level = 0; level < 3; level++) {
            List<?> items = items(level);
            int max = items == null || items.isEmpty() ? 0 : items.size() - 1;
            selected[level] = Math.max(0, Math.min(selected[level], max));
        }
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
        dismiss();
    }

    private void setLists(List<T> o1, List<List<T>> linked2, List<T> o2, List<T> o3) {
        options1 = o1;
        linkedOptions2 = linked2;
        options2 = o2;
        options3 = o3;
        refresh();
    }

    private List<?> items(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1) {
            if (linkedOptions2 == null) {
                return options2;
            }
            int index = Math.max(0, selected[0]);
            return index < linkedOptions2.size() ? linkedOptions2.get(index) : null;
        }
        return options3;
    }

    private boolean hasLevel(int level) {
        return level == 0 || (level == 1 ? linkedOptions2 != null || options2 != null : options3 != null);
    }

    private void refresh() {
        if (isShowing()) {
            dialog.setContentView(buildWheels());
        }
    }

    private LinearLayout buildWheels() {
        LinearLayout row = PickerDialog.wheelRow(builder.context);
        for (int level = 0; level < 3; level++) {
            wheels[level] = null;
            if (!hasLevel(level)) {
                continue;
            }
            NumberPicker wheel = PickerDialog.wheel(builder.context, builder.contentTextSize, Color.BLACK);
            wheels[level] = wheel;
            fillWheel(level);
            final int changedLevel = level;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[changedLevel] = newVal;
                    if (changedLevel == 0 && linkedOptions2 != null && wheels[1] != null) {
                        fillWheel(1);
                    }
                }
            });
            PickerDialog.addWheel(row, wheel, builder.labels[level], builder.contentTextSize);
        }
        return row;
    }

    private void fillWheel(int level) {
        List<?> items = items(level);
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        PickerDialog.setTexts(wheels[level], texts, selected[level]);
        selected[level] = wheels[level].getValue();
    }
}
