package com.ralvevex.app4362.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for a runtime element class, so Gson can read a JSON array into a typed list.
 */
public class ListParameterizedType implements ParameterizedType {

    private final Type mElementType;

    public ListParameterizedType(Class<?> elementType) {
        mElementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{mElementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
