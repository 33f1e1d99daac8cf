/*
 * Builds the shared HTTP stack once, on the first getInstance call. It registers short error codes
 * in HttpExceptionHandler.errorMessages, then configures two OkHttp clients that share a
 * dispatcher, event listener, DNS resolver, cookie jar, response interceptor and logging
 * interceptor, and that differ only in the params interceptor. Each client gets a Retrofit builder
 * with the base URL, the RxJava2 call adapter and the Gson converter; the retrofit field holds the
 * one bound to clientV2, which HttpServicesFactory uses to create services. debugMode and
 * BaseUrlConfig.baseUrl are read only here, so they must be set before the first getInstance call.
 */
package com.ralbenor.platformsdk.logic.core.http;

import app.network.logging.RetrofitLogger;

import com.ralbenor.platformsdk.logic.core.http.base.BaseHeaderInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptorV2;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponseInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseUrlInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.OkHttpEventListener;
import com.ralbenor.platformsdk.logic.core.http.cookie.ZztCookie;
import com.ralbenor.platformsdk.logic.core.http.dns.OkHttpDns;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.net.Proxy;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//Retrofit配置使用管理类
@NBSInstrumented
public class RetrofitMgr {
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built manager.
	 */
	public static volatile RetrofitMgr instance;
	/**
	 * Read only in the constructor: while false, both clients are forced to Proxy.NO_PROXY and
	 * ignore system proxy settings; changing it later leaves built clients unchanged.
	 */
	public static boolean debugMode = false;
	/**
	 * One dispatcher is shared by both clients, so the limit of 10 set below counts requests from
	 * both together.
	 */
	public Dispatcher dispatcher = new Dispatcher();//线程池调度器
	public OkHttpEventListener eventListener = new OkHttpEventListener();// Http链接各状态监听
	public OkHttpDns dns = new OkHttpDns();  //DNS解析
	public CookieJar cookieJar = new ZztCookie();    //Cookie管理
	public HttpLoggingInterceptor loggingInterceptor;  //网路请求日志拦截器
	public BaseResponseInterceptor responseInterceptor;    //公共的响应结果拦截器
	public OkHttpClient client;
	public OkHttpClient clientV2;
	public Retrofit retrofit;

