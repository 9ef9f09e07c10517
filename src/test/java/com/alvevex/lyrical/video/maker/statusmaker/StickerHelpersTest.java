/*
 * Tests the sticker helpers in CommonObject: copying bundled asset stickers into one folder per
 * category, downloading more stickers for a category from the parsed list, and saving and loading
 * a category-to-flag map. setUp builds a plain activity to serve as the Context and runs
 * CreateFolder before each test, ahead of any sticker helper. Copies and downloads finish in the
 * background, so the tests poll until each file reaches its expected length.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alvevex.lyrical.video.maker.statusmaker.Model.StickerImg;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerHelpersTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonObject.CreateFolder();
    }

    @Test
    public void bundledStickersAreCopiedByNumberAndTheFirstDecoded() throws Exception {
        // Two categories, one with a space in its name; each gets its own folder under
        // dirtempstickers.
        CommonObject.categoryList = Arrays.asList("Animals", "Birthday Party");
        CommonObject.CreateFolderForStickers(activity);
        for (String category : CommonObject.categoryList) {
            File dir = new File(CommonObject.dirtempstickers, category);
            // Bundled sticker1.png is copied as Sticker_1.png: the number stays, the rest of the
            // name changes.
            long size = new File("src/main/assets/" + category + "/sticker1.png").length();
            // Polling on the full byte length shows the copy has finished, not just begun.
            AppTestSupport.await(() -> new File(dir, "Sticker_1.png").length() == size);
            // Each category folder holds exactly that one file.
            assertArrayEquals(new String[]{"Sticker_1.png"}, dir.list());
        }
        Bitmap first = CommonObject.fromAssets("Love");
        // The first sticker of the bundled Love folder decodes to a 48 pixel wide bitmap.
        assertEquals(48, first.getWidth());
        // An asset folder that does not exist gives null rather than an exception.
        assertNull(CommonObject.fromAssets("No Such Folder"));
    }

    @Test
    public void moreStickersOfTheCategoryAreDownloadedByTheDigitsOfTheirName() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/Love/sticker1.png"));
        // Port 0 lets the system pick a free port, which is read back to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers with the same PNG bytes, so each download can be checked by its
        // length.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Single quotes keep the JSON readable inside Java; replace turns them into double
            // quotes before Gson parses it.
            String json = ("[{'imgCat':'Animals','imgName':'cat_12','imgUrl':'" + base + "a.png'},"
                    + "{'imgCat':'Travel','imgName':'car_3','imgUrl':'" + base + "b.png'},"
                    + "{'imgCat':'Animals','imgName':'dog7','imgUrl':'" + base + "c.png'}]").replace('\'', '"');
            CommonObject.stickerImgs = new Gson().fromJson(json, new TypeToken<List<StickerImg>>() { }.getType());
            // The category is matched without regard to case: "aNIMALS" picks both Animals entries
            // and not the Travel one.
            CommonObject.DownloadMoreStickers("aNIMALS");
            File dir = new File(CommonObject.dirtempstickers, "Animals");
            // File names come from the digits of imgName: cat_12 gives Sticker_12.png and dog7
            // gives Sticker_7.png.
            for (String name : new String[]{"Sticker_12.png", "Sticker_7.png"}) {
                AppTestSupport.await(() -> new File(dir, name).length() == png.length);
            }
            assertFalse(new File(CommonObject.dirtempstickers, "Travel/Sticker_3.png").exists());
        } finally {
            // stop(0) closes the server at once, also when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void savedMapComesBackAndNothingSavedGivesAnEmptyMap() {
        // With nothing saved yet, loadMap gives an empty map, not null.
        assertTrue(CommonObject.loadMap(activity).isEmpty());
        Map<String, Boolean> map = new HashMap<>();
        map.put("Animals", true);
        map.put("Travel", false);
        CommonObject.saveMap(map, activity);
        // Both true and false values come back unchanged after the round trip.
        assertEquals(map, CommonObject.loadMap(activity));
    }
}
