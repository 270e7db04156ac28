/*
 * Keeps the map markers, the map camera and the card list in step for the nearby apps. Each load
 * draws a default marker per app, highlights the first app and sends the list to the view; a
 * highlighted app gets a second marker with the selected icon, tracked in mActiveLocation. A
 * marker tap finds its app, highlights it and scrolls the cards, and a settled card comes back
 * through updateSelectedApp to highlight its app. Install clicks become requests whose success
 * flips the app's installed flag and refreshes the current card.
 */
package com.ralvevex.app4362.fragment.store.nearby;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.base.BaseContract;
import com.ralvevex.app4362.component.network.ImageDownloader;
import com.ralvevex.app4362.component.network.RequestManager;
import com.ralvevex.app4362.component.network.ResponseSubscriber;
import com.ralvevex.app4362.component.network.RetrofitException;
import com.ralvevex.app4362.model.about.Coordinates;
import com.ralvevex.app4362.model.store.App;
import com.ralvevex.app4362.util.MyLocationHelper;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app4362.util.permission.PermissionHelper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class NearbyAppsPresenter extends NearbyAppsContract.Presenter implements MyLocationHelper.MyLocationListener, BaiduMap.OnMarkerClickListener {

    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private static final float DEFAULT_ZOOM_LEVEL = 18f;

    private final NearbyAppsContract.View mView;
    private final Context mContext;
    private final RequestManager mRequestManager;
    private final ImageDownloader mImageDownloader;

    private BaiduMap mMap;
    /**
     * Null until the first highlight; holds the app and the selected-icon marker drawn for it.
     */
    private ActiveLocation mActiveLocation;
    /**
     * Insertion order doubles as card order in updateCardSelectedItem; putting an equal app again
     * replaces its stored marker instead of adding an entry.
     */
    private Map<App, Overlay> mLocationMarkers = new LinkedHashMap<>();

    private Coordinates mMyLocation;

    private PermissionHelper mPermissionHelper;

    public NearbyAppsPresenter(NearbyAppsContract.View view, Context context, BaiduMap map, BaseContract baseContract) {
        mView = view;
        mContext = context;
        mMap = map;
        mRequestManager = baseContract.getRequestManager();
        mImageDownloader = baseContract.getImageDownloader();
        initMap();
    }

    private void initMap() {
        Timber.d("initMap");
        mMap.setOnMarkerClickListener(this);
        mMap.getUiSettings().setCompassEnabled(false);
    }

    private void moveToLocation(LatLng location) {
        MapStatus status = new MapStatus.Builder()
                .target(location)
                .zoom(DEFAULT_ZOOM_LEVEL)
                .build();
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(status);
        // Animates rather than jumps to the location, always at DEFAULT_ZOOM_LEVEL.
        mMap.animateMapStatus(statusUpdate);
    }

    @Override
    void attemptRequestLocation(Fragment fragment) {
        Timber.d("attemptRequestLocation");
        mView.showRootView();
        loadLocations();
    }

    @Override
    void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        // Results arriving while no permission helper is set are ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void loadLocations() {
        Timber.d("loadLocations");
        List<App> locations = App.createMockedList();
        // Default markers are drawn for every app before the first app is highlighted and the
        // camera moved to it; an empty list would make get(0) throw IndexOutOfBoundsException.
        addDefaultMarkersToMap(locations);
        addSelectedMarkerToMap(locations.get(0));
        mView.updateAppsList(locations);
    }

    private void addDefaultMarkersToMap(List<App> locations) {
        for (App app : locations) {
            // Storing each marker against its app lets taps map a marker to an app and selection
            // changes map an app back to its marker.
            mLocationMarkers.put(app, addLocationMarker(app.location()));
        }
    }

    private void addSelectedMarkerToMap(App app) {
        setActiveLocation(app);
        moveToLocation(new LatLng(app.location().latitude(), app.location().longitude()));
    }

    private void requestMyLocation() {
        MyLocationHelper.requestMyLocation(mContext, this);
    }

    @Override
    public void onLocationReceived(double longitude, double latitude) {
        Timber.d("onLocationReceived");
        // The listener passes longitude first but Coordinates takes latitude first, so the order
        // is swapped here.
        mMyLocation = new Coordinates(latitude, longitude);
        loadLocations();
    }

    @Override
    public void onLocationReceivedError(String error) {
    }

    private Overlay addLocationMarker(Coordinates coordinates) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_store_map_default_marker);
        LatLng location = new LatLng(coordinates.latitude(), coordinates.longitude());
        // The anchor puts the icon's horizontal center and top edge on the coordinate; the
        // selected marker below uses the same anchor with another icon.
        return mMap.addOverlay(new MarkerOptions()
                .icon(descriptor)
                .position(location)
                .anchor(0.5f, 0.0f));
    }

    private Overlay addLocationSelectedMarker(LatLng location) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_store_map_selected_marker);
        return mMap.addOverlay(new MarkerOptions()
                .icon(descriptor)
                .position(location)
                .anchor(0.5f, 0.0f));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Timber.d("onMarkerClick");
        // Only stored default markers count; the highlight marker is not in mLocationMarkers, so
        // taps on it, like any other, are just consumed by returning true.
        if (mLocationMarkers.containsValue(marker)) {
            setActiveLocation(marker);
        }
        return true;
    }

    private void setActiveLocation(Overlay marker) {
        Timber.d("setActiveLocation");
        // The tapped marker's app is found by identity; it is highlighted and the cards scrolled
        // to it, which calls back into updateSelectedApp and highlights it once more, before the
        // tapped default marker is removed.
        for (Map.Entry<App, Overlay> entry : mLocationMarkers.entrySet()) {
            if (entry.getValue() == marker) {
                setActiveLocation(entry.getKey());
                updateCardSelectedItem(entry.getKey());
                marker.remove();
                break;
            }
        }
    }

    private void setActiveLocation(App app) {
        Timber.d("setActiveLocation");
        // Before a new highlight is drawn the old one is removed and its app's default marker
        // redrawn, so only one highlight is tracked at a time.
        makeActiveMarkerNormal();
        ActiveLocation activeLocation = new ActiveLocation();
        activeLocation.mApp = app;
        activeLocation.mMarker = addLocationSelectedMarker(new LatLng(app.location().latitude(), app.location().longitude()));
        mActiveLocation = activeLocation;
    }

    private void updateCardSelectedItem(App app) {
        // Card positions come from the map's insertion order, matched by id; with apps A, B and C
        // loaded in that order, tapping C's marker moves the list to position 2.
        List<App> appsList = new ArrayList<>(mLocationMarkers.keySet());
        for (int i = 0; i < mLocationMarkers.keySet().size(); i++) {
            if (app.id() == appsList.get(i).id()) {
                mView.moveRecyclerToPosition(i);
                break;
            }
        }
    }

    @Override
    void onInstallClick(App app) {
        if (app.isInstalled()) {
            unInstallApp(app);
        } else {
            installApp(app);
        }
    }

    private void installApp(App app) {
        Timber.d("installApp");
        // Install and uninstall both name the device by UniqueDeviceIdentifierProvider's id and
        // the app by its id.
        String deviceId = UniqueDeviceIdentifierProvider.get(mContext);
        ResponseSubscriber<ResponseBody> subscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                Timber.d("installApp, onSuccess");
                // Success sets the installed flag to true and refreshes the card; an error only
                // shows the no-network toast, leaving the flag unchanged.
                updateCurrentCard(app, true);
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String message) {
                Timber.e("installApp, onError");
                mView.showNoNetworkToast();
            }
        };
        addSubscription(mRequestManager.installApp(deviceId, app.id(), false, subscriber));
    }

    private void unInstallApp(App app) {
        Timber.d("unInstallApp");
        String deviceId = UniqueDeviceIdentifierProvider.get(mContext);
        ResponseSubscriber<ResponseBody> subscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                Timber.d("unInstallApp, onSuccess");
                updateCurrentCard(app, false);
            }

            @Override
            public void onError(RetrofitException e, Integer errorCode, String message) {
                Timber.e("unInstallApp, onError");
                mView.showNoNetworkToast();
            }
        };
        addSubscription(mRequestManager.unInstallApp(deviceId, app.id(), subscriber));
    }

    private void updateCurrentCard(App app, boolean isInstalled) {
        for (Map.Entry<App, Overlay> entry : mLocationMarkers.entrySet()) {
            // Matched by identity, so only the exact App instance stored as a key is updated; any
            // other instance changes nothing and no card is refreshed.
            if (entry.getKey() == app) {
                entry.getKey().setIsInstalled(isInstalled);
                mView.updateCurrentCard();
                break;
            }
        }
    }

    private void makeActiveMarkerNormal() {
        // Does nothing before the first highlight; otherwise the old default marker, if stored, is
        // replaced by a fresh one under the same key.
        if (mActiveLocation != null) {
            mActiveLocation.mMarker.remove();
            Overlay oldMarker = mLocationMarkers.get(mActiveLocation.mApp);
            if (oldMarker != null) {
                oldMarker.remove();
            }
            mLocationMarkers.put(mActiveLocation.mApp, addLocationMarker(mActiveLocation.mApp.location()));
        }
    }

    @Override
    public ImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    @Override
    void updateSelectedApp(App app) {
        // Called by the fragment when a card is selected, this highlights the app and recenters
        // the map.
        addSelectedMarkerToMap(app);
    }

    private class ActiveLocation {
        private App mApp;
        private Overlay mMarker;
    }
}
