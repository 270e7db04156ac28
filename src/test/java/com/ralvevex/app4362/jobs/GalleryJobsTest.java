/*
 * Drives the app on Robolectric through AppDriver to check the gallery flows: the album list and
 * an album's files, the flat file list when the launched configuration shows no albums, liking,
 * sharing and commenting from the item pager, video playback and sharing, and a product's photo
 * gallery. Each test launches a driver in try-with-resources, moves by tapping visible text, and
 * waits with until on predicates over the screen snapshot. The helpers open the first Interior
 * file, or reopen it after backing out, so that counts are read again from the server rather than
 * from the pager's memory.
 */
package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevex.app4362.view.ExoVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import backend.BackendServer;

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
            // until returns the Screen that met the predicate, so the assertion checks the same
            // snapshot in which the Videos row appeared.
            AppStart.Screen albums = app.until("the albums", s -> s.page.contains("Videos | 2 photos"));
            assertTrue(albums.toString(), albums.page.contains("Interior | 3 photos"));

            app.tap("Interior");
            // Both checks are needed: the title shows the album opened, and 3 matches the count on
            // its row.
            app.until("the album's files", s -> s.title.equals("Interior") && shownItems(app) == 3);
        }
    }

    @Test
    public void allFilesWhenAlbumsAreNotShown() throws Exception {
        try (AppDriver app = AppDriver.launch(4363)) { // Blueberry, isAlbumsOnlyShown false
            app.firstPage();
            app.openMenu();
            app.tap("Gallery");
            // Five items and no Interior row means the gallery went straight to the flat list of
            // files.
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

            // The assertion looks for the chooser action in the text hostLog returns for this
            // block. The 40 steps let the paused looper run the share click's work before the
            // block ends.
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
            // A second reopen confirms that the unlike also reached the server, not only the
            // pager's local count.
            reopenFirstFile(app);
            app.until("the stored unlike", s -> s.page.contains("1 like"));
        }
    }

    @Test
    public void commentOnAFileFromThePager() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.signIn("ben@example.com", "secret2");
            openFirstInteriorFile(app);
            // A comment count of 1 is the baseline that the later waits for 2 compare against.
            app.until("the pager", s -> ((TextView) app.shown(R.id.comments_count)).getText().toString().equals("1"));

            app.shown(R.id.comments_button).performClick();
            // The comments screen counts as open only once the input field exists and its list
            // holds exactly one comment.
            app.until("the comments", s -> app.activity().findViewById(R.id.commentText) != null && shownItems(app) == 1);
            ((EditText) app.shown(R.id.commentText)).setText("Lovely light in here");
            app.shown(R.id.post_comment).performClick();
            // page is a list of lines, so page.contains matches whole lines. toString() joins
            // them, which allows a substring match inside a longer line.
            app.until("the posted comment", s -> s.page.toString().contains("Lovely light in here"));

            app.shown(R.id.like_button).performClick(); // the file's card above the comments: ben takes back his like
            // The wait reads the backend directly instead of the screen. It polls until the first
            // albumFiles record's text no longer contains "[12]".
            app.until("the like taken back", s -> !BackendServer.list(4362, "albumFiles").get(0).toString().contains("[12]"));
            String hostLog = AppDriver.hostLog(() -> {
                app.shown(R.id.share_button).performClick();
                for (int i = 0; i < 40; i++) app.step();
            });
            assertTrue(hostLog, hostLog.contains("act=android.intent.action.CHOOSER"));
            app.activity().onBackPressed(); // the pager shows the new counts at once
            // The null check comes first because the pager may not be rebuilt yet after back. Then
            // comments_count must read 2 and likes_button must read plain "Like".
            app.until("the pager", s -> app.shown(R.id.comments_count) != null
                    && ((TextView) app.shown(R.id.comments_count)).getText().toString().equals("2")
                    && ((TextView) app.shown(R.id.likes_button)).getText().toString().equals("Like"));

            reopenFirstFile(app); // the files read again from the server
            app.until("the stored comment", s -> ((TextView) app.shown(R.id.comments_count)).getText().toString().equals("2"));
        }
    }

    /**
     * Each tap waits for its own screen before the next one, so no tap lands on the previous page.
     * The pager counts as shown once like_button exists.
     */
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
        // Backs out at most three times and stops as soon as an imageView is present again, with
        // ten steps after each press so the back navigation settles. The cap stops the loop from
        // leaving the app if the list never returns. The until below then fails with its own
        // message.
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
        // Returns -1 rather than 0 when no list is shown, so a missing list can never satisfy a
        // wait for a count.
        return list == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void pagerPlaysAVideoSharesItAndOpensAYouTubeFile() throws Exception {
        // The provider answers for any data source with a 1000 ms duration and no preparation
        // delay, so the shadow player can prepare and play. It is set before launch so it is in
        // place when the pager starts the video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the host plays any video
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Gallery");
            app.until("the albums", s -> s.page.contains("Videos | 2 photos"));
            app.tap("Videos");
            app.until("the album's files", s -> shownItems(app) == 2);
            app.shown(R.id.imageView).performClick();
            // Playback is judged by the preview overlay having gone to GONE, not by the player's
            // state.
            app.until("the video playing", s -> app.shown(R.id.video_view) != null
                    && ((ExoVideoView) app.shown(R.id.video_view)).preview().getVisibility() == View.GONE);

            while (shadowOf(app.activity()).getNextStartedActivityForResult() != null) app.step();
            app.shown(R.id.share_button).performClick();
            Intent shared = app.shared();
            assertEquals("video/*", shared.getType());
            // The stream extra must point at a file with content, showing the video was written
            // out before it was shared.
            assertTrue(new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
            // Sharing again from the comment card must also give the video type, not an image one.
            app.shown(R.id.comments_button).performClick(); // and from its comment card, as a video too (E4)
            app.until("the comments", s -> app.activity().findViewById(R.id.commentText) != null);
            app.shown(R.id.share_button).performClick();
            assertEquals("video/*", app.shared().getType());
            app.activity().onBackPressed();
            app.until("the pager", s -> app.shown(R.id.video_view) != null);

            RecyclerView pager = (RecyclerView) app.shown(R.id.recycler);
            // scrollToPosition only requests the move. The five steps let the pager lay out and
            // bind position 1 so its view holder can be found.
            pager.scrollToPosition(1); // the YouTube file
            for (int i = 0; i < 5; i++) app.step();
            View page = pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.touchImage);
            // A DOWN and an UP at the same point, 60 ms apart, form a tap that goes through the
            // view's own touch handling via dispatchTouchEvent.
            long now = SystemClock.uptimeMillis(); // a tap on it
            page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 20, 20, 0));
            app.until("the video page", s -> s.activity.endsWith("FullscreenWebViewActivity"));
        }
    }

    @Test
    public void productPhotosOpenTheFullScreenGallery() throws Exception {
        try (AppDriver app = AppDriver.launch(0)) {
            app.firstPage();
            app.openMenu();
            app.tap("Shop");
            // Walks category, subcategory and product. Each name is tapped only after a line
            // starting with it appears, so trailing text on a row still matches.
            for (String name : new String[]{"Coffee", "Beans", "House Blend Beans"}) {
                app.until(name, s -> s.page.stream().anyMatch(line -> line.startsWith(name)));
                app.tap(name);
            }
            app.until("the product", s -> app.shown(R.id.product_photo_cv) != null);
            app.shown(R.id.product_photo_cv).performClick();
            // Requires both the activity and a bitmap drawn in its decor view, so an empty gallery
            // screen does not pass.
            app.until("the product's photos", s -> s.activity.endsWith("FullscreenImageGalleryActivity")
                    && AppDriver.bitmapIn(app.activity().getWindow().getDecorView()) != null);
        }
    }
}
