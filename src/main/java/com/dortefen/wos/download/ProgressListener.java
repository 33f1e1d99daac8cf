/*
 * Interface in the download package that declares no methods.
 */
package com.dortefen.wos.download;

public interface ProgressListener {

}
