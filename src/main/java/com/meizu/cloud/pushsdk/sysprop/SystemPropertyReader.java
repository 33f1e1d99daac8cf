/*
 * Reads an Android system property by reflectively calling SystemProperties.get(String) and
 * returns the result as a string. If the class or method cannot be reached or the call throws, the
 * error is logged and null is returned.
 */
package com.meizu.cloud.pushsdk.sysprop;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.lang.reflect.Method;

public abstract class SystemPropertyReader {
	
	public static String getSystemProperty(String key) {
		try {
			Class<?> classType = Class.forName("android.os.SystemProperties");
			Method getMethod = classType.getDeclaredMethod("get", new Class<?>[] { String.class });
			getMethod.setAccessible(true);

			Object[] parames = new Object[] { key };
			Object invoke = getMethod.invoke(classType, parames);

			if (invoke != null) {
				return invoke.toString();
			}
		} catch (Exception e) {
			DebugLogger.e("PropertiesUtils","getSystemProperties error, " + e.getMessage());
		}
		return null;
	}
}
