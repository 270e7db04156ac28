/*
 * ButterKnife binding that fills MenuActivity's three @BindView fields from a view hierarchy and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as the
 * root. Each lookup throws if the view is missing or has the wrong type, and the message names the
 * field. unbind works once; a second call throws because the target is already cleared.
 */
package com.ralvevex.app4362.activity.menu;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity_ViewBinding;

public class MenuActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    private MenuActivity target;

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.menu_activity_root, "field 'mDrawer'", DrawerLayout.class);
        target.mFragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
        target.mDrawerContainer = Utils.findRequiredViewAsType(source, R.id.drawer_container, "field 'mDrawerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind call throws.
        this.target = null;

        target.mDrawer = null;
        target.mFragmentContainer = null;
        target.mDrawerContainer = null;

        // The base binding clears its own bindings after this class's fields are released.
        super.unbind();
    }
}
