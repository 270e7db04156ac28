/*
 * Walks the about and add-on pages end to end through AppDriver, which launches the app against
 * the local backend and offers menu taps, looper steps and screen reads built on AppStart.Screen.
 * Each test opens the drawer, taps an entry by its label and waits with until for a text that
 * shows the page has loaded. It then checks the page text, the intents handed to the host
 * (captured as text by hostLog), dialogs and drawn bitmaps. Expected texts, counts and coordinates
 * follow the backend's seed for app 4362, or 4363 where that id is launched. Each driver is closed
 * by try-with-resources.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** About & app pages (jobs.md J): about us, share the app, add-on pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutJobsTest {

    /**
     * Waits until the opening hours show before reading the page. Joining the page lines with
     * newlines lets consecutive addresses or phone numbers be matched as adjacent lines.
     */
    @Test
    public void aboutUsShowsTheBusinessAndReachesIt() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("About us");
            AppStart.Screen about = app.until("about us", s -> s.page.toString().contains("Sunday"));
            String page = String.join("\n", about.page);
            assertTrue(page, page.contains("A neighbourhood coffee house with a roastery, a shop and a small spa."));
            assertTrue(page, page.contains("12 King George St, Jerusalem\n3 Herzl St, Tel Aviv"));
            assertTrue(page, page.contains("+972-2-555-0101\n+972-3-555-0102"));
            assertTrue(page, page.contains("Saturday | 09:00 AM - 02:00 PM"));
            // The seed lists five social links, so the list's adapter must hold five items.
            assertEquals(5, ((android.support.v7.widget.RecyclerView) app.shown(R.id.social_links_recycler)).getAdapter().getItemCount());

            // With two numbers the app first shows a picker; the row at index 1 is tapped, and the
            // ten steps let the permission dialog and the call intent go through.
            String calls = AppDriver.hostLog(() -> {
                app.tap("Phone"); // two numbers: the user picks the second one
                pickInList(app, 1);
                for (int i = 0; i < 10; i++) app.step(); // the CALL_PHONE dialog allowed
            });
            assertTrue(calls, calls.contains("act=android.intent.action.CALL dat=tel:"));

            String mails = AppDriver.hostLog(() -> app.tap("Email"));
            assertTrue(mails, mails.contains("act=android.intent.action.SENDTO dat=mailto:"));

            while (shadowOf(app.activity()).getNextStartedActivityForResult() != null) app.step();
            // The loop above drained the starts left by earlier taps, so the next started activity
            // read below is the one caused by picking the second address.
            app.tap("Location"); // two addresses: the user picks Tel Aviv, which a maps app shows
            pickInList(app, 1);
            String geo = shadowOf(app.activity()).getNextStartedActivityForResult().intent.getDataString();
            // The geo URI carries the second address's coordinates with six decimals.
            assertTrue(geo, geo.startsWith("geo:32.085300,34.781800"));
            String links = AppDriver.hostLog(() -> {
                ((RecyclerView) app.shown(R.id.social_links_recycler)).getChildAt(0).findViewById(R.id.social_link_iv).performClick();
                app.step();
            });
            assertTrue(links, links.contains("act=android.intent.action.VIEW dat=https://facebook.com/"));
            // Reads the markers back from the map itself: one per address, in order, printed with
            // four decimals.
            assertEquals("[lat/lng: (31.7806,35.2176), lat/lng: (32.0853,34.7818)]", markers(app.shown(R.id.map)));

            // The wait passes once the PDF view's bitmap has any ink, meaning the terms were
            // actually drawn.
            app.shown(R.id.business_terms_tv).performClick(); // the business terms: their PDF, drawn
            app.until("the terms drawn", s -> AppDriver.hasInk(AppDriver.bitmapIn(app.shown(R.id.pdfView))));
        }
    }

    @Test
    public void shareTheAppAsALink() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("About us");
            app.until("about us", s -> s.page.toString().contains("Sunday"));
            // Share opens a dialog; the five steps let it show before topDialog picks it up.
            app.shown(R.id.menu_item_share).performClick();
            for (int i = 0; i < 5; i++) app.step();
            Dialog dialog = AppDriver.topDialog();
            String shared = AppDriver.hostLog(() -> {
                dialog.findViewById(R.id.share_only_text_btn).performClick();
                for (int i = 0; i < 5; i++) app.step();
            });
            // Sharing as text must go through a chooser and close the dialog.
            assertTrue(shared, shared.contains("act=android.intent.action.CHOOSER"));
            assertTrue(!dialog.isShowing());

            app.shown(R.id.menu_item_share).performClick(); // and as the QR image, which reads as the app's link
            for (int i = 0; i < 5; i++) app.step();
            Dialog qrDialog = AppDriver.topDialog();
            Bitmap qr = AppDriver.bitmapIn(qrDialog.findViewById(R.id.shared_qr_iv));
            // Decodes the QR image from its ARGB pixels with ZXing to check that it encodes the
            // app's share link.
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            assertEquals("https://share.example/app/4362", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
            while (shadowOf(app.activity()).getNextStartedActivityForResult() != null) app.step();
            qrDialog.findViewById(R.id.share_qr_code_btn).performClick();
            Intent image = app.shared();
            assertEquals("image/*", image.getType());
            assertTrue(image.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        }
    }

    @Test
    public void anotherAppSharesItsOwnLink() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            app.firstPage();
            app.openMenu();
            app.tap("About us");
            // App 4363's seed shows abbreviated day names, so the wait looks for "Sun |" instead
            // of "Sunday".
            app.until("about us", s -> s.page.toString().contains("Sun |"));
            app.shown(R.id.menu_item_share).performClick();
            app.waitFor("the share dialog", AppDriver::topDialog).findViewById(R.id.share_only_text_btn).performClick();
            // The shared text must carry 4363's own link, not the one for app 4362.
            String text = app.shared().getStringExtra(Intent.EXTRA_TEXT); // 4363's own link, not 4362's (J2)
            assertTrue(text, text.contains("https://share.example/app/4363"));
        }
    }

    /** A business that lists no address and no phone: tapping those rows does nothing. */
    @Test
    public void aboutUsWithoutAddressesOrPhonesStaysOnTap() throws Exception {
        // The tenant's seed field is reached by reflection and edited before the first page loads,
        // so the app must receive the emptied locations and phone numbers.
        try (AppDriver app = AppDriver.launch(0)) {
            Object tenant = AppDriver.backendMap("apps").get(4362);
            Field seed = tenant.getClass().getDeclaredField("seed");
            seed.setAccessible(true);
            JsonObject details = ((JsonObject) seed.get(tenant)).getAsJsonObject("appDetails");
            details.add("locations", new JsonArray());
            details.add("phoneNumbers", new JsonArray());
            app.firstPage();
            app.openMenu();
            app.tap("About us");
            app.until("about us", s -> s.page.toString().contains("Sunday"));
            // An empty host log and no dialog show that neither tap started anything.
            assertEquals("", AppDriver.hostLog(() -> {
                app.tap("Location");
                app.tap("Phone");
            }));
            assertNull(AppDriver.topDialog());
        }
    }

    @Test
    public void addonPageWithTabsSharesSectionsByEmail() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Our story");
            // RecyclerView items read as one line with their texts joined by " | ", so a section's
            // title, text and button match as a single entry.
            AppStart.Screen story = app.until("the page", s -> s.page.toString().contains("Since 1998 | We started as a tiny stand at the market. | Read more"));
            assertTrue(story.toString(), story.page.contains("Team"));
            String button = AppDriver.hostLog(() -> app.tap("Read more"));
            assertTrue(button, button.contains("act=android.intent.action.VIEW dat=https://example.com/"));

            ((TabLayout) app.shown(R.id.tabs)).getTabAt(1).select();
            // Selecting the second tab swaps the sections; the wait checks for that tab's first
            // section.
            app.until("the second tab", s -> s.page.toString().contains("Gal | Latte art teacher. | Book a class"));
            String link = AppDriver.hostLog(() -> app.tap("Book a class")); // shown as a link
            assertTrue(link, link.contains("act=android.intent.action.VIEW dat=https://example.com/"));

            // Opens the email form of the shown section; sending must show the success toast and
            // clear the address field.
            app.shown(R.id.section_send_by_email_tv).performClick(); // Dana's section
            ((EditText) app.shown(R.id.share_email_et)).setText("friend@example.com");
            app.shown(R.id.share_page_view).performClick();
            // Steps up to twenty times, stopping as soon as a toast exists.
            for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) app.step();
            assertEquals(app.activity().getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
            assertEquals("", ((EditText) app.shown(R.id.share_email_et)).getText().toString());

            // The wait also requires a bitmap in the gallery's window, so the photo must have been
            // drawn, not just the activity opened.
            app.shown(R.id.single_image_view).performClick(); // a section's photo, full screen
            app.until("the section's gallery", s -> s.activity.endsWith("FullscreenImageGalleryActivity")
                    && AppDriver.bitmapIn(app.activity().getWindow().getDecorView()) != null);
        }
    }

    @Test
    public void addonOnePageHasNoTabs() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Menu");
            // A one-page add-on shows all its sections in one list without a tab bar.
            AppStart.Screen menu = app.until("the page", s -> s.page.toString().contains("Pastries | Croissant 3$ - Cookie 2$"));
            assertTrue(menu.toString(), menu.page.toString().contains("Hot drinks | Espresso 3$ - Cappuccino 4$ - Latte 4.5$"));
            assertNull(app.shown(R.id.tabs));
            assertNull(app.shown(R.id.share_page_container)); // shareByEmail false
        }
    }

    /** The positions of the markers the app put on the map (the map's own state). */
    private static String markers(View map) throws Exception {
        // Reads the map view's mMap field and the map's markers method by reflection; each
        // position prints as a lat/lng string.
        Field field = MapView.class.getDeclaredField("mMap");
        field.setAccessible(true);
        Method markers = GoogleMap.class.getDeclaredMethod("markers");
        markers.setAccessible(true);
        List<String> at = new ArrayList<>();
        for (Object marker : (List<?>) markers.invoke(field.get(map))) at.add(((Marker) marker).getPosition().toString());
        return at.toString();
    }

    /** Taps a row of the list dialog on top, as a user picks one. */
    private static void pickInList(AppDriver app, int position) throws Exception {
        // One step before the lookup lets the list dialog show; one after the click lets the
        // choice take effect.
        app.step();
        List<View> lists = new ArrayList<>();
        collectType(AppDriver.topDialog().getWindow().getDecorView(), lists);
        // Takes the first ListView in the dialog and uses position both as child index and adapter
        // position, which holds only while the first row is child 0.
        ListView list = (ListView) lists.get(0);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        app.step();
    }

    private static void collectType(View view, List<View> found) {
        // Depth first, the view itself included, so the lists come out in tree order.
        if (view instanceof ListView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectType(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
