/*
 * Runs added validators in the order they were added and stops at the first failure, so only that
 * one shows its error. An empty chain is valid.
 */
package com.ralvevex.app4362.util.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationHelper implements BaseValidator {

    private List<BaseValidator> mValidators;

    public ValidationHelper() {
        mValidators = new ArrayList<>();
    }

    /**
     * Returns this so additions can be chained.
     */
    public ValidationHelper add(BaseValidator validator) {
        mValidators.add(validator);
        return this;
    }

    @Override
    public boolean isValid() {
        for (BaseValidator validator : mValidators) {
            if (!validator.isValid()) {
                return false;
            }
        }
        return true;
    }
}
