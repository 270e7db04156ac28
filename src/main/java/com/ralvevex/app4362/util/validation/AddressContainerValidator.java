/*
 * Adapts an address container to the validator interface by delegating to its own input check, so
 * it can join a ValidationHelper chain.
 */
package com.ralvevex.app4362.util.validation;

import com.ralvevex.app4362.view.address.BaseAddressContainer;

public class AddressContainerValidator implements BaseValidator {

    private final BaseAddressContainer mAddressContainer;

    public AddressContainerValidator(BaseAddressContainer addressContainer) {
        mAddressContainer = addressContainer;
    }

    @Override
    public boolean isValid() {
        return mAddressContainer.areInputsValid();
    }
}
