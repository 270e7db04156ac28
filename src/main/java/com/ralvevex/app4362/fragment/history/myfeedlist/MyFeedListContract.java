/*
 * Defines the contract between the feed-list fragment and its presenter. The view also acts as the
 * refresh listener and the scroll-focus listener, and it receives page results, errors and
 * confirmed deletions. The presenter methods are called by the fragment in response to lifecycle,
 * scrolling and feed-item events.
 */
package com.ralvevex.app4362.fragment.history.myfeedlist;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app4362.base.fragment.BasePresenter;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.recycler.util.RecyclerScrollFocusAdapter;

interface MyFeedListContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener,
            RecyclerScrollFocusAdapter.OnFocusScrollListener {

        void showErrorMessage(RetrofitException e, Integer messageRes, String message);
        /**
         * isPagination echoes the flag the fragment passed to requestUserFeedList, so the view
         * knows which request this page answers.
         */
        void onFeedPaginationInfoResponseSuccess(PaginationResponse<FeedModel> response,
                                                 boolean isPagination);
        void onFeedDeleted(FeedModel feed);
    }
    
    /**
     * The methods are package-private, so implementations must live in this package.
     */
    abstract class Presenter extends BasePresenter {

        /**
         * false starts from the first page and true continues after the last item already
         * received.
         */
        abstract void requestUserFeedList(boolean isPagination);
        abstract void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter);
        abstract void shareFeed(Fragment fragment, FeedModel feed);
        abstract void onPause();
        abstract void onRequestPermissionsResult(int requestCode,
                                                 @NonNull int[] grantResults);
        abstract void requestFeedDelete(FeedModel model);
        
    }
    
}
