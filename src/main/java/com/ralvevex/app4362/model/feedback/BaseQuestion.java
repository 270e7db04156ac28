/*
 * Common serializable supertype shared by the simple, radio and emoji question models.
 */
package com.ralvevex.app4362.model.feedback;

import java.io.Serializable;

public class BaseQuestion implements Serializable {

    public BaseQuestion() {}
}
