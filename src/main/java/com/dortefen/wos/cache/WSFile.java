/*
 * Declares no fields; toString always returns the same fixed text of null and zero values.
 */
package com.dortefen.wos.cache;

public class WSFile {

    @Override
    public String toString() {
        return "WSFile{file=null, filePath='null', fileName='null', sha1='null', md5='null', size=0, extension='null', uniqueName='null'}";
    }
}