	public RetrofitMgr() {
		// Keys are the HttpExceptionHandler codes as strings, e.g. "106" for a timeout; put
		// replaces, so each new RetrofitMgr writes the same six entries again.
		HttpExceptionHandler.errorMessages.put(String.valueOf(106), "DE");
		HttpExceptionHandler.errorMessages.put(String.valueOf(102), "NE");
		HttpExceptionHandler.errorMessages.put(String.valueOf(103), "HE");
		HttpExceptionHandler.errorMessages.put(String.valueOf(101), "PE");
		HttpExceptionHandler.errorMessages.put(String.valueOf(100), "UE");
		HttpExceptionHandler.errorMessages.put(String.valueOf(105), "SE");


		// 最大并发请求数
		int MAX_REQUEST = 10;
		// setMaxRequests caps concurrent calls at 10 across all hosts; further calls wait in the
		// dispatcher queue.
		dispatcher.setMaxRequests(MAX_REQUEST);

		// 添加Log拦截器
		loggingInterceptor = new HttpLoggingInterceptor(new RetrofitLogger(this));

		// 设置拦截器级别
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		//服务器响应结果拦截器
		responseInterceptor = new BaseResponseInterceptor();
		// Application interceptors run in the order added: header, URL, params, response, then
		// logging, so the logger sees the request after the earlier interceptors have changed it,
		// and it sees the response before they do.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder
				.eventListener(eventListener)                                         // Http链接各状态监听
				.dns(dns);                                           //DNS解析
		Objects.requireNonNull(cookieJar, "cookieJar == null");
		builder.cookieJar(cookieJar);                                                //设置接口Cookie
		builder
				.addInterceptor(new BaseHeaderInterceptor())      //公共请求头拦截器
				.addInterceptor(new BaseUrlInterceptor())         //公共请求地址拦截器
				.addInterceptor(new BaseParamsInterceptor())	// 公共请求参数拦截器
				.addInterceptor(responseInterceptor)                                        //公共请求响应结果自定义拦截器
				.addInterceptor(loggingInterceptor)   //日志拦截器
				.dispatcher(dispatcher)       // 线程池调度器
				// 设置超时
				.readTimeout(30L, TimeUnit.SECONDS)
				.writeTimeout(30L, TimeUnit.SECONDS)
				.connectTimeout(30L, TimeUnit.SECONDS);

		if (!debugMode) {
			builder.proxy(Proxy.NO_PROXY);
		}
		client = NBSOkHttp3Instrumentation.builderInit(builder);  //针对OKHttpClient 进行网络请求监控

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder
				.baseUrl(BaseUrlConfig.baseUrl)
				.client(client);
		retrofitBuilder
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		retrofitBuilder
				.addConverterFactory(GsonConverterFactory.create());
		retrofitBuilder.build();

		// V2版本以及之后，请求构造类
		builder = new OkHttpClient.Builder();
		// A fresh builder is used, so no setting carries over from the first client; each one is
		// repeated, with BaseParamsInterceptorV2 in place of BaseParamsInterceptor.
		builder
				.eventListener(eventListener)                                         // Http链接各状态监听
				.dns(dns);                                           //DNS解析
		Objects.requireNonNull(cookieJar, "cookieJar == null");
		builder.cookieJar(cookieJar);                                                //设置接口Cookie
		// The same responseInterceptor and loggingInterceptor instances serve both clients, while
		// new header and URL interceptors are created for each.
		builder
				.addInterceptor(new BaseHeaderInterceptor())      //公共请求头拦截器
				.addInterceptor(new BaseUrlInterceptor())         //公共请求地址拦截器
				.addInterceptor(new BaseParamsInterceptorV2())	// V2版本以及之后公共请求参数拦截器
				.addInterceptor(responseInterceptor)                                        //公共请求响应结果自定义拦截器
				.addInterceptor(loggingInterceptor)   //日志拦截器
				.dispatcher(dispatcher)       // 线程池调度器
				// 设置超时
				.readTimeout(30L, TimeUnit.SECONDS)
				.writeTimeout(30L, TimeUnit.SECONDS)
				.connectTimeout(30L, TimeUnit.SECONDS);

		if (!debugMode) {
			builder.proxy(Proxy.NO_PROXY);
		}
		clientV2 = NBSOkHttp3Instrumentation.builderInit(builder);  //针对OKHttpClient 进行网络请求监控

		retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder
				.baseUrl(BaseUrlConfig.baseUrl)
				.client(clientV2);
		retrofitBuilder
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		retrofitBuilder
				.addConverterFactory(GsonConverterFactory.create());
		// Only this Retrofit, bound to clientV2, is stored, so every service from
		// HttpServicesFactory goes through BaseParamsInterceptorV2.
		this.retrofit = retrofitBuilder.build();
	}

	/**
	 * 获取Retrofit工具类的单例
	 */
	public static RetrofitMgr getInstance() {
		// The constructor does all the setup, so the first caller pays for building both clients
		// while holding the class lock.
		if (null == instance) {
			synchronized (RetrofitMgr.class) {
				if (null == instance) {
					instance = new RetrofitMgr();
				}
			}
		}
		return instance;
	}

	public static class BaseUrlConfig {
		/**
		 * Read only by the constructor; changing it after the singleton exists leaves the stored
		 * Retrofit and its services on the old URL.
		 */
		public static String baseUrl = "https://api-test.example";

		public static String baseUrl2 = "";
		public static String baseUrl3 = "";
		public static String baseUrl4 = "";
		public static String baseUrl5 = "";
		public static String baseUrl6 = "";
		public static String baseUrl7 = "";
	}

}
