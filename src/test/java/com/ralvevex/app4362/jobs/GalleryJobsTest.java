package com.ralvevex.app4362;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/** Gallery jobs (jobs.md E): albums, album files / all files, the item pager (like, share), item comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryJobsTest {

    @Test
    public void albumsListThenAnAlbumsFiles() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) { // 4362: isAlbumsOnlyShown
            app.firstPage();
            app.openMenu();
            app.tap("Gallery");
            AppStart.Screen albums = app.until("the albums", s -> s.page.contains("Videos | 2 photos"));
            assertTrue(albums.toString(), albums.page.contains("Interior | 3 photos"));

            app.tap("Interior");
            app.until("the album's files", s -> s.title.equals("Interior") && shownItems(app) == 3);
        }
    }

    @Test
    public void allFilesWhenAlbumsAreNotShown() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) { // Blueberry, isAlbumsOnlyShown false
            app.firstPage();
            app.openMenu();
            app.tap("Gallery");
            app.until("all the files", s -> !s.page.contains("Interior | 3 photos") && shownItems(app) == 5);
        }
    }

    @Test
    public void pagerLikesAndSharesTheShownFile() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("carla@example.com", "secret3");
            openFirstInteriorFile(app);
            app.until("the pager", s -> s.page.contains("1 like")); // ben's like from the seed

            app.shown(R.id.like_button).performClick();
            app.until("the like counted", s -> s.page.contains("2 likes"));

            String hostLog = AppDriver.hostLog(() -> {
                app.shown(R.id.share_button).performClick();
                for (int i = 0; i < 40; i++) app.step();
            });
            assertTrue(hostLog, hostLog.contains("act=android.intent.action.CHOOSER"));

            // The server kept the like: the files read again show it.
            reopenFirstFile(app);
            app.until("the stored like", s -> s.page.contains("2 likes"));
            app.shown(R.id.like_button).performClick(); // and takes it back
            app.until("the like taken back", s -> s.page.contains("1 like"));
            reopenFirstFile(app);
            app.until("the stored unlike", s -> s.page.contains("1 like"));
        }
    }

    @Test
    public void commentOnAFileFromThePager() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("ben@example.com", "secret2");
            openFirstInteriorFile(app);
            app.until("the pager", s -> ((TextView) app.shown(R.id.comments_count)).getText().toString().equals("1"));

            app.shown(R.id.comments_button).performClick();
            app.until("the comments", s -> app.activity().findViewById(R.id.commentText) != null && shownItems(app) == 1);
            ((EditText) app.shown(R.id.commentText)).setText("Lovely light in here");
            app.shown(R.id.post_comment).performClick();
            app.until("the posted comment", s -> s.page.toString().contains("Lovely light in here"));

            reopenFirstFile(app); // the files read again from the server
            app.until("the stored comment", s -> ((TextView) app.shown(R.id.comments_count)).getText().toString().equals("2"));
        }
    }

    private static void openFirstInteriorFile(AppDriver app) throws Exception {
        app.openMenu();
        app.tap("Gallery");
        app.until("the albums", s -> s.page.contains("Interior | 3 photos"));
        app.tap("Interior");
        app.until("the album's files", s -> shownItems(app) == 3);
        app.shown(R.id.imageView).performClick();
        app.until("the pager", s -> app.activity().findViewById(R.id.like_button) != null);
    }

    /** Back (as the system back key) to the album's files, read again, and the first one opened anew. */
    private static void reopenFirstFile(AppDriver app) throws Exception {
        for (int i = 0; i < 3 && app.activity().findViewById(R.id.imageView) == null; i++) {
            app.activity().onBackPressed();
            for (int k = 0; k < 10; k++) app.step();
        }
        app.until("the album's files", s -> shownItems(app) == 3);
        app.shown(R.id.imageView).performClick();
        app.until("the pager", s -> app.activity().findViewById(R.id.like_button) != null);
    }

    /** Items of the page's shown list (R.id.recycler). */
    private static int shownItems(AppDriver app) {
        View list = AppDriver.shown(app.activity().findViewById(R.id.fragment_container), R.id.recycler);
        return list == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
    }
}
