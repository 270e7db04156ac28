/*
 * Treats an empty string like null, so a block runs only on real content.
 */
package com.ralvevex.app4362.util.extension

fun String?.takeIfNotNullNorEmpty() = if (this.isNullOrEmpty()) null else this

inline fun <R> String?.withNotNullNorEmpty(block: (String) -> R) = this.takeIfNotNullNorEmpty()?.let { block(it) }
