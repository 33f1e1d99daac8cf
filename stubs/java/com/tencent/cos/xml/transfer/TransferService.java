// Stand-in for the Tencent COS XML SDK, which no registry here serves: the members FileUploadTask calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferService {
    private final CosXmlService service;

    public TransferService(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /** Starts the upload on its own thread and hands back the task to listen on or cancel. */
    public COSUploadTask upload(PutObjectRequest request) {
        COSUploadTask task = new COSUploadTask(service, request);
        task.start();
        return task;
    }
}
