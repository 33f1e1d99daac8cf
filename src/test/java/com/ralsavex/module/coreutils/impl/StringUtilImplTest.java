package com.ralsavex.module.coreutils.impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The string utilities the modules share through UtilExport.STRING. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilImplTest {

    @Test
    public void decryptAESGivesBackWhatEncryptAESWasGivenWithTheSameKey() {
        byte[] sealed = UtilExport.STRING.encryptAES("merchant 1001", "shop-key");
        assertEquals("merchant 1001", new String(UtilExport.STRING.decryptAES(sealed, "shop-key"), StandardCharsets.UTF_8));
    }
}
