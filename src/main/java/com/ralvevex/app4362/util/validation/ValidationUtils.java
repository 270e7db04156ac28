/*
 * Pattern checks for form input. Null or empty input fails every check.
 */
package com.ralvevex.app4362.util.validation;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * Exactly four digits: "0123" passes, while "123" and "12345" fail.
     */
    private static Pattern VERIFICATION_CODE = Pattern.compile("^\\d{4}$");
    /**
     * At least six characters. The dot does not match line terminators by default, so input
     * containing a newline fails.
     */
    private static Pattern PASSWORD = Pattern.compile("^.{6,}$");

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidCellPhone(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

    public static boolean isValidVerificationCode(CharSequence target) {
        return !TextUtils.isEmpty(target) && VERIFICATION_CODE.matcher(target).matches();
    }

    public static boolean isValidPassword(CharSequence target) {
        return !TextUtils.isEmpty(target) && PASSWORD.matcher(target).matches();
    }
}
