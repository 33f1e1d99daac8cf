/*
 * Small file helpers that append text to a file, check whether a directory is empty and create
 * directories.
 */
package com.ralsavex.module.lego.logic.utils

import com.ralsavex.module.lego.logic.logger.Logger
import java.io.File
import java.io.FileWriter
import java.io.IOException

@Suppress("unused")
object FileUtils {

    private val TAG = Logger.makeLogTag(FileUtils::class.java)

    /**
     * Appends after any existing text. Write and flush errors are swallowed, but createNewFile
     * failures propagate.
     */
    @Throws(IOException::class)
    fun saveContentToFile(file: File, content: String) {
        if (!file.exists()) {
            file.createNewFile()
        }
        var fw: FileWriter? = null
        try {
            fw = FileWriter(file, true)
            fw.write(content)
            fw.flush()
        } catch (ignore: Throwable) {
        } finally {
            if (null != fw) {
                try {
                    fw.close()
                } catch (ignore: IOException) {
                }
            }
        }
    }

    fun isEmptyDirectory(dir: File): Boolean {
        // True when dir is absent, or is a directory with an empty or null listing; an existing
        // plain file gives false.
        return !dir.exists() || (dir.isDirectory && (dir.listFiles()?.isEmpty() != false))
    }

    /**
     * True whenever dir was absent before the call, whatever mkdirs returns.
     */
    fun createDir(dir: File): Boolean {
        if (!dir.exists()) {
            dir.mkdirs()
            return true
        } else {
            return false
        }
    }
}
