package com.ralvevex.app4362.model.account;

import java.util.ArrayList;
import java.util.List;

/**
 * One loyalty discount of the client. There is no server call for it yet, so the loyalty page
 * shows sample items made by createMocked.
 */
public class MyLoyaltyModel {

    private final String mDiscountDescription;
    private final String mDiscountValue;

    public MyLoyaltyModel(String discountDescription, String discountValue) {
        mDiscountDescription = discountDescription;
        mDiscountValue = discountValue;
    }

    /**
     * count sample items; item i (from 1) gives a discount of 5 * i percent.
     */
    public static List<MyLoyaltyModel> createMocked(int count) {
        List<MyLoyaltyModel> result = new ArrayList<>(count);
        for (int i = 1; i <= count; i++) {
            result.add(new MyLoyaltyModel("Discount " + i, (5 * i) + "%"));
        }
        return result;
    }

    public String getDiscountDescription() {
        return mDiscountDescription;
    }

    public String getDiscountValue() {
        return mDiscountValue;
    }
}
