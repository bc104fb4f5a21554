// Stand-in for Android-PickerView 3.2.x's TimePickerView (com.contrarywind:Android-PickerView, not
// served): show() opens a dialog with a NumberPicker wheel for each field that setType enables (year,
// month, day, hour, minute, second), starting at setDate's time (now by default). The submit button
// (or returnData(), which a test calls after setDate) calls the listener with the chosen Date; fields
// without a wheel keep the value of the date that was set.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String titleText = "";
        private Calendar date;
        private int submitColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private int cancelColor = PickerDialog.DEFAULT_BUTTON_COLOR;
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize = 18;
        private int titleSize = 18;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int textColorCenter = Color.BLACK;
        private int titleColor = Color.BLACK;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Kept for the API; NumberPicker spaces its own rows. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            // In the library this multiplier sets the gap between the rows of each wheel, but here
            // the value is dropped.
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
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

        /** Kept for the API; NumberPicker draws its own dividers. */
        public Builder setDividerColor(int dividerColor) {
            // In the library this color paints the lines above and below the selected row, but
            // here it is dropped.
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** Kept for the API; the labels always sit beside their wheels. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            // In the library this flag decides whether a unit label shows only on the selected row
            // or on every row, but here it is dropped.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            calendar.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (isShowing()) {
            for (int i = 0; i < 6; i++) {
                updateWheel(i);
            }
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        dialog = PickerDialog.create(builder.context, builder.titleText, builder.titleSize, builder.titleColor,
                builder.cancelText, builder.cancelColor, builder.submitText, builder.submitColor,
                builder.outSideCancelable, buildWheels(), new Runnable() {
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
     * What the submit button does: calls the listener with the chosen time (milliseconds zeroed)
     * and closes the dialog.
     */
    public void returnData() {
        calendar.set(Calendar.MILLISECOND, 0);
        if (builder.listener != null) {
            builder.listener.onTimeSelect(calendar.getTime(), null);
        }
        dismiss();
    }

    private LinearLayout buildWheels() {
        LinearLayout row = PickerDialog.wheelRow(builder.context);
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = PickerDialog.wheel(builder.context, builder.contentSize, builder.textColorCenter);
            wheels[i] = wheel;
            updateWheel(i);
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                }
            });
            PickerDialog.addWheel(row, wheel, builder.labels[i], builder.contentSize);
        }
        return row;
    }

    /** Sets one field from its wheel, keeping the day inside the chosen month. */
    private void setField(int index, int wheelValue) {
        if (index == 0 || index == 1) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[index], index == 1 ? wheelValue - 1 : wheelValue);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            updateWheel(2);
        } else {
            calendar.set(FIELDS[index], wheelValue);
        }
    }

    private void updateWheel(int index) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        int min;
        int max;
        int value = calendar.get(FIELDS[index]);
        switch (index) {
            case 0:
                min = 1900;
                max = 2100;
                break;
            case 1:
                min = 1;
                max = 12;
                value++;
                break;
            case 2:
                min = 1;
                max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setValue(value);
    }
}
