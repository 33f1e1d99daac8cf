/*
 * Checks how HumeSDK and ApkExtInfo read a channel from the file at the application's sourceDir.
 * Each test builds a small zip in memory, may splice in an APK signing block or append a trailer,
 * installs the zip, then asks for the channel. A plain zip with neither gives an empty id.
 */
package com.bytedance.hume.readapk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.hume.readapk.trailer.ApkTrailer;
import com.ralsavex.lib.apkextinfo.ApkExtInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The channel id is read from the installed APK: from the signing block's id-value pairs, or, when
 * those hold nothing, from the trailer at the end of the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HumeSDKTest {
    /**
     * Pair id that HumeSDK.getChannelId reads; the first test stores its JSON under exactly this
     * id.
     */
    private static final int CHANNEL_ID = -1721342362;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both static fields are reset before each test so that no earlier test's channel answers
        // this one.
        HumeSDK.initialized = false;
        HumeSDK.channelInfo = new String[3];
    }

    @Test
    public void readsTheChannelIdFromTheSigningBlock() throws Exception {
        install(withSigningBlock(zip(), CHANNEL_ID, "{\"hume_channel_id\":\"8012\"}"));
        assertEquals("8012", HumeSDK.getChannelId(app));
    }

    @Test
    public void fallsBackToTheTrailerWithoutASigningBlock() throws Exception {
        byte[] info = "{\"hume_channel_id\":\"77\"}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(zip());
        apk.write(info);
        // Read from the end: the magic, then the info length as a little-endian short (24 here),
        // then the info. Only lengths that fit a short can be written this way.
        apk.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) info.length).array());
        apk.write(ApkTrailer.magic);
        install(apk.toByteArray());
        assertEquals("77", HumeSDK.getChannelId(app));
    }

    @Test
    public void theWalleFallbackReadsItsChannelFromTheSigningBlock() throws Exception {
        ApkExtInfo.channelInfo = null;
        install(withSigningBlock(zip(), 0x71777777, "{\"channel\":\"huawei\",\"from\":\"store\"}"));
        assertEquals("huawei", ApkExtInfo.getChannel(app));
    }

    @Test
    public void noChannelInfoGivesAnEmptyId() throws Exception {
        install(zip());
        assertEquals("", HumeSDK.getChannelId(app));
    }

    private void install(byte[] apk) throws Exception {
        // newFile fails if base.apk already exists, so each test installs only once.
        File file = folder.newFile("base.apk");
        Files.write(file.toPath(), apk);
        app.getApplicationInfo().sourceDir = file.getAbsolutePath();
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ZipOutputStream writes no archive comment, so the end-of-central-directory record is
        // exactly the last 22 bytes, as withSigningBlock assumes.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Puts a signing block holding one id-value pair before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, int id, String value) {
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        // A pair is an 8-byte length, the 4-byte id and the value, and the length counts id plus
        // value. For the 26-byte hume_channel_id JSON, pairs is 38 and the pair length is 30.
        int pairs = 8 + 4 + v.length;
        // The block is the leading size, the pairs, the trailing size and the 16-byte magic: 8 +
        // 38 + 24 = 70 bytes in that example.
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields leave out the leading size field itself, so they hold 62 in the
        // example.
        block.putLong(pairs + 24).putLong(4 + v.length).putInt(id).put(v);
        block.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = zip.length - 22;
        // Offset 16 of the end record holds the central directory's start offset.
        int cdOffset = in.getInt(eocd + 16);
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        out.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        // The end record moved by the block length, so its directory offset must grow by the same
        // amount; otherwise it would point into the inserted block.
        out.putInt(eocd + block.capacity() + 16, cdOffset + block.capacity());
        return out.array();
    }
}
