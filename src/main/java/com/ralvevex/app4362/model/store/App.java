/*
 * Describes an app found in the store search, with its id, name, icon and splash image names,
 * location and whether it is installed. It also offers a fixed set of sample apps. Equality and
 * hashing use the id alone, so two instances with the same id count as the same app in sets and
 * maps.
 */
package com.ralvevex.app4362.model.store;

import com.ralvevex.app4362.model.about.Coordinates;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class App implements BaseSearchModel, Serializable {

    /**
     * The ids given to the four sample apps, in the same order as createMockedList uses them.
     */
    private static final int[] MOCKED_IDS = new int[] {1, 153, 118, 388};
    
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("imageIconName")
    private String mImageIconName;
    @SerializedName("location")
    private Coordinates mLocation;
    @SerializedName("isInstalled")
    private boolean mIsInstalled;
    @SerializedName("imageSplashScreenName")
    private String mImageSplashScreenName;
    
    /**
     * Scans MOCKED_IDS one by one. For example, 153 gives true and 2 gives false.
     */
    public static boolean isMockedAppId(int appId) {
        for (int mockedId : MOCKED_IDS) {
            if (mockedId == appId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call with four sample apps that use MOCKED_IDS[0] to [3] in order.
     * Only the fourth is marked installed, and the first and fourth have no splash image.
     */
    public static List<App> createMockedList() {
        App one = new App();
        one.setId(MOCKED_IDS[0]);
        one.setName("sampleAppsampleAppsampleAppsampleAppsampleAppsampleApp");
        one.setLocation(new Coordinates(31.754530, 35.220805));
        one.setImageIconName("91c161bd-0c87-457e-8c6c-69d5a02866cf.png");
        one.setImageSplashScreenName(null);
        one.setIsInstalled(false);
        
        App two = new App();
        two.setId(MOCKED_IDS[1]);
        two.setName("Sample Salon");
        two.setLocation(new Coordinates(31.791355, 34.721231));
        two.setImageIconName("113710ab-3a67-4829-a9cf-b76972af4323.jpeg");
        two.setImageSplashScreenName("9b9bf28e-6493-4f33-a59c-7eed23bac4e3.jpeg");
        two.setIsInstalled(false);
        
        App three = new App();
        three.setId(MOCKED_IDS[2]);
        three.setName("Sample Shop");
        three.setLocation(new Coordinates(32.068073, 34.771233));
        three.setImageIconName("mwyva515el3el592xkqec6no9poub67x12ggnp70pw7ob.png");
        three.setImageSplashScreenName("11a15001-0606-456f-9c3d-dea8d94b66bc.jpeg");
        three.setIsInstalled(false);
        
        App four = new App();
        four.setId(MOCKED_IDS[3]);
        four.setName("Sample Studio");
        four.setLocation(new Coordinates(31.754350, 35.220802));
        four.setImageIconName("68d82e7b-f57f-49f2-b5ca-f22f875f0782.jpeg");
        four.setImageSplashScreenName(null);
        four.setIsInstalled(true);
        
        List<App> mockedApps = new ArrayList<>();
        mockedApps.add(one);
        mockedApps.add(two);
        mockedApps.add(three);
        mockedApps.add(four);
        
        return mockedApps;
    }
    
    public int id() {
        return mId;
    }
    
    public String name() {
        return mName;
    }
    
    public String iconName() {
        return mImageIconName;
    }
    
    public boolean isInstalled() {
        return mIsInstalled;
    }
    
    public Coordinates location() {
        return mLocation;
    }
    
    public void setIsInstalled(boolean isInstalled) {
        mIsInstalled = isInstalled;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setImageIconName(String imageIconName) {
        mImageIconName = imageIconName;
    }

    public void setLocation(Coordinates location) {
        mLocation = location;
    }

    public String imageSplashScreenName() {
        return mImageSplashScreenName;
    }

    public void setImageSplashScreenName(String imageSplashScreenName) {
        mImageSplashScreenName = imageSplashScreenName;
    }
    
    /**
     * Two apps are equal when their ids match. Name, location and the other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        
        App app = (App) o;
        if (mId != app.mId)
            return false;
        return true;
    }

    /**
     * This returns the id, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return mId;
    }
}
