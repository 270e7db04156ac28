/*
 * Holds one liker row: the root must be a LikerView or the field's cast throws, and bind gives it
 * the shared image downloader and the like data, with this holder handling profile taps by opening
 * the like owner's profile.
 */
package com.ralvevex.app4362.recycler.holder.feed

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.LikeModel
import com.ralvevex.app4362.view.LikerView

class LikerViewHolder(root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root), LikerView.OnProfileClickedListener {

    private val likerView = root as LikerView

    fun bind(model: LikeModel) : LikerView {
        likerView.setImageDownloader(menuController.imageDownloader)
        likerView.setData(model, this)
        return likerView
    }

    override fun onProfileClicked(clickedLiker: LikeModel) {
        menuController.navigationController.goProfile(clickedLiker.ownerId())
    }
}
