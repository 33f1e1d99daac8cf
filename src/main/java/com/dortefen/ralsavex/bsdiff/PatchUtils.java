/*
 * Rebuilds a file from an old file and a BSDIFF40 patch entirely in memory. patch reads both
 * inputs whole and writes the result in one go, while apply checks the header, opens the three
 * bzip2 streams through block and replays the control triples. offtin decodes every 8-byte number,
 * and any failure deletes the output and returns a result code.
 */
package com.dortefen.ralsavex.bsdiff;

import android.util.Log;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * 离线包差分合并：old + patch(BSDIFF40) = new
 * <p>
 * patch 文件：32字节头（"BSDIFF40"、控制块长度、差异块长度、新文件长度），随后是bzip2压缩的控制块、差异块、新增块。
 */
public class PatchUtils {

    private static final String TAG = "PatchUtils";

    /**
     * 合并成功
     */
    public static final int RESULT_OK = 0;
    /**
     * 文件读写失败
     */
    public static final int RESULT_IO_ERROR = 1;
    /**
     * patch 文件损坏
     */
    public static final int RESULT_CORRUPT_PATCH = 2;

    /**
     * @param oldPath   基础包路径
     * @param newPath   合并后新包的写入路径
     * @param patchPath 差分包路径
     * @param debug     是否打印日志
     * @return 0 成功，其他为失败码
     */
    public static int patch(String oldPath, String newPath, String patchPath, boolean debug) {
        try {
            byte[] oldData = Files.readAllBytes(new File(oldPath).toPath());
            byte[] patchData = Files.readAllBytes(new File(patchPath).toPath());
            byte[] newData = apply(oldData, patchData);
            try (OutputStream out = new FileOutputStream(newPath)) {
                out.write(newData);
            }
            return RESULT_OK;
        } catch (IllegalArgumentException e) {
            if (debug) {
                Log.e(TAG, "corrupt patch " + patchPath, e);
            }
            new File(newPath).delete();
            return RESULT_CORRUPT_PATCH;
        } catch (IOException e) {
            if (debug) {
                Log.e(TAG, "patch failed " + patchPath, e);
            }
            new File(newPath).delete();
            return RESULT_IO_ERROR;
        }
    }

    private static byte[] apply(byte[] oldData, byte[] patch) throws IOException {
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            throw new IllegalArgumentException("bad header");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length
                || newSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("bad lengths");
        }
        int ctrlStart = 32;
        // With ctrlLen 100 and diffLen 300, the diff block starts at 132 and the extra block at
        // 432, running to the end of the patch.
        int diffStart = (int) (ctrlStart + ctrlLen);
        int extraStart = (int) (diffStart + diffLen);
        try (DataInputStream ctrl = block(patch, ctrlStart, (int) ctrlLen);
             DataInputStream diff = block(patch, diffStart, (int) diffLen);
             DataInputStream extra = block(patch, extraStart, patch.length - extraStart)) {
            byte[] newData = new byte[(int) newSize];
            byte[] triple = new byte[24];
            int oldPos = 0;
            int newPos = 0;
            while (newPos < newSize) {
                // Each triple gives the bytes to take from diff, the bytes to take from extra, and
                // a signed move of the old position.
                ctrl.readFully(triple);
                long add = offtin(triple, 0);
                long copy = offtin(triple, 8);
                long seek = offtin(triple, 16);
                // Only seek may be negative; the sum check keeps every write inside newData.
                if (add < 0 || copy < 0 || newPos + add + copy > newSize) {
                    throw new IllegalArgumentException("bad control");
                }
                // 差异块按字节加到旧文件对应位置上
                diff.readFully(newData, newPos, (int) add);
                for (int i = 0; i < add; i++) {
                    // Positions outside the old file add nothing and leave the diff byte as is;
                    // the byte sum wraps, so unsigned values 250 and 10 store 4.
                    if (oldPos + i >= 0 && oldPos + i < oldData.length) {
                        newData[newPos + i] += oldData[oldPos + i];
                    }
                }
                newPos += (int) add;
                oldPos += (int) add;
                // 新增块原样写入
                extra.readFully(newData, newPos, (int) copy);
                newPos += (int) copy;
                // A seek of -10 moves the old position back ten bytes before the next triple.
                oldPos += (int) seek;
            }
            return newData;
        }
    }

    private static DataInputStream block(byte[] patch, int offset, int length) throws IOException {
        // Each block gets its own decompressor over its own range, so the three streams advance
        // independently.
        InputStream raw = new ByteArrayInputStream(patch, offset, length);
        return new DataInputStream(new BZip2CompressorInputStream(raw));
    }

    /**
     * 8字节小端，最高位为符号位
     */
    private static long offtin(byte[] buf, int offset) {
        // This is sign and magnitude, not two's complement: 0A followed by seven zero bytes gives
        // 10, and setting the top bit of the last byte gives -10.
        long y = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[offset + i] & 0xFF);
        }
        return (buf[offset + 7] & 0x80) != 0 ? -y : y;
    }
}
