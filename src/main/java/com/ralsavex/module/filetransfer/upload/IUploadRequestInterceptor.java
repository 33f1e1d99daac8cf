/*
 * Declares the hooks for a chunked upload, generic over a helper object T that travels with the
 * chunks. ChunkUploadRunnable calls only prepareRequest, passing a builder already set to the
 * host, the chunk's ProgressRequestBody and its start and end offsets, and then builds and
 * executes the builder returned.
 */
package com.ralsavex.module.filetransfer.upload;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件上传的请求拦截器
 *
 */
public interface IUploadRequestInterceptor<T> {

    long getChunkSize(String localPath, T calculateEntity);

    /**
     * 组装请求数据
     */
    Request.Builder prepareRequest(
            Request.Builder requestBuilder,
            ProgressRequestBody progressRequestBody,
            T calculateEntity,
            String localPath,
            long startPos,
            long endPos);

    /**
     * 当按块上传完成后通知到服务器 表示上传真正结束
     *
     * @param localPath     本地存储的路径
     * @param responseList  从远程服务器获取的响应数据集合
     * @param calculateEntity 在分割文件时保存的实体类
     */
    String notifyServerToFinishUpload(List<Response> responseList, T calculateEntity, String localPath);

    /**
     * 设置真正的上传文件分割逻辑
     *
     * @param localPath 分割的文件路径
     */
    T splitIntoMultiConnection(String localPath);
}
