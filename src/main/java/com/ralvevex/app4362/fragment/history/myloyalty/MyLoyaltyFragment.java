/*
 * Shows loyalty entries in a card that holds a RecyclerView with line dividers. The host activity
 * supplies a MenuController in onAttach, and both the presenter and the adapter receive it.
 * onViewCreated builds the list first and only then asks the presenter for data, which comes back
 * through onLoyaltyReceived. The card is hidden when no entries arrive, and view fields are bound
 * on inflation and cleared in onDestroyView.
 */
package com.ralvevex.app4362.fragment.history.myloyalty;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.account.MyLoyaltyModel;
import com.ralvevex.app4362.recycler.adapter.loyalty.ProfileLoyaltyAdapter;
import com.ralvevex.app4362.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.Utils;

import java.util.List;

import timber.log.Timber;

public class MyLoyaltyFragment extends Fragment implements MyLoyaltyContract.View {

    /**
     * Arguments are an empty Bundle, so getArguments() is non-null even though no values are
     * stored.
     */
    public static MyLoyaltyFragment newInstance() {
        MyLoyaltyFragment fragment = new MyLoyaltyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    
    @BindView(R.id.card) CardView mCard;
    @BindView(R.id.history_recycler) RecyclerView mRecycler;

    private MenuController mMenuController;
    private MyLoyaltyContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    private ProfileLoyaltyAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Runs before onViewCreated in the fragment lifecycle, so mMenuController is set when the
        // presenter and adapter are built.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_history_recycler_layout_blueberry, container, false);
        // The Unbinder is kept so onDestroyView can clear mCard and mRecycler; both are null
        // before this call and after unbinding.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        mPresenter = new MyLoyaltyPresenter(this, mMenuController);
        
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.recycler_profile_line_divider)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ProfileLoyaltyAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);

        // Called last because the presenter may answer at once, and onLoyaltyReceived then needs
        // mAdapter already attached to the recycler.
        mPresenter.requestMyLoyaltyList();
    }

    @Override
    public void onLoyaltyReceived(List<MyLoyaltyModel> result) {
        // An empty result hides the whole card instead of showing an empty list; a later non-empty
        // result makes it visible again.
        if (Utils.isEmpty(result)) {
            mCard.setVisibility(View.GONE);
        } else {
            mCard.setVisibility(View.VISIBLE);
            mAdapter.setLoyalty(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same Unbinder throws, so this relies on one onDestroyView per
        // onCreateView.
        mUnbinder.unbind();
    }
}
