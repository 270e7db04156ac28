/*
 * Styles toolbars with the brand look supplied by a MenuController. Every variant calls
 * initActionBar, which makes the toolbar the activity's support action bar and then passes it to
 * the controller.
 */
package com.ralvevex.app4362.util;

import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

public class ToolbarInitializer {

    /**
     * Paints the toolbar and the status bar view with the brand color, and sets a white title and
     * a white back arrow, before installing the action bar.
     */
    public static void initBlueberryToolbarAndStatusBar(MenuController controller, Toolbar toolbar, View statusBar) {
        int brandColorRes = controller.getBrandColor();
        toolbar.setBackgroundColor(brandColorRes);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        statusBar.setBackgroundColor(brandColorRes);

        initActionBar(controller, toolbar);
    }

    public static void initCollapsingToolbar(MenuController controller,
                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                             Toolbar toolbar) {
        int brandColorRes = controller.getBrandColor();
        initActionBar(controller, toolbar);

        // The collapsing layout's own title is turned off, and both the content scrim and the
        // status bar scrim use the brand color.
        collapsingToolbarLayout.setTitleEnabled(false);
        collapsingToolbarLayout.setContentScrimColor(brandColorRes);
        collapsingToolbarLayout.setStatusBarScrimColor(controller.getBrandColor());

        // Finally the toolbar's icons, title and subtitle are tinted white.
        ToolbarColorizeHelper.colorizeToolbar(toolbar, Color.WHITE);
    }

    public static void initSubstanceToolbar(MenuController controller, SubstanceToolbarLayout substaceToolbarLayout, Toolbar toolbar) {
        initActionBar(controller, toolbar);
        // This variant uses the controller's gradient instead of a solid brand color.
        substaceToolbarLayout.setBackgroundGradient(controller.getBrandGradient());
    }

    public static void initActionBar(MenuController controller, Toolbar toolbar) {
        controller.getActivity().setSupportActionBar(toolbar);
        controller.initActionBar(toolbar);
    }

}
