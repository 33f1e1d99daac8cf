// Stand-in for Meituan Walle's payload reader, which no registry here serves: reads the channel
// JSON that Walle stores in the APK Signing Block under id 0x71777777, through the block reader
// the tree already holds (com.bytedance.hume.readapk.ApkSigningBlockReader).
package com.meituan.android.walle;

import com.bytedance.hume.readapk.ApkSigningBlockReader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public final class ChannelReader {
    public static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ChannelReader() {
    }

    /**
     * The raw channel JSON, or null when the file has no signing block or no channel entry.
     */
    public static String getRaw(File apkFile) {
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r"); FileChannel channel = file.getChannel()) {
            Map<Integer, ByteBuffer> values = ApkSigningBlockReader.findIdValues(ApkSigningBlockReader.findApkSigningBlock(channel).first);
            ByteBuffer value = values.get(CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            byte[] bytes = Arrays.copyOfRange(value.array(), value.arrayOffset() + value.position(), value.arrayOffset() + value.limit());
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
