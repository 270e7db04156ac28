/*
 * Lets the user crop an image and hands the result back to a fragment. show() starts this activity
 * for a result with the image URI as a string, and initCropImageView loads that image into the
 * crop view asynchronously. Tapping Done asks for the crop asynchronously, and onCropImageComplete
 * writes the bitmap as a JPEG into the cache directory. It then returns RESULT_OK with the new
 * file's URI and the original URI, or RESULT_CANCELED if writing failed. Back finishes without
 * setting a result.
 */
package com.ralvevex.app4362.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {

    public static final String EXTRA_CROPPED_IMAGE = "EXTRA_CROPPED_IMAGE";
    public static final String EXTRA_ORIGINAL_IMAGE = "EXTRA_ORIGINAL_IMAGE";
    /**
     * The request code under which the calling fragment receives the result in onActivityResult.
     */
    public static final int REQUEST_IMAGE_CROP = 10;

    private static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";

    @BindView(R.id.image)
    CropImageView mCropImageView;

    /**
     * The URI travels as a string extra and is parsed back in initCropImageView.
     */
    public static void show(Fragment fragment, Uri imageUri) {
        Intent intent = new Intent(fragment.getActivity(), ImageCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_URI, imageUri.toString());
        fragment.startActivityForResult(intent, REQUEST_IMAGE_CROP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        ButterKnife.bind(this);
        initCropImageView();
    }

    private void initCropImageView() {
        Uri imageUri = Uri.parse(getIntent().getStringExtra(EXTRA_IMAGE_URI));
        mCropImageView.setImageUriAsync(imageUri);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @OnClick(R.id.done)
    void onDoneClick(View v){
        // The crop is delivered later through onCropImageComplete, which initCropImageView
        // registers.
        mCropImageView.getCroppedImageAsync();
    }

    @OnClick(R.id.back)
    void onBackClick(View v){
        finish();
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        createResultIntentAndFinish(result);
    }

    private void createResultIntentAndFinish(CropImageView.CropResult result) {
        // A null file means the JPEG could not be written, and the caller gets RESULT_CANCELED
        // with no data.
        File croppedFile = getFile(result.getBitmap());
        if (croppedFile == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent resultIntent = new Intent();
        // Both URIs are passed as strings, so the caller must parse them back with Uri.parse.
        resultIntent.putExtra(EXTRA_CROPPED_IMAGE, Uri.fromFile(croppedFile).toString());
        resultIntent.putExtra(EXTRA_ORIGINAL_IMAGE, result.getOriginalUri().toString());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private File getFile(Bitmap bitmap){
        File f = null;
        FileOutputStream fos = null;
        try {
            // Names come from the current time in milliseconds, for example 1700000000000.jpeg in
            // the app's cache directory, so successive crops get new files.
            f = new File(this.getCacheDir(), System.currentTimeMillis()+".jpeg");
            fos = new FileOutputStream(f);
            // Quality 100 keeps the JPEG at the highest quality, and a false return from compress
            // counts as a failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                f = null;
            }
        } catch (Exception e){
            e.printStackTrace();
            f = null;
        } finally {
            // The stream is closed on both the success and failure paths; an error on close is
            // only logged and leaves the returned file as it was.
            if(null != fos){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return f;
    }
}
