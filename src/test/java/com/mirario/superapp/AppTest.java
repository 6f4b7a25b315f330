/*
 * Boots the application under Robolectric and checks its start-up wiring and three shared helpers:
 * the AppConfig key-value store, the DataCache file cache and Utility.nextID. These helpers are
 * process-wide statics, so the ID test sets its counter itself.
 */
package com.mirario.superapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsAndSetsUpConfigAndCache() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SuperApplication);
        assertEquals(app, AppConfig.instance.mContext);
        assertTrue(new File(DataCache.instance.getCacheDir()).isDirectory());
    }

    @Test
    public void appConfigKeepsValuesAcrossNewPreferences() {
        AppConfig config = AppConfig.instance;
        // Keys are written in one case and read back in another below, so these tests require
        // AppConfig to match keys regardless of case.
        config.putString("Name", "mirario");
        config.putBoolean("Flag", true);
        config.putFloat("Ratio", 1.5f);
        config.putLong("Big", 1L << 40);
        config.putInt("Count", 7);
        // A write under the empty key is expected to be dropped, because the later read of that
        // key gives "" rather than "ignored".
        config.putString("", "ignored");
        // With a fresh AppPreferences object in place, the reads below must come from stored
        // preferences and not from state held by the old object.
        config.appPreferences = new AppPreferences(RuntimeEnvironment.getApplication());

        assertEquals("mirario", config.getString("NAME"));
        assertTrue(config.getBoolean("flag"));
        assertEquals(1.5f, config.getFloat("ratio"), 0f);
        assertEquals(Long.valueOf(1L << 40), config.getLong("big"));
        assertEquals(Integer.valueOf(7), config.getInt("COUNT"));
        assertEquals("", config.getString(""));
        assertEquals("dflt", config.getString("absent", "dflt"));
        assertEquals(Integer.valueOf(-1), config.getInt("absent"));

        // Removal also ignores case: removing "NAME" clears the value stored as "Name", and the
        // read that follows falls back to "".
        config.remove("NAME");
        assertEquals("", config.getString("name"));
    }

    @Test
    public void dataCacheSavesUnderHashOfKey() {
        DataCache cache = DataCache.instance;
        String hash = cache.getHashData("user/list");
        // The hash value is fixed here. It is also the cache file name checked below, so changing
        // how getHashData derives it changes where entries are stored.
        assertEquals("08d351eefe9e907377150364213c14e5", hash);
        ArrayList<String> list = new ArrayList<>();
        list.add("a");
        assertTrue(cache.saveCacheData("user/list", hash, list));
        assertTrue(new File(cache.getCacheDir(), hash).exists());
        assertEquals(list, cache.getCacheData("user/list", hash));
        assertNull(cache.getCacheData("other", cache.getHashData("other")));
    }

    @Test
    public void nextIdHandsOutWeexIdsInOrderAndWraps() {
        // Setting the static counter directly makes the result independent of IDs handed out
        // earlier. The expected values count down: index 0 yields weex_id_4999, and the next call
        // yields weex_id_4998.
        Utility.sCurrentIDIndex = 0;
        assertEquals("weex_id_4999", Utility.nextID().first);
        assertEquals(Integer.valueOf(R.id.weex_id_4998), Utility.nextID().second);
        // From index COUNT - 1, the next call gives weex_id_0 and the one after wraps back to
        // weex_id_4999.
        Utility.sCurrentIDIndex = Utility.COUNT - 1;
        assertEquals(Integer.valueOf(R.id.weex_id_0), Utility.nextID().second);
        assertEquals(Integer.valueOf(R.id.weex_id_4999), Utility.nextID().second);
    }
}
