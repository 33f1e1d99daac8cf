package com.ralbenor.platformsdk.logic.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * errorMessages stays empty until the RetrofitMgr constructor fills it, with numeric codes as
 * string keys.
 */
public class HttpExceptionHandler {
	public static final Map<String, String> errorMessages = new HashMap<>();

	public static class ErrorString {
	}

	public class ERROR {
	}

	/**
	 * Wraps a cause with an error code and, with the second constructor, an HTTP status. With the
	 * first constructor httpCode stays 0, and neither constructor sets message.
	 */
	public static class ResponseThrowable extends Exception {
		public int errorCode;
		public int httpCode;
		public String message;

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

	public static class ServerException extends RuntimeException {

		public int errorCode;
		public int httpCode;
		public String message;

	}

}
