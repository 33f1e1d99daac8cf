/*
 * Packs every regular file under a directory into one zip archive, with entry names relative to
 * that directory. zipCompressionDirectory walks the tree with an explicit stack, opens a ZipEntry
 * for each file and hands the open stream to compressFile, which copies that file's bytes into the
 * current entry. The public method owns both output streams and closes them in its finally block;
 * compressFile only closes its own input. Both methods first defer to PatchProxy through
 * changeQuickRedirect.
 */
package com.ralsavex.module.lego.logic.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.lego.logic.logger.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 描述：zip 压缩工具
 */
object ZipDecompression {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val tag = Logger.makeLogTag(ZipDecompression::class.java)

    @Throws(IOException::class)
    private fun compressFile(zipOut: ZipOutputStream, cur: File) {
        val checkProxy = PatchProxy.proxy(arrayOf<Any>(zipOut, cur), this, changeQuickRedirect, false, 4149, arrayOf<Class<*>>(ZipOutputStream::class.java, File::class.java), Void.TYPE)
        if (checkProxy.isSupported) {
            return
        }
        // Copies in 256-byte chunks into whatever entry is current on zipOut, so putNextEntry must
        // have been called first.
        val buffer = ByteArray(256)
        var input: FileInputStream? = null
        try {
            input = FileInputStream(cur)
            var write = 0
            while (input.read(buffer).also { write = it } > 0) {
                zipOut.write(buffer, 0, write)
            }
        } catch (e: IOException) {
            // Read failures are rethrown wrapped in a new IOException; the input is still closed
            // below.
            throw IOException(e)
        } finally {
            try {
                input?.close()
            } catch (e: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    fun zipCompressionDirectory(srcFile: File, destFile: File) {
        val checkProxy = PatchProxy.proxy(arrayOf<Any>(srcFile, destFile), this, changeQuickRedirect, false, 4148, arrayOf<Class<*>>(File::class.java, File::class.java), Void.TYPE)
        if (checkProxy.isSupported) {
            return
        }
        var outputStream: FileOutputStream? = null
        var zipOut: ZipOutputStream? = null
        try {
            outputStream = FileOutputStream(destFile)
            zipOut = ZipOutputStream(outputStream)
            val stack = Stack<File>()
            val startIndex = srcFile.absolutePath.length + 1
            stack.push(srcFile)
            // Depth-first walk: children are pushed in listFiles order and popped in reverse, and
            // a directory whose listing is null is skipped.
            while (!stack.isEmpty()) {
                val cur = stack.pop()
                if (cur.isDirectory) {
                    val files = cur.listFiles()
                    if (files != null) {
                        for (f in files) {
                            stack.push(f)
                        }
                    }
                    // Directories get no entry of their own, so empty directories do not appear in
                    // the archive.
                    continue
                }
                val entry = ZipEntry(cur.absolutePath.substring(startIndex))
                // putNextEntry also closes the previous entry, so no explicit closeEntry is needed
                // between files.
                zipOut.putNextEntry(entry)
                compressFile(zipOut, cur)
            }
            // finish writes the archive's central directory before the streams are closed in
            // finally, where close errors are ignored.
            zipOut.finish()
            outputStream.flush()
        } finally {
            try {
                zipOut?.close()
            } catch (e: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }
}
