package com.ralvevex.app4362.util;

import android.net.Uri;

import com.ralvevex.app4362.model.Location;

public class GoogleMapUtils {

    /**
     * Static map centered on the coordinates at zoom 10 and 600x300. "%7C" encodes the "|" that
     * separates marker options. The address is URL-encoded.
     */
    public static String getMapLink(Location location) {
        return "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=" + location.coordinates().latitude() + "," + location.coordinates().longitude() +
                "&zoom=10&size=600x300&markers=size:mid%7Ccolor:red%7C" + Uri.encode(location.address());
    }
}
