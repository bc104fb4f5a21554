/*
 * Static checks for empty values, plus masking helpers that all go through the one private mask
 * routine. The masking helpers return their input unchanged when it is blank or too short to hide
 * anything.
 */
package com.ixnedor.util;

import java.util.Collection;
import java.util.Map;

/**
 * Checks for empty values, and masks personal data before it is shown.
 */
public class RxDataUtils {

    /**
     * True for null, an empty or blank string, and the text "null".
     */
    public static boolean isNullString(String str) {
        // A string of spaces counts as empty. Only the exact text "null" matches the last test; "
        // null" with spaces does not, because that comparison uses the untrimmed string.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * True for null, an empty string, collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        // Every other object counts as non-empty, including primitive arrays such as int[], which
        // are not Object[].
        return false;
    }

    /** 13812345678 -> 138****5678 */
    public static String hideMobilePhone(String phone) {
        return mask(phone, 3, 4);
    }

    /** Keeps the first 6 and the last 4 characters of an ID card number. */
    public static String hideIdCard(String idCard) {
        return mask(idCard, 6, 4);
    }

    /** Keeps the first 2 and the last 2 characters of a plate or card number. */
    public static String hideCard(String card) {
        return mask(card, 2, 2);
    }

    /** Keeps the first character of a name: 张三丰 -> 张** */
    public static String hideName(String name) {
        return mask(name, 1, 0);
    }

    private static String mask(String s, int head, int tail) {
        // A string of head+tail characters or fewer would have nothing left to hide, so it comes
        // back unchanged. For example, a 7-digit phone and a 1-character name are both returned as
        // they are.
        if (isNullString(s) || s.length() <= head + tail) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        // Writes one star per hidden character, so the length is kept. For 13812345678 with head 3
        // and tail 4, indices 3 to 6 are starred.
        for (int i = head; i < s.length() - tail; i++) {
            sb.append('*');
        }
        // With tail 0, substring(length) is empty, so nothing follows the stars.
        return sb.append(s.substring(s.length() - tail)).toString();
    }
}
