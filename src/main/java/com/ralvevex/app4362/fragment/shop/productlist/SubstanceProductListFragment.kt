/*
 * Product list fragment that shows a category's products in a single-column vertical list with the
 * substance toolbar layout. It supplies the layout manager, layout and menu resources, and title
 * handling to BaseProductListFragment. Instances are built through newInstance so the category
 * arguments bundle is attached.
 */
package com.ralvevex.app4362.fragment.shop.productlist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.shop.ShopCategoryModel
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout

class SubstanceProductListFragment : BaseProductListFragment() {

    /**
     * Both views are bound by id through the view extension delegate rather than looked up on each
     * call.
     */
    private val substanceToolbar by view<SubstanceToolbarLayout>(R.id.substance_toolbar)
    private val toolbar by view<Toolbar>(R.id.toolbar)
    /**
     * Assigned in onCreate, so both layout-manager overrides must not run before then.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun getChildLayoutManager(): RecyclerView.LayoutManager {
        return layoutManager
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        return layoutManager.findLastCompletelyVisibleItemPosition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options-menu callbacks, so the menu from getMenuLayoutId can
        // be shown.
        setHasOptionsMenu(true)
        layoutManager = LinearLayoutManager(context)
    }

    override fun initToolbar() {
        // The title is applied to the substance toolbar before ToolbarInitializer sets up both
        // toolbars.
        val title = toolbarTitle()
        setTitle(title)
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    /**
     * Public so code outside the fragment can change the title; it writes to the substance toolbar
     * layout, not to the plain Toolbar.
     */
    public override fun setTitle(title: String) {
        substanceToolbar.setTitle(title)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_product_list_substance
    }

    override fun getMenuLayoutId(): Int {
        return R.menu.menu_substance_product_list
    }

    companion object {
        @JvmStatic
        fun newInstance(category: ShopCategoryModel): SubstanceProductListFragment {
            val fragment = SubstanceProductListFragment()
            // The category goes into the arguments bundle so the base fragment can read it back.
            fragment.arguments = BaseProductListFragment.getCategoryArgumentsBundle(category)
            return fragment
        }
    }
}
