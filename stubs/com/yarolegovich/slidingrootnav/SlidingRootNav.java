// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav, com.yarolegovich:sliding-root-nav), which no registry serves:
// the menu that the activity's content slides away from.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuOpened();

    boolean isMenuClosed();

    void openMenu();

    void closeMenu();

    void setMenuLocked(boolean locked);

    SlidingRootNavLayout getLayout();
}
