package com.ralvevex.app4362;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/** The app started as AppStart starts it shows the served config (seed app 4362): its drawer and its home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void homePageAndDrawerComeFromTheServedConfig() throws Exception {
        JsonObject app;
        try (Reader seed = new FileReader("stubs/backend/seed.json")) {
            app = new JsonParser().parse(seed).getAsJsonObject().getAsJsonObject("apps").getAsJsonObject("4362");
        }
        AppStart.Screen screen = AppStart.start(0, new File(System.getProperty("app.build.dir", "target"), "app-start-test.png"));

        // Substance drawer: the items in order, but the profile (type 2, the header) and settings (6, a button).
        List<String> expected = new ArrayList<>(), drawer = new ArrayList<>();
        for (JsonElement item : app.getAsJsonObject("menuConfig").getAsJsonArray("navigationItems")) {
            int type = item.getAsJsonObject().get("type").getAsInt();
            if (type != 2 && type != 6) expected.add(item.getAsJsonObject().get("name").getAsString());
        }
        screen.drawer.forEach(entry -> drawer.add(entry.split(" \\| ")[0]));
        assertEquals(expected, drawer);

        // Home page: the first item (the news feed) with its name and the seed's first post.
        String shown = screen.title + "\n" + String.join("\n", screen.page);
        JsonObject post = app.getAsJsonArray("feeds").get(0).getAsJsonObject();
        assertTrue(shown, shown.contains(expected.get(0)));
        assertTrue(shown, shown.contains(post.get("title").getAsString()) || shown.contains(post.get("description").getAsString()));
    }
}
