/*
 * Single-method contract that turns a source value of type R into a T.
 */
package com.ralvevex.app4362.model.adapter;

public interface ConvertAdapter<T, R> {

    T convert(R source);

}
