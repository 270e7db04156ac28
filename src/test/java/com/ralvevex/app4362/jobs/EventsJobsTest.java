package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ralvevex.app4362.activity.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayDeque;

/** Jobs H: the events list, the events calendar and an event's details (attend, location). Seed app 4362. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EventsJobsTest {

    /** The list shows the served events; Attend on a row subscribes ben, as the details read back from the server show. */
    @Test
    public void eventsListShowsEventsAndAttendsFromTheRow() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("ben@example.com", "secret2");
            app.openMenu();
            app.tap("Events");
            AppStart.Screen list = app.until("the events list", s -> s.page.stream().anyMatch(l -> l.contains("Coffee tasting")));
            String row = list.page.stream().filter(l -> l.contains("Coffee tasting")).findFirst().get();
            assertTrue(row, row.startsWith("Attend |") && row.contains("12 King George St, Jerusalem"));

            // The row's own attend button (the row shows "Attend", ben is not subscribed).
            View title = app.find("Coffee tasting");
            View rowView = title;
            while (!(rowView.getParent() instanceof android.support.v7.widget.RecyclerView)) rowView = (View) rowView.getParent();
            rowView.findViewById(R.id.container_attend).performClick();
            app.until("the row attending", s -> s.page.stream().anyMatch(l -> l.startsWith("Attending | Coffee tasting")));

            app.tap("Coffee tasting");
            AppStart.Screen details = app.until("the details", s -> s.page.contains("Taste five single-origin coffees."));
            assertTrue(details.page.toString(), details.page.contains("Attending"));
        }
    }

    /** Calendar (from the details' menu) → a day with an event → its details; Attend there unsubscribes anna; location opens the map. */
    @Test
    public void calendarDayOpensDetailsWhereAttendTogglesAndLocationOpensTheMap() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("Events");
            app.until("the events list", s -> s.page.stream().anyMatch(l -> l.contains("Live jazz") || l.contains("Coffee tasting")));
            app.tap("Coffee tasting");
            app.until("the details", s -> s.page.contains("Taste five single-origin coffees."));
            shadowOf(app.activity()).clickMenuItem(R.id.menu_item_calendar);
            app.until("the calendar", s -> s.page.contains("Calendar") && s.page.size() > 30);

            // The seed's "Coffee tasting" is three days from today: its day in the first month shown.
            java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(3);
            tapDay(app, day.getDayOfMonth(), day.getMonthValue() != java.time.LocalDate.now(java.time.ZoneOffset.UTC).getMonthValue(), true);
            AppStart.Screen details = app.until("the day's event", s -> s.page.contains("Taste five single-origin coffees."));
            assertTrue(details.page.toString(), details.page.contains("Attending")); // anna is subscribed in the seed

            app.shown(R.id.container_attend).performClick();
            app.until("unsubscribed", s -> s.page.contains("Attend") && !s.page.contains("Attending"));
            app.activity().onBackPressed(); // reopened from the server: still not attending
            app.until("the calendar", s -> s.page.contains("Calendar"));
            tapDay(app, day.getDayOfMonth(), day.getMonthValue() != java.time.LocalDate.now(java.time.ZoneOffset.UTC).getMonthValue(), true);
            details = app.until("the day's event", s -> s.page.contains("Taste five single-origin coffees."));
            assertTrue(details.page.toString(), details.page.contains("Attend") && !details.page.contains("Attending"));

            app.shown(R.id.location).performClick();
            app.until("the map", s -> s.activity.endsWith(".MapActivity"));
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) ((FragmentActivity) app.activity()).getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> map[0] = m);
            app.until("the event's place", s -> map[0] != null && map[0].getCameraPosition().target.equals(new LatLng(31.7806, 35.2176)));
        }
    }

    /** Taps the day number in the first (or, with next, the second) month the calendar shows, then (with open) its event. */
    private static void tapDay(AppDriver app, int dayOfMonth, boolean next, boolean open) throws Exception {
        java.util.List<View> days = new java.util.ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(app.activity().findViewById(R.id.fragment_container));
        while (!views.isEmpty()) { // depth first, in screen order
            View view = views.pollLast();
            if (!view.isShown()) continue;
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(String.valueOf(dayOfMonth))) days.add(view);
            if (view instanceof ViewGroup) for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) views.add(((ViewGroup) view).getChildAt(i));
        }
        View view = days.get(next ? 1 : 0);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        app.until("the day's events", s -> s.page.contains("Coffee tasting | 12 King George St, Jerusalem"));
        if (open) app.tap("Coffee tasting");
    }

    /** Blueberry (4363): the calendar from an event's details opens with its days; the event's day lists it; its details share it and open its map. */
    @Test
    public void blueberryCalendarOpensWithItsDays() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) {
            app.signInFromChat("anna@example.com", "secret1");
            app.openMenu();
            app.tap("Events");
            app.until("the events list", s -> s.page.stream().anyMatch(l -> l.contains("Coffee tasting") && !l.contains("Finished")));
            app.tap("Coffee tasting");
            app.until("the details", s -> s.page.contains("Taste five single-origin coffees."));
            shadowOf(app.activity()).clickMenuItem(R.id.menu_item_calendar);
            app.until("the calendar", s -> s.page.size() > 30);
            java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(3);
            tapDay(app, day.getDayOfMonth(), day.getMonthValue() != java.time.LocalDate.now(java.time.ZoneOffset.UTC).getMonthValue(), false);
            // The day's first row, selected: one mark, the brand-coloured circle, with the ring around it.
            View mark = app.shown(R.id.default_shape);
            assertTrue(mark.getParent() == app.shown(R.id.selected_shape).getParent() && ((android.widget.ImageView) mark).getDrawable() == null);
            assertEquals(((BaseActivity) app.activity()).getBrandColor(), ((GradientDrawable) mark.getBackground()).getColor().getDefaultColor());
            app.tap("Coffee tasting");
            app.until("the day's event", s -> s.page.contains("Taste five single-origin coffees."));
            app.touch(app.find("Share")); // the details' Share and address, tapped at their places
            String shared = app.shared().getStringExtra(android.content.Intent.EXTRA_TEXT);
            assertTrue(shared, shared.endsWith("/event/1")); // Coffee tasting's link
            app.touch(app.find("12 King George St, Jerusalem"));
            app.until("the map", s -> s.activity.endsWith(".MapActivity"));
        }
    }
}
