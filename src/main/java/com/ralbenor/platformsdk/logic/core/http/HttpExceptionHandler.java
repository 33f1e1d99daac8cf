/*
 * Turns any Throwable from a request into a ResponseThrowable that carries an error code, an
 * optional HTTP status and a user-facing message. handleException checks types in order and takes
 * the first match; a ServerException passes its own codes and message through unchanged.
 * errorMessages is a shared static map that RetrofitMgr's constructor fills, keyed by the code as
 * a string.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

public class HttpExceptionHandler {
	public static final Map<String, String> errorMessages = new HashMap<>();

	/**
	 * 把请求异常归类为错误码（见RetrofitMgr登记的errorMessages）：103 HTTP错误，101 解析错误，
	 * 102 网络连接错误，105 证书错误，106 超时，100 未知错误；服务端异常保留其自身的错误码。
	 */
	public static ResponseThrowable handleException(Throwable e) {
		ResponseThrowable ex;
		if (e instanceof HttpException) {
			// Keeps the response status, e.g. a 404 becomes errorCode 103 with httpCode 404.
			ex = new ResponseThrowable(e, 103, ((HttpException) e).code());
			ex.message = "网络错误";
		} else if (e instanceof ServerException) {
			ServerException serverException = (ServerException) e;
			// Server codes are copied as they are, so they may overlap the local codes 100 to 106.
			ex = new ResponseThrowable(e, serverException.errorCode, serverException.httpCode);
			ex.message = serverException.message;
		} else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
			ex = new ResponseThrowable(e, 101);
			ex.message = "解析错误";
		} else if (e instanceof ConnectException || e instanceof UnknownHostException) {
			ex = new ResponseThrowable(e, 102);
			ex.message = "连接失败";
		} else if (e instanceof SSLException) {
			ex = new ResponseThrowable(e, 105);
			ex.message = "证书验证失败";
		} else if (e instanceof SocketTimeoutException) {
			ex = new ResponseThrowable(e, 106);
			ex.message = "连接超时";
		} else {
			// Anything unmatched becomes 100, including a null e, since instanceof is false for
			// null.
			ex = new ResponseThrowable(e, 100);
			ex.message = "未知错误";
		}
		return ex;
	}

	public static class ErrorString {
	}

	public class ERROR {
	}

	/**
	 * The public message field is separate from getMessage, which reports the cause passed to
	 * super; read the field for the text set in handleException.
	 */
	public static class ResponseThrowable extends Exception {
		public int errorCode;
		public int httpCode;
		public String message;

		/**
		 * httpCode stays 0 with this constructor.
		 */
		public ResponseThrowable(Throwable throwable, int errorCode) {
			super(throwable);
			this.errorCode = errorCode;
		}

		public ResponseThrowable(Throwable throwable, int errorCode, int httpCode) {
			super(throwable);
			this.errorCode = errorCode;
			this.httpCode = httpCode;
		}

	}

	/**
	 * Only the default constructor exists, so errorCode, httpCode and message are set on the
	 * instance after construction.
	 */
	public static class ServerException extends RuntimeException {

		public int errorCode;
		public int httpCode;
		public String message;

	}

}
