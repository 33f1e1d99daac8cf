/*
 * Implements the upload hooks for WOS. splitIntoMultiConnection first posts the file's md5, expire
 * and extension to the auth host to get a token and a target name. For files up to
 * MAX_SINGLE_FILE_LENGTH_THRESHOLD it returns an entity whose chunk size is the whole file; for
 * larger files it first posts a slice-init request and builds the entity from the returned session
 * and slice size, and it returns null when auth or init fails. getChunkSize and prepareRequest
 * then build each chunk request from that entity, choosing the form by the same length test.
 * notifyServerToFinishUpload reads the chunk responses and returns the access URL, or "" on
 * failure.
 */
package com.ralsavex.module.filetransfer.upload.wos;

import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.okhttp.FileTransferOKHttpFactory;
import com.ralsavex.module.filetransfer.upload.IUploadRequestInterceptor;
import com.ralsavex.module.filetransfer.upload.ProgressRequestBody;
import com.ralsavex.module.filetransfer.util.ZZFileTransferLog;

import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * #desc WOS格式文件上传接口
 */
public class WosUploadRequestInterceptor implements IUploadRequestInterceptor<WosConnectionEntity> {

	/******************************** 钩子方法,实现上传过程中的HTTP Header 定制及优化***********************************************/

	/**
	 * 是否需要分割上传
	 * 获取此文件对应的authToken, chunkSize, session
	 *
	 * @return 返回值不为空则为分块上传或者分块上传衍生的直接上传
	 */
	@Override
	public WosConnectionEntity splitIntoMultiConnection(String localPath) {
		// Auth request: a multipart form carrying the bucket, the file's MD5, the expire value and
		// the extension, with "mp4" passed as the extension default.
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("bucket", WosConfig.BUCKET);
		builder.addFormDataPart("md5", XUtils.getFileMd5(localPath));
		builder.addFormDataPart("expire", String.valueOf(WosConfig.EXPIRE));
		builder.addFormDataPart("extension", XUtils.getExtension(localPath, "mp4"));

		Request request;
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(WosConfig.HOST_AUTH_ONLINE);
		requestBuilder.method("POST", builder.build());
		request = requestBuilder.build();
		Call call = FileTransferOKHttpFactory.getOkHttpClient().newCall(request);
		Response response = null;
		WosAuthResponse wosAuthResponse = null;
		try {
			// This is a synchronous call, so the method blocks the calling thread until the auth
			// server answers.
			response = call.execute();
			if (response.isSuccessful()) {
				wosAuthResponse = parseAuthResponse(response);
			}
		} catch (IOException e) {
			e.printStackTrace();
			wosAuthResponse = null;
		}
		// Only a non-null respData lets the upload go on; respCode is not checked here.
		if (wosAuthResponse != null && wosAuthResponse.getRespData() != null) {
			// Files above MAX_SINGLE_FILE_LENGTH_THRESHOLD go through slice init. For example, a
			// 10 MiB file (10,485,760 > 4,194,304 bytes) asks for 1,048,576-byte slices, while
			// smaller files skip the init call.
			WosAuthData wosAuthData = wosAuthResponse.getRespData();
			// 如果小于4M，直接返回固定长度
			if (XUtils.getFileLength(localPath) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD) {
				// 大于4M通过初始化分块数据请求内容
				MultipartBody.Builder sliceInitBuilder = new MultipartBody.Builder();
				sliceInitBuilder.setType(MultipartBody.FORM);
				sliceInitBuilder.addFormDataPart("op", WosConfig.ACTION_UPLOAD_SLICE_INIT);
				sliceInitBuilder.addFormDataPart("filesize", String.valueOf(XUtils.getFileLength(localPath)));
				if (XUtils.getFileLength(localPath) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD) {
					sliceInitBuilder.addFormDataPart("slice_size", String.valueOf(WosConfig.DEFAULT_SLICE_SIZE));
				} else {
					sliceInitBuilder.addFormDataPart("slice_size", String.valueOf(WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD));
				}
				sliceInitBuilder.addFormDataPart("sha", XUtils.getFileSha1(localPath));

				Request sliceInitRequest;
				Request.Builder sliceInitRequestBuilder = new Request.Builder();
				sliceInitRequestBuilder.url(getUploadUrl(wosAuthData.getFileName()));
				// OkHttp rejects a null header value, so a missing token is sent as an empty
				// string.
				String authorization = wosAuthData.getData() == null ? "" : wosAuthData.getData();
				sliceInitRequestBuilder.addHeader("Authorization", authorization);
				sliceInitRequestBuilder.method("POST", sliceInitBuilder.build());
				sliceInitRequest = sliceInitRequestBuilder.build();
				Call sliceInitcall = FileTransferOKHttpFactory.getOkHttpClient().newCall(sliceInitRequest);
				Response initResponse = null;
				WosInitSliceResponse wosInitSliceResponse = null;
				try {

					initResponse = sliceInitcall.execute();
					// Unlike the auth call, the HTTP status is not checked; the code field in the
					// body decides. parseInitResponse also closes initResponse.
					wosInitSliceResponse = parseInitResponse(initResponse);
					if (wosInitSliceResponse != null) {
						if (wosInitSliceResponse.getCode() == 0) {
							WosInitData wosInitData = wosInitSliceResponse.getData();
							ZZFileTransferLog.i("初始化分片成功");
							if (wosInitData != null) {
								// The server's slice_size string becomes the chunk size, with the
								// file length passed to XUtils.parseLong as its second argument;
								// the SHA-1 is computed here again.
								return new WosConnectionEntity(
										XUtils.parseLong(wosInitData.getSlice_size(), XUtils.getFileLength(localPath)),
										wosInitData.getSession(), wosAuthData.getData(),
										wosAuthData.getFileName(), XUtils.getFileSha1(localPath));
							}
						} else if (-66 == wosInitSliceResponse.getCode()) {
							// Code -66 is logged as the file already existing and ends the upload
							// with null, the same as any other non-zero code.
							ZZFileTransferLog.e("文件已存在： " + getUploadUrl(wosAuthData.getFileName()), 101);
							return null;
						} else {
							// 只要服务器不返回 Success，当做初始化失败
							ZZFileTransferLog.e("初始化分片失败, code: " + wosInitSliceResponse.getCode(), 102);
							return null;
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached on an IOException, on a null parse result, or when code 0 comes with
				// null data.
				ZZFileTransferLog.e("请求服务器初始化分片失败，上传终止", 102);
				return null;
			} else {
				// Direct upload: with chunk size equal to the file length, one request carries the
				// whole file. For example, a 3 MiB file gives 3,145,728; the session is empty
				// because no slice session exists.
				return new WosConnectionEntity(XUtils.getFileLength(localPath), "",
						wosAuthData.getData(), wosAuthData.getFileName(), XUtils.getFileSha1(localPath));
			}
		} else {
			ZZFileTransferLog.w("获取Auth失败，上传终止");
			return null;
		}
	}

	/**
	 * @param wosConnectionEntity 分块上传需要使用的字段见WosConnectionEntity
	 * @return 默认块大小
	 */
	@Override
	public long getChunkSize(String localPath, WosConnectionEntity wosConnectionEntity) {
		// A null entity yields 0.
		return wosConnectionEntity == null ? 0 : wosConnectionEntity.getChunkSize();
	}

	/**
	 * 请求头组装
	 * 可以理解为：在ProgressRequestBody之外的可定制化优化，最终组装的Request
	 *
	 * @param connectionCore   {@link WosConnectionEntity}
	 * @param offset           文件写入的偏移值
	 * @param chunkSize        设置的文件分块大小
	 * @param requestBuilder   {@link Request}
	 * @return 组装好的请求Builder
	 */
	@Override
	public Request.Builder prepareRequest(Request.Builder requestBuilder, ProgressRequestBody requestBody,
								  WosConnectionEntity connectionCore, String localPath, long offset, long chunkSize) {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		// This must use the same test as splitIntoMultiConnection, because small-file entities
		// have an empty session. A file of exactly 4,194,304 bytes takes this direct branch in
		// both places.
		if (XUtils.getFileLength(localPath) <= WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD) {
			builder.addFormDataPart("op", WosConfig.ACTION_UPLOAD);
			builder.addFormDataPart("insertOnly", "0");
			builder.addFormDataPart("sha", connectionCore.getSha());
			builder.addFormDataPart("filecontent", connectionCore.getFileName(), requestBody);
		} else {
			builder.addFormDataPart("op", WosConfig.ACTION_UPLOAD_SLICE_DATA);
			// offset is the byte position of this chunk; with 1,048,576-byte chunks the third
			// chunk starts at 2,097,152.
			builder.addFormDataPart("offset", String.valueOf(offset));
			builder.addFormDataPart("session", connectionCore.getSession());
			builder.addFormDataPart("filecontent", connectionCore.getFileName(), requestBody);
		}
		// A new builder is returned that carries the upload URL, the Authorization header and the
		// multipart body, which wraps the progress-reporting requestBody.
		Request.Builder requestBuilder1 = new Request.Builder();
		requestBuilder1.url(getUploadUrl(connectionCore.getFileName()));
		requestBuilder1.addHeader("Content-Type", "multipart/form-data");
		String authorization = connectionCore.getAuthorization() == null ? "" : connectionCore.getAuthorization();
		requestBuilder1.addHeader("Authorization", authorization);
		requestBuilder1.method("POST", builder.build());
		return requestBuilder1;
	}

	/**
	 * 检查各分块的响应，需要时通知服务器合并文件，并解析文件的访问地址
	 *
	 * @param responses  当分块上传的时候，表示所有的分块成功的Response
	 * @param localPath  上传文件路径
	 * @param connection 上传的命令参数
	 * @return 文件访问地址，失败时为空字符串
	 */
	@Override
	public String notifyServerToFinishUpload(List<Response> responses, WosConnectionEntity connection, String localPath) {
		// 检测分块请求是否全部成功
		String firstContentString = null;
		// Each response body is read once here and closed in finally. Only the first body's text
		// is kept, for the direct-upload branch below.
		for (int i = 0; i < XUtils.getSize(responses); i++) {
			Response response = XUtils.getItem(responses, i);
			if (response != null) {
				try {
					String contentString = response.body().string();
					if (i == 0) {
						firstContentString = contentString;
					}
					// Per-chunk codes are only logged; a failed chunk neither stops the finish
					// step nor changes the returned URL.
					WosErrorResponse wosErrorResponse = FileTransferManager.getGsonInstance().fromJson(contentString, WosErrorResponse.class);
					if (wosErrorResponse != null) {
						if (wosErrorResponse.getCode() == 0) {
							ZZFileTransferLog.i("文件块上传成功");
						} else if (-66 == wosErrorResponse.getCode()) {
							ZZFileTransferLog.e("文件已存在： " + getUploadUrl(connection.getFileName()), 101);
						} else {
							// 其他错误码，记录异常
							ZZFileTransferLog.e("通知服务器合并文件出现异常，"
									+ " code " + wosErrorResponse.getCode(), 20);
						}
					}

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					XUtils.closeQuietly(response);
				}
			}
		}

		// Stays empty unless a reply with non-null data is parsed.
		String accessUrl = "";
		// 超过4M需要通知服务器合并文件
		if (XUtils.getFileLength(localPath) > WosConfig.MAX_SINGLE_FILE_LENGTH_THRESHOLD) {
			MultipartBody.Builder finishRequestBuilder = new MultipartBody.Builder();
			finishRequestBuilder.setType(MultipartBody.FORM);
			// The finish request names the slice session and the total file size, so the server
			// can join the slices it received.
			finishRequestBuilder.addFormDataPart("op", WosConfig.ACTION_UPLOAD_SLICE_FINISH);
			finishRequestBuilder.addFormDataPart("session", connection.getSession());
			finishRequestBuilder.addFormDataPart("filesize", String.valueOf(XUtils.getFileLength(localPath)));

			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(getUploadUrl(connection.getFileName()));
			String authorization = connection.getAuthorization() == null ? "" : connection.getAuthorization();
			requestBuilder.addHeader("Authorization", authorization);
			requestBuilder.method("POST", finishRequestBuilder.build());
			Request request = requestBuilder.build();
			Response finishResponse = null;
			try {
				finishResponse = FileTransferOKHttpFactory.getOkHttpClient().newCall(request).execute();
				// The access URL is read only from a successful HTTP reply whose data part is
				// present; only IOException is caught around this.
				if (finishResponse.isSuccessful()) {
					ZZFileTransferLog.i("wos 上传成功---> ");
					WosFinishSliceResponse wosFinishSliceResponse = FileTransferManager.getGsonInstance().fromJson(finishResponse.body().string(), WosFinishSliceResponse.class);
					WosUrl wosUrlObj = wosFinishSliceResponse.getData();
					if (wosUrlObj != null) {
						accessUrl = wosUrlObj.getAccess_url();
						ZZFileTransferLog.i("accessUrl ---> " + accessUrl + "  url --> " + wosUrlObj.getUrl());
						ZZFileTransferLog.i("服务器文件合成成功");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				XUtils.closeQuietly(finishResponse);
			}

		} else {
			Response response = null;
			// The loop above has read and closed this body, so its text is parsed again.
			if ((response = XUtils.getItem(responses, 0)) != null && firstContentString != null) {
				// For a direct upload the single response is also the final reply, so its HTTP
				// status and the kept text decide the result.
				if (response.isSuccessful()) {
					ZZFileTransferLog.i("wos 上传成功---> ");
					try {
						// Gson parse errors are RuntimeExceptions, which the catch below turns
						// into an empty result.
						WosFinishSliceResponse wosFinishSliceResponse = FileTransferManager.getGsonInstance().fromJson(firstContentString, WosFinishSliceResponse.class);
						WosUrl wosUrlObj = wosFinishSliceResponse.getData();
						if (wosUrlObj != null) {
							accessUrl = wosUrlObj.getAccess_url();
							ZZFileTransferLog.i("accessUrl ---> " + accessUrl + "  url --> " + wosUrlObj.getUrl());
							ZZFileTransferLog.i("直接上传4M文件成功");
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return accessUrl;
	}


	/**
	 * 获取上传文件的Url
	 */
	public static String getUploadUrl(String fileName) {
		// Fills the three %s slots of HOST_UPLOAD with APPID, BUCKET and fileName, in that order.
		return String.format(WosConfig.HOST_UPLOAD, WosConfig.APPID, WosConfig.BUCKET, fileName);
	}

	/**
	 * Builds type, exception text and response body into one message and appends the HTTP code and
	 * message when a response exists; the exception must be non-null.
	 */
	private static String generateError(String type, Response response, Exception exception, String responseString) {
		String result = new StringBuilder(type).append(exception.toString()).append(" , resp = ").append(responseString).toString();
		return response != null ? new StringBuilder(result).append("\n code = ").append(response.code()).append(" , message = ").append(response.message()).toString() : result;
	}

	/**
	 * 解析Auth服务器返回
	 */
	private WosAuthResponse parseAuthResponse(Response response) {
		WosAuthResponse wosAuthResponse = null;
		String responseString = null;
		try {
			// The body can be read only once; finally closes the response on every path.
			responseString = response.body().string();
			wosAuthResponse = FileTransferManager.getGsonInstance().fromJson(responseString, WosAuthResponse.class);
		} catch (Exception e) {
			ZZFileTransferLog.e("初始化分片信息，解析接口返回数据失败", 103);
			wosAuthResponse = new WosAuthResponse();
			// On any read or parse error a fixed sentinel code is set and respData stays null, so
			// the caller takes its auth-failure branch.
			wosAuthResponse.setRespCode(String.valueOf(-2147483637));
		} finally {
			XUtils.closeQuietly(response);
		}

		return wosAuthResponse;
	}

	/**
	 * 解析wos服务器返回
	 */
	private WosInitSliceResponse parseInitResponse(Response response) {
		WosInitSliceResponse wosInitSliceResponse = null;
		String result = null;
		try {
			// Same pattern as parseAuthResponse, but for the slice-init reply.
			result = response.body().string();
			wosInitSliceResponse = FileTransferManager.getGsonInstance().fromJson(result, WosInitSliceResponse.class);
		} catch (Exception e) {
			ZZFileTransferLog.e("初始化分片信息，解析接口返回数据失败", 103);
			wosInitSliceResponse = new WosInitSliceResponse();
			// The sentinel is neither 0 nor -66, so the caller treats it as a generic init
			// failure, with the details kept in the message.
			wosInitSliceResponse.setCode(-2147483637);
			wosInitSliceResponse.setMessage(generateError("parse z sig ", response, e, result));
		} finally {
			XUtils.closeQuietly(response);
		}

		return wosInitSliceResponse;
	}


}
