/*
 * Checks that RomBrandUtil picks the ROM brand from Robolectric-overridden system properties and
 * builds its OS string.
 */
package com.dortefen.ralsavex.brand;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RomBrandUtilTest {

    @Before
    public void setUp() {
        // getBrand keeps its result in this static field, so the field is cleared for each test.
        RomBrandUtil.cachedBrand = null;
    }

    @Test
    public void miuiPropertyGivesMiuiWithItsVersionAndIsCached() {
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V140");

        RomBrand brand = RomBrandUtil.getBrand();

        assertEquals(RomBrand.MIUI, brand);
        assertEquals("MIUI_V140", brand.getOs());
        // Blanking the property after the first read still yields MIUI, which shows that the
        // second getBrand returned the cached brand.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "");
        assertEquals(RomBrand.MIUI, RomBrandUtil.getBrand());
    }

    @Test
    public void emuiVersionAndApiLevelMakeTheHuaweiOsString() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.1");
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "21");

        // detectBrand is called directly, bypassing the cache. The OS string is HUAWEI_, then the
        // EMUI version, an underscore and the API level.
        RomBrand brand = RomBrandUtil.detectBrand();

        assertEquals(RomBrand.EMUI, brand);
        assertEquals("HUAWEI_EmotionUI_9.1_21", brand.getOs());
    }
}
