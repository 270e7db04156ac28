/*
 * Routes fragment navigation for a menu screen whose menu is a SlidingRootNav rather than the
 * DrawerLayout's own drawer. Every open check and close goes through the sliding root, while the
 * drawer is still handed to the base and action bar controllers. A back press is consumed by an
 * open menu, then the base controller, then the back stack, which is popped only while the
 * activity is resumed. A navigation that adds a back-stack entry is deferred into a pending
 * runnable while the menu closes. Replace and add skip a tag whose fragment is already visible.
 */
package com.ralvevex.app4362.activity.menu.navigationcontroller

import android.arch.lifecycle.Lifecycle
import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View

import com.ralvevex.app4362.activity.menu.MenuActivity
import com.ralvevex.app4362.activity.menu.actionbarcontroller.SlidingActionBarController
import com.ralvevex.app4362.fragment.addon.BaseAddonFragment
import com.yarolegovich.slidingrootnav.SlidingRootNav

import timber.log.Timber

class SlidingNavigationControllerImpl(activity: MenuActivity, drawer: DrawerLayout,
                                      private val mSlidingRoot: SlidingRootNav) :
        BaseNavigationController(activity, drawer) {

    /**
     * Each call discards the current controller and builds a sliding one bound to this toolbar,
     * the sliding root and the menu template.
     */
    override fun initActionBar(toolbar: Toolbar) {
        if (actionBarController != null) {
            actionBarController = null
        }

        actionBarController = SlidingActionBarController(activity as AppCompatActivity, drawer,
                mSlidingRoot, toolbar, menuController.menuTemplate, this)
    }

    public override fun onBackPressed(): Boolean {
        if (mSlidingRoot.isMenuOpened) {
            mSlidingRoot.closeMenu()
            return true
        }

        if (super.onBackPressed()) {
            return true
        }

        // Entries are popped only in the RESUMED state; in any other state, for example while the
        // activity is paused, the press is reported unhandled even with entries on the stack.
        if (fragmentManager.backStackEntryCount != 0) {
            val lifecycle = activity.lifecycle
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                fragmentManager.popBackStack()
                return true
            }
        }

        return false
    }


    /**
     * With addToBackStack true, the replacement waits in pendingFragmentRunnable with checkIfExist
     * true. Otherwise it runs immediately with checkIfExist false, replacing even a visible
     * fragment with the same tag.
     */
    override fun openDrawerFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        if (addToBackStack) {
            pendingFragmentRunnable = Runnable { replaceFragment(fragment, true, tag, addToBackStack) }
            mSlidingRoot.closeMenu()
        } else {
            replaceFragment(fragment, false, tag, addToBackStack)
        }
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String, checkIfExist: Boolean) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        // A BaseAddonFragment is never skipped, and the visibility check counts only when
        // checkIfExist is true.
        if (existingFragment != null && existingFragment !is BaseAddonFragment &&
                existingFragment.isVisible && checkIfExist) {
            Timber.d("replaceFragment, skip $tag is currently on the screen")
            mSlidingRoot.closeMenu()
            return
        }

        executeReplaceFragment(fragment, addToBackStack, tag)

        mSlidingRoot.closeMenu()
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment.isVisible) {
            Timber.d("replaceFragment, skip $tag is currently on the screen")
            mSlidingRoot.closeMenu()
            return
        }

        executeAddFragment(fragment, addToBackStack, tag)

        mSlidingRoot.closeMenu()
    }

    /**
     * Here the menu is closed only on the skip path; a successful transition leaves it as it is.
     */
    override fun replaceFragmentWithTransition(fragment: Fragment, tag: String, sharedView: View, transitionName: String) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment.isVisible) {
            Timber.d("replaceFragment, skip $tag is currently on the screen")
            mSlidingRoot.closeMenu()
            return
        }

        executeReplaceFragmentWithTransition(fragment, tag, sharedView, transitionName)
    }
}
