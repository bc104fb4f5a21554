/*
 * matches requires the whole string to fit the pattern, so "" and "12a" both give false.
 */
package com.ixnedor.util;

/**
 * Pattern checks on strings.
 */
public class RxRegUtils {

    /** True when the text is one or more digits 0-9 (null is not numeric). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
