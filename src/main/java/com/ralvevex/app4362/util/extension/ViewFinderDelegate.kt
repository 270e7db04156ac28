/*
 * A property delegate that finds a view by id under its owner every time the property is read. The
 * owner's type picks where the search starts. A missing view or an unsupported owner throws.
 */
package com.ralvevex.app4362.util.extension

import android.app.Activity
import android.app.Dialog
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewFinderDelegate<T : View> (@IdRes private val id: Int) : ReadOnlyProperty<Any, T> {

    private var currentView: T? = null

    /**
     * Nothing is cached: the field is overwritten on every read, so each access does a new
     * findViewById.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        currentView = when (thisRef) {
            is View -> thisRef.findViewById(id)
            is Fragment -> thisRef.view!!.findViewById<T>(id)
            is Activity -> thisRef.findViewById(id)
            is Dialog -> thisRef.findViewById(id)
            is RecyclerView.ViewHolder -> thisRef.itemView.findViewById(id)
            else -> throw IllegalArgumentException("Can't find view. 'ThisRef' has unsupported type")
        }

        // Copied to a local so that the non-null smart cast works on the mutable field.
        val result = currentView
        if (result != null) {
            return result
        } else {
            throw NullPointerException("View not found, id = $id")
        }
    }
}
