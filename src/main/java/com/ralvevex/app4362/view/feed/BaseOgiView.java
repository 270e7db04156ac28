/*
 * Shows a link preview inside a feed item and opens its URL in another app when tapped. bindModel
 * fills the title, description, link and image from an OpenGraph model, or hides the whole preview
 * when the model is null. The URL that gets opened is read back from the link text view, so it is
 * whatever the last non-null bind wrote there.
 */
package com.ralvevex.app4362.view.feed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.OpenGraph;
import com.squareup.picasso.Picasso;

public abstract class BaseOgiView extends ConstraintLayout {

    private ImageView mPhotoView;
    private TextView mTitleView;
    private TextView mDescriptionView;
    private TextView mLinkView;
    /**
     * The inflated root, which is this view itself; bindModel toggles its visibility, and a click
     * on it opens the link.
     */
    private View mRoot;

    public BaseOgiView(Context context) {
        super(context);
        init(context);
    }

    public BaseOgiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @LayoutRes
    protected abstract int layoutId();

    private void init(Context context) {
        mRoot = inflate(context, layoutId(), this);

        mPhotoView = (ImageView) mRoot.findViewById(R.id.photo);
        mTitleView = (TextView) mRoot.findViewById(R.id.title);
        mDescriptionView = (TextView) mRoot.findViewById(R.id.description);
        mLinkView = (TextView) mRoot.findViewById(R.id.link);

        mRoot.setOnClickListener((View v) -> {
            startActivity(mRoot);
        });
    }

    private void startActivity(View v) {
        // Builds a VIEW intent from the URL text currently displayed, not from a stored model.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkView.getText().toString()));
        try {
            v.getContext().startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open this link; ignore the tap.
        }
    }

    public void bindModel(OpenGraph model) {
        // A null model hides the preview and returns early, so the previous texts and image stay
        // in the hidden views.
        mRoot.setVisibility(model == null ? GONE : VISIBLE);
        if (model == null) {
            return;
        }
        mTitleView.setText(model.getTitle());
        mDescriptionView.setText(model.getDescription());
        mLinkView.setText(model.getUrl());
        Picasso.with(getContext()).load(model.getImage()).placeholder(R.drawable.image_placeholder).into(mPhotoView);
    }

    /**
     * The photo then handles its own taps, so a tap on the image reaches this listener instead of
     * opening the link.
     */
    public void setOnPhotoClickedListener(OnClickListener listener) {
        mPhotoView.setOnClickListener(listener);
    }

}
