/*
 * Holds HTTP status constants; ResponseSubscriber compares response codes against UNAUTHORIZED.
 */
package com.ralvevex.app4362.component.network;

public interface HttpCodes {
    int UNAUTHORIZED = 401;
}
