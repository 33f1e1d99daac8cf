/*
 * Upload failure that carries the COS SDK's client or service exception, and passes the client
 * exception on as the cause when there is one, otherwise the service exception.
 */
package com.ralsavex.module.media.upload.video.cos

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.ralsavex.module.media.upload.base.UploadException

class CosUploadException(
    code: String,
    message: String,
    val clientException: CosXmlClientException? = null,
    val serviceException: CosXmlServiceException? = null,
) : UploadException(code, message, clientException ?: serviceException)
