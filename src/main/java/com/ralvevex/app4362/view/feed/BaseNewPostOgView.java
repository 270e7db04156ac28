/*
 * Shows a removable link preview built from an OpenGraph model: title, description, URL and an
 * image loaded through Picasso. The owner binds the model and registers an OnDismissListener,
 * which the remove button calls when tapped.
 */
package com.ralvevex.app4362.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.OpenGraph;
import com.squareup.picasso.Picasso;

public abstract class BaseNewPostOgView extends ConstraintLayout {

    private ImageView mPhotoView;
    private TextView mTitleView;
    private TextView mDescriptionView;
    private TextView mLinkView;
    private View mCancelButton;

    public BaseNewPostOgView(Context context) {
        super(context);
        init(context);
    }

    public BaseNewPostOgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseNewPostOgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @LayoutRes
    protected abstract int layoutId();

    private void init(Context context) {
        View root = inflate(context, layoutId(), this);

        mPhotoView = (ImageView) root.findViewById(R.id.photo);
        mTitleView = (TextView) root.findViewById(R.id.title);
        mDescriptionView = (TextView) root.findViewById(R.id.description);
        mLinkView = (TextView) root.findViewById(R.id.link);
        mCancelButton = root.findViewById(R.id.button_remove);
    }

    /**
     * Expects a non-null model; Picasso loads the image asynchronously and shows image_placeholder
     * until the image arrives.
     */
    public void bindModel(OpenGraph model) {
        mTitleView.setText(model.getTitle());
        mDescriptionView.setText(model.getDescription());
        mLinkView.setText(model.getUrl());
        Picasso.with(getContext()).load(model.getImage()).placeholder(R.drawable.image_placeholder).into(mPhotoView);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        // Each call replaces the button's click listener, so only the most recent listener is
        // notified; until this method is called, the remove button has no listener set by this
        // class.
        mCancelButton.setOnClickListener((View v) -> listener.dismiss());
    }

    /**
     * Callback for the remove button; the view does not hide itself, so the implementer decides
     * what removal means.
     */
    public interface OnDismissListener {

        void dismiss();

    }

}
