/*
 * Builds its views in code: an input row and, below it, a hidden panel of attachment items. The
 * attach button only reports whether the panel is open, and the listener decides whether to call
 * openPicker or closePicker. Each item closes the panel and then, once setFragment has supplied a
 * fragment, starts a picker: gallery, camera and video through PickerOpenerHelper, whose callbacks
 * lead to deliver, and audio, file and location through startActivityForResult on that fragment.
 * The host must forward onActivityResult, onRequestPermissionsResult, saveState and restoreState,
 * since results and the panel's open state reach this view only through them.
 */
package com.ralvevex.app4362.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.maps.MapActivity;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.picker.PickerOpenerHelper;

/**
 * The chat input bar: an attach button, the message field (message_et) and a send button, above a
 * panel of attachment kinds that the attach button opens and closes. Picked files come back as
 * (file uri, attachment type: 0 image, 1 video, 2 audio, 4 file), a picked place as a Location.
 */
public class ChatBottomPicker extends LinearLayout {

    public interface OnPickerItemsClickListener {
        void onAddAttachmentsClicked(boolean isPickerOpened);

        void onSendMessageClicked(String message);

        void onUriReceived(Uri resourceUri, int attachmentType);

        void onLocationReceived(Location receivedLocation);
    }

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_FILE = 4;
    /**
     * Request codes that onActivityResult handles itself rather than passing to the helper.
     */
    private static final int REQUEST_AUDIO = 4311;
    private static final int REQUEST_FILE = 4312;
    private static final int REQUEST_LOCATION = 4313;
    /**
     * Bundle key for whether the attachment panel was open.
     */
    private static final String STATE_PICKER_OPENED = "ChatBottomPicker.opened";

    private final PickerOpenerHelper mPickerOpenerHelper;
    private final ImageButton mAttachButton;
    private final EditText mMessageEdit;
    private final Button mSendButton;
    private final LinearLayout mItemsPanel;
    private Fragment mFragment;
    private OnPickerItemsClickListener mListener;

    public ChatBottomPicker(Context context) {
        this(context, null);
    }

    public ChatBottomPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Image and video picks come back through these callbacks as uris and are delivered with
        // their attachment type.
        mPickerOpenerHelper = new PickerOpenerHelper()
                .addImagePicker(uri -> deliver(uri, TYPE_IMAGE))
                .addVideoPicker(uri -> deliver(uri, TYPE_VIDEO));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        mAttachButton = new ImageButton(context);
        mAttachButton.setBackground(null);
        // The view does not toggle the panel itself; it only reports the current state.
        mAttachButton.setOnClickListener(v -> {
            if (mListener != null) mListener.onAddAttachmentsClicked(isPickerOpened());
        });
        inputRow.addView(mAttachButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessageEdit = new EditText(context);
        // With an id, the framework saves and restores the typed text along with the view
        // hierarchy.
        mMessageEdit.setId(R.id.message_et);
        mMessageEdit.setHint(R.string.TYPE_MESSAGE_HERE);
        // Grows to at most four lines, then scrolls.
        mMessageEdit.setMaxLines(4);
        inputRow.addView(mMessageEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSendButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
        mSendButton.setText(R.string.SEND);
        mSendButton.setOnClickListener(v -> {
            // Passes the text as typed; the field is not cleared here.
            if (mListener != null) mListener.onSendMessageClicked(mMessageEdit.getText().toString());
        });
        inputRow.addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mItemsPanel = new LinearLayout(context);
        mItemsPanel.setOrientation(VERTICAL);
        mItemsPanel.setVisibility(View.GONE);
        addItem(R.string.PHOTO_GALLERY, () -> mPickerOpenerHelper.openGalleryPhotoPicker(mFragment));
        addItem(R.string.ATTACHMENT_IMAGE, () -> mPickerOpenerHelper.openPhotoCamera(mFragment));
        addItem(R.string.ATTACHMENT_VIDEO, () -> mPickerOpenerHelper.openGalleryVideoPicker(mFragment));
        addItem(R.string.ATTACHMENT_AUDIO, () -> startForResult(contentIntent("audio/*"), REQUEST_AUDIO));
        addItem(R.string.ATTACHMENT_FILE, () -> startForResult(contentIntent("*/*"), REQUEST_FILE));
        // MapActivity is opened in its pick-location mode; its result is read back with
        // MapActivity.getLocation.
        addItem(R.string.LOCATION, () -> startForResult(new Intent(getContext(), MapActivity.class)
                .putExtra(MapActivity.MODE_PREF, MapActivity.PICK_LOCATION_MODE), REQUEST_LOCATION));
        addView(mItemsPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addItem(@StringRes int title, Runnable action) {
        Button item = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        item.setText(title);
        item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        item.setOnClickListener(v -> {
            closePicker();
            // The panel closes on every tap, but nothing starts without a fragment, which also
            // keeps startForResult from running while mFragment is null.
            if (mFragment != null) action.run();
        });
        mItemsPanel.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static Intent contentIntent(String mimeType) {
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
        return new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
    }

    private void startForResult(Intent intent, int requestCode) {
        // When no installed app can handle the intent, the tap does nothing.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    private void deliver(Uri uri, int attachmentType) {
        if (mListener != null) mListener.onUriReceived(uri, attachmentType);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /** Takes the theme's attach icon and tints both buttons with the brand colour. */
    public void setMenuController(MenuController menuController) {
        mAttachButton.setImageResource(menuController.getMainTemplate().getChatRoomAttachmentIcon());
        ColorFilterHelper.colorifyDrawable(mAttachButton.getDrawable(), menuController.getBrandColor());
        mSendButton.setTextColor(menuController.getBrandColor());
    }

    public void setOnPickerItemsClickListener(OnPickerItemsClickListener listener) {
        mListener = listener;
    }

    public void setSendButtonEnable(boolean enabled) {
        mSendButton.setEnabled(enabled);
        // Dimmed to 40% opacity while disabled.
        mSendButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public boolean isPickerOpened() {
        return mItemsPanel.getVisibility() == View.VISIBLE;
    }

    public void openPicker() {
        mItemsPanel.setVisibility(View.VISIBLE);
    }

    public void closePicker() {
        mItemsPanel.setVisibility(View.GONE);
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(STATE_PICKER_OPENED, isPickerOpened());
        mPickerOpenerHelper.saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        // This only ever opens the panel; a saved false leaves it as constructed, hidden.
        if (savedInstanceState.getBoolean(STATE_PICKER_OPENED)) openPicker();
        mPickerOpenerHelper.restoreState(savedInstanceState);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_AUDIO:
                    // The returned content uri goes through PickerOpenerHelper.toFile before
                    // delivery.
                    deliver(PickerOpenerHelper.toFile(getContext(), data.getData()), TYPE_AUDIO);
                    return;
                case REQUEST_FILE:
                    deliver(PickerOpenerHelper.toFile(getContext(), data.getData()), TYPE_FILE);
                    return;
                case REQUEST_LOCATION:
                    if (mListener != null) mListener.onLocationReceived(MapActivity.getLocation(data));
                    return;
            }
        }
        // Every other request code, every result that is not RESULT_OK and every result without
        // data goes to the helper, including cancelled audio, file and location requests.
        mPickerOpenerHelper.onActivityResult(fragment, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        mPickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
}
