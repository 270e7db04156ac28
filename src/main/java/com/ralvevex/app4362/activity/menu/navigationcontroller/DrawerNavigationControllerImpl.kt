/*
 * Routes fragment navigation for a menu screen whose menu lives in a DrawerLayout. A back press is
 * consumed, in order, by an open start drawer, then the base controller, then the fragment back
 * stack. A drawer navigation that adds a back-stack entry is stored as a pending runnable while
 * the drawer closes; any other navigation runs at once. Each replace or add first skips a tag
 * whose fragment is already visible, and most paths close the drawer afterwards.
 */
package com.ralvevex.app4362.activity.menu.navigationcontroller

import android.support.v4.app.Fragment
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View

import com.ralvevex.app4362.activity.menu.MenuActivity
import com.ralvevex.app4362.activity.menu.actionbarcontroller.DrawerActionBarController
import com.ralvevex.app4362.fragment.addon.BaseAddonFragment

import timber.log.Timber

class DrawerNavigationControllerImpl(activity: MenuActivity, drawer: DrawerLayout) :
        BaseNavigationController(activity, drawer) {

    /**
     * Each call discards the current action bar controller and builds one wired to the given
     * toolbar and the menu template, so only the latest toolbar stays bound.
     */
    override fun initActionBar(toolbar: Toolbar) {
        if (actionBarController != null) {
            actionBarController = null
        }

        actionBarController = DrawerActionBarController(activity as AppCompatActivity, drawer,
                toolbar, menuController.menuTemplate, this)
    }

    /**
     * Returns true when some step handled the press and false when none did.
     */
    public override fun onBackPressed(): Boolean {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
            return true
        }

        if (super.onBackPressed()) {
            return true
        }

        // With one entry on the stack, it is popped and the press counts as handled; with zero
        // entries the method falls through to false.
        if (fragmentManager.backStackEntryCount != 0) {
            fragmentManager.popBackStack()
            return true
        }

        return false
    }

    /**
     * With addToBackStack true, the replacement is deferred into pendingFragmentRunnable and later
     * runs with checkIfExist true. Otherwise it runs now with checkIfExist false, so even a
     * fragment already visible under the same tag is replaced.
     */
    override fun openDrawerFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        if (addToBackStack) {
            pendingFragmentRunnable = Runnable { replaceFragment(fragment, true, tag, addToBackStack) }
            drawer.closeDrawers()
        } else {
            replaceFragment(fragment, false, tag, addToBackStack)
        }
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String, checkIfExist: Boolean) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        // The skip applies only when checkIfExist is set, and never to a BaseAddonFragment, so an
        // addon fragment under the same tag is always replaced.
        if (existingFragment != null && existingFragment !is BaseAddonFragment
                && existingFragment.isVisible && checkIfExist) {
            Timber.d("replaceFragment, skip $tag is currently on the screen")
            drawer.closeDrawers()
            return
        }

        executeReplaceFragment(fragment, addToBackStack, tag)

        drawer.closeDrawers()
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment.isVisible) {
            Timber.d("replaceFragment, skip $tag is currently on the screen")
            drawer.closeDrawers()
            return
        }

        executeAddFragment(fragment, addToBackStack, tag)

        drawer.closeDrawers()
    }

    /**
     * Unlike replace and add, this path closes the drawer only when it skips, not after starting
     * the transition.
     */
    override fun replaceFragmentWithTransition(fragment: Fragment, tag: String, sharedView: View, transitionName: String) {
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null && existingFragment.isVisible) {
            Timber.d("executeReplaceFragment, skip $tag is currently on the screen")
            drawer.closeDrawers()
            return
        }

        executeReplaceFragmentWithTransition(fragment, tag, sharedView, transitionName)
    }
}
