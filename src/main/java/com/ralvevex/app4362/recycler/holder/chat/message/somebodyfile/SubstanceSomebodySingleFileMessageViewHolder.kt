/*
 * A file message row from another member for the Substance layout, using the base binding
 * unchanged.
 */
package com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile

import android.view.View

import com.ralvevex.app4362.activity.menu.MenuController

class SubstanceSomebodySingleFileMessageViewHolder(root: View, menuController: MenuController)
    : BaseSomebodySingleFileMessageViewHolder(root, menuController)
