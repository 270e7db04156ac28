/*
 * A single check that reports whether its input passes; the validators here also show their own
 * error.
 */
package com.ralvevex.app4362.util.validation;

public interface BaseValidator {

    boolean isValid();
}
