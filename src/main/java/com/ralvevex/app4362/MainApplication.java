package com.ralvevex.app4362;

import android.app.Application;

import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.component.DaggerInjector;
import com.ralvevex.app4362.component.Injector;
import com.ralvevex.app4362.component.module.AppModule;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Builds the dependency graph that activities and services inject from, and remembers the activity
 * in the foreground for the delayed popups.
 */
public class MainApplication extends Application {

    private Injector mInjector;
    private BaseActivity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // The Splash sets the app's own default font once its config has loaded.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build());
        mInjector = DaggerInjector.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public Injector getInjector() {
        return mInjector;
    }

    public BaseActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        mCurrentActivity = currentActivity;
    }
}
