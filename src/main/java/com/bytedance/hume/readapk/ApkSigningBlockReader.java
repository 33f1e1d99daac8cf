/*
 * Locates an APK Signing Block by walking back from the ZIP end-of-central-directory record.
 * findCentralDirectoryOffset finds that record in the file tail, and findApkSigningBlock checks
 * the 24-byte footer just before the central directory and loads the block. findIdValues then
 * splits that block into id-keyed slices. Positional reads leave the channel's own position alone,
 * and no state is kept between calls.
 */
package com.bytedance.hume.readapk;

import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the APK Signing Block, which sits just before the ZIP central directory, and reads its
 * id-value pairs. Layout of the block: size (uint64, not counting itself), the pairs (each a
 * uint64 length, then a uint32 id and length - 4 bytes of value), the size again, then the 16-byte
 * magic "APK Sig Block 42". All numbers are little-endian.
 */
public class ApkSigningBlockReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_CD_OFFSET_FIELD = 16;
    /**
     * Low and high halves of the 16-byte magic, compared as little-endian longs at footer offsets
     * 8 and 16.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    /**
     * Returns the whole block (positioned at 0, little-endian) and its offset in the file.
     *
     * @throws IOException when the file has no end of central directory or no signing block
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel) throws IOException {
        long cdOffset = findCentralDirectoryOffset(channel);
        if (cdOffset < 32) {
            throw new IOException("APK too small for an APK Signing Block");
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("No APK Signing Block before the central directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The upper bound keeps size + 8 within an int, so the whole block fits in one ByteBuffer.
        if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new IOException("APK Signing Block size out of range: " + sizeInFooter);
        }
        // The stored size leaves out the leading 8-byte field, so a size of 4096 gives a 4104-byte
        // block starting 4104 bytes before the central directory.
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = cdOffset - totalSize;
        if (blockOffset < 0) {
            throw new IOException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = read(channel, blockOffset, totalSize);
        if (block.getLong(0) != sizeInFooter) {
            throw new IOException("APK Signing Block sizes differ: " + block.getLong(0) + " vs " + sizeInFooter);
        }
        return Pair.create(block, blockOffset);
    }

    /**
     * Reads the id-value pairs of a block returned by findApkSigningBlock. Each value is a slice
     * of the block's array.
     *
     * @throws IOException when a pair is cut short or runs past the pairs section
     */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws IOException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        // A duplicate keeps the caller's position intact but not its byte order, so little-endian
        // is set again.
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // Pairs run from byte 8 up to the trailing size and magic; capacity equals the block
        // length for buffers from findApkSigningBlock.
        int end = block.capacity() - 24;
        pairs.position(8);
        while (pairs.position() < end) {
            if (end - pairs.position() < 8) {
                throw new IOException("Truncated id-value pair length");
            }
            long length = pairs.getLong();
            // The length counts the 4-byte id, so 12 means an id plus 8 value bytes; bounding it
            // by end also keeps the int cast below exact.
            if (length < 4 || length > end - pairs.position()) {
                throw new IOException("Id-value pair length out of range: " + length);
            }
            int id = pairs.getInt();
            int valueStart = pairs.position();
            int valueEnd = valueStart + (int) (length - 4);
            ByteBuffer value = pairs.duplicate();
            value.limit(valueEnd);
            value.position(valueStart);
            // Each slice shares the block's array; a repeated id overwrites the earlier value but
            // keeps its first place in the map.
            values.put(id, value.slice());
            pairs.position(valueEnd);
        }
        return values;
    }

    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new IOException("File too small to be a ZIP");
        }
        // The record ends with a comment of up to 65535 bytes, so its start is searched backwards.
        int maxSearch = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(channel, fileSize - maxSearch, maxSearch);
        // Scanning backwards finds the record nearest the end first; the record must end exactly
        // at file end, so without a comment it starts at maxSearch - 22.
        for (int pos = maxSearch - EOCD_MIN_SIZE; pos >= 0; pos--) {
            int commentLength = tail.getShort(pos + 20) & 0xFFFF;
            if (tail.getInt(pos) == EOCD_SIGNATURE && pos + EOCD_MIN_SIZE + commentLength == maxSearch) {
                return tail.getInt(pos + EOCD_CD_OFFSET_FIELD) & 0xFFFFFFFFL;
            }
        }
        throw new IOException("No ZIP end of central directory record");
    }

    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            // A positional read may fill only part of the buffer, so it loops; -1 means the file
            // ended first.
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
