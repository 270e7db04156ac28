/*
 * Lists the components of a cart entry, one IngredientCartViewHolder per Component, inflating the
 * row layout whose id the shop template returns. Every holder gets the same MenuController and the
 * same CartComponentRemovedEvent.Builder instance, so any state set on that builder is shared by
 * all rows.
 */
package com.ralvevex.app4362.recycler.adapter.shop.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.eventbus.shop.CartComponentRemovedEvent;
import com.ralvevex.app4362.model.shop.productdetails.Component;
import com.ralvevex.app4362.recycler.holder.shop.ingredients.IngredientCartViewHolder;

import java.util.List;

public class CartSubProductAdapter extends RecyclerView.Adapter<IngredientCartViewHolder> {
	
	private final List<Component> mComponents;
	private final CartComponentRemovedEvent.Builder mCartSubProductRemovedBuilder;
	private final MenuController mMenuController;
	
	public CartSubProductAdapter(List<Component> components, MenuController menuController, CartComponentRemovedEvent.Builder cartSubProductRemovedBuilder) {
		super();
		// Held by reference without copying, so the row count and bound rows follow this list.
		// Under the RecyclerView contract, any change to it needs a matching notify call.
		mComponents = components;
		mMenuController = menuController;
		mCartSubProductRemovedBuilder = cartSubProductRemovedBuilder;
	}
	
	@Override
	public IngredientCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		// attachToRoot is false because the RecyclerView attaches the row itself. The parent is
		// passed only so its layout params apply.
		View view = LayoutInflater.from(context).inflate(mMenuController.getShopTemplate().getIngredientCartItemLayoutId(), parent, false);
		return new IngredientCartViewHolder(view, mMenuController, mCartSubProductRemovedBuilder);
	}
	
	@Override
	public void onBindViewHolder(IngredientCartViewHolder holder, int position) {
		holder.bind(mComponents.get(position));
	}
	
	@Override
	public int getItemCount() {
		return mComponents.size();
	}
}
