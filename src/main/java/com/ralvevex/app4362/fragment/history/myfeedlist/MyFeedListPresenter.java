/*
 * Fetches the feed page by page through RequestManager, using the id of the last item received as
 * the cursor, and also handles like toggles, sharing and deletion. Each network subscriber is
 * registered with addSubscription, and its outcome is reported back to the View: a page, a
 * deletion, or an error message. The RequestManager, brand and settings are read from the
 * MenuController once, at construction.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.fragment.feed.newsfeed.ToggleLikeSubscriber;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.settings.AppBrand;
import com.ralvevex.app4362.model.settings.AppSettings;
import com.ralvevex.app4362.util.ShareHelper;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyFeedListPresenter extends MyFeedListContract.Presenter {

    private final RequestManager mRequestManager;
    private final AppBrand mAppBrand;
    private final AppSettings mAppSettings;
    private ShareHelper mShareHelper;

    private final MyFeedListContract.View mView;

    /**
     * The paging cursor: null for a first-page request, then the id of the last item of the most
     * recent non-empty page.
     */
    private Integer mLastId;

    /**
     * One listener is shared by every like toggle and forwards its failures to the view.
     */
    private final ToggleLikeSubscriber.OnErrorListener mOnToggleLikeError = new ToggleLikeSubscriber.OnErrorListener() {
        @Override
        public void onError(RetrofitException e, @StringRes Integer messageRes, String message) {
            mView.showErrorMessage(e, messageRes, message);
        }
    };

    MyFeedListPresenter(MyFeedListContract.View view, MenuController menuController) {
        mRequestManager = menuController.getRequestManager();
        mAppBrand = menuController.appConfigStorage().appBrand();
        mAppSettings = menuController.appConfigStorage().appSettings();

        mView = view;
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        // The field is null until the first share; only the most recently created helper is
        // cancelled.
        if (mShareHelper != null) {
            mShareHelper.attemptCancelTask();
        }
    }

    @Override
    public void requestToggleLike(FeedModel likedFeed, RecyclerView.Adapter adapter) {
        Timber.d("requestToggleLike");
        // A new subscriber is created for each toggle and registered before its request is sent.
        ToggleLikeSubscriber toggleLikeSubscriber = new ToggleLikeSubscriber(mRequestManager);
        addSubscription(toggleLikeSubscriber);
        toggleLikeSubscriber.request(likedFeed, adapter, mOnToggleLikeError);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
    }

    @Override
    public void shareFeed(Fragment fragment, FeedModel feed) {
        Timber.d("shareFeed");
        // Each share replaces the previous helper; the text is the description, a newline and a
        // share link, together with the feed's first attachment.
        mShareHelper = new ShareHelper(fragment,
                getSharedText(feed),
                feed.firstAttachment(),
                mRequestManager, mAppBrand);
        mShareHelper.share();
    }

    @Override
    public void requestFeedDelete(FeedModel feed) {
        Timber.d("requestFeedDelete");
        // On success the view removes the item; on failure it shows the error.
        addSubscription(mRequestManager.deleteFeed(feed.id(),
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        mView.onFeedDeleted(feed);
                    }
                    @Override
                    public void onError(RetrofitException e,
                                        @StringRes Integer messageRes, String message) {
                        mView.showErrorMessage(e, messageRes, message);
                    }
                }));
    }

    /**
     * For a description "Hi" and id 42, the result is "Hi", a newline, and the link that
     * ShareHelper builds from the share config and "42".
     */
    private String getSharedText(FeedModel data) {
        StringBuilder builder = new StringBuilder();
        builder.append(data.getDescription()).append("\n")
                .append(ShareHelper.getFeedShareLink(
                        mAppSettings.getShareConfig(), String.valueOf(data.id())));
        return builder.toString();
    }

    @Override
    void requestUserFeedList(boolean isPagination) {
        Timber.d("requestUserFeedList");
        // A refresh clears the cursor, while pagination keeps it; if the last page ended with id
        // 57, the next paged request passes 57.
        mLastId = isPagination ? mLastId : null;
        addSubscription(mRequestManager.getMyFeedPaginationInfo(mLastId, null,
                new ResponseSubscriber<PaginationResponse<FeedModel>>() {
                    @Override
                    public void onSuccess(PaginationResponse<FeedModel> response) {
                        Timber.d("requestUserFeedList, onSuccess");
                        List<FeedModel> data = response.getData();
                        // An empty page leaves the cursor unchanged, so a further paged request
                        // asks for the same cursor again.
                        if (!Utils.isEmpty(data)) {
                            mLastId = data.get(data.size() - 1).id();
                        }
                        // isPagination is the value captured from this call, not from any later
                        // request.
                        mView.onFeedPaginationInfoResponseSuccess(response, isPagination);
                    }

                    @Override
                    public void onError(RetrofitException e, @StringRes Integer messageRes, String message) {
                        Timber.e("requestUserFeedList, onError");
                        mView.showErrorMessage(e, messageRes, message);
                    }
                }));
    }

}
