/*
 * Base class for feed item views. Subclasses fill in the child-view fields, and bindModel passes
 * the model to whichever children exist. setMenuController must be called before bindModel,
 * because binding hands the lateinit controller to the children. setLikeAnimation takes effect
 * only on the next bind.
 */
package com.ralvevex.app4362.view.feed

import android.content.Context
import android.support.annotation.CallSuper
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.model.feed.FeedModel

abstract class BaseFeedView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    // Reading this before setMenuController throws UninitializedPropertyAccessException.
    protected lateinit var mMenuController: MenuController

    @JvmField
    protected var mUserInfoView: BaseFeedUserInfoView? = null
    @JvmField
    protected var mSocialOptionsView: BaseFeedSocialOptionsView? = null
    @JvmField
    protected var mOgiView: BaseOgiView? = null

    @JvmField
    protected var mMediaContainer: View? = null
    @JvmField
    protected var mFeedModel: FeedModel? = null
    @JvmField
    protected var mLikeAnimation: Animation? = null

    @CallSuper
    protected open fun init() {
        orientation = LinearLayout.VERTICAL
    }

    @CallSuper
    open fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // Stored so that unlikeFeed and the photo click listener can reach the current model
        // later.
        mFeedModel = model

        mUserInfoView?.run {
            setMenuController(mMenuController)
            bindModel(model)
        }

        mSocialOptionsView?.run {
            setLikeAnimation(mLikeAnimation)
            setMenuController(mMenuController)
            bindModel(model)
        }

        mOgiView?.run {
            bindModel(model.openGraph)
            // The listener reads mFeedModel when clicked, so it opens the image of the most
            // recently bound model.
            setOnPhotoClickedListener(View.OnClickListener { view ->
                mMenuController.navigationController.goImageFullScreen(view as ImageView, mFeedModel!!.openGraph.image)
            })
        }
    }

    // Marks the stored model as unliked and lowers its like count by one, e.g. 5 becomes 4. It
    // then rebinds the social options view. Nothing happens when that view is absent.
    fun unlikeFeed() {
        mSocialOptionsView?.run {
            mFeedModel?.run {
                setIsLiked(false)
                setLikesCount(likesCount() - 1)
            }
            bindModel(mFeedModel)
        }
    }

    // Returns this so calls can chain, e.g. setMenuController(c).setLikeAnimation(a).
    fun setMenuController(menuController: MenuController): BaseFeedView {
        this.mMenuController = menuController
        return this
    }

    fun setLikeAnimation(likeAnimation: Animation): BaseFeedView {
        this.mLikeAnimation = likeAnimation
        return this
    }

    // Returns null when there is no social options view; otherwise it returns
    // hideCommentContainer's result.
    fun hideCommentsContainer(): Unit? {
        return mSocialOptionsView?.run { hideCommentContainer() }
    }
}
