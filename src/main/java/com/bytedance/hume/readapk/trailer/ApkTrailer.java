/*
 * Supplies the fixed byte signature that ends an APK trailer, together with helpers that HumeSDK
 * uses to recognise it and to read the two-byte length stored just before it.
 */
package com.bytedance.hume.readapk.trailer;

import java.io.DataInput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkTrailer {
    public static final byte[] magic = new byte[]{
            0x6c, 0x74, 0x6c, 0x6f, 0x76, 0x65, 0x7a, 0x68
    };

    /**
     * Reads exactly two bytes and decodes them low byte first, so the bytes 0x10 0x00 give 16.
     */
    public static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] buf = new byte[2];

        in.readFully(buf);

        ByteBuffer data = ByteBuffer.wrap(buf);

        data.order(ByteOrder.LITTLE_ENDIAN);

        return data.getShort(0);
    }


    /**
     * Compares byte by byte, and an array of a different length never matches.
     */
    public static boolean hasMagic(byte[] buffMagic) {
        if (buffMagic.length != magic.length) {
            return false;
        }

        for (int i = 0; i < magic.length; i++) {
            if (buffMagic[i] != magic[i]) {
                return false;
            }
        }

        return true;
    }
}
