/*
 * Picks the drawer adapter for the blueberry menu. It parses the first entry of the color list and
 * passes it, together with the menu items, to BlueberryDrawerAdapter.
 */
package com.ralvevex.app4362.model.template.blueberry;

import com.ralvevex.app4362.model.DrawerItem;
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app4362.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app4362.recycler.adapter.drawer.BlueberryDrawerAdapter;
import com.ralvevex.app4362.util.ColorHelper;

import java.util.List;

public class BlueberryMenuTemplate extends AbstractMenuTemplate {

    @Override
    public BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> menuItems, List<String> colors) {
        // Only index 0 is read, so an empty list makes get throw IndexOutOfBoundsException.
        int ligthColor = ColorHelper.parseColor(colors.get(0));
        return new BlueberryDrawerAdapter(menuItems, ligthColor);
    }
}
