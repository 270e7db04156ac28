/*
 * Feed item view for a booking post. Subclasses supply the layout and style the book-now button;
 * this class binds the booking photo, the duration/price line and the description, and opens the
 * booking calendar or a full-screen photo on click. Every constructor calls init(), which runs the
 * base init, inflates layoutId() into this view and looks up both the inherited shared views and
 * its own. bindModel() must run before the photo is tapped, because the photo click handler reads
 * mFeed.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.util.DurationUtils;
import com.ralvevex.app4362.util.PriceUtils;

import java.util.ArrayList;

public abstract class BaseFeedBookingView extends BaseFeedView implements View.OnClickListener {

    private ImageView mPhotoView;
    private TextView mServiceDurationMoneyView;
    private TextView mServiceTitleView;
    private TextView mBookNowView;

    private FeedModel mFeed;

    /**
     * This is called from init() during construction, before any subclass fields are initialised,
     * so it should return a constant resource id.
     */
    protected abstract @LayoutRes int layoutId();

    public BaseFeedBookingView(Context context) {
        super(context);
        init();
    }

    public BaseFeedBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        super.init();
        // The layout must contain views with the ids read below; a missing id leaves the field
        // null, and the setOnClickListener call on the photo would then fail.
        View view = inflate(getContext(), layoutId(), this);
        mMediaContainer = view.findViewById(R.id.media_container);
        mUserInfoView = (BaseFeedUserInfoView) view.findViewById(R.id.user_info);
        mSocialOptionsView = (BaseFeedSocialOptionsView) view.findViewById(R.id.social_options);
        mPhotoView = (ImageView) view.findViewById(R.id.photo);
        mServiceDurationMoneyView = (TextView) view.findViewById(R.id.duration_money);
        mServiceTitleView = (TextView) view.findViewById(R.id.service_title);
        mBookNowView = (TextView) view.findViewById(R.id.book_now);

        mPhotoView.setOnClickListener(this);
    }

    @Override
    public void bindModel(final FeedModel feed, SparseBooleanArray selectedItems, int position) {
        super.bindModel(feed, selectedItems, position);

        // The subclass styling hook runs on every bind, before this method replaces the book-now
        // listener.
        initBookNowButton(mBookNowView);

        mFeed = feed;
        mMenuController.getImageDownloader().downloadArtyGeekImage(mFeed.getBooking().getImageName(),
                R.drawable.image_placeholder, mPhotoView);

        String serviceDuration = DurationUtils.INSTANCE.getBookingServiceDuration(getContext(), feed.getBooking().getDuration());
        // The price text is empty when the booking has no prices, so the formatter is only called
        // with a non-empty list.
        String servicePrice = (!feed.getBooking().getPrices().isEmpty()) ?
                PriceUtils.INSTANCE.getBookingServiceFormattedPrice(mMenuController.getCurrency(), feed.getBooking().getPrices()) : "";
        // For example, a duration of "1 h" with a price of "$20" gives "1 h/$20"; with no price,
        // the text is the duration alone, with no slash.
        String serviceDurationMoney = (!servicePrice.isEmpty()) ?
                serviceDuration + "/" + servicePrice : serviceDuration;

        mServiceDurationMoneyView.setText(serviceDurationMoney);
        mServiceTitleView.setText(feed.getBooking().getDescription());

        // A new listener is set on every bind and captures that bind's feed, so a recycled view
        // books the item it currently shows; an empty id list is passed with the appointment id.
        mBookNowView.setOnClickListener(v -> mMenuController.getNavigationController()
                .goBookingCalendar(feed.getBooking().getAppointmentId(), new ArrayList<Integer>()));
    }

    protected abstract void initBookNowButton(TextView bookNowView);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView,
                        mFeed.getBooking().getImageName());
                break;
        }
    }
}
