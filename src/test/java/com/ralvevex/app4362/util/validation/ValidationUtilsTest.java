/*
 * Checks the ValidationUtils rules for passwords, verification codes and email addresses, each
 * with accepted and rejected inputs, under Robolectric's runner.
 */
package com.ralvevex.app4362.util.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the sign-in, sign-up and verification forms check before they call the backend. */
@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void passwordNeedsSixCharactersOnOneLine() {
        assertTrue(ValidationUtils.isValidPassword("secret"));
        // Five characters, one short of the six the test name requires.
        assertFalse(ValidationUtils.isValidPassword("short"));
        // Seven characters counting the newline, so length alone would pass; the line break is
        // what rejects it.
        assertFalse(ValidationUtils.isValidPassword("sec\nret"));
        assertFalse(ValidationUtils.isValidPassword(null));
    }

    @Test
    public void verificationCodeIsExactlyFourDigits() {
        assertTrue(ValidationUtils.isValidVerificationCode("0427"));
        // Five digits also fails: the code must be exactly four digits, not at least four.
        assertFalse(ValidationUtils.isValidVerificationCode("04271"));
        assertFalse(ValidationUtils.isValidVerificationCode("04a7"));
    }

    @Test
    public void emailMustBeAnAddress() {
        assertTrue(ValidationUtils.isValidEmail("user@example.com"));
        assertFalse(ValidationUtils.isValidEmail("user@"));
        assertFalse(ValidationUtils.isValidEmail(""));
    }
}
