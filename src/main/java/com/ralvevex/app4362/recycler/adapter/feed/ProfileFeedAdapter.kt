/*
 * Feed adapter that builds its rows with the menu controller's profile feed template; everything
 * else comes from BaseFeedAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.feed

import android.content.Context

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate

class ProfileFeedAdapter(context: Context, menuController: MenuController) : BaseFeedAdapter(context, menuController) {

    override fun getFeedTemplate(): AbstractFeedTemplate = menuController.profileFeedTemplate
}
