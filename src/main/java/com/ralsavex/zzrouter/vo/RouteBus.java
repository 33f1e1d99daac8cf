/*
 * Carries one route request (target URI or route parts, a params Bundle, intent flags, request
 * code, jump source, animations, callback and extra invoke lines) and dispatches it. Callers fill
 * it through chained setters and putParams overloads, which store most scalar values as strings,
 * and then call a navigation overload. navigationHide resolves a Context, requires the authority
 * "jump" and branches on the action: "jump" checks the source against AuthCenter, finds a
 * RouteLine in LineCenter and starts an activity, while "invoke" finds an InvokeLine and runs it.
 * Results reach the callback through onSuccess or onFailed with negative reason codes. Most
 * methods first ask PatchProxy, and when it reports isSupported they return its result instead of
 * running their own body.
 */
package com.ralsavex.zzrouter.vo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.zzrouter.INavigationCallback;
import com.ralsavex.zzrouter.IRouteJumper;
import com.ralsavex.zzrouter.apm.APMConverter;
import com.ralsavex.zzrouter.core.AuthCenter;
import com.ralsavex.zzrouter.core.DefaultCenter;
import com.ralsavex.zzrouter.core.InvokeCenter;
import com.ralsavex.zzrouter.core.LineCenter;
import com.ralsavex.zzrouter.core.RouteCenter;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zzrouter.uri.UriParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 路由线路信息，封装从跳转发起至进行真正的页面跳转各个阶段必要信息.<br>
 */
