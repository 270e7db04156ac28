/*
 * Runs the callback only for a non-null, non-empty collection; otherwise the call yields null.
 */
package com.ralvevex.app4362.util.extension

fun <E, T: Collection<E>> T?.withNotNullNorEmpty(func: (T) -> Unit) = if (this != null && !isEmpty()) func(this) else null

fun <E, T: Collection<E>> T?.whenNotNullNorEmpty(func: (T) -> Unit) = if (this != null && !isEmpty()) func(this) else null
