/*
 * Shows a full-screen map in one of two modes, chosen by an Intent extra. In pick mode the user
 * pans under a fixed centre marker and sends back its coordinates and address; in show mode a
 * passed-in Location is shown as a pinned marker. onCreate asks for the map asynchronously and
 * creates the presenter. Once onMapReady delivers the map, every camera stop feeds the centre
 * point to showCurrentLocation, which records it and asks the presenter for an address that comes
 * back through onGetAddressSuccess. Pick mode ends with RESULT_OK and extras that the static
 * getLocation turns back into a Location.
 */
package com.ralvevex.app4362.activity.maps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.about.Coordinates;
import com.ralvevex.app4362.util.BitmapUtils;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.Utils;
import com.ralvevex.app4362.util.toast.ShowToastHelper;
import com.ralvevex.app4362.util.toast.ToastType;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;

public class MapActivity extends BaseActivity implements MapContract.View {

    /**
     * Callers of start set the public keys. The three private keys are used only between
     * onSendLocationClicked and getLocation, for the result Intent.
     */
    public static final String LOCATION_PREF = "LOCATION_PREF";
    public static final String MODE_PREF = "MODE_PREF";
    private static final String LTD_PREF = "LTD_PREF";
    private static final String LNG_PREF = "LNG_PREF";
    private static final String ADDRESS_PREF = "ADDRESS_PREF";

    /**
     * Used only when showCurrentLocation animates. Camera stops after panning keep the user's
     * zoom.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 18;

    public static final int PICK_LOCATION_MODE = 0;
    public static final int SHOW_LOCATION_MODE = 1;

    @BindView(R.id.root_view)
    FrameLayout mRootView;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.send_location_tv)
    TextView mSendLocationTv;
    @BindView(R.id.pick_marker_iv)
    ImageView mMarkerIv;
    @BindView(R.id.back_btn)
    ImageView mBackButton;
    @BindView(R.id.location_icon_iv)
    ImageView mLocationIconIv;

    private GoogleMap mMap;
    private MapContract.Presenter mPresenter;
    private LatLng mCurrentLocation;
    private int mMode;

    public static void start(Context context, Location location, int mode) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(MODE_PREF, mode);
        // The cast throws ClassCastException unless the Location passed in implements
        // Serializable.
        intent.putExtra(LOCATION_PREF, (Serializable) location);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestFeature must come before content is added to the window, so it runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(bundle);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map);
        // onMapReady arrives later through this callback. mPresenter is assigned below, and
        // initMapMode inside onMapReady depends on that assignment having happened.
        mapFragment.getMapAsync(this);

        ColorFilterHelper.colorifyDrawable(mBackButton.getDrawable(), Color.BLACK);
        mPresenter = new MapPresenter(this, this);
    }

    /**
     * Tints the send label, its compound drawables, the centre marker and the location icon with
     * the brand colour, and runs only in pick mode. Empty slots among the start, top, end and
     * bottom drawables are skipped.
     */
    private void initViews() {
        int brandColor = getBrandColor();

        for (Drawable drawable : mSendLocationTv.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                ColorFilterHelper.colorifyDrawable(drawable, brandColor);
            }
        }

        mSendLocationTv.setTextColor(brandColor);
        ColorFilterHelper.colorifyDrawable(mMarkerIv.getDrawable(), brandColor);
        ColorFilterHelper.colorifyDrawable(mLocationIconIv.getDrawable(), brandColor);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        // Each time the camera settles, its new centre becomes the current location without
        // re-zooming and starts an address lookup.
        mMap.setOnCameraIdleListener(() -> showCurrentLocation(mMap.getCameraPosition().target, false));
        // Mode setup uses mMap, so it runs only once the map exists.
        initMapMode();
    }

    @Override
    public void goBack() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void showRootView() {
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionToast() {
        ShowToastHelper.show(this, R.string.PERMISSION_LOCATION, ToastType.ERROR);
    }

    @Override
    public void showCurrentLocation(LatLng location, boolean animate) {
        mCurrentLocation = location;

        CameraUpdate cameraUpdate;
        if (animate) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, DEFAULT_ZOOM_LEVEL);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(location);
        }

        mMap.animateCamera(cameraUpdate);
        mPresenter.getAddressFromCoordinates(location);
    }

    @Override
    public void showLocationError() {
        ShowToastHelper.show(this, R.string.CANNOT_FIND_LOCATION, ToastType.ERROR);
    }

    @Override
    public void onGetAddressSuccess(String address) {
        // An empty result clears the label, so the address of an earlier centre point is not left
        // beside new coordinates.
        if (!Utils.isEmpty(address)) {
            mAddressTv.setText(address);
        } else {
            mAddressTv.setText("");
        }
    }

    @Override
    public boolean isPickLocation() {
        return mMode == PICK_LOCATION_MODE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results; the permission names are not passed on.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @OnClick(R.id.back_btn)
    public void onBackClicked() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.send_location_tv)
    public void onSendLocationClicked() {
        // Does nothing until showCurrentLocation has recorded a point. The returned address is
        // whatever the label shows, which is empty if no lookup has filled it yet.
        if (mCurrentLocation != null) {
            Intent intent = new Intent();
            intent.putExtra(LTD_PREF, mCurrentLocation.latitude);
            intent.putExtra(LNG_PREF, mCurrentLocation.longitude);
            intent.putExtra(ADDRESS_PREF, mAddressTv.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initMapMode() {
        // A missing mode extra defaults to pick mode. Any value other than the two constants
        // matches no case, and neither mode is set up.
        mMode = getIntent().getIntExtra(MODE_PREF, PICK_LOCATION_MODE);
        switch (mMode) {
            case PICK_LOCATION_MODE :
                showPickLocationViews(View.VISIBLE);
                initViews();
                mPresenter.attemptRequestLocation(this);
                break;

            case SHOW_LOCATION_MODE :
                showPickLocationViews(View.GONE);
                showLocation();
                break;
        }
    }

    private void showLocation() {
        // A null extra leaves the map without a marker and the camera unmoved.
        Location location = (Location) getIntent().getSerializableExtra(LOCATION_PREF);
        if (location != null) {
            Coordinates coordinates = location.coordinates();
            LatLng locationLatLng = new LatLng(coordinates.latitude(), coordinates.longitude());
            mMap.addMarker(new MarkerOptions().position(locationLatLng)
                    .icon(BitmapUtils.bitmapDescriptorFromVector(this, R.drawable.ic_event_location_pin)));
            showCurrentLocation(locationLatLng, true);
        }
    }

    private void showPickLocationViews(int visibility) {
        mMarkerIv.setVisibility(visibility);
        mSendLocationTv.setVisibility(visibility);
    }

    public static Location getLocation(Intent data) {
        if (data != null) {
            // A missing coordinate extra defaults to 0, so absent extras give coordinates (0, 0),
            // and a missing address gives null. A null Intent, as when the screen is cancelled
            // without data, returns null.
            double ltd = data.getDoubleExtra(LTD_PREF, 0);
            double lng = data.getDoubleExtra(LNG_PREF, 0);
            String address = data.getStringExtra(ADDRESS_PREF);
            Coordinates coordinates = new Coordinates(ltd, lng);
            return new Location(address, coordinates);
        }
        return null;
    }
}
