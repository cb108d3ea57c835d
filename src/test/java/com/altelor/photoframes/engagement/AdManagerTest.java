package com.altelor.photoframes.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Each key is set to "true"; any key not given stays absent.
     */
    static AdConfig config(String... keys) {
        Properties values = new Properties();
        for (String key : keys) {
            values.setProperty(key, "true");
        }
        return new AdConfig(values);
    }

    /** Global's start loads the shipped settings, hands them to AdManager and starts both rotations from its slots. */
    @Test
    public void startChoosesSlotsFromShippedSettings() {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // Slot values as the next test shows: 1 is AdMob, 3 is StartApp, and 0 is an unset slot.
        assertEquals(1, app.adManager.primaryAdType);
        assertEquals(2, app.adManager.secondaryAdType);
        assertEquals(1, Global.getSettings().bannerNetwork);
        assertEquals(2, Global.getSettings().currentAdNetwork);
        // The same instance, not an equal copy.
        assertTrue(Global.adConfig == app.adManager.adConfig);
        // the screens' unit names (prefix string + screen tag) are in the shipped file
        String unit = Global.adConfig.getAdUnit(app.getString(R.string.admob_banner) + "MainActivity").getUnitId();
        assertTrue(unit.length() > 0);
        assertNull(Global.adConfig.getAdUnit("no_such_unit"));
        // Starting also creates the app's folders.
        for (String path : new String[]{Global.appFolder, Global.overlayPath, Global.framesPath, Global.backgroundPath}) {
            assertTrue(path, new File(path).isDirectory());
        }
    }

    @Test
    public void slotsTakeFirstEnabledNetworkAndAreKeptOnceSet() {
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication());
        // Facebook is primary but disabled, so StartApp fills the primary slot; AdMob wins the
        // secondary slot over StartApp.
        manager.applyAdConfig(config("facebook.primary", "startapp.enabled", "startapp.primary",
                "startapp.secondary", "admob.secondary", "admob.enabled"));
        assertEquals(3, manager.primaryAdType);
        assertEquals(1, manager.secondaryAdType);
        // Slots already set stay as they are, even when the new config enables another network.
        manager.applyAdConfig(config("facebook.enabled", "facebook.primary", "facebook.secondary"));
        assertEquals(3, manager.primaryAdType);
        assertEquals(1, manager.secondaryAdType);
    }

    @Test
    public void nullConfigIsStoredAndChangesNoSlot() {
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication());
        manager.applyAdConfig(null);
        assertEquals(0, manager.primaryAdType);
        assertEquals(0, manager.secondaryAdType);
        manager.applyAdConfig(config("admob.enabled", "admob.primary"));
        manager.applyAdConfig(null);
        // The null replaces the stored config, but the slot set from the previous config stays.
        assertNull(manager.adConfig);
        assertEquals(1, manager.primaryAdType);
        // a config with nothing enabled leaves an unset slot unset
        manager.applyAdConfig(config("admob.secondary", "facebook.secondary"));
        assertEquals(0, manager.secondaryAdType);
    }
}
