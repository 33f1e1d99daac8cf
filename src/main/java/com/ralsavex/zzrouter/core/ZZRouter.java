/*
 * Entry point for routing. It parses http(s) or custom-scheme URIs into RouteBus objects,
 * registers route lines and auth entries from a generated config into LineCenter and AuthCenter,
 * builds launch intents from a bus, and injects bundle extras into fields annotated with
 * RouteParam by reflection. init should run before http links are parsed, because it sets
 * httpProxyPrefix, the prefix http URIs are rewritten onto. There are two ways to inject:
 * injectParams needs a class-level RouteParam and climbs only superclasses in the same package,
 * while injectAllParams climbs until it reaches an android or androidx class. Both hand the work
 * for each class to bindFields.
 */
package com.ralsavex.zzrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.ParseUtils;
import com.ralsavex.zzrouter.RouteConfigGenerator;
import com.ralsavex.zzrouter.annotation.RouteParam;
import com.ralsavex.zzrouter.uri.UriParser;
import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteBus;
import com.ralsavex.zzrouter.vo.RouteLine;
import com.ralsavex.zzrouter.vo.RoutePage;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ZZRouter {

    /**
     * Set by init from the generator's web router. While it is null, http(s) URIs cannot be
     * converted and parse to a bus carrying only the uri.
     */
    public static String httpProxyPrefix = null;

    /**
     * Application context when available, stored by init.
     */
    public static Context appContext;

    @NonNull
    public static RouteBus parseUri(@Nullable Uri uri) {
        RouteBus routeBus = null;
        if (uri != null) {
            if ("http".equals(uri.getScheme())
                    || "https".equals(uri.getScheme())) {
                routeBus = buildBusFromHttpDomain(uri);
                // Because buildBusFromHttpDomain returns null, every http(s) link reaches this
                // branch. It is rebuilt as httpProxyPrefix followed by
                // UriParser.parseHttpProtocol(url) and then parsed as a custom-protocol uri.
                if (routeBus == null && httpProxyPrefix != null) {
                    String url = uri.toString();
                    if (ZLog.isEnabled()) {
                        ZLog.logFormat("%1$s getInstance() from HTTP PROTOCOL: %2$s", "[ZZRouter] ", url);
                    }
                    routeBus = UriParser.buildBusFromProtocol(Uri.parse(httpProxyPrefix + UriParser.parseHttpProtocol(url)));
                }
            } else {
                // Any scheme other than http and https, including a uri with no scheme, is parsed
                // directly as a custom-protocol route.
                if (ZLog.isEnabled()) {
                    ZLog.logFormat("%1$s getInstance() from RALSAVEX PROTOCOL: %2$s", "[ZZRouter] ", uri.toString());
                }
                routeBus = UriParser.buildBusFromProtocol(uri);
            }
        }

        // 解析失败时返回仅带 uri 的 RouteBus
        if (routeBus == null) {
            routeBus = new RouteBus();
            routeBus.setUri(uri);
        }

        return routeBus;
    }

    // 目前总是返回 null，由协议前缀转换继续处理
    private static RouteBus buildBusFromHttpDomain(Uri uri) {
        return null;
    }

    public static RouteBus parseUrl(@Nullable String uriString) {
        // A null string is passed through as a null Uri, so the result is the bare fallback bus
        // rather than an exception.
        return parseUri(uriString == null ? null : Uri.parse(uriString));
    }

    /**
     * 登记路由配置中的页面线和鉴权，http链接改写到配置的web路由上
     */
    public static void init(Context context, RouteConfigGenerator generator) {
        // Falls back to the given context when it has no application context, so appContext is set
        // even if generator is null.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (generator == null) {
            return;
        }
        // Route ids go into static maps, so calling init again adds to the earlier registrations,
        // and duplicate ids overwrite them.
        for (RouteLine routeLine : generator.getRouteLines()) {
            LineCenter.routeLines.put(routeLine.getRouteId(), routeLine);
        }
        for (RouteAuth routeAuth : generator.getRouteAuths()) {
            AuthCenter.instance.authMap.put(routeAuth.getRouteId(), routeAuth);
        }
        // Assigned even when null, which turns off the http rewriting done in parseUri.
        httpProxyPrefix = generator.getWebRouter();
    }

    public static RouteBus getInstance(@Nullable String uriString) {
        return parseUrl(uriString);
    }

    @Nullable
    public static Intent createIntent(Context context, Class clazz, RouteBus routeBus) {
        return buildIntent(context, clazz, routeBus);
    }

    @Deprecated
    @Nullable
    public static Intent buildIntent(Context context, Class clazz, RouteBus routeBus) {
        // A null context returns null, while a null routeBus still yields an intent that has only
        // the target class.
        if (context == null) {
            return null;
        }
        Intent intent = null;
        intent = new Intent(context, clazz);
        if (routeBus != null) {
            if (routeBus.getIntentFlags() != 0) {
                // Bus flags are applied before NEW_TASK is added, so the added flag survives
                // setFlags' replacement of the intent's flags.
                intent.setFlags(routeBus.getIntentFlags());
            }
            // Starting an activity from a non-Activity context needs NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Every bus parameter is copied into the intent's extras.
            intent.putExtras(routeBus.getParams());
        }

        return intent;

    }

    /**
     * 创建 authority 为 jump 的 RouteBus
     */
    public static RouteBus createJumpBus() {
        RouteBus routeBus = new RouteBus();
        routeBus.setAuthority("jump");
        return routeBus;
    }

    /**
     * 按页面信息创建 authority 为 jump 的 RouteBus
     */
    public static RouteBus fromPage(@NonNull RoutePage page) {
        RouteBus routeBus = new RouteBus();
        routeBus.setAuthority("jump");
        routeBus.setTradeLine(page.tradeLine);
        routeBus.setPageType(page.pageType);
        routeBus.setAction(page.action);
        return routeBus;
    }

    /**
     * Activity 页面属性注入
     *
     * @param activity 对象
     */
    public static void injectActivityParams(Activity activity) {
        // Does nothing when there are no intent extras, so no fields are changed.
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        injectParams(activity, activity.getIntent().getExtras());
    }

    /**
     * 对象的参数注入
     *
     * @param instance 对象
     * @param bundle   参数来源
     */
    public static void injectParams(Object instance, Bundle bundle) {
        if (instance == null || bundle == null) {
            return;
        }
        // Only the concrete class's annotation is read. Without it nothing is injected, even if
        // superclasses carry RouteParam.
        RouteParam rootParam = instance.getClass().getAnnotation(RouteParam.class);
        if (rootParam == null) {
            return;
        }

        bindFields(instance, instance.getClass(), bundle);
        // The climb stops at the first superclass in a different package, so same-package
        // ancestors above that class are not reached. Only ancestors that carry a class-level
        // RouteParam get their fields bound.
        if (rootParam.checkSuper()) {
            String classPackage = instance.getClass().getPackage().getName();
            Class parentClazz = instance.getClass().getSuperclass();
            while (parentClazz != null
                    && classPackage.equals(parentClazz.getPackage().getName())) {
                RouteParam superParam = (RouteParam) parentClazz.getAnnotation(RouteParam.class);
                if (superParam != null) {
                    bindFields(instance, parentClazz, bundle);
                }
                parentClazz = parentClazz.getSuperclass();
            }
        }
    }

    /**
     * 递归注入Activity参数
     *
     * @param activity 注入对象
     */
    public static void injectActivityExtras(Activity activity) {
        // Unlike injectActivityParams, this does not check for a null activity and needs no
        // class-level annotation.
        if (activity.getIntent() == null) {
            return;
        }

        injectAllParams(activity, activity.getIntent().getExtras());
    }

    /**
     * 递归注入参数，直到 android 或 androidx 包中的父类
     *
     * @param instance 注入对象
     * @param bundle   数据来源
     */
    public static void injectAllParams(Object instance, Bundle bundle) {
        // A null bundle returns early, but instance must not be null, since its class is read
        // right away.
        if (bundle == null) {
            return;
        }
        // 递归调用注入参数
        bindFields(instance, instance.getClass(), bundle);
        Class parentClass = instance.getClass().getSuperclass();
        while (parentClass != null) {
            // 非业务 Activity 代码退出递归
            String pkgName = parentClass.getPackage().getName();
            // For example, with MyActivity extends BaseActivity extends
            // androidx.appcompat.app.AppCompatActivity, fields of MyActivity and BaseActivity are
            // bound and the walk stops at AppCompatActivity. A hierarchy with no android or
            // androidx ancestor is walked all the way up to Object.
            if (pkgName.startsWith("androidx.")
                    || pkgName.startsWith("android.")) {
                break;
            }
            bindFields(instance, parentClass, bundle);

            Class next = parentClass.getSuperclass();
            parentClass = next;
        }
    }

    /**
     * Any exception raised while the bundle is read, for instance while unparcelling, is printed
     * and the parameter is treated as absent.
     */
    private static boolean hasParam(Bundle bundle, String paramName) {
        if (bundle == null) {
            return false;
        }
        try {
            return bundle.containsKey(paramName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查找注册的属性并由反射赋值
     */
    public static void injectClassParams(Object instance, Class<?> clazz, Bundle bundle) {
        bindFields(instance, clazz, bundle);
    }

    /**
     * Handles only fields declared directly on parentClass; inherited fields need a separate call
     * for each superclass, which the inject methods make. The key is RouteParam.name(), or the
     * field name when that is empty. A missing key or a null value leaves the field as it was, so
     * defaults survive.
     */
    public static void bindFields(Object instance, Class<?> parentClass, Bundle bundle) {
        Field[] fields = parentClass.getDeclaredFields();
        for (Field field : fields) {
            RouteParam pAnno = field.getAnnotation(RouteParam.class);
            if (pAnno != null) {
                String paramName = TextUtils.isEmpty(pAnno.name()) ? field.getName()
                        : pAnno.name();
                if (hasParam(bundle, paramName)) {
                    Class type = field.getType();
                    try {
                        field.setAccessible(true);

                        Object object = bundle.get(paramName);
                        if (object != null) {
                            if (type == String.class) {
                                // Bundle.getString returns null when the stored value is not a
                                // String, so such a value leaves a String field unchanged.
                                String objectString = bundle.getString(paramName);
                                if (objectString != null) {
                                    field.set(instance, objectString);
                                }
                            } else if (type == Integer.class || type == int.class) {
                                Integer objectInteger = null;
                                // Numeric and boolean fields accept only the exact boxed type or a
                                // String that ParseUtils converts. For example, "42" for an int
                                // field is set only if toInteger returns non-null, while a Long
                                // value for an int field is skipped.
                                if (object instanceof Integer) {
                                    objectInteger = (Integer) object;
                                } else if (object instanceof String) {
                                    objectInteger = ParseUtils.toInteger((String) object);
                                }
                                if (objectInteger != null) {
                                    field.set(instance, objectInteger);
                                }
                            } else if (type == Long.class || type == long.class) {
                                Long objectLong = null;
                                if (object instanceof Long) {
                                    objectLong = (Long) object;
                                } else if (object instanceof String) {
                                    objectLong = ParseUtils.toLong((String) object);
                                }
                                if (objectLong != null) {
                                    field.set(instance, objectLong);
                                }
                            } else if (type == Float.class || type == float.class) {
                                Float objectFloat = null;
                                if (object instanceof Float) {
                                    objectFloat = (Float) object;
                                } else if (object instanceof String) {
                                    objectFloat = ParseUtils.toFloat((String) object);
                                }
                                if (objectFloat != null) {
                                    field.set(instance, objectFloat);
                                }
                            } else if (type == Double.class || type == double.class) {
                                Double objectDouble = null;
                                if (object instanceof Double) {
                                    objectDouble = (Double) object;
                                } else if (object instanceof String) {
                                    objectDouble = ParseUtils.toDouble((String) object);
                                }
                                if (objectDouble != null) {
                                    field.set(instance, objectDouble);
                                }
                            } else if (type == Boolean.class || type == boolean.class) {
                                Boolean objectBool = null;
                                if (object instanceof Boolean) {
                                    objectBool = (Boolean) object;
                                } else if (object instanceof String) {
                                    objectBool = ParseUtils.toBoolean((String) object);
                                }
                                if (objectBool != null) {
                                    field.set(instance, objectBool);
                                }
                            } else if (Parcelable.class.isAssignableFrom(type)) {
                                Parcelable parcelable = bundle.getParcelable(paramName);
                                if (parcelable != null) {
                                    field.set(instance, parcelable);
                                }
                            } else if (Serializable.class.isAssignableFrom(type)) {
                                Serializable serializable = bundle.getSerializable(paramName);
                                if (serializable != null) {
                                    field.set(instance, serializable);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
