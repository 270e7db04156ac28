/*
 * Substance comment list: inflates the substance comment row for every holder and passes it the
 * menu controller, while storage, editing and binding come from BaseCommentAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.comment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.recycler.holder.comment.SubstanceCommentViewHolder

class SubstanceCommentAdapter(menuController: MenuController) : BaseCommentAdapter(menuController) {

    /**
     * viewType is ignored, so every row uses this layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceCommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_substance, parent, false)
        return SubstanceCommentViewHolder(view, menuController)
    }
}
