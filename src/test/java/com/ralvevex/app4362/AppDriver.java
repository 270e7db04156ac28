package com.ralvevex.app4362;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevex.app4362.activity.base.BaseActivity;
import com.ralvevex.app4362.model.settings.AppPopup;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Predicate;
import java.util.function.Supplier;

import backend.BackendServer;
import io.realm.Realm;

/**
 * Plays the host for the start and the job tests: the backend replacement on a free 127.0.0.1 port,
 * the app launched from its launcher, the main looper driven, each screen the app opens created and
 * shown (and the one under it shown again, with its result, when it finishes), and the permission dialogs
 * allowed as a user would. A test then acts as a user on the views.
 */
final class AppDriver implements AutoCloseable {

    private static final long TIMEOUT_MS = 60_000, STABLE_MS = 1_500;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private final Intent launcherIntent;
    private final String launcher;
    private ActivityController<? extends Activity> current;
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>(); // the screens under it
    private ShadowActivity.PermissionsRequest answered;
    private Bitmap frame;

    private AppDriver(Intent intent) throws Exception {
        if (Boolean.getBoolean("app.log")) ShadowLog.stream = System.out;
        ShadowView.setUseRealViewAnimations(true); // view animations advance with the frames drawn, as on a device
        // A device has an id of its own (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        int port = BackendServer.start(0);
        System.setProperty(Configuration.SERVER_PROPERTY, "http://127.0.0.1:" + port);
        launcherIntent = intent;
        launcher = intent.getComponent().getClassName();
        current = AppStart.launch(app, intent);
    }

    /** Starts the backend and the app (appId 0: the app's own id). */
    static AppDriver launch(int appId) throws Exception {
        Intent intent = AppStart.launchIntent(RuntimeEnvironment.getApplication());
        if (appId > 0) intent.putExtra(AppStart.APP_ID_EXTRA, appId);
        return new AppDriver(intent);
    }

