/*
 * Declares storage for four kinds of transfer records: launch and chunk records, for both
 * downloads and uploads. Each kind can be queried by uniqueId as a list, inserted, modified under
 * a uniqueId and deleted by uniqueId, with a boolean result for every write. Only upload records
 * also expose their state, as an int, for either the launch or the chunk record.
 */
package com.ralsavex.module.filetransfer;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

import java.util.List;

/**
 * Every query, modify, delete and state call is keyed by a uniqueId string, while the four inserts
 * take only the model, so the key must come from the model itself. A query returns a list, so one
 * uniqueId is not bound by this interface to a single record.
 */
public interface IFileTransferDB {
    /**
     * 查询LaunchDownloadModel对应的uniqueId
     */
    List<LaunchDownloadModel> queryLaunchDownloadModel(String uniqueId);

    /**
     * 查询LaunchUploadModel对应的uniqueId
     */
    List<LaunchUploadModel> queryLaunchUploadModel(String uniqueId);

    /**
     * 查询ChunkDownloadModel对应的uniqueId
     */
    List<ChunkDownloadModel> queryChunkDownloadModel(String uniqueId);

    /**
     * 查询ChunkUploadModel对应的uniqueId
     */
    List<ChunkUploadModel> queryChunkUploadModel(String uniqueId);

    /**
     * 插入新的LaunchDownloadModel
     */
    boolean insertLaunchDownloadModel(LaunchDownloadModel launchDownloadModel);

    /**
     * 插入新的LaunchUploadModel
     */
    boolean insertLaunchUploadModel(LaunchUploadModel launchUploadModel);

    /**
     * 插入新的ChunkDownloadModel
     */
    boolean insertChunkDownloadModel(ChunkDownloadModel chunkDownloadModel);

    /**
     * 插入新的ChunkUploadModel
     */
    boolean insertChunkUploadModel(ChunkUploadModel chunkUploadModel);

    /**
     * 更新LaunchDownloadModel对应的传参uniqueId
     */
    boolean modifyLaunchDownloadModel(String uniqueId, LaunchDownloadModel launchDownloadModel);

    /**
     * 更新LaunchUploadModel对应的传参uniqueId
     */
    boolean modifyLaunchUploadModel(String uniqueId, LaunchUploadModel launchUploadModel);

    /**
     * 更新ChunkDownloadModel对应的传参uniqueId
     */
    boolean modifyChunkDownloadModel(String uniqueId, ChunkDownloadModel chunkDownloadModel);

    /**
     * 更新ChunkUploadModel对应的传参uniqueId
     */
    boolean modifyChunkUploadModel(String uniqueId, ChunkUploadModel chunkUploadModel);

    /**
     * 删除LaunchDownloadModel对应的uniqueId
     */
    boolean deleteLaunchDownloadModel(String uniqueId);

    /**
     * 删除LaunchUploadModel对应的uniqueId
     */
    boolean deleteLaunchUploadModel(String uniqueId);

    /**
     * 删除ChunkDownloadModel对应的uniqueId
     */
    boolean deleteChunkDownloadModel(String uniqueId);

    /**
     * 删除ChunkUploadModel对应的uniqueId
     */
    boolean deleteChunkUploadModel(String uniqueId);

    /**
     * 查询LaunchUploadModel对应的uniqueId的state值
     */
    int queryLaunchUploadModelState(String uniqueId);

    /**
     * 查询ChunkUploadModel对应的uniqueId的state值
     */
    int queryChunkUploadModelState(String uniqueId);
}
