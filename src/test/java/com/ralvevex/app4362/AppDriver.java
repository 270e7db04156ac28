package com.ralvevex.app4362;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * Plays the host for the start and the job tests: the backend replacement on a free 127.0.0.1 port,
 * the app launched from its launcher, the main looper driven, each screen the app opens created and
 * shown, and the permission dialogs allowed as a user would. A test then acts as a user on the views.
 */
final class AppDriver implements AutoCloseable {

    private static final long TIMEOUT_MS = 60_000, STABLE_MS = 1_500;

    private final Application app = RuntimeEnvironment.getApplication();
    private final String launcher;
    private ActivityController<? extends Activity> current;
    private ShadowActivity.PermissionsRequest answered;
    private Bitmap frame;

    private AppDriver(int appId) throws Exception {
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;
        // A device has an id of its own (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        int port = BackendServer.start(0);
        System.setProperty(Configuration.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        Intent intent = AppStart.launchIntent(app);
        if (appId > 0) intent.putExtra(AppStart.APP_ID_EXTRA, appId);
        launcher = intent.getComponent().getClassName();
        current = AppStart.launch(app, intent);
    }

    /** Starts the backend and the app (appId 0: the app's own id). */
    static AppDriver launch(int appId) throws Exception {
        return new AppDriver(appId);
    }

    Activity activity() {
        return current.get();
    }

    /** Runs the app for a moment: the main looper, the permission dialogs, the screens it opens. */
    void step() throws Exception {
        for (int frame = 0; frame < 6; frame++) { // frames drawn, as the screen would, so animations run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            draw(current.get());
        }
        Thread.sleep(20); // the network calls run on background threads
        Activity activity = current.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) { // the user allows what the dialog asks
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            return;
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = next == null ? null : app.getPackageManager().resolveActivity(next, 0);
        if (next != null && (target == null || !app.getPackageName().equals(target.activityInfo.packageName))) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // answered above
                System.out.println("(host) not the app's, left to other apps: " + next);
            }
        } else if (next != null) { // the app opens another of its screens
            current.pause();
            ActivityController<? extends Activity> previous = current;
            current = AppStart.launch(app, next);
            previous.stop();
            if (previous.get().isFinishing()) previous.destroy();
        } else if (activity.isFinishing()) {
            throw new AssertionError(activity.getClass().getName() + " finished without opening another screen");
        }
    }

    private void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    /** Runs the app until the menu's first page stays unchanged, and returns it. */
    AppStart.Screen firstPage() throws Exception {
        return until("the first page", screen -> !screen.activity.equals(launcher) && !screen.page.isEmpty());
    }

    /** Runs the app until the screen satisfies the condition and then stays unchanged; returns it (lists as shown). */
    AppStart.Screen until(String what, Predicate<AppStart.Screen> condition) throws Exception {
        String last = null;
        long deadline = System.currentTimeMillis() + TIMEOUT_MS, stableSince = 0;
        while (true) {
            step();
            AppStart.Screen screen = AppStart.read(activity(), false);
            long now = System.currentTimeMillis();
            if (!condition.test(screen) || !screen.toString().equals(last)) {
                last = condition.test(screen) ? screen.toString() : null;
                stableSince = now;
            } else if (now - stableSince >= STABLE_MS) {
                return screen;
            }
            if (now > deadline) {
                throw new AssertionError("no " + what + " after " + TIMEOUT_MS / 1000 + " s: " + screen);
            }
        }
    }

    /** The shown view whose text is the given one, as a user sees it on the screen. */
    View find(String text) {
        List<View> found = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("nothing shows '" + text + "': " + AppStart.read(activity(), false));
        return found.get(0);
    }

    /** Taps the view that shows the text (or its nearest clickable parent, as a touch would reach it). */
    void tap(String text) throws Exception {
        View view = find(text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        step();
    }

    /** Opens the menu as a user does: the page toolbar's navigation (menu) button. */
    void openMenu() throws Exception {
        List<View> buttons = new ArrayList<>();
        navigationButtons(activity().findViewById(R.id.fragment_container), buttons);
        if (buttons.isEmpty()) throw new AssertionError("no menu button: " + AppStart.read(activity(), false));
        buttons.get(0).performClick();
        for (int i = 0; i < 10; i++) step();
    }

    private static void navigationButtons(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Toolbar) {
            for (int i = 0; i < ((Toolbar) view).getChildCount(); i++) {
                View child = ((Toolbar) view).getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == ((Toolbar) view).getNavigationIcon()) {
                    found.add(child);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) navigationButtons(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    @Override
    public void close() {
        BackendServer.stop();
        System.clearProperty(Configuration.SERVER_PROPERTY);
    }
}
