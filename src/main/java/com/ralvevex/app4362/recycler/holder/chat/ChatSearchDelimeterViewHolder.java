/*
 * Wraps a row view that carries no data or listeners; nothing is bound to it.
 */
package com.ralvevex.app4362.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChatSearchDelimeterViewHolder extends RecyclerView.ViewHolder {

    public ChatSearchDelimeterViewHolder(View root) {
        super(root);
    }
}
