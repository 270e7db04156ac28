// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav, com.yarolegovich:sliding-root-nav), which no registry serves:
// the side the menu lies on.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}
