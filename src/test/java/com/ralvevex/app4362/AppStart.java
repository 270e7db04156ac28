package com.ralvevex.app4362;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer;

/**
 * The START program: runs the backend replacement on a free 127.0.0.1 port and the app from its
 * launcher, playing the host (launch intent, activity lifecycle, main looper, the user allowing the
 * permission dialog) until the menu shows its first page; prints what the screen shows and saves it
 * as a PNG. Not named *Test, so plain `mvn test` skips it. Run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.id=4363] [-Dapp.log=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** The extra with which the store's launcher picks the app that the Splash loads (none: the app's own). */
    static final String APP_ID_EXTRA = "APP_ID_EXTRA";

    /** What the screen shows. */
    static final class Screen {
        String activity, title = "";
        final List<String> page = new ArrayList<>(), drawer = new ArrayList<>();

        @Override
        public String toString() {
            return activity + "|" + title + "|" + page + "|" + drawer;
        }
    }

    @Test
    public void start() throws Exception {
        int appId = Integer.getInteger("app.id", 0);
        File png = new File(System.getProperty("app.build.dir", "target"), "app-start.png");
        Screen screen = start(appId, png);
        System.out.println("== App " + (appId > 0 ? appId : "(own id)") + " started: " + screen.activity
                + "\nTitle: " + screen.title + "\nPage:");
        screen.page.forEach(line -> System.out.println("  - " + line));
        System.out.println("Drawer:");
        screen.drawer.forEach(line -> System.out.println("  - " + line));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the backend and the app (appId 0: no extra); returns the first page once it stays unchanged. */
    static Screen start(int appId, File png) throws Exception {
        try (AppDriver app = AppDriver.launch(appId)) {
            app.firstPage();
            savePng(app.activity(), png);
            return read(app.activity(), true);
        }
    }

    /** As Android's getLaunchIntentForPackage: the first MAIN/LAUNCHER activity in manifest order. */
    static Intent launchIntent(Application app) throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> launchers = new ArrayList<>();
        pm.queryIntentActivities(main, 0).forEach(info -> launchers.add(info.activityInfo.name));
        for (ActivityInfo activity : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (launchers.contains(activity.name)) {
                return new Intent(main).setPackage(null).setClassName(app.getPackageName(), activity.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }
        throw new AssertionError("no launcher activity in the manifest");
    }

    /** Creates, starts, resumes and shows the activity that the intent resolves to. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch(Application app, Intent intent) throws Exception {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name, true, app.getClassLoader()), intent)
                .setup();
    }

    /**
     * The page's toolbar title, the page (texts in the fragment container, a line per list item) and
     * the drawer (the items of the other lists; with scroll, all of them, as a user scrolling it through).
     */
    static Screen read(Activity activity, boolean scroll) {
        Screen screen = new Screen();
        screen.activity = activity.getClass().getName();
        walk(activity.getWindow().getDecorView(), activity.findViewById(R.id.fragment_container), screen, false, scroll);
        return screen;
    }

    private static void walk(View view, View page, Screen screen, boolean inPage, boolean scroll) {
        inPage |= view == page;
        if (hidden(view)) {
            return;
        } else if (view instanceof Toolbar || view instanceof android.widget.Toolbar) {
            CharSequence title = view instanceof Toolbar ? ((Toolbar) view).getTitle() : ((android.widget.Toolbar) view).getTitle();
            if (screen.title.isEmpty() && inPage) {
                screen.title = title != null && title.length() > 0 ? title.toString() : String.join(" ", texts(view));
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            Map<Integer, String> items = new TreeMap<>();
            for (int step = 0; step < 100; step++) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    List<String> item = texts(list.getChildAt(i));
                    if (!item.isEmpty()) items.put(list.getChildAdapterPosition(list.getChildAt(i)), String.join(" | ", item));
                }
                if (inPage || !scroll || !list.canScrollVertically(1)) break;
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            }
            if (!inPage && scroll) list.scrollToPosition(0);
            (inPage ? screen.page : screen.drawer).addAll(items.values());
        } else if (view instanceof TextView) {
            if (inPage) screen.page.addAll(texts(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), page, screen, inPage, scroll);
            }
        }
    }

    /** Hidden views are skipped; a closed drawer, which its DrawerLayout hides, is still read. */
    private static boolean hidden(View view) {
        return view.getVisibility() != View.VISIBLE && !(view.getParent() instanceof DrawerLayout);
    }

    /** The non-empty texts of the visible TextViews under the view, in tree order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!hidden(view) && view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text);
        } else if (!hidden(view) && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the window's decor view into a bitmap and writes it as a PNG. */
    static void savePng(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
