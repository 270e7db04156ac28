/*
 * Displays one comment: avatar, author name, date and text, inside a vertical LinearLayout whose
 * child layout a subclass supplies. Each constructor calls init, which inflates getLayoutId() into
 * this view and looks up four children by fixed ids, so every subclass layout must contain
 * user_logo, user_name, date and user_comment. setData then fills those children from a
 * CommentModel. The image downloader and menu controller are injected through setters and are read
 * only inside setData and click handling, so callers set them first.
 */
package com.ralvevex.app4362.view.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.comment.CommentModel;
import com.ralvevex.app4362.util.TextViewLinkUtils;
import com.ralvevex.app4362.util.TimeUtilsKt;
import com.ralvevex.app4362.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseCommentView extends LinearLayout {

    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mDateView;
    private TextView mCommentView;

    private ImageDownloader mImageDownloader;
    private MenuController mMenuController;

    public BaseCommentView(Context context) {
        super(context);
        init();
    }

    public BaseCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        View view = inflate(getContext(), getLayoutId(), this);
        mUserLogoView = (CircleImageView) view.findViewById(R.id.user_logo);
        mUserNameView = (TextView) view.findViewById(R.id.user_name);
        mDateView = (TextView) view.findViewById(R.id.date);
        mCommentView = (TextView) view.findViewById(R.id.user_comment);
    }

    /**
     * This runs from the base constructor before subclass fields are initialized, so
     * implementations should return a constant.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public void setImageDownloader(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    public void setMenuView(MenuController controller) {
        mMenuController = controller;
    }

    public void setData(CommentModel model) {
        // An empty image name shows the local user placeholder; if a name exists but no downloader
        // was set, the avatar keeps whatever it showed before.
        if (Utils.isEmpty(model.commentOwner().imageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else if (mImageDownloader != null) {
            mImageDownloader.downloadArtyGeekImage(model.commentOwner().imageName(), R.drawable.image_placeholder, mUserLogoView);
        }

        // Clearing listeners for non-client comments stops a listener from an earlier setData call
        // from remaining on these views.
        if (model.isClient()) {
            // mMenuController is read at click time, not here, so it must be set before the user
            // taps, or the click throws.
            OnClickListener listener = view -> mMenuController.getNavigationController().goProfile(model.commentOwner().id());
            mUserNameView.setOnClickListener(listener);
            mUserLogoView.setOnClickListener(listener);
        } else {
            mUserNameView.setOnClickListener(null);
            mUserLogoView.setOnClickListener(null);
        }
        mUserNameView.setText(Utils.isEmpty(model.commentOwner().userName()) ? "Unknown" : model.commentOwner().userName());
        mDateView.setText(TimeUtilsKt.getFullSpaceDateTime(model.createdOn()));
        mCommentView.setText(model.text());

        // This runs after setText so that it acts on the new comment text.
        TextViewLinkUtils.makeTextViewClickable(mCommentView);
    }

}
