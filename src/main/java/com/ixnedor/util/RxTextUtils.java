/*
 * Collects styled pieces into one SpannableStringBuilder. The builder holds the pending piece and
 * its pending styles, and each append or into flushes them as spans over exactly that piece's
 * range. Styles are reset after every flush, so they never carry over to later pieces.
 */
package com.ixnedor.util;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: getBuilder(first piece), then for each piece its style
 * setters, append(next piece) and so on; into(textView) shows the result. Each setter styles the
 * piece given last.
 */
public class RxTextUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence text;
        /**
         * Null means no colour span. Using Integer lets any int, 0 included, be a real colour.
         */
        private Integer foregroundColor;
        private Layout.Alignment align;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder append(CharSequence text) {
            flush();
            this.text = text;
            return this;
        }

        public void into(TextView textView) {
            flush();
            // The last piece is flushed here. Calling into again, or appending afterwards, keeps
            // adding to the same result.
            textView.setText(result);
        }

        /** Adds the current piece with its styles and starts the next one unstyled. */
        private void flush() {
            // start and end bound the piece: a result of "ab" plus the piece "cd" gives spans over
            // 2 to 4.
            int start = result.length();
            result.append(text);
            int end = result.length();
            if (foregroundColor != null) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
                result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (align != null) {
                result.setSpan(new AlignmentSpan.Standard(align), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Cleared, so a second flush without an append adds empty text and no styles.
            text = "";
            foregroundColor = null;
            align = null;
        }
    }
}
