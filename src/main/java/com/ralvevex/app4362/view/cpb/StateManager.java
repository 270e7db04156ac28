/*
 * Holds a snapshot of a CircularProgressButton's enabled flag and progress, both taken at
 * construction. saveProgress refreshes only the progress, so the enabled flag keeps its
 * construction-time value. checkState compares the live button with the snapshot and re-applies
 * the button's own value through its setter. Progress is checked first, and the enabled state only
 * when progress matches.
 */
package com.ralvevex.app4362.view.cpb;

class StateManager {

    private boolean mIsEnabled;
    private int mProgress;

    public StateManager(CircularProgressButton button) {
        mIsEnabled = button.isEnabled();
        mProgress = button.getProgress();
    }

    public void saveProgress(CircularProgressButton button){
        mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getProgress() {
        return mProgress;
    }

    // Re-applies the button's current progress or enabled state if it differs from the saved one
    public void checkState(CircularProgressButton button) {
        if (button.getProgress() != getProgress()) {
            // The button's own value is passed back, e.g. snapshot 0 and live 50 gives
            // setProgress(50), re-running the setter's handling.
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != isEnabled()) {
            button.setEnabled(button.isEnabled());
        }
    }
}