public class RouteBus extends RouteBase<RouteBus> implements Parcelable {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Rebuilds a bus through the Parcel constructor, which restores only what writeToParcel wrote.
	 */
	public static final Creator<RouteBus> CREATOR = new Creator() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public Object createFromParcel(Parcel parcel) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 15846,
					new Class[]{Parcel.class}, Object.class);
			if (result.isSupported) {
				return result.result;
			}
			// A second PatchProxy check, typed to RouteBus, can still supply the instance before
			// the constructor runs.
			PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false,
					15844, new Class[]{Parcel.class}, RouteBus.class);
			return typedResult.isSupported ? (RouteBus) typedResult.result : new RouteBus(parcel);
		}

		@Override
		public Object[] newArray(int i) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
					15845, new Class[]{int.class}, Object[].class);
			if (result.isSupported) {
				return (Object[]) result.result;
			}
			return new RouteBus[i];
		}
	};
	/**
	 * When null, getUriString rebuilds a URI from the RouteBase parts and params; the jump path
	 * stores that rebuilt URI here.
	 */
	private Uri uri;
	/**
	 * Starts at FLAGS_INTENT_DEFAULT, which is 0.
	 */
	private int intentFlags = FLAGS_INTENT_DEFAULT;
	private int requestCode = 0;

	/**
	 * The default 1 always passes the authorization check in navigationHide, whatever the route's
	 * allowed sources are.
	 */
	private int jumpSource = 1;
	/**
	 * Stays -1 until set; the Logical getters pass it through unchanged unless animation is
	 * disabled by a param.
	 */
	private int enterAnim = -1;
	private int exitAnim = -1;
	/**
	 * Transient and not written to a Parcel, so it survives only within this object.
	 */
	private transient Bundle params;
	//结果回调
	private INavigationCallback callback;
	/**
	 * Created lazily by addInvokeLine; the invoke path searches these lines before the global
	 * LineCenter table.
	 */
	private transient List<InvokeLine> invokeLines;

	/**
	 * Navigation 接口内，Intent 参数的默认 flag.
	 */
	public static final int FLAGS_INTENT_DEFAULT = 0;

	/**
	 * Installs an empty Bundle so that putParams and getParams have a target on any bus built this
	 * way.
	 */
	public RouteBus() {
		//默认构造，为了每个 Route 请求都有 Params
		setParams(null);
	}

	/**
	 * 添加一条调用线路，invoke 时优先在这些线路中按 RouteId 查找.<br>
	 *
	 * @param invokeLine 调用线路.
	 * @return 当前对象
	 */
	public RouteBus addInvokeLine(InvokeLine invokeLine) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{invokeLine}, this, changeQuickRedirect, false, 15833,
				new Class[]{InvokeLine.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// A null line is ignored, so the list never holds null entries from this overload.
		if (invokeLine == null) {
			return this;
		}
		if (invokeLines == null) {
			invokeLines = new ArrayList<>();
		}
		this.invokeLines.add(invokeLine);
		return this;
	}
	
	public INavigationCallback getCallback() {
		return callback;
	}
	
	/**
	 * 获取 RouteBus 副本，不包含参数.
	 *
	 * @return RouteBus
	 */
	public RouteBus getCopy() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15841,
				new Class[0], RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// The new bus gets its own empty Bundle from the constructor; params, callback, invoke
		// lines, animations and bizName are not carried over.
		RouteBus routeBus = new RouteBus();
		routeBus.uri = this.uri;
		routeBus.intentFlags = this.intentFlags;
		routeBus.requestCode = this.requestCode;
		routeBus.jumpSource = this.jumpSource;
		// These four RouteBase fields are copied so the copy still yields the same route id and
		// URI parts.
		routeBus.authority = this.authority;
		routeBus.tradeLine = this.tradeLine;
		routeBus.pageType = this.pageType;
		routeBus.action = this.action;
		return routeBus;
	}
	
	public int getEnterAnim() {
		return enterAnim;
	}

	/**
	 * EnterAnim, or 0 when the navigationPushAnimated param is "0".
	 */
	public int getEnterAnimLogical() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15815,
				new Class[0], int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Only the exact string "0" disables animation; putParams(key, 0) stores "0" and so
		// matches, while an absent param or any other value leaves the stored animation.
		if (params != null && "0".equals(params.getString("navigationPushAnimated"))) {
			ZLog.printLog(10, "[ZZRouter] RouteBus disable enterAnimation");
			return 0;
		}
		return getEnterAnim();
	}

	public int getExitAnim() {
		return exitAnim;
	}
	
	/**
	 * ExitAnim, or 0 when the navigationPushAnimated param is "0".
	 */
	public int getExitAnimLogical() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15816,
				new Class[0], int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Uses the same navigationPushAnimated test as getEnterAnimLogical, so one param turns off
		// both animations.
		if (params != null && "0".equals(params.getString("navigationPushAnimated"))) {
			ZLog.printLog(10, "[ZZRouter] RouteBus disable exitAnimation");
			return 0;
		}
		return getExitAnim();
	}
	
	public int getIntentFlags() {
		return intentFlags;
	}
	
	public List<InvokeLine> getInvokeLines() {
		return invokeLines;
	}

	/**
	 * Query Jump Source.
	 *
	 * @return 跳转来源
	 */
	public int getJumpSource() {
		return jumpSource;
	}
	
	@NonNull
	public Bundle getParams() {
		return params;
	}
	
	public int getRequestCode() {
		return requestCode;
	}
	
	public Uri getUri() {
		return uri;
	}
	
	@NonNull
	public String getUriString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15840,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// An explicit URI wins, so params added after setUri do not show up in this string.
		if (uri != null) {
			return uri.toString();
		}
		// Joins the scheme with authority, tradeLine, pageType and action, separated by slashes,
		// and then appends bizName as a fifth segment when it is set.
		StringBuilder builder = StringHelper.newBuilderTwo("ralsavex", "://")
				.append(authority).append('/').append(tradeLine).append('/').append(pageType)
				.append('/').append(action);

		//store biz name
		if (bizName != null) {
			builder.append('/').append(bizName);
		}
		//set param for uri
		if (params != null) {
			// Each param becomes key=value with both parts URI-encoded; for example params
			// {id="5", tab="2"} append "?id=5&tab=2&".
			Set<String> keySet = params.keySet();
			if (keySet != null && keySet.size() > 0) {
				builder.append('?');
				for (String key : keySet) {
					//skip the internal bus instance
					if ("key_route_bus_instance".equals(key)) {
						continue;
					}
					try {
						// If encoding throws, the key and "=" may already have been written before
						// the value fails, and the loop continues with the next key.
						builder.append(UriParser.encode(key)).append('=');
						builder.append(UriParser.encode(String.valueOf(params.get(key))));
						builder.append("&");
					} catch (Exception e) {
						ZLog.printLogThrowable(30, "zzrouter toFormatStringException", e);
					}
				}
				// Drops the trailing '&'; when the only key was the skipped bus instance, it drops
				// the lone '?' instead.
				if (builder.length() > 0) {
					builder.deleteCharAt(builder.length() - 1);
				}
			}
		}
		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Deprecated
	public void navigation() {
		navigationHide(null);
	}

	private void navigationHide(Object source) {
		if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15837,
				new Class[]{Object.class}, void.class).isSupported) {
			return;
		}
		// A Fragment contributes its Activity, an Activity is used directly, and any other
		// Context, such as an application context, is replaced by ZZRouter.appContext.
		boolean isFragment = source instanceof Fragment;
		Context context;
		if (isFragment) {
			context = ((Fragment) source).getActivity();
		} else if (source instanceof Activity) {
			context = (Context) source;
		} else {
			context = null;
		}
		//fall back to ZZRouter context
		if (context == null) {
			context = ZZRouter.appContext;
		}
		// Any authority other than "jump" fails with -3. Because the switch below is on a String,
		// getAction() must not return null.
		if ("jump".equals(getAuthority())) {
			switch (getAction()) {
				case "jump": {
					RouteCenter routeCenter;
					// RouteCenter is created lazily with double-checked locking on its class, so
					// concurrent navigations share one instance.
					PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], null,
							RouteCenter.changeQuickRedirect, true, 15780, new Class[0], RouteCenter.class);
					if (instanceResult.isSupported) {
						routeCenter = (RouteCenter) instanceResult.result;
					} else {
						if (RouteCenter.instance == null) {
							synchronized (RouteCenter.class) {
								if (RouteCenter.instance == null) {
									RouteCenter.instance = new RouteCenter();
								}
							}
						}
						routeCenter = RouteCenter.instance;
					}
					// If this PatchProxy check is supported, the whole jump is handled there and
					// nothing below runs.
					if (PatchProxy.proxy(new Object[]{source, this}, routeCenter, RouteCenter.changeQuickRedirect,
							false, 15782, new Class[]{Object.class, RouteBus.class}, void.class).isSupported) {
						break;
					}
					//check whether this jump source is allowed for the route
					AuthCenter authCenter = AuthCenter.instance;
					boolean authorized;
					PatchProxyResult authResult = PatchProxy.proxy(new Object[]{this}, authCenter,
							AuthCenter.changeQuickRedirect, false, 15769, new Class[]{RouteBus.class}, boolean.class);
					if (authResult.isSupported) {
						authorized = (Boolean) authResult.result;
					} else {
						// The permission entry is looked up by AuthCenter's key for this bus; a
						// missing entry means no restriction.
						RouteAuth auth = authCenter.authMap.get(authCenter.getAuthKey(this));
						PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{auth, this}, authCenter,
								AuthCenter.changeQuickRedirect, false, 15770,
								new Class[]{RouteAuth.class, RouteBus.class}, boolean.class);
						// Passes when the source is 1, when there is no entry, or when every bit
						// of the source is in allowedSources. Source 4 with allowed 6 gives 4&6=4
						// and passes; with allowed 3 it gives 0 and fails.
						authorized = checkResult.isSupported ? (Boolean) checkResult.result
								: 1 == getJumpSource() || auth == null
								|| getJumpSource() == (auth.allowedSources & getJumpSource());
					}
					if (!authorized) {
						routeCenter.notifyFailed(context, this, -1);
						break;
					}
					RouteLine routeLine;
					PatchProxyResult lineResult = PatchProxy.proxy(new Object[]{this}, null,
							LineCenter.changeQuickRedirect, true, 15778, new Class[]{RouteBus.class},
							RouteLine.class);
					if (lineResult.isSupported) {
						routeLine = (RouteLine) lineResult.result;
					} else {
						// The global route table is keyed by the route id derived from this bus.
						routeLine = LineCenter.routeLines.get(getRouteId());
					}
					if (routeLine == null) {
						routeCenter.notifyFailed(context, this, -2);
						break;
					}
					// The URI is fixed here, before getCopy, so the copy stored below and the
					// logged URL carry the same address.
					if (getUri() == null) {
						setUri(Uri.parse(getUriString()));
					}
					// The copy goes into params before any Intent is built, so the started page
					// receives it among its extras.
					putParams("key_route_bus_instance", getCopy());
					if (!PatchProxy.proxy(new Object[]{context, this}, routeCenter, RouteCenter.changeQuickRedirect,
							false, 15786, new Class[]{Context.class, RouteBus.class}, void.class).isSupported) {
						// This logs "startJump" before the page is started.
						APMLog.info("zzrouter", "startJump", "routerurl", toFormatString());
					}
					int lineType = routeLine.type;
					boolean started;
					// Type 0 builds an Intent to targetClass directly. Type 1 lets an IRouteJumper
					// build it and needs a non-null context. Any other type reports nothing and
					// does not succeed.
					if (lineType != 0) {
						if (lineType == 1 && context != null) {
							//let the IRouteJumper build the intent
							try {
								Intent intent = null;
								// Needs a public no-arg constructor; any exception here or in
								// jump() ends in failure -4.
								Object jumper = routeLine.targetClass.newInstance();
								ZZRouter.injectParams(jumper, getParams());
								if (jumper instanceof IRouteJumper) {
									intent = ((IRouteJumper) jumper).jump(context, this);
								}
								// A null Intent, or one with no component, is counted as success
								// without starting anything, which leaves it to the jumper to
								// handle the jump itself.
								if (intent != null && intent.getComponent() != null) {
									intent.putExtras(getParams());
									started = routeCenter.startActivity(source, context, intent, this);
								} else {
									started = true;
								}
							} catch (Exception e) {
								ZLog.printLog(30, StringHelper.newBuilderWith(
										"[ZZRouter] TYPE_OTHER Navigation failed due to Exception: ")
										.append(e.toString()).append(" routeBus: ").append(toString()).toString());
								routeCenter.notifyFailed(context, this, -4);
								started = false;
							}
						} else {
							started = false;
						}
					} else {
						Class<?> targetClass = routeLine.targetClass;
						Bundle bundle = getParams();
						PatchProxyResult intentResult = PatchProxy.proxy(new Object[]{context, targetClass, bundle},
								routeCenter, RouteCenter.changeQuickRedirect, false, 15785,
								new Class[]{Context.class, Class.class, Bundle.class}, Intent.class);
						Intent pageIntent;
						if (intentResult.isSupported) {
							pageIntent = (Intent) intentResult.result;
						} else {
							pageIntent = new Intent(context, targetClass);
							pageIntent.putExtras(bundle);
							// Starting an activity from a non-Activity context needs
							// FLAG_ACTIVITY_NEW_TASK, so the flag is added only for the fallback
							// application context.
							if (context == ZZRouter.appContext) {
								pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
						}
						started = routeCenter.startActivity(source, context, pageIntent, this);
					}
					// The "jumpsuccess" log and onSuccess are issued only when
					// startActivity reports the page as started.
					if (started && !PatchProxy.proxy(new Object[]{context, this}, routeCenter,
							RouteCenter.changeQuickRedirect, false, 15787,
							new Class[]{Context.class, RouteBus.class}, void.class).isSupported) {
						// Success is logged and reported only when startActivity returned true;
						// failure paths report through routeCenter.notifyFailed instead.
						APMLog.info("zzrouter", "jumpsuccess", "routerurl", toFormatString());
						onSuccess();
					}
					break;
				}
				case "invoke": {
					InvokeCenter invokeCenter;
					PatchProxyResult instanceResult = PatchProxy.proxy(new Object[0], null,
							InvokeCenter.changeQuickRedirect, true, 15773, new Class[0], InvokeCenter.class);
					if (instanceResult.isSupported) {
						invokeCenter = (InvokeCenter) instanceResult.result;
					} else {
						// InvokeCenter is created lazily with the same double-checked locking as
						// RouteCenter.
						if (InvokeCenter.instance == null) {
							synchronized (InvokeCenter.class) {
								if (InvokeCenter.instance == null) {
									InvokeCenter.instance = new InvokeCenter();
								}
							}
						}
						invokeCenter = InvokeCenter.instance;
					}
					if (PatchProxy.proxy(new Object[]{context, this}, invokeCenter, InvokeCenter.changeQuickRedirect,
							false, 15774, new Class[]{Context.class, RouteBus.class}, void.class).isSupported) {
						break;
					}
					InvokeLine invokeLine = null;
					String routeId = getRouteId();
					// Without a route id no line can match, so the call goes straight to failure
					// -6.
					if (routeId != null) {
						//lines added to this bus first, then the global one
						if (getInvokeLines() != null) {
							// The first bus line whose route id equals this one wins, so a
							// duplicate id added later is never used.
							for (InvokeLine candidate : getInvokeLines()) {
								if (routeId.equals(candidate.getRouteId())) {
									invokeLine = candidate;
									break;
								}
							}
						}
						if (invokeLine == null) {
							PatchProxyResult lineResult = PatchProxy.proxy(new Object[]{routeId}, null,
									LineCenter.changeQuickRedirect, true, 15779, new Class[]{String.class},
									RouteLine.class);
							RouteLine routeLine;
							if (lineResult.isSupported) {
								routeLine = (RouteLine) lineResult.result;
							} else {
								routeLine = LineCenter.routeLines.get(routeId);
							}
							if (routeLine != null) {
								try {
									// A global route's target class must have a (String, String)
									// constructor; it is given "systemcall" for both arguments,
									// and a failure here only logs and leaves the line null.
									invokeLine = (InvokeLine) routeLine.targetClass
											.getDeclaredConstructor(String.class, String.class)
											.newInstance("systemcall", "systemcall");
								} catch (Exception e) {
									ZLog.printLogFormat(30, "[ZZRouter]  global invoke line newInstance() failed, %s",
											this);
								}
							}
						}
					}
					if (invokeLine != null) {
						// Params are injected into the line's fields before invoke, so the line
						// sees the values set on this bus.
						ZZRouter.injectClassParams(invokeLine, invokeLine.getClass(), getParams());
						invokeLine.invoke(context, this);
						if (!PatchProxy.proxy(new Object[]{context, this}, invokeCenter,
								InvokeCenter.changeQuickRedirect, false, 15775,
								new Class[]{Context.class, RouteBus.class}, void.class).isSupported) {
							APMLog.info("zzrouter", "jumpsuccess", "routerurl", toFormatString());
							onSuccess();
						}
					} else if (!PatchProxy.proxy(new Object[]{context, this, new Integer(-6)}, invokeCenter,
							InvokeCenter.changeQuickRedirect, false, 15776,
							new Class[]{Context.class, RouteBus.class, int.class}, void.class).isSupported) {
						// With no line found, the APM log records the converted code for -6 and
						// onFailed notifies the callback.
						APMLog.error("zzrouter", "jumpfail", "routerurl", toFormatString(), "errorcode",
								"" + APMConverter.convertErrorCode(-6));
						onFailed(-6);
					}
					break;
				}
				default:
					// An action other than "jump" or "invoke" fails with -7.
					DefaultCenter.notifyFailed(context, this, -7);
					break;
			}
		} else {
			DefaultCenter.notifyFailed(context, this, -3);
		}
	}
	
	public void onFailed(int reason) {
		if (PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 15843,
				new Class[]{int.class}, void.class).isSupported) {
			return;
		}
		// The Bundle-backed toString and the error text are built only when level 30 is loggable.
		if (ZLog.isLoggable(30)) {
			ZLog.printLog(30, StringHelper.newBuilderStringIntString("[ZZRouter] Router Navigation Failed : ",
					reason, " - ").append(getErrorDesc(reason)).append(" ").append(toString())
					.toString());
		}
		// With no callback the failure is only logged.
		if (callback != null) {
			callback.onFailed(this, reason);
		}
	}
	
	public void onSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15842, new Class[0],
				void.class).isSupported) {
			return;
		}
		if (ZLog.isLoggable(10)) {
			ZLog.printLog(10, StringHelper.newBuilderWith("[ZZRouter] Router Navigation Success : ").append(toString()).toString());
		}
		if (callback != null) {
			callback.onSuccess(this);
		}
	}
	
	public RouteBus putParams(String key, String value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15818,
				new Class[]{String.class, String.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, value, false);
	}
	
	public RouteBus putParamsIfAbsent(String key, String value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15819,
				new Class[]{String.class, String.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// A key that is already present keeps its value whatever its type; a missing key is stored
		// as a string.
		if (params == null || !params.containsKey(key)) {
			putParams(key, value);
		}
		return this;
	}
	
	/**
	 * Set invoke callback.
	 *
	 * @param callback 回调
	 * @return RouteBus 本体
	 */
	public RouteBus setCallback(INavigationCallback callback) {
		this.callback = callback;
		return this;
	}
	
	public RouteBus setEnterAnim(int enterAnim) {
		this.enterAnim = enterAnim;
		return this;
	}
	
	public RouteBus setExitAnim(int exitAnim) {
		this.exitAnim = exitAnim;
		return this;
	}
	
	/**
	 * 为当前 RouteBus 设置关联的意图标识.
	 *
	 * @param intentFlags Intent Flags.
	 * @return 当前 RouteBus.
	 */
	public RouteBus setIntentFlags(int intentFlags) {
		this.intentFlags = intentFlags;
		return this;
	}

	public RouteBus setJumpSource(int source) {
		this.jumpSource = source;
		return this;
	}

	public RouteBus setParams(Bundle originParams) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{originParams}, this, changeQuickRedirect, false,
				15817, new Class[]{Bundle.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// Replaces, rather than merges into, any existing params, so an earlier putParams is lost.
		params = new Bundle();
		if (originParams != null) {
			Set<String> keys = originParams.keySet();
			for (String key : keys) {
				Object val = originParams.get(key);
				// Null values are dropped, as are values that are neither Integer, Long, Boolean,
				// Parcelable nor Serializable.
				if (val == null) {
					continue;
				}
				if (val instanceof Integer) {
					// Integer, Long and Boolean go through the string overloads, so the Bundle
					// ends up holding their text form.
					putParams(key, (Integer) val);
				} else if (val instanceof Long) {
					putParams(key, (Long) val);
				} else if (val instanceof Boolean) {
					putParams(key, (Boolean) val);
				} else if (Parcelable.class.isAssignableFrom(val.getClass())) {
					putParams(key, (Parcelable) val);
				} else if (Serializable.class.isAssignableFrom(val.getClass())) {
					// String, Float, Double and other Serializable values keep their own type here
					// rather than being turned into strings as the typed overloads would do.
					putParams(key, (Serializable) val);
				}
			}
		}
		return this;
	}

	/**
	 * 为当前 RouteBus 设置关联的请求码.
	 *
	 * @param requestCode Request code.
	 * @return 当前 RouteBus.
	 */
	public RouteBus setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}
	
	public RouteBus setUri(Uri uri) {
		this.uri = uri;
		return this;
	}
	
	public String toFormatString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15839,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return getUriString();
	}
	
	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15838,
				new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Combines the superclass text, the URI string and the scalar fields, so the same params
		// appear in every log line it is used in.
		return super.toString() + " " + toFormatString() + " requestCode=" + requestCode
				+ " intentFlags=" + intentFlags + " callback=" + callback + " jumpSource=" +
				jumpSource;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15814,
				new Class[]{Parcel.class, int.class}, void.class).isSupported) {
			return;
		}
		// The field order must match the Parcel constructor: uri, flags, request code, source,
		// enter anim, exit anim. RouteBase fields, params and callback are not written.
		dest.writeParcelable(uri, flags);
		dest.writeInt(intentFlags);
		dest.writeInt(requestCode);
		dest.writeInt(jumpSource);
		dest.writeInt(enterAnim);
		dest.writeInt(exitAnim);
	}
	
	/**
	 * Put Params For A RouteBus.
	 *
	 * @param key            Key.
	 * @param value          Value.
	 * @param isInternalFlag Whether value is encoded before it is stored.
	 * @return RouterBus 自身.
	 */
	private RouteBus putParams(String key, String value, boolean isInternalFlag) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value, new Byte(isInternalFlag ? (byte) 1 : (byte) 0)},
				this, changeQuickRedirect, false, 15820, new Class[]{String.class, String.class, boolean.class},
				RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		if (params == null) {
			params = new Bundle();
		}
		// When the flag is true the value is URI-encoded before it is stored.
		if (isInternalFlag) {
			value = UriParser.encode(value);
		}
		params.putString(key, value);
		return this;
	}
	
	private String getErrorDesc(int errorCode) {
		switch (errorCode) {
			case -1:
				return "权限禁止，请查看权限配置文件";
			case -2:
				return "找不到指定路径，请检查 Route 注解是否配置成功";
			case -3:
				return "非法协议";
			case -4:
				return "IRouteJumper 接口实现有问题，请检查";
			case -6:
				return "没有找到至指定的InvokeLine，请看看调用处的配置";
			case -7:
				return "统跳协议中的action取值非法";
			default:
				return "unknown";
		}
	}
	
	public void navigation(Context source) {
		if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15835,
				new Class[]{Context.class}, void.class).isSupported) {
			return;
		}
		// Any Context is accepted, but only an Activity is kept; other contexts give way to
		// ZZRouter.appContext inside navigationHide.
		navigationHide(source);
	}
	
	public void navigation(Fragment source) {
		if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15836,
				new Class[]{Fragment.class}, void.class).isSupported) {
			return;
		}
		navigationHide(source);
	}

	/**
	 * 添加一组调用线路.<br>
	 *
	 * @param invokeLine 一组调用线路列表.
	 * @return 当前对象
	 * @see #addInvokeLine(InvokeLine)
	 */
	public RouteBus addInvokeLine(Iterable<InvokeLine> invokeLine) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{invokeLine}, this, changeQuickRedirect, false, 15834,
				new Class[]{Iterable.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		if (invokeLine == null) {
			return this;
		}
		if (invokeLines == null) {
			invokeLines = new ArrayList<>();
		}
		// Each element is added as is, including nulls, unlike the single-line overload, which
		// skips null.
		for (InvokeLine line : invokeLine) {
			this.invokeLines.add(line);
		}
		return this;
	}

	/**
	 * Put int param.
	 *
	 * @param key   Key.
	 * @param value Int value.
	 * @return RouteBus self.
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, int value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect,
				false, 15821, new Class[]{String.class, int.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, String.valueOf(value), false);
	}

	/**
	 * Put Integer param.
	 *
	 * @param key   Key.
	 * @param value Integer value.
	 * @return RouteBus self.
	 * @see #putParams(String, int)
	 */
	public RouteBus putParams(String key, Integer value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15822,
				new Class[]{String.class, Integer.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// A null Integer is stored as "0" rather than being left absent; the Long, Float and
		// Double overloads do the same.
		return putParams(key, (value == null) ? "0" : String.valueOf(value), false);
	}

	/**
	 * Put long param
	 *
	 * @param key   Key
	 * @param value long value
	 * @return RouteBus self
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, long value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect,
				false, 15823, new Class[]{String.class, long.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, String.valueOf(value), false);
	}

	/**
	 * Put Long param
	 *
	 * @param key   Key
	 * @param value Long value
	 * @return RouteBus self
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, Long value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15824,
				new Class[]{String.class, Long.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, (value == null) ? "0" : String.valueOf(value), false);
	}

	/**
	 * Put Boolean param
	 *
	 * @param key   Key
	 * @param value boolean value
	 * @return RouteBus self
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, boolean value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 15825, new Class[]{String.class, boolean.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, String.valueOf(value), false);
	}

	/**
	 * Put Boolean param.
	 *
	 * @param key   Key.
	 * @param value Boolean value.
	 * @return RouteBus self.
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, Boolean value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15826,
				new Class[]{String.class, Boolean.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		// A null Boolean is stored as "false".
		return putParams(key, (value == null) ? "false" : String.valueOf(value), false);
	}

	/**
	 * Put float param.
	 *
	 * @param key   Key.
	 * @param value Float value.
	 * @return RouteBus self.
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, float value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Float(value)}, this, changeQuickRedirect,
				false, 15827, new Class[]{String.class, float.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, String.valueOf(value), false);
	}

	/**
	 * Put Float param
	 *
	 * @param key   Key
	 * @param value Float value
	 * @return RouteBus self
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, Float value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15828,
				new Class[]{String.class, Float.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, (value == null) ? "0" : String.valueOf(value), false);
	}

	/**
	 * put double param.
	 *
	 * @param key   key.
	 * @param value double value.
	 * @return RouteBus self.
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, double value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, new Double(value)}, this, changeQuickRedirect,
				false, 15829, new Class[]{String.class, double.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, String.valueOf(value), false);
	}

	/**
	 * Put Double param
	 *
	 * @param key   Key
	 * @param value Double value
	 * @return RouteBus self
	 * @see #putParams(String, String)
	 */
	public RouteBus putParams(String key, Double value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15830,
				new Class[]{String.class, Double.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		return putParams(key, (value == null) ? "0" : String.valueOf(value), false);
	}

	/**
	 * put Serializable object param
	 *
	 * @param key   Key
	 * @param value Serializable object
	 * @return RouteBus self
	 */
	public RouteBus putParams(String key, Serializable value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15831,
				new Class[]{String.class, Serializable.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		if (params == null) {
			params = new Bundle();
		}
		// A null value leaves any existing entry under the key untouched.
		if (value != null) {
			params.putSerializable(key, value);
		}
		return this;
	}

	/**
	 * put Parcelable object param
	 *
	 * @param key   Key
	 * @param value Parcelable object
	 * @return RouteBus self
	 */
	public RouteBus putParams(String key, Parcelable value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 15832,
				new Class[]{String.class, Parcelable.class}, RouteBus.class);
		if (result.isSupported) {
			return (RouteBus) result.result;
		}
		if (params == null) {
			params = new Bundle();
		}
		// A null value is skipped here as well, so this overload never removes a key.
		if (value != null) {
			params.putParcelable(key, value);
		}
		return this;
	}

	/**
	 * Unlike the no-arg constructor this does not call setParams, so params stays null and the
	 * Logical getters' null check matters for a bus rebuilt this way.
	 */
	public RouteBus(Parcel in) {
		uri = in.readParcelable(Uri.class.getClassLoader());
		intentFlags = in.readInt();
		requestCode = in.readInt();

		jumpSource = in.readInt();
		enterAnim = in.readInt();
		exitAnim = in.readInt();
	}
}
