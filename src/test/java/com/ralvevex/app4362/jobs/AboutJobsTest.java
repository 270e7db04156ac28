package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** About & app pages (jobs.md J): about us, share the app, add-on pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutJobsTest {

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
            assertEquals(5, ((android.support.v7.widget.RecyclerView) app.shown(R.id.social_links_recycler)).getAdapter().getItemCount());

            String calls = AppDriver.hostLog(() -> {
                app.tap("Phone"); // two numbers: the user picks the second one
                pickInList(app, 1);
                for (int i = 0; i < 10; i++) app.step(); // the CALL_PHONE dialog allowed
            });
            assertTrue(calls, calls.contains("act=android.intent.action.CALL dat=tel:"));

            String mails = AppDriver.hostLog(() -> app.tap("Email"));
            assertTrue(mails, mails.contains("act=android.intent.action.SENDTO dat=mailto:"));
        }
    }

    @Test
    public void shareTheAppAsALink() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("About us");
            app.until("about us", s -> s.page.toString().contains("Sunday"));
            app.shown(R.id.menu_item_share).performClick();
            for (int i = 0; i < 5; i++) app.step();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String shared = AppDriver.hostLog(() -> {
                dialog.findViewById(R.id.share_only_text_btn).performClick();
                for (int i = 0; i < 5; i++) app.step();
            });
            assertTrue(shared, shared.contains("act=android.intent.action.CHOOSER"));
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void addonPageWithTabsSharesSectionsByEmail() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Our story");
            AppStart.Screen story = app.until("the page", s -> s.page.toString().contains("Since 1998 | We started as a tiny stand at the market. | Read more"));
            assertTrue(story.toString(), story.page.contains("Team"));

            ((TabLayout) app.shown(R.id.tabs)).getTabAt(1).select();
            app.until("the second tab", s -> s.page.toString().contains("Gal | Latte art teacher. | Book a class"));

            app.shown(R.id.section_send_by_email_tv).performClick(); // Dana's section
            ((EditText) app.shown(R.id.share_email_et)).setText("friend@example.com");
            app.shown(R.id.share_page_view).performClick();
            for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) app.step();
            assertEquals(app.activity().getString(R.string.SHARE_SUCCESS), ShadowToast.getTextOfLatestToast());
            assertEquals("", ((EditText) app.shown(R.id.share_email_et)).getText().toString());
        }
    }

    @Test
    public void addonOnePageHasNoTabs() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Menu");
            AppStart.Screen menu = app.until("the page", s -> s.page.toString().contains("Pastries | Croissant 3$ - Cookie 2$"));
            assertTrue(menu.toString(), menu.page.toString().contains("Hot drinks | Espresso 3$ - Cappuccino 4$ - Latte 4.5$"));
            assertNull(app.shown(R.id.tabs));
            assertNull(app.shown(R.id.share_page_container)); // shareByEmail false
        }
    }

    /** Taps a row of the list dialog on top, as a user picks one. */
    private static void pickInList(AppDriver app, int position) throws Exception {
        app.step();
        List<View> lists = new ArrayList<>();
        collectType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lists);
        ListView list = (ListView) lists.get(0);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        app.step();
    }

    private static void collectType(View view, List<View> found) {
        if (view instanceof ListView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectType(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
