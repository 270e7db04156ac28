/*
 * Shows AppDataModel rows in a RecyclerView. Each row is bound by an AboutDataViewHolder that
 * reports section taps through the given callback. The row layout comes from the menu controller's
 * main template when a holder is created, and addAll replaces the whole list and redraws every
 * row.
 */
package com.ralvevex.app4362.recycler.adapter.about

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.about.appdata.AppDataModel
import com.ralvevex.app4362.model.about.appdata.SectionType
import com.ralvevex.app4362.recycler.holder.about.AboutDataViewHolder
import com.ralvevex.app4362.util.extension.android.inflate

class AboutDataAdapter(
      private val menuController: MenuController,
      private val onSectionClicked: (SectionType) -> Unit
) : RecyclerView.Adapter<AboutDataViewHolder>() {

   /**
    * The adapter's own list; addAll copies elements in, so later edits to the caller's list are
    * not seen here.
    */
   private val appDataModels: MutableList<AppDataModel> = mutableListOf()

   override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): AboutDataViewHolder {
      // The second parameter is the view type, not a position. All rows share one layout, and the
      // click callback goes to each holder once, at creation.
      return AboutDataViewHolder(viewGroup.inflate(menuController.mainTemplate.getAppDataLayoutId()), onSectionClicked)
   }

   override fun onBindViewHolder(viewHolder: AboutDataViewHolder, position: Int) {
      viewHolder.bind(appDataModels[position])
   }

   override fun getItemCount(): Int = appDataModels.size

   fun addAll(appDataModels: List<AppDataModel>) {
      this.appDataModels.clear()
      this.appDataModels.addAll(appDataModels)
      notifyDataSetChanged()
   }
}
