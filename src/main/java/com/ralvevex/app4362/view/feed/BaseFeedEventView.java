/*
 * Feed item view for an event post: it shows the event title, start date, address and image, and
 * links to the event details, a map and a full-screen photo. Subclasses supply the layout, the
 * placeholder image, how the date and address are displayed, details-button styling, and an
 * onViewInflated hook. init() looks up all the views and then calls that hook. Every click
 * listener is set in bindModel(), so nothing responds before the first bind.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.maps.MapActivity;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;

public abstract class BaseFeedEventView extends BaseFeedView {

    private ImageView mPhotoView;
    private TextView mEventTitle;
    private TextView mDetailsButton;
    private View mLocation;

    private FeedModel mFeed;

    protected abstract @LayoutRes int layoutId();
    protected abstract @DrawableRes int getPlaceholderId();

    public BaseFeedEventView(Context context) {
        super(context);
        init();
    }

    public BaseFeedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called at the start of each bind, before this class replaces the details button's click
     * listener.
     */
    protected abstract void initDetailsButton(TextView detailsButtonView);

    /**
     * Called from init() during construction, after this class's view fields are set but before
     * subclass fields are initialised.
     */
    protected abstract void onViewInflated(View view);

    protected void init() {
        super.init();
        View view = inflate(getContext(), layoutId(), this);
        mMediaContainer = view.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) view.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) view.findViewById(R.id.social_options);
        mPhotoView = (ImageView) view.findViewById(R.id.photo);
        mEventTitle = (TextView) view.findViewById(R.id.event_title);
        mDetailsButton = (TextView) view.findViewById(R.id.details_button);
        mLocation = view.findViewById(R.id.location);

        onViewInflated(view);
    }

    public void bindModel(final FeedModel feed, SparseBooleanArray selectedItems, int position) {
        super.bindModel(feed, selectedItems, position);

        initDetailsButton(mDetailsButton);

        mFeed = feed;
        mEventTitle.setText(feed.getEventModel().getDescription());
        // The start date is formatted with getDefaultDate before it reaches the subclass, and the
        // event's location must be present to supply the address.
        initTimeAndPlace(TimeUtilsKt.getDefaultDate(mFeed.getEventModel().getStartDate()),
                mFeed.getEventModel().getLocation().address());

        // With an image, the photo is cropped to fill the view; with an empty image name,
        // FIT_CENTER shows the whole placeholder instead.
        boolean isEventHasImage = !Utils.isEmpty(feed.getEventModel().getImage());
        mPhotoView.setScaleType(isEventHasImage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        mMenuController.getImageDownloader().downloadArtyGeekImage(feed.getEventModel().getImage(),
                getPlaceholderId(), mPhotoView);

        // The details and location listeners capture the feed from this bind, so a recycled view
        // always acts on the item it currently shows.
        mDetailsButton.setOnClickListener(v -> mMenuController.getNavigationController()
                .goEventDetails(feed.getEventModel().getId()));
        mLocation.setOnClickListener(view1 -> MapActivity.start(getContext(), feed.getEventModel().getLocation(), 1));
        // The photo opens full screen only if the feed has a non-empty first file name. mFeed is
        // read when the click happens, so the tap uses the most recently bound feed.
        mPhotoView.setOnClickListener(v -> {
            if (!Utils.isEmpty(mFeed.firstFileName())) {
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeed.firstFileName());
            }
        });
    }

    /**
     * Receives the already formatted date string and the location's address from bindModel().
     */
    protected abstract void initTimeAndPlace(String date, String address);
}
