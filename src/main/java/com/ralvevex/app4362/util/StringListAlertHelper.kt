/*
 * Shows a dialog listing strings and hands the tapped one to a callback.
 */
package com.ralvevex.app4362.util

import android.content.Context
import android.support.v7.app.AlertDialog
import android.widget.ArrayAdapter

object StringListAlertHelper {

    fun showAlertDialog(context: Context,
                        stringList: List<String>,
                        listener: (String) -> Unit) {
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, stringList)

        // The tapped position is looked up in the adapter, so the listener receives the string
        // itself rather than an index.
        AlertDialog.Builder(context).setAdapter(adapter) { _, which ->
            val item: String = adapter.getItem(which) as String
            listener(item)
        }.show()
    }
}