    /** Starts the backend and the store's own launcher, GeekStoreActivity, as a host starts it. */
    static AppDriver launchStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return new AppDriver(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), "com.ralvevex.app4362.activity.GeekStoreActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    /** The launcher started again on the same backend, as a user opens the app anew. */
    void relaunch() throws Exception {
        current.pause().stop();
        current = AppStart.launch(app, launcherIntent);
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
            // As the platform answers: the dialog's result reaches the activity, which also ends its pending request.
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                    ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, request.requestCode),
                    ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                    ClassParameter.from(String.class, "ACTIVITY_RESULT"));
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
            else below.push(previous);
        } else if (activity.isFinishing() && !below.isEmpty()) { // the screen under it comes back, with its result
            current.pause().stop().destroy();
            current = below.pop();
            Intent opened = null;
            for (ShadowActivity.IntentForResult i; (i = shadowOf(current.get()).getNextStartedActivityForResult()) != null; ) {
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(activity.getClass().getName())) opened = i.intent;
            }
            current.restart();
            if (opened != null) shadowOf(current.get()).receiveResult(opened, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            current.resume();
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
        // As a device's draw pass: the frame's time, by which the views' animations advance.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        decor.draw(new Canvas(frame));
    }

    /** Pulls the shown view with the id down as a finger does (down, moves over some frames, up), as to refresh. */
    void pullDown(int id) throws Exception {
        View view = shown(id), decor = activity().getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            step();
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * view.getHeight() / 16f, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 10 * view.getHeight() / 16f, 0));
        step();
    }

    /** Taps the view's place on its window (the screen's or a dialog's) as a finger does (down and up at its centre): the view on top there gets it. */
    void touch(View view) throws Exception {
        View decor = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        step();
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

    // ---- a user's steps, shared by the job tests -------------------------------------------------

    /** Signs in from the first page as a user does: the drawer's sign-in prompt, the sign-in pane, e-mail and password. */
    void signIn(String email, String password) throws Exception {
        firstPage();
        openMenu();
        tap(app.getString(R.string.LOG_IN_TO_YOUR_ACCOUNT));
        until("the sign-up pane", s -> shown(R.id.goToSignInBtn) != null);
        shown(R.id.goToSignInBtn).performClick();
        submitSignIn(email, password);
    }

    /** Signs in through the menu's Chat (signed out, it shows the sign-up page), in either theme; ends on the chat. */
    void signInFromChat(String email, String password) throws Exception {
        firstPage();
        openMenu();
        tap("Chat");
        until("the sign-up page", s -> s.page.contains("Sign in"));
        tap("Sign in");
        submitSignIn(email, password);
    }

    void submitSignIn(String email, String password) throws Exception {
        until("the sign-in pane", s -> shown(R.id.email_edit) != null);
        type(R.id.email_edit, email);
        type(R.id.password_edit, password);
        View login = shown(R.id.loginBtn);
        (login != null ? login : shown(R.id.login_btn)).performClick();
        until("signed in", s -> shown(R.id.email_edit) == null && shown(R.id.login_fragment) == null && !s.page.isEmpty());
    }

    /** Types the text into the shown field with the id (replacing what it held). */
    void type(int id, String text) throws Exception {
        View field = shown(id);
        if (!(field instanceof EditText)) throw new AssertionError("no field " + app.getResources().getResourceEntryName(id));
        field.requestFocus();
        ((EditText) field).setText(text);
        step();
    }

    /** The first shown view with the id (hidden panes may hold views with the same id), or null. */
    View shown(int id) {
        return shown(activity().getWindow().getDecorView(), id);
    }

    static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown text view under the view whose text is the given one, or null. */
    static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown texts under the view, in order. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (!view.isShown()) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString().trim());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    /** The window of the dialog on top (dialogs are windows of their own). */
    static View dialog() {
        return topDialog().getWindow().getDecorView();
    }

    /** The dialog on top that still shows, a marketing popup passed over (it comes on its own time), or null. */
    static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && !popup(shown.get(i))) return shown.get(i);
        return null;
    }

    /** Whether the dialog is one of the app's marketing popups (it holds a popup's text). */
    private static boolean popup(Dialog dialog) {
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof BaseActivity)) owner = ((ContextWrapper) owner).getBaseContext();
        if (!(owner instanceof BaseActivity)) return false;
        for (AppPopup popup : ((BaseActivity) owner).appConfigStorage().appPopups()) {
            if (withText(dialog.getWindow().getDecorView(), popup.getDescription()) != null) return true;
        }
        return false;
    }

    /** Taps the shown view under root with the text (or its nearest clickable parent). */
    void tapIn(View root, String text) throws Exception {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("nothing shows '" + text + "': " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        for (int i = 0; i < 5; i++) step();
    }

    /** Chooses the item of the popup menu that the last tap opened, as a user taps it. */
    void choose(String title) throws Exception {
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                menu.getClass().getMethod("performItemAction", MenuItem.class, int.class).invoke(menu, item, 0);
                step();
                return;
            }
        }
        throw new AssertionError("the menu has no '" + title + "'");
    }

    /** The shown dialog that holds the text, or null. */
    static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Runs the app until the supplier gives a value; returns it. */
    <T> T waitFor(String what, Supplier<T> value) throws Exception {
        for (int i = 0; i < 150; i++) {
            T found = value.get();
            if (found != null) return found;
            step();
        }
        throw new AssertionError("no " + what + ": " + AppStart.read(activity(), false));
    }

    /** The controller of the screen on top (for what the system delivers to it, such as a new intent). */
    ActivityController<? extends Activity> controller() {
        return current;
    }

    /** What the app hands to the share sheet (the chooser's intent), once it fires it. */
    Intent shared() throws Exception {
        for (int n = 0; n < 100; n++) {
            step();
            for (ShadowActivity.IntentForResult i; (i = shadowOf(activity()).getNextStartedActivityForResult()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.intent.getAction())) return i.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError("nothing shared: " + AppStart.read(activity(), false));
    }

    /** The text of the latest toast, once the app has shown one. */
    String toast() throws Exception {
        until("a toast", s -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    interface Action {
        void run() throws Exception;
    }

    /** What the host printed while the action ran (the driver reports the intents left to other apps). */
    static String hostLog(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        out.print(log);
        return log.toString();
    }

    // ---- what the backend keeps --------------------------------------------------------------------

    /** Calls the backend's API as another client would; the answer's JSON object. */
    static JsonObject call(String method, String path, String token, String type, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.url() + "/api/" + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", type);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    /** The access token the backend gives the user (its Token endpoint, as the app's login calls it), or null. */
    static String token(String email, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(BackendServer.url() + "/api/Token").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "grant_type=password&role=1&appId=4362&username=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) return null;
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
    }

    /** A map of the backend's in-process store (e.g. "access": the live access tokens). */
    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> backendMap(String name) throws Exception {
        Field running = BackendServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Field storeField = BackendServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(running.get(null));
        Field map = store.getClass().getDeclaredField(name);
        map.setAccessible(true);
        synchronized (store) {
            return new HashMap<>((Map<K, V>) map.get(store));
        }
    }

    /** The devices the backend keeps for an app (push tokens, locations), by device id. */
    @SuppressWarnings("unchecked")
    static Map<String, JsonObject> backendDevices(int appId) throws Exception {
        Object tenant = backendMap("apps").get(appId);
        Field devices = tenant.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        return new HashMap<>((Map<String, JsonObject>) devices.get(tenant));
    }

    @Override
    public void close() throws Exception {
        BackendServer.stop();
        System.clearProperty(Configuration.SERVER_PROPERTY);
        // What the app keeps in the process goes with the run: the event bus (screens of this run stay subscribed),
        // the Realm store (the stand-in's, in memory) and the locale the app's language setting chose.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
        Locale.setDefault(locale);
    }

    // ---- pictures shown ---------------------------------------------------------------------------

    /** The bitmap of the first shown image view under the view that holds one (an image loaded or drawn), or null. */
    static Bitmap bitmapIn(View view) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Bitmap found = bitmapIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** WCAG's contrast ratio of two opaque colours. */
    static double contrast(int a, int b) {
        double la = Color.luminance(a), lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    /** Whether the text view's colour reads (4.5:1) over what its window shows inside its top end corner, beside its words. */
    static boolean readsOnScreen(TextView view, int color) {
        View window = view.getRootView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return contrast(color, drawn.getPixel(at[0] + view.getWidth() - 2, at[1] + 2)) >= 4.5;
    }

    /** Whether the picture has dark pixels (text or lines drawn on a light page). */
    static boolean hasInk(Bitmap bitmap) {
        for (int y = 0; bitmap != null && y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) if (Color.red(bitmap.getPixel(x, y)) < 100) return true;
        }
        return false;
    }
}
