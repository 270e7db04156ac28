/*
 * Shows configured popup dialogs when their trigger fires. updatePopups replaces the known popups.
 * checkAnyTrigger shows those tied to ANY, and runPopupIfNeed first cancels earlier dialogs and
 * then maps a menu position to a section trigger. Each shown popup becomes an EventDialogBuilder,
 * which is kept so cancelPreviousPopups can stop it later.
 */
package com.ralvevex.app4362.util.popup;

import android.app.Activity;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.AppPopup;
import com.ralvevex.app4362.model.settings.TriggerType;
import com.ralvevex.app4362.util.IntentUtils;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.builder.EventDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class PopupService {

    private Activity mActivity;
    private MenuController mMenuController;
    private List<AppPopup> mPopups;

    /**
     * Only ever appended to, so each cancelPreviousPopups call runs cancelShow on every builder
     * created so far.
     */
    private List<EventDialogBuilder> mEventDialogBuilders;

    public PopupService(Activity activity, MenuController menuController) {
        mActivity = activity;
        mMenuController = menuController;
        mPopups = new ArrayList<>();
        mEventDialogBuilders = new ArrayList<>();
    }

    /**
     * Copies the entries into this service's own list, so later changes to the caller's list have
     * no effect here.
     */
    public void updatePopups(List<AppPopup> popups) {
        mPopups.clear();
        mPopups.addAll(popups);
    }

    public void checkAnyTrigger() {
        performTriggeredSection(TriggerType.ANY);
    }

    /**
     * Position 7 maps to BOOKING and 8 to EVENTS. Positions 4 to 6, and any other unmapped value,
     * show nothing, but earlier popups are still cancelled.
     */
    public void runPopupIfNeed(int position) {
        cancelPreviousPopups();
        switch (position) {
            case 0:
                performTriggeredSection(TriggerType.FEED);
                break;
            case 1:
                performTriggeredSection(TriggerType.SHOP);
                break;
            case 2:
                performTriggeredSection(TriggerType.PROFILE);
                break;
            case 3:
                performTriggeredSection(TriggerType.ABOUT_US);
                break;
            case 7:
                performTriggeredSection(TriggerType.BOOKING);
                break;
            case 8:
                performTriggeredSection(TriggerType.EVENTS);
                break;
        }
    }

    /**
     * Every matching popup is built and shown in list order. Its delay is passed to the builder,
     * so showing may be deferred.
     */
    private void performTriggeredSection(TriggerType type) {
        List<AppPopup> triggeredPopups = getPopups(type);
        if (!Utils.isEmpty(triggeredPopups)) {
            for (AppPopup popup: triggeredPopups) {
                EventDialogBuilder dialogBuilder = new EventDialogBuilder(mActivity, mMenuController)
                        .setActionButton(popup.getButtonTitle(), popup.getUrl(), dialog -> {
                            // Closes the dialog before leaving for the popup's url.
                            dialog.cancel();
                            IntentUtils.openUrl(mActivity, popup.getUrl());
                        })
                        .setDescription(popup.getDescription())
                        .setTitle(popup.getTitle())
                        .setImage(popup.getImage())
                        .setDelay(popup.getDelay());
                mEventDialogBuilders.add(dialogBuilder);
                dialogBuilder.show();
            }
        }
    }

    /**
     * Keeps the stored order. An empty result makes performTriggeredSection do nothing.
     */
    private List<AppPopup> getPopups(TriggerType triggerType) {
        List<AppPopup> popups = new ArrayList<>();
        for (AppPopup popup : mPopups) {
            if (popup.getTrigger() == triggerType) {
                popups.add(popup);
            }
        }
        return popups;
    }

    public void cancelPreviousPopups() {
        for (EventDialogBuilder builder : mEventDialogBuilders) {
            builder.cancelShow();
        }
    }

}
