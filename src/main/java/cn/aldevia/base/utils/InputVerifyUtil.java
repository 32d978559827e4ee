/*
 * Checks user input against fixed patterns (phone, email, password, code, URL, digits, letters,
 * names) and tests for special characters. Null or empty input gives false, or code 2 for names.
 */
package cn.aldevia.base.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入内容校验
 */
public class InputVerifyUtil {

    private static boolean matches(String regex, CharSequence input) {
        // Pattern.matches needs the whole input to match. Null or empty input returns false before
        // any regex runs.
        return !TextUtils.isEmpty(input) && Pattern.matches(regex, input);
    }

    /** 11 位大陆手机号 */
    public static boolean matchesPhoneNumber(CharSequence phone) {
        return matches("^1\\d{10}$", phone);
    }

    public static boolean matchesEmail(CharSequence email) {
        return matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /** 6-20 位，字母与数字组合 */
    public static boolean matchesPassword(CharSequence password) {
        // The two lookaheads require at least one digit and one letter: "abc123" passes, while
        // "abcdef" and "123456" fail.
        return matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!@#$%^&*._-]{6,20}$", password);
    }

    /** 6 位数字验证码 */
    public static boolean matchesValidateCode(CharSequence code) {
        return matches("^\\d{6}$", code);
    }

    public static boolean matchesHttpUrl(CharSequence url) {
        return matches("^(http|https)://\\S+$", url);
    }

    public static boolean matchesAllNumeric(CharSequence input) {
        return matches("^\\d+$", input);
    }

    public static boolean matchesValidateNumberWord(CharSequence input) {
        return matches("^[0-9A-Za-z]+$", input);
    }

    public static boolean matchedValidateNumberWord4SingleCharacter(CharSequence input) {
        return matches("^[0-9A-Za-z]$", input);
    }

    /** 中文或英文姓名: 0 when valid, else flags 1 (special characters), 2 (empty), 4 (over 30 characters) */
    public static int matchsPersonName(CharSequence name) {
        if (TextUtils.isEmpty(name)) {
            return 2;
        }
        int flag = matches("^[\\u4e00-\\u9fa5A-Za-z·• ]+$", name) ? 0 : 1;
        // Flags combine with OR: 31 Latin letters give 0 | 4 = 4, and "Tom1" gives 1. Empty input
        // returns 2 early, so 2 is not combined with other flags.
        return name.length() > 30 ? flag | 4 : flag;
    }

    public static boolean hasSpecialCode(CharSequence input) {
        // find() reports any single character outside CJK ideographs, ASCII letters and digits, so
        // one space or '_' is enough. The variant below lets spaces pass.
        return !TextUtils.isEmpty(input) && Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9]").matcher(input).find();
    }

    public static boolean hasSpecialCodeExceptBlank(CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9 ]").matcher(input).find();
    }

    public static boolean hasDigit(CharSequence input) {
        return !TextUtils.isEmpty(input) && Pattern.compile("\\d").matcher(input).find();
    }
}
