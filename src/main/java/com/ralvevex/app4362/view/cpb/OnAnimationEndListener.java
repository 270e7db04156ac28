/*
 * Package-private, no-argument callback signaling that an animation has finished.
 */
package com.ralvevex.app4362.view.cpb;

interface OnAnimationEndListener {

    void onAnimationEnd();
}
