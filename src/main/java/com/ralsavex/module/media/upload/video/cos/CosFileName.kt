/*
 * Response body that holds the remote file name from the generateFileName endpoint; @Keep keeps it
 * through code shrinking.
 */
package com.ralsavex.module.media.upload.video.cos

import androidx.annotation.Keep

@Keep
class CosFileName {

    var fileName: String? = null

}
