/*
 * Declares an empty class that nests an empty static GlobalUploadConfig class.
 */
package com.dortefen.wos;

public class WSUpload {

    public static class GlobalUploadConfig {

    }
}
