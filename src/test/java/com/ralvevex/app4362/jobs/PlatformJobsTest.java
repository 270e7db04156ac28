/*
 * Checks background work the app hands to the platform: push token registration, device location
 * reporting, and push notifications whose taps lead into the profile. The host does not run
 * services by itself. startedService pulls from the shadow application the intent the app
 * recorded, and each test builds and starts that service by hand. Results are read from the
 * backend's device records through devices(), keyed by the identifier the app derives for the
 * host, with waitFor polling until a value appears. Notification taps are fed back through the
 * activity controller as new intents to the running menu.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralvevex.app4362.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app4362.push.gcm.NotificationListenerService;
import com.ralvevex.app4362.util.UniqueDeviceIdentifierProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Jobs of area M (background / platform): the services the app starts, run as the host runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlatformJobsTest {

    /**
     * The Robolectric application. It supplies the recorded service starts, the location and
     * notification managers, and the device identifier lookup.
     */
    private final Application host = RuntimeEnvironment.getApplication();

    @Test
    public void menuStartRegistersThePushTokenOnTheServer() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            Intent started = startedService(GcmRegistrationIntentService.class);
            // startCommand receives flags 0 and start id 1.
            Robolectric.buildService(GcmRegistrationIntentService.class, started).create().startCommand(0, 1);
            String device = UniqueDeviceIdentifierProvider.get(host);
            // The supplier returns null until the device record has a push object, so waitFor
            // keeps polling until the registration request has reached the server.
            JsonObject stored = app.waitFor("the device token on the server", () -> {
                JsonObject d = devices().get(device);
                return d != null && d.has("push") ? d.getAsJsonObject("push") : null;
            });
            assertTrue(stored.toString(), stored.get("Token").getAsString().length() > 0);
        }
    }

    @Test
    public void splashReportsTheDeviceLocation() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            Intent started = startedService(UserLocationService.class);
            LocationManager locations = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
            // The network provider is enabled before the service starts, and one step runs the
            // service's setup before the fix is simulated.
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            Robolectric.buildService(UserLocationService.class, started).create().startCommand(0, 1);
            app.step();
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(31.7683);
            here.setLongitude(35.2137);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here); // the device gets its fix
            String device = UniqueDeviceIdentifierProvider.get(host);
            JsonObject coordinates = app.waitFor("the location on the server", () -> {
                JsonObject d = devices().get(device);
                return d != null && d.has("coordinates") ? d.getAsJsonObject("coordinates") : null;
            });
            // A 1e-6 tolerance absorbs rounding on the double's round trip through JSON.
            assertEquals(coordinates.toString(), 31.7683, coordinates.get("latitude").getAsDouble(), 1e-6);
            assertEquals(coordinates.toString(), 35.2137, coordinates.get("longitude").getAsDouble(), 1e-6);
        }
    }

    @Test
    public void orderPushIsShownAndItsTapOpensMyPurchases() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("anna@example.com", "secret1");
            Intent push = new Intent(host, NotificationListenerService.class)
                    .putExtra("from", "sender").putExtra("type", "1").putExtra("alert", "Your order 401 is ready").putExtra("id", "401");
            Robolectric.buildService(NotificationListenerService.class, push).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
            // The wait fetches notification id 1, the same number as the push type, so it ends
            // only if the service posts under that id. The booking below follows the same rule
            // with 4.
            Notification shown = app.waitFor("the notification", () -> shadowOf(manager).getNotification(1));
            assertEquals("Your order 401 is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            push = new Intent(host, NotificationListenerService.class)
                    .putExtra("from", "sender").putExtra("type", "4").putExtra("alert", "Your booking RV301 is confirmed").putExtra("id", "301");
            Robolectric.buildService(NotificationListenerService.class, push).create().startCommand(0, 1);
            Notification booking = app.waitFor("the booking notification", () -> shadowOf(manager).getNotification(4));

            // The taps, one per notification: the system delivers its intent to the running, singleTop menu.
            app.controller().newIntent(shadowOf(booking.contentIntent).getSavedIntent());
            // A booking must land on tab 2 of the profile pager, and a purchase on tab 1.
            app.until("my appointments", s -> s.page.toString().contains("301 |") && tab(app) == 2);
            // Back to the home page before the second tap, so the purchase intent is not judged on
            // the profile screen that is already open.
            app.activity().onBackPressed();
            app.until("the home page", s -> s.page.contains("News"));
            app.controller().newIntent(shadowOf(shown.contentIntent).getSavedIntent());
            app.until("my purchases", s -> s.page.toString().contains("401") && tab(app) == 1);
        }
    }

    /** The profile's tab on screen (posts, purchases, appointments, wishes). */
    private static int tab(AppDriver app) {
        // Returns -1 when no pager is on screen, so waits for tab 1 or 2 keep polling.
        View pager = app.shown(R.id.viewpager);
        return pager == null ? -1 : ((android.support.v4.view.ViewPager) pager).getCurrentItem();
    }

    // ---- host helpers ----------------------------------------------------------------------------

    /** The intent with which the app started the service (as the system recorded it). */
    private Intent startedService(Class<?> service) {
        Intent intent;
        // Consumes recorded starts in order and drops those for other services. A later call for
        // the same service sees only the starts after the one returned.
        while ((intent = shadowOf(host).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        throw new AssertionError("the app never started " + service.getSimpleName());
    }

    private static java.util.Map<String, JsonObject> devices() {
        try {
            // Wraps the checked exception so devices() can be called inside waitFor suppliers.
            return AppDriver.backendDevices(4362);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
