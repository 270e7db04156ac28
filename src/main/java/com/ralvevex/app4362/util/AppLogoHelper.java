/*
 * Shows the brand logo in an ImageView or a BrandPlaceholderView, choosing between the bundled
 * drawable and a locally stored brand image. Both initLogo overloads apply the same rule: the file
 * is used only when the brand names an image, a local path resolves, the file exists and
 * WRITE_EXTERNAL_STORAGE is granted; otherwise R.drawable.logo is shown. A file is loaded through
 * the menu controller's image downloader.
 */
package com.ralvevex.app4362.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.settings.AppBrand;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.ralvevex.app4362.view.BrandPlaceholderView;

import java.io.File;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class AppLogoHelper {

    @Nullable
    private static File logoFile(Context context, MenuController menuController) {
        File logoFile = null;
        AppBrand brand = menuController.appConfigStorage().appBrand();
        String imagePath = brand.localImagePath(context);
        if (!Utils.isEmpty(brand.imageName()) && !Utils.isEmpty(imagePath))
            logoFile = new File(imagePath);
        
        return logoFile;
    }
    
	public static void initLogo(final ImageView brandView, MenuController menuController) {
        Context context = brandView.getContext();
        File logoFile = logoFile(context, menuController);
        // Any single failed check, including a missing storage permission, falls back to the
        // bundled logo rather than attempting the load.
        final boolean noLogo = logoFile == null || !logoFile.exists() || !PermissionHelper.Companion.isPermissionGranted(context, WRITE_EXTERNAL_STORAGE);
        if (noLogo) {
            brandView.setImageResource(R.drawable.logo);
        } else {
            // The white placeholder is shown while the file loads into the view.
            menuController.getImageDownloader().downloadArtyGeekImage(logoFile, R.drawable.image_placeholder_white, brandView);
        }
    }

    public static void initLogo(final BrandPlaceholderView brandView, MenuController menuController) {
        Context context = brandView.getContext();
        File logoFile = logoFile(context, menuController);
        final boolean noLogo = logoFile == null || !logoFile.exists() || !PermissionHelper.Companion.isPermissionGranted(context, WRITE_EXTERNAL_STORAGE);
        if (noLogo) {
            brandView.setLogoDrawable(R.drawable.logo);
        } else {
            // The placeholder view does the loading itself with the downloader passed in.
            brandView.setLogoFile(logoFile, menuController.getImageDownloader());
        }
    }
}
