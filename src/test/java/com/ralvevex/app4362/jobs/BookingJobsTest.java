package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayDeque;

import backend.BackendServer;

/**
 * Jobs G: booking categories → services → calendar → confirm, in both themes (4362 Substance and
 * 4363 Blueberry use different service and calendar fragments), paid in cash or by card through the payment panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookingJobsTest {

    /** Substance: the extras panel's Next, the first free time, cash; the booked time is then taken on the server. */
    @Test
    public void substanceBookingInCashTakesTheTime() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            String booked = openSubstanceCalendar(app, false);
            ViewGroup days = (ViewGroup) app.shown(R.id.recycler_date);
            assertNotNull(AppDriver.shown(days, R.id.selected_view)); // the chosen day's mark, under its words:
            for (int i = 1; i < days.getChildCount(); i++) { // the days' words stand in one line
                assertEquals(top(days.getChildAt(0).findViewById(R.id.date)), top(days.getChildAt(i).findViewById(R.id.date)));
            }

            app.touch(app.find(booked)); // the time, tapped at its place in the times list
            app.tap("Next");
            AppStart.Screen confirm = app.until("the confirmation", s -> s.page.contains("Cash") && s.page.stream().anyMatch(l -> l.startsWith("Classic massage, 1h | $95.00 | $80.00")));
            assertTrue(confirm.page.toString(), confirm.page.contains("$80.00")); // the total
            assertTrue(confirm.page.toString(), confirm.page.stream().anyMatch(l -> l.matches(".*\\d\\d:\\d\\d - \\d\\d:\\d\\d( \\|.*)?")));
            app.tap("Enter coupon");
            app.type(R.id.promocode, "SPA20");
            app.tap("Confirm");
            app.until("the discount", s -> s.page.contains("$64.00"));
            ((EditText) app.shown(R.id.comment)).setText("Strong pressure");
            app.shown(R.id.cash).performClick();
            app.shown(R.id.confirm_button_booking).performClick();
            app.until("the home page", s -> s.page.contains("News"));
            String stored = BackendServer.list(4362, "bookings").toString(); // the time taken, at the coupon's price
            assertTrue(stored, stored.contains("\"price\":64.0"));
        }
    }

    /** Substance: Classic massage with the Hand massage extra; the extra is booked once, right after it. */
    @Test
    public void substanceBookingWithAnExtraBooksTheExtraOnce() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.touch(app.find(openSubstanceCalendar(app, true)));
            app.tap("Next");
            AppStart.Screen confirm = app.until("the confirmation", s -> s.page.contains("Cash"));
            assertTrue(confirm.page.toString(), confirm.page.contains("$110.00")); // Hand massage once (G4)
            app.shown(R.id.cash).performClick();
            app.shown(R.id.confirm_button_booking).performClick();
            app.until("the home page", s -> s.page.contains("News"));
            assertEquals(2, BackendServer.list(4362, "bookings").get(0).getAsJsonObject().getAsJsonArray("_slots").size()); // the two services' slots, not three (G2)
        }
    }

    /** Blueberry: Next on the service, the first time, card, the deposit in the payment panel, then the web payment page. */
    @Test
    public void blueberryBookingByCardPaysTheDepositOnTheWeb() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("Booking");
            app.until("the categories", s -> s.page.contains("Massage") && s.page.contains("Barista classes"));
            app.tap("Massage");
            app.until("the services", s -> s.page.stream().anyMatch(l -> l.contains("Classic massage | 1h/$80.00")));
            app.tap("Classic massage");
            app.tap("Next");
            app.until("the calendar", s -> s.page.contains("09:00") && s.page.contains("Next") && app.shown(R.id.recycler_recommended_dates) != null
                    && ((ViewGroup) app.shown(R.id.recycler_recommended_dates)).getChildCount() > 0);
            // The first recommended date, the first day with a free time (today's may be past), brings its column in.
            app.touch(((ViewGroup) app.shown(R.id.recycler_recommended_dates)).getChildAt(0));
            for (int frame = 0; frame < 10; frame++) app.step();
            // The table's cells: the user taps cells until a free one takes, then Next.
            android.support.v7.widget.RecyclerView cells = null;
            ArrayDeque<View> views = new ArrayDeque<>();
            views.add(app.activity().findViewById(R.id.fragment_container));
            while (cells == null) {
                View view = views.poll();
                if (view instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) view).getAdapter()
                        instanceof com.ralvevex.app4362.recycler.adapter.booking.calendar.BlueberryBookingCalendarAdapter) cells = (android.support.v7.widget.RecyclerView) view;
                if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
            for (int i = 0; i < cells.getChildCount() && app.shown(R.id.credit_card) == null; i++) {
                cells.getChildAt(i).performClick();
                app.tap("Next");
                for (int frame = 0; frame < 10; frame++) app.step();
            }
            app.until("the confirmation", s -> s.page.stream().anyMatch(l -> l.startsWith("Classic massage")) && app.shown(R.id.credit_card) != null);
            app.shown(R.id.credit_card).performClick();
            app.shown(R.id.confirm_button_booking).performClick();
            app.step();

            DialogFragment panel = (DialogFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentByTag("BasePaymentPanelFragment");
            View sheet = panel.getDialog().getWindow().getDecorView();
            assertTrue(AppStart.read(app.activity(), false).toString(), ((TextView) sheet.findViewById(R.id.deposit)).getText().toString().contains("$20.00"));
            sheet.findViewById(R.id.deposit).performClick();
            sheet.findViewById(R.id.confirm_button_panel).performClick();
            app.until("the web payment", s -> web(app) != null && shadowOf(web(app)).getLastLoadedUrl() != null);
            String url = shadowOf(web(app)).getLastLoadedUrl();
            assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/api/pay/booking/\\d+.*"));
        }
    }

    /** Booking → Massage → Classic massage → (Hand massage, if asked) the extras sheet's Next; returns the first free time the calendar shows. */
    private static String openSubstanceCalendar(AppDriver app, boolean withExtra) throws Exception {
        app.openMenu();
        app.tap("Booking");
        app.until("the categories", s -> s.page.contains("Massage") && s.page.contains("Barista classes"));
        app.tap("Massage");
        app.until("the services", s -> s.page.contains("Classic massage | $80.00, 1h"));
        app.tap("Classic massage");
        DialogFragment panel = (DialogFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag("SubstanceBookingAdditionalServicesPanelFragment");
        View sheet = panel.getDialog().getWindow().getDecorView();
        assertEquals("Hand massage", ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        if (withExtra) ((ViewGroup) sheet.findViewById(R.id.recycler_additional_services)).getChildAt(0).performClick();
        sheet.findViewById(R.id.next_button).performClick();
        firstFreeDay(app);
        return ((TextView) app.shown(R.id.time)).getText().toString();
    }

    /** Taps the calendar's first recommended date, the first day with a free time (today's may be past), as a user does. */
    private static void firstFreeDay(AppDriver app) throws Exception {
        app.until("the calendar", s -> app.shown(R.id.recycler_recommended_dates) != null && ((ViewGroup) app.shown(R.id.recycler_recommended_dates)).getChildCount() > 0);
        app.touch(((ViewGroup) app.shown(R.id.recycler_recommended_dates)).getChildAt(0));
        app.until("a time", s -> app.shown(R.id.time) != null);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static WebView web(AppDriver app) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(app.activity().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof WebView && view.isShown()) return (WebView) view;
            if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** Substance: a service without extras goes on to the calendar at its tap; its first time, tapped at its place, is booked. */
    @Test
    public void substanceServiceWithoutExtrasOpensTheCalendar() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("Booking");
            app.until("the categories", s -> s.page.contains("Barista classes"));
            app.tap("Barista classes");
            app.until("the services", s -> s.page.stream().anyMatch(l -> l.startsWith("Latte art class")));
            app.tap("Latte art class");
            firstFreeDay(app);
            app.touch(app.shown(R.id.time));
            app.tap("Next");
            app.until("the confirmation", s -> s.page.contains("Cash") && s.page.stream().anyMatch(l -> l.startsWith("Latte art class")));
        }
    }
}
