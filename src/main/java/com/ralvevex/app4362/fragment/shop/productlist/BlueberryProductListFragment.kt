/*
 * Product list fragment that shows a category's products in a two-column grid with the blueberry
 * toolbar. It gives BaseProductListFragment its layout manager, layout and menu resources, and
 * toolbar setup. Instances are built through newInstance so the category arguments bundle is
 * attached.
 */
package com.ralvevex.app4362.fragment.shop.productlist

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import com.ralvevex.app4362.R
import com.ralvevex.app4362.model.shop.ShopCategoryModel
import com.ralvevex.app4362.util.ToolbarInitializer

class BlueberryProductListFragment : BaseProductListFragment() {

    /**
     * Created in onCreate, so calling getChildLayoutManager or
     * findLastCompletelyVisibleItemPosition before then throws for the uninitialized lateinit.
     */
    private lateinit var layoutManager: GridLayoutManager

    override fun getChildLayoutManager(): RecyclerView.LayoutManager {
        return layoutManager
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        return layoutManager.findLastCompletelyVisibleItemPosition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
    }

    override fun initToolbar() {
        // Both view!! and the trailing !! throw if this runs while the fragment has no view or the
        // layout lacks R.id.toolbar.
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)!!
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar,
                view!!.findViewById(R.id.statusBar))
    }

    override fun setTitle(title: String) {
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_product_list_blueberry
    }

    override fun getMenuLayoutId(): Int {
        return R.menu.menu_blueberry_product_list
    }

    companion object {
        /**
         * Number of grid columns, so products appear two per row.
         */
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun newInstance(category: ShopCategoryModel): BlueberryProductListFragment {
            val fragment = BlueberryProductListFragment()
            // The category goes into the arguments bundle so the base fragment can read it back.
            fragment.arguments = BaseProductListFragment.getCategoryArgumentsBundle(category)
            return fragment
        }
    }
}
