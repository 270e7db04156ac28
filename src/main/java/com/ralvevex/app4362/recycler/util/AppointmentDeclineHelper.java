/*
 * Styles an appointment's decline button from the model's status code and offers a dialog that
 * leads to the device calendar. Two public variants share initButton and differ only in the
 * background drawable and color resources. Status 0 gets a background, the caller's listener and
 * the DECLINE text. Statuses 1 and 2 get no background, no listener and a label of their own. Any
 * other status leaves the button as it was.
 */
package com.ralvevex.app4362.recycler.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.util.IntentUtils;

public class AppointmentDeclineHelper {

    /**
     * Sentinel passed as resourceId when the button should have no background drawable at all.
     */
    private final static int NO_DRAWABLE_RES = -1;

    /**
     * Status 0 makes the button clickable with the grey background. Statuses 1 and 2 turn it into
     * a plain text label.
     */
    public static void initDeclineButtonBlueberry(TextView button, AppointmentModel model,
                                                                                View.OnClickListener onDeclineListener) {
        switch (model.getStatus()) {
            case 0:
                 initButton(button, R.drawable.grey_button, onDeclineListener, R.color.appointment_status_booked_blueberry, R.string.DECLINE);
                 break;
            case 1:
                 initButton(button, NO_DRAWABLE_RES, null, R.color.appointment_status_canceled_blueberry, R.string.CANCELED);
                 break;
            case 2:
                 initButton(button, NO_DRAWABLE_RES, null, R.color.appointment_status_completed_blueberry, R.string.COMPLETED);
                 break;
        }
    }

    /**
     * Sets every property on each call, so a recycled TextView that last showed status 0 loses its
     * background and listener when reused for status 1 or 2.
     */
    private static void initButton(TextView button, int resourceId, View.OnClickListener clickListener, int textColorResourceId, int textResourceId) {
        if (resourceId != NO_DRAWABLE_RES) {
            button.setBackgroundResource(resourceId);
        } else {
            // Null removes any background left from an earlier status instead of keeping it.
            button.setBackground(null);
        }

        // A null listener replaces the previous one, so a cancelled or completed row no longer
        // triggers a decline.
        button.setOnClickListener(clickListener);
        button.setTextColor(button.getResources().getColor(textColorResourceId));
        button.setText(textResourceId);
    }

    /**
     * Same status mapping as the other variant, using the rounded drawable and the color resources
     * for this style.
     */
    public static void initDeclineButtonSubstance(TextView button, AppointmentModel model,
                                                                                View.OnClickListener onDeclineListener) {
        switch (model.getStatus()) {
            case 0:
                initButton(button, R.drawable.round_decline_button_substance, onDeclineListener, R.color.appointment_status_booked_substance, R.string.DECLINE);
                break;
            case 1:
                initButton(button, NO_DRAWABLE_RES, null, R.color.appointment_status_canceled_substance, R.string.CANCELED);
                break;
            case 2:
                initButton(button, NO_DRAWABLE_RES, null, R.color.appointment_status_completed_substance, R.string.COMPLETED);
        }
    }

    /**
     * The negative button only dismisses. The positive button dismisses first and then opens the
     * calendar activity for the given date, passed through unchanged.
     */
    public static void showDeclineCalendarDialog(Context context, long date) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.APPOINTMENT_SHOW_CALENDAR_FOR_REMOVE);
        builder.setNegativeButton(R.string.CANCEL, (dialog, which) -> {dialog.dismiss();});
        builder.setPositiveButton(R.string.SHOW_CALENDAR, (dialog, which) -> {
            dialog.dismiss();
            IntentUtils.startShowingCalendarDateActivity(context, date);
        });
        builder.create().show();
    }
}
