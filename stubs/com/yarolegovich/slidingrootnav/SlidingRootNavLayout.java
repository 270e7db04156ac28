// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav, com.yarolegovich:sliding-root-nav), which no registry serves:
// the layout holding the menu and, in front of it, the activity's content, which slides aside (and shrinks) to
// show the menu. Every move from closed to open or back tells the drag listeners at its start and at its end.
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, where the user can drag the content aside with a finger, this stub moves it
 * only through openMenu and closeMenu, always animated. The only touch it handles is a tap on the
 * shifted content, which closes the menu.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private static final float SLIDE_FRACTION = 0.6f;
    private static final float MIN_SCALE = 0.8f;
    private static final long DURATION_MS = 250;

    private final SlideGravity mGravity;
    private final boolean mContentClickableWhenMenuOpened;
    private final List<DragStateListener> mDragStateListeners = new ArrayList<>();
    private View mRootView;
    private boolean mLocked;
    /** 0 when the menu is closed, 1 when it is open. */
    private float mProgress;
    private ValueAnimator mAnimator;

    SlidingRootNavLayout(Context context, SlideGravity gravity, boolean contentClickableWhenMenuOpened) {
        super(context);
        mGravity = gravity;
        mContentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
    }

    void setRootView(View rootView) {
        mRootView = rootView;
    }

    public void addDragStateListener(DragStateListener listener) {
        mDragStateListeners.add(listener);
    }

    @Override
    public boolean isMenuOpened() {
        return mProgress == 1f;
    }

    @Override
    public boolean isMenuClosed() {
        return mProgress == 0f;
    }

    @Override
    public void openMenu() {
        if (!mLocked) slideTo(1f);
    }

    @Override
    public void closeMenu() {
        slideTo(0f);
    }

    @Override
    public void setMenuLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    private void slideTo(final float target) {
        boolean moving = mAnimator != null;
        if (moving) {
            ValueAnimator running = mAnimator;
            mAnimator = null;
            running.cancel();
        }
        if (!moving && mProgress == target) return;
        if (!moving) {
            for (DragStateListener listener : new ArrayList<>(mDragStateListeners)) listener.onDragStart();
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> applyProgress((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator != animator) return;
                mAnimator = null;
                applyProgress(target);
                for (DragStateListener listener : new ArrayList<>(mDragStateListeners)) listener.onDragEnd(isMenuOpened());
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void applyProgress(float progress) {
        mProgress = progress;
        if (mRootView == null) return;
        float direction = mGravity == SlideGravity.LEFT ? 1 : -1;
        mRootView.setPivotX(mGravity == SlideGravity.LEFT ? 0 : getWidth());
        mRootView.setPivotY(getHeight() / 2f);
        mRootView.setTranslationX(direction * SLIDE_FRACTION * getWidth() * progress);
        float scale = 1 - (1 - MIN_SCALE) * progress;
        mRootView.setScaleX(scale);
        mRootView.setScaleY(scale);
    }

    /** While the menu shows, a touch on the content closes it instead of reaching the content, unless configured otherwise. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !mContentClickableWhenMenuOpened && !isMenuClosed() && onContent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mContentClickableWhenMenuOpened && !isMenuClosed() && onContent(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) closeMenu();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean onContent(MotionEvent event) {
        if (mRootView == null) return false;
        Rect bounds = new Rect();
        mRootView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }
}
