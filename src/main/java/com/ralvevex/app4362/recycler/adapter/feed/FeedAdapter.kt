/*
 * Feed adapter whose rows are built by the menu controller's feed template; all list handling
 * comes from BaseFeedAdapter.
 */
package com.ralvevex.app4362.recycler.adapter.feed

import android.content.Context

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractFeedTemplate

class FeedAdapter(context: Context, menuController: MenuController) : BaseFeedAdapter(context, menuController) {

    override fun getFeedTemplate(): AbstractFeedTemplate = menuController.feedTemplate
}
