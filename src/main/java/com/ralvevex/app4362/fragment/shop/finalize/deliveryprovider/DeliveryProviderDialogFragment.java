/*
 * Bottom-sheet dialog that lists delivery providers with their shipping price and reports the one
 * the user taps. newInstance stores the providers in the arguments and the listener in a field,
 * and onAttach takes the MenuController from the host activity. setupDialog then inflates and
 * binds the layout and fills the RecyclerView. The adapter passes the controller's currency to
 * each row, and a row click goes straight to the listener. The sheet dismisses itself only from
 * the close icon.
 */
package com.ralvevex.app4362.fragment.shop.finalize.deliveryprovider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.Currency;
import com.ralvevex.app4362.model.settings.DeliveryProvider;
import com.ralvevex.app4362.util.CastHelper;
import com.ralvevex.app4362.util.PriceFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryProviderDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "DeliveryProviderDialogFragment";
    /**
     * Argument key under which newInstance stores the provider list and initRecycler reads it
     * back.
     */
    private static final String DELIVERY_PROVIDES_PREF = "DELIVERY_PROVIDES_PREF";
    private OnSelectProviderListener mOnSelectProviderListener;
    private MenuController mMenuController;

    @BindView(R.id.delivery_provider_recycler_view)
    RecyclerView mDeliveryRecyclerView;

    public static DeliveryProviderDialogFragment newInstance(List<DeliveryProvider> deliveryProviders, 
            OnSelectProviderListener listener) {
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list such as ArrayList, or it throws ClassCastException.
        // The listener goes only into a field, not the Bundle, so a fragment recreated by the
        // system has no listener until setListener is called again.
        bundle.putSerializable(DELIVERY_PROVIDES_PREF, (Serializable) deliveryProviders);

        DeliveryProviderDialogFragment fragment = new DeliveryProviderDialogFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rows read the currency through this controller when they bind, so the host activity is
        // expected to be a MenuController.
        this.mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent because the dialog takes the view as its content on the next
        // lines.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_delivery_provider, null, false);
        // Binding must happen before initRecycler, which uses the mDeliveryRecyclerView field
        // assigned here.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        // Runs after setContentView because it looks up the design_bottom_sheet frame of the
        // bottom-sheet container that wraps the content.
        setupDialogBackground(dialog);
        initRecycler();
    }

    private void setupDialogBackground(Dialog dialog) { 
        FrameLayout bottomSheet = (FrameLayout) dialog.getWindow()
                .findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_background);
    }

    private void initRecycler() {
        // Unchecked cast of the list stored by newInstance; if it is null the adapter stays empty,
        // because addAll ignores null.
        List<DeliveryProvider> providers = (List<DeliveryProvider>) getArguments().getSerializable(DELIVERY_PROVIDES_PREF);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter keeps the listener as it is at this moment, so a later setListener call does
        // not reach rows created by this adapter.
        DeliveryProviderRecyclerAdapter adapter = new DeliveryProviderRecyclerAdapter(mMenuController, mOnSelectProviderListener);
        mDeliveryRecyclerView.setLayoutManager(layoutManager);
        mDeliveryRecyclerView.setAdapter(adapter);
        // The divider uses the layout manager's vertical orientation, drawing a line between
        // consecutive rows.
        mDeliveryRecyclerView.addItemDecoration(new DividerItemDecoration(mDeliveryRecyclerView.getContext(),
                layoutManager.getOrientation()));
        adapter.addAll(providers);
    }

    public void setListener(OnSelectProviderListener listener) {
        this.mOnSelectProviderListener = listener;
    }

    @OnClick(R.id.close_dialog_iv)
    public void onCloseClicked() {
        dismiss();
    }

    private static class DeliveryProviderRecyclerAdapter extends RecyclerView.Adapter<ItemDeliveryProviderViewHolder> {

        /**
         * The adapter's own list; addAll replaces its contents rather than appending.
         */
        private final List<DeliveryProvider> mDeliveryProviders = new ArrayList<>();
        private MenuController mMenuController;
        private OnSelectProviderListener mOnSelectProviderListener;

        DeliveryProviderRecyclerAdapter(MenuController menuController, OnSelectProviderListener listener) {
            this.mMenuController = menuController;
            this.mOnSelectProviderListener = listener;
        }

        public void addAll(List<DeliveryProvider> items) {
            // Null input leaves the current rows untouched, while an empty list clears them.
            if (items != null) {
                mDeliveryProviders.clear();
                mDeliveryProviders.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public ItemDeliveryProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_delivery_purchase_provider, parent, false);
            return new ItemDeliveryProviderViewHolder(rootView, mOnSelectProviderListener);
        }

        @Override
        public void onBindViewHolder(ItemDeliveryProviderViewHolder holder, int position) {
            // The currency is read from the controller on every bind, so a rebound row shows the
            // price in the controller's current currency.
            holder.bind(mDeliveryProviders.get(position), mMenuController.getCurrency());
        }

        @Override
        public int getItemCount() {
            return mDeliveryProviders.size();
        }
    }

    public static class ItemDeliveryProviderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delivery_name_tv)
        TextView mDeliveryNameTv;

        @BindView(R.id.delivery_price_tv)
        TextView mDeliveryPriceTv;

        private OnSelectProviderListener mOnSelectProviderListener;
        /**
         * Replaced on every bind; because rows are recycled, it holds the provider this row
         * currently shows.
         */
        private DeliveryProvider mDeliveryProvider;

        ItemDeliveryProviderViewHolder(View itemView, OnSelectProviderListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mOnSelectProviderListener = listener;
        }

        public void bind(DeliveryProvider deliveryProvider, Currency currency) {
            mDeliveryProvider = deliveryProvider;
            mDeliveryNameTv.setText(deliveryProvider.name());
            // The shipping price is looked up by the currency's id and then formatted with that
            // same currency.
            mDeliveryPriceTv.setText(PriceFormatter.format(currency, deliveryProvider.shippingPrice(currency.id())));
        }

        @OnClick(R.id.delivery_provider_root)
        public void oDeliveryClicked() {
            // Reports the row's provider, which bind sets before the row is shown; the dialog does
            // not dismiss here.
            mOnSelectProviderListener.onProviderSelected(mDeliveryProvider);
        }
    }

    /**
     * Callback passed in through newInstance or setListener and handed to every row through the
     * adapter.
     */
    public interface OnSelectProviderListener {

        void onProviderSelected(DeliveryProvider provider);
    }
}
