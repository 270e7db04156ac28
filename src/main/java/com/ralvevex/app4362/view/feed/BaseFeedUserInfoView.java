/*
 * Shows the author row of a feed item: avatar, name, creation date, a pin marker and a three-dots
 * popup menu. The subclass picks the layout, the menu resource, which items show and whether the
 * menu is offered. bindModel fills the row from a FeedModel. Taps on the name or avatar open the
 * author's profile; menu choices post edit or delete events or open the report screen for the
 * bound model. setMenuController must be called before any tap, and before bindModel whenever the
 * model has a user image.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app4362.model.eventbus.feed.FeedEditEvent;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.util.PopupMenuHelper;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFeedUserInfoView extends RelativeLayout implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    private ImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mDateView;
    private ImageView mThreeDotsMenuView;
    private ImageView mPinView;
    private MenuController mMenuController;
    private FeedModel mFeedModel;

    public BaseFeedUserInfoView(Context context) {
        super(context);
        init();
    }

    public BaseFeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @LayoutRes
    protected abstract int layoutId();

    @MenuRes
    protected abstract int menuResource();

    /**
     * These pairs are handed to PopupMenuHelper with menuResource each time the menu opens, so
     * item visibility is decided per tap from the currently bound state.
     */
    protected abstract List<Pair<Integer, Boolean>> menuItemsVisibility();

    /**
     * Read on every bind; it toggles the menu icon's parent, so the icon and anything sharing that
     * parent are shown or removed together.
     */
    protected abstract boolean isThreeDotsVisible();

    private void init() {
        View view = inflate(getContext(), layoutId(), this);

        mThreeDotsMenuView = (ImageView) view.findViewById(R.id.three_dots_menu);
        mPinView = (ImageView) view.findViewById(R.id.pin);

        mUserLogoView = (ImageView) view.findViewById(R.id.user_logo);
        mUserNameView = (TextView) view.findViewById(R.id.user_name);
        mDateView = (TextView) view.findViewById(R.id.date);

        mUserNameView.setOnClickListener(this);
        mUserLogoView.setOnClickListener(this);
        mThreeDotsMenuView.setOnClickListener(this);
    }

    public BaseFeedUserInfoView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void bindModel(FeedModel feedModel) {
        mFeedModel = feedModel;

        // An empty image name shows the local user placeholder without touching mMenuController;
        // otherwise the downloader loads the named image, with image_placeholder passed as its
        // placeholder.
        if (Utils.isEmpty(feedModel.userImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader()
                    .downloadArtyGeekImage(feedModel.userImageName(), R.drawable.image_placeholder, mUserLogoView);
        }

        // A missing name is replaced with the fixed text Unknown.
        String userName = Utils.isEmpty(feedModel.userName()) ? "Unknown" : feedModel.userName();
        mUserNameView.setText(userName);
        mDateView.setText(TimeUtilsKt.getFullSpaceDateTime(feedModel.getCreatedOn()));

        // Fixed items show the pin; all other items remove it from the layout.
        mPinView.setVisibility(mFeedModel.isFixed() ? View.VISIBLE : View.GONE);

        ((View) mThreeDotsMenuView.getParent()).setVisibility(isThreeDotsVisible() ? View.VISIBLE : View.GONE); // with its word
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.three_dots_menu:
                PopupMenuHelper.show(menuResource(), mThreeDotsMenuView, this, menuItemsVisibility());
                break;
            case R.id.user_name:
            case R.id.user_logo:
                // Navigation happens only for models flagged isClient, so for other items a tap on
                // the name or avatar does nothing; the avatar view is passed along with the user
                // id.
                if (mFeedModel.isClient()) {
                    mMenuController.getNavigationController().goProfileWithTransition(mFeedModel.userId(), mUserLogoView);
                }
                break;
        }
    }

    /**
     * Returns false when no user is logged in, and otherwise true only when the feed author's id
     * equals the logged-in id; subclasses can use it when choosing menu items.
     */
    protected boolean isMyFeed() {
        Integer myId = mMenuController.getLoggedUserId();
        return myId != null && Utils.equalsObjects(mFeedModel.userId(), myId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Edit and delete are left to EventBus subscribers, which receive the bound model; report
        // navigates directly by feed id. Other item ids are ignored, and every path returns false.
        switch (menuItem.getItemId()) {
            case R.id.menu_item_edit:
                EventBus.getDefault().post(new FeedEditEvent(mFeedModel));
                break;
            case R.id.menu_item_report:
                mMenuController.getNavigationController().goFeedReport(mFeedModel.id());
                break;
            case R.id.menu_item_delete:
                EventBus.getDefault().post(new FeedDeleteEvent(mFeedModel));
                break;
            default:
                break;
        }

        return false;
    }

}
