/*
 * Backs a fragment pager with two parallel lists that addFragment fills together, so a page's
 * fragment and its tab entry share one index, and the page count follows the fragment list.
 */
package com.ralvevex.app4362.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.ralvevex.app4362.model.addon.TabsItem

class PagesViewPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val tabsItems: MutableList<TabsItem?> = ArrayList()

        /**
         * A null tabsItem still takes its slot, which keeps the indexes aligned and leaves that
         * page with no title.
         */
        fun addFragment(fragment: Fragment, tabsItem: TabsItem?) {
            fragments.add(fragment)
            tabsItems.add(tabsItem)
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val tabsItem = tabsItems[position]
            return tabsItem?.name
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItemPosition(obj: Any): Int {
            // Reporting every page as gone makes the pager rebuild all pages on each
            // notifyDataSetChanged.
            return POSITION_NONE
        }
    }
