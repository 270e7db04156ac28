/*
 * Fills one about-screen row from an AppDataModel: a section logo, a title taken from a string
 * resource, and the model's data entries joined one per line. A tap anywhere on the row passes the
 * model's SectionType to the listener.
 */
package com.ralvevex.app4362.recycler.holder.about

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.about.appdata.AppDataModel
import com.ralvevex.app4362.model.about.appdata.SectionType

class AboutDataViewHolder(private val root: View, private val listener: (SectionType) -> Unit) : RecyclerView.ViewHolder(root) {

    /**
     * This lookup has no !!, so a layout without section_logo_iv is allowed, and bind then skips
     * setting the logo.
     */
    private val sectionIv = root.findViewById<ImageView>(R.id.section_logo_iv)
    private val sectionNameTv = root.findViewById<TextView>(R.id.section_name_tv)!!
    private val dataListTv = root.findViewById<TextView>(R.id.data_list_tv)!!

    fun bind(appDataModel: AppDataModel) {
        sectionIv?.setImageResource(appDataModel.sectionLogoId)
        sectionNameTv.setText(appDataModel.sectionTitleId)
        dataListTv.text = TextUtils.join("\n", appDataModel.dataList)

        root.setOnClickListener { listener(appDataModel.sectionType) }
    }
}
