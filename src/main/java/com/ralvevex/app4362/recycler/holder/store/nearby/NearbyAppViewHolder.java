/*
 * Shows one app in a RecyclerView store list. The constructor binds the views and the two
 * install-state drawables through ButterKnife and keeps the shared image downloader. Each
 * bind(App) call then loads the icon, sets the name and swaps the install icon to match the app's
 * installed flag.
 */
package com.ralvevex.app4362.recycler.holder.store.nearby;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.model.store.App;

public class NearbyAppViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.install) ImageView mInstall;

    @BindDrawable(R.drawable.ic_install_app) Drawable mInstallImage;
    @BindDrawable(R.drawable.ic_installed_app) Drawable mInstalledImage;

    private ImageDownloader mImageDownloader;

    public NearbyAppViewHolder(View itemView, ImageDownloader downloader) {
        super(itemView);
        // Binding must run before bind(App), because every view and drawable field stays unset
        // until ButterKnife fills it from itemView.
        ButterKnife.bind(this, itemView);

        mImageDownloader = downloader;
    }

    public void bind(App app) {
        // The placeholder drawable shows in mImage while the downloader fetches the icon named by
        // the app.
        mImageDownloader.downloadArtyGeekImage(app.iconName(), R.drawable.image_placeholder, mImage);
        mTitle.setText(app.name());
        setInstallState(app.isInstalled());
    }

    private void setInstallState(boolean isInstalled) {
        // Both drawables are loaded once per holder, so a recycled holder only switches references
        // here.
        mInstall.setImageDrawable(isInstalled ? mInstalledImage : mInstallImage);
    }

}
