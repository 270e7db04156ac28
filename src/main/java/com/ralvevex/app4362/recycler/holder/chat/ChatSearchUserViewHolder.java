/*
 * Shows one user row in the chat search results. bind sets the name and picture from a
 * NewUserConversationModel. It also makes a row click call the listener's
 * onCreateConversationClicked with that model.
 */
package com.ralvevex.app4362.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;
import com.ralvevex.app4362.recycler.adapter.chat.ChatSearchAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSearchUserViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    private final ChatSearchAdapter.OnSendMessageClickListener mOnSendMessageClickListener;

    @BindView(R.id.user_logo)
    CircleImageView mUserLogoIv;
    @BindView(R.id.user_name)
    TextView mUserNameTv;
    @BindView(R.id.root)
    View mRoot;

    public ChatSearchUserViewHolder(View root, MenuController menuController,
                                    ChatSearchAdapter.OnSendMessageClickListener onSendMessageClickListener) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    public void bind(final NewUserConversationModel model) {
        // A null model leaves the name and picture as they were. The click listener is still set,
        // though, and passes null on to the listener.
        if (model != null) {
            mUserNameTv.setText(model.getFullName());
            mMenuController.getImageDownloader()
                    .downloadArtyGeekImage(model.getImageName(), R.drawable.image_placeholder, mUserLogoIv);
        }

        mRoot.setOnClickListener(view -> mOnSendMessageClickListener.onCreateConversationClicked(model));
    }
}
