package com.ralsavex.module.scanner

/**
 * Holds string constants for page names and action names, in two groups. One page and one action
 * belong to the QR code reader, and the rest belong to recognition.
 */
object LegoConf {
    object PageType {
        const val PAGE_QR_CODE_READER = "pageQRCodeReader"
        const val QRCODE_RECOGNIZE_PAGE = "qrcodeRecogizePage"
    }

    object ActionType {
        const val QR_CODE_READER_SUCCESS = "qrCodeReaderSuccess"
        // 识别PV
        const val QRCODE_RECOGNIZE_PV = "qrcodeRecogizePv"
        // 扫码
        const val QRCODE_RECOGNIZE_SCAN = "qrcodeRecogizeScan"
        // 从相册识别无结果
        const val QRCODE_RECOGNIZE_PIC_NO_RESULT = "qrcodeRecogizePicNoResult"
    }
}
