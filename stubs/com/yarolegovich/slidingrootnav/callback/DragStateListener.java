// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav, com.yarolegovich:sliding-root-nav), which no registry serves:
// told when the content starts moving and when it has come to rest open or closed.
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
