/*
 * Builds six equal boxes and one input field over them entirely in code, with no layout file. All
 * typing goes to the EditText. After every change, the watcher copies its characters one per box,
 * then compares the new length with the length recorded just before the edit. The EditText is the
 * only holder of the code: the boxes only display it, and getTextContent reads from the EditText.
 * A listener set at any time takes effect from the next change.
 */
package com.ixnedor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row of boxes for an SMS verification code, one digit per box. The digits are typed into an
 * invisible EditText lying over the boxes; the listener hears when the last box is filled and when
 * a digit is deleted.
 */
public class IdentifyingCodeView extends RelativeLayout {

    /**
     * Number of boxes; the server's codes have 6 digits.
     */
    private static final int TEXT_COUNT = 6;

    private final TextView[] textViews = new TextView[TEXT_COUNT];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(44);
        int margin = dp(4);
        for (int i = 0; i < TEXT_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), 0xffcccccc);
            box.setBackground(border);
            // Width 0 with weight 1 makes the six boxes share the row's width equally; only their
            // height is fixed at 44dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(margin, margin, margin, margin);
            boxes.addView(box, params);
            textViews[i] = box;
        }
        // The box row is added before the EditText, so the EditText lies on top and receives the
        // taps that open the keyboard.
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text, no cursor and no long-press keep the field itself invisible, so only
        // the boxes show digits and no selection menu opens.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at TEXT_COUNT, so afterTextChanged never sees more
        // characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_COUNT)});
        // Height is the box height plus its top and bottom margins, matching the row beneath.
        LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + 2 * margin);
        addView(editText, editParams);
        editText.addTextChangedListener(new TextWatcher() {
            // Length of the text before the current edit; the onTextChanged parameter of the same
            // name shadows it.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < TEXT_COUNT; i++) {
                    // Every box is rewritten on each change, so deleting a middle digit shifts the
                    // later digits left rather than leaving a gap.
                    textViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes refresh even when no listener is set.
                if (inputCompleteListener == null) {
                    return;
                }
                // A shorter text counts as a deletion; otherwise, reaching full length counts as
                // complete. Example: 5 to 6 characters fires inputComplete, 6 to 5 fires
                // deleteContent, and 3 to 4 fires nothing. Replacing a full text with another full
                // one fires inputComplete again.
                if (s.length() < before) {
                    inputCompleteListener.deleteContent();
                } else if (s.length() == TEXT_COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far.
     */
    public String getTextContent() {
        return editText.getText().toString();
    }

    /**
     * The number of boxes, i.e. the length of a complete code.
     */
    public int getTextCount() {
        return TEXT_COUNT;
    }

    private int dp(int value) {
        // Converts dp to pixels for the current screen, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface InputCompleteListener {
        /**
         * Every box is filled.
         */
        void inputComplete();

        /**
         * A digit was deleted.
         */
        void deleteContent();
    }
}
