/*
 * Reads up to three strings embedded in the installed APK file and derives a channel id from them.
 * loadChannelInfo first looks up three integer IDs in the id-value map taken from the APK signing
 * block and decodes each value it finds as UTF-8. When the first two come out empty, it instead
 * reads a length-prefixed string stored just before a fixed magic at the end of the file. Results
 * go into the shared static channelInfo array, which getChannelId fills once through the
 * initialized flag and then parses as JSON.
 */
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.hume.readapk.trailer.ApkTrailer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HumeSDK {
    /**
     * Slots 0 and 1 hold text that getChannelId parses as JSON, and slot 2 holds a trimmed string.
     * Empty strings mark missing entries, and loadChannelInfo either replaces this array or edits
     * it in place.
     */
    public static String[] channelInfo = new String[3];

    public static void loadChannelInfo(Context context) {
        Map<Integer, ByteBuffer> values = null;

        // IDs of the entries read from the APK's id-value block
        final int[] ids = new int[]{-1721342362, 1903654775, 1903654776};
        String apk = null;
        try {
            // The installed APK's path comes from sourceDir, and any error while fetching it
            // leaves apk null.
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                apk = appInfo.sourceDir;
            }
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(apk)) {
            channelInfo = new String[]{"", "", ""};
        }
        File apkFile = new File(apk);
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(apkFile, "r");
            channel = raf.getChannel();
            // The first element of the pair returned by findApkSigningBlock goes to findIdValues,
            // which gives a map from integer ID to value buffer. An IOException is ignored and
            // leaves values null.
            values = ApkSigningBlockReader.findIdValues(ApkSigningBlockReader.findApkSigningBlock(channel).first);
        } catch (IOException ignored) {
        } finally {
            // Channel and file are closed in separate try blocks, so a failure closing one still
            // lets the other close.
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException ignored) {
            }
        }


        byte[][] realValues = null;
        if (values != null) {
            // realValues keeps the order of ids, so index i matches ids[i], and IDs that are
            // absent stay null.
            realValues = new byte[ids.length][];
            for (int i = 0; i < ids.length; i++) {
                ByteBuffer buffer = values.get(ids[i]);
                if (buffer != null) {
                    // Copies only the buffer's remaining bytes, from position to limit, shifted by
                    // arrayOffset, out of the backing array. For example, arrayOffset 0, position
                    // 4 and limit 10 yield six bytes.
                    realValues[i] = Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.arrayOffset() + buffer.limit());
                }
            }
        }


        String[] infos = null;
        try {
            if (realValues != null) {
                infos = new String[realValues.length];
                for (int i = 0; i < realValues.length; i++) {
                    if (realValues[i] != null) {
                        // Missing entries become empty strings rather than null, so the later
                        // isEmpty checks treat them the same way.
                        infos[i] = new String(realValues[i], "UTF-8");
                    } else {
                        infos[i] = "";
                    }
                }
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // If the signing-block lookup produced nothing, the previous channelInfo contents are
        // kept.
        if (infos == null) {
            infos = channelInfo;
        }
        channelInfo = infos;

        // Fall back to the info stored before the magic at the end of the APK
        if (channelInfo.length >= 2
                && TextUtils.isEmpty(channelInfo[0]) && TextUtils.isEmpty(channelInfo[1])) {
            String trailerInfo = null;
            RandomAccessFile accessFile = null;
            try {
                accessFile = new RandomAccessFile(apkFile, "r");
                long len = accessFile.length();
                byte[] magic = ApkTrailer.magic;
                byte[] buffMagic = new byte[magic.length];
                // Reading backwards from the end, the layout is payload, then a two-byte
                // little-endian length, then the magic. In a 1000-byte file with the 8-byte magic,
                // the magic is read at 992 and the length at 990, and a length of 40 puts the
                // payload at 950.
                long magicPos = len - magic.length;
                accessFile.seek(magicPos);
                accessFile.readFully(buffMagic);
                if (ApkTrailer.hasMagic(buffMagic)) {
                    long sizePos = magicPos - 2;
                    accessFile.seek(sizePos);
                    short v2BlockSize = ApkTrailer.readLittleEndianShort(accessFile);
                    // The length is a signed short, so zero, or a stored value above 32767 that
                    // reads negative, skips the trailer.
                    if (v2BlockSize > 0) {
                        long sectionStart = sizePos - v2BlockSize;
                        accessFile.seek(sectionStart);
                        byte[] bytes = new byte[v2BlockSize];
                        accessFile.readFully(bytes);
                        String infoStr = new String(bytes, "UTF-8");
                        trailerInfo = infoStr;
                    }
                }
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (accessFile != null) {
                    try {
                        accessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only slot 0 is overwritten, and it becomes empty when no trailer string was read.
            if (trailerInfo == null) {
                trailerInfo = "";
            }
            channelInfo[0] = trailerInfo;
        }

        // Two characters are removed from each end of slot 2. For example, a 10-character value
        // keeps characters 2 through 7, while values of four characters or fewer become empty.
        if (channelInfo.length >= 3 && !TextUtils.isEmpty(channelInfo[2])) {
            int length = channelInfo[2].length();
            if (length > 4) {
                channelInfo[2] = channelInfo[2].substring(2, length - 2);
            } else {
                channelInfo[2] = "";
            }
        }


    }

    /**
     * Set after the first load so that later calls reuse channelInfo, and volatile makes the write
     * visible to other threads.
     */
    public static volatile boolean initialized;

    /**
     * Takes the first nonempty text of slots 0 and 1, parses it as a JSON object and returns the
     * value under the channel-id key. It returns empty when neither slot has text, parsing fails
     * or the object has no keys, and null when the key is absent.
     */
    public static String getChannelId(Context context) {
        if (!initialized) {
            loadChannelInfo(context);
            initialized = true;
        }
        if (!initialized) {
            loadChannelInfo(context);
            initialized = true;
        }
        String cw = "";
        if (!TextUtils.isEmpty(channelInfo[0])) {
            cw = channelInfo[0];
        } else if (!TextUtils.isEmpty(channelInfo[1])) {
            cw = channelInfo[1];
        }
        if (TextUtils.isEmpty(cw)) {

            return "";
        }
        Map<String, String> result = null;
        try {
            // Each top-level entry is read with getString, so the map holds every key with its
            // string form.
            JSONObject channelInfoJson = new JSONObject(cw);
            Iterator keys = channelInfoJson.keys();
            Map<String, String> keyMap = new HashMap<>();
            while (keys.hasNext()) {
                Object keyObj = keys.next();
                String key = keyObj.toString();
                String value = channelInfoJson.getString(key);
                keyMap.put(key, value);
            }
            result = keyMap;
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (result != null && result.size() > 0) {
            return result.get("hume_channel_id");
        } else {
            return "";
        }
    }
}
