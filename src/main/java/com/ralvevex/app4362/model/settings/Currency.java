/*
 * Gson-filled currency record with id, name, native symbol and code; it is Serializable, so it can
 * also be written with Java serialization.
 */
package com.ralvevex.app4362.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    /**
     * Fixed so Java-serialized forms still match when the class is recompiled or changed.
     */
    private static final long serialVersionUID = 185315567561357996L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("symbolNative")
    private String mSymbolNative;

    @SerializedName("code")
    private String mCode;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    /**
     * Returns the "symbolNative" value; there is no separate symbol field.
     */
    public String symbol() {
        return mSymbolNative;
    }

    public String code() {
        return mCode;
    }

    @Override
    public String toString() {
        return Currency.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">, "
                + "symbol<" + mSymbolNative + ">, code<" + mCode + ">";
    }
}
