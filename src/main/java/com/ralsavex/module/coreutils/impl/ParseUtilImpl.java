/*
 * Converts strings and boxed values into primitives, falling back to a default instead of throwing
 * when the input is null, empty or malformed. Each method first hands the call to PatchProxy with
 * changeQuickRedirect and returns the redirected result if isSupported, and only then does the
 * conversion itself. The fallbacks of the one-argument overloads differ by method: 0 for
 * parseDouble, parseInt(String) and parseInt(Object), but -1 for parseLong(Long) and
 * parseInteger(Integer). Parse failures are printed or logged and never rethrown.
 */
package com.ralsavex.module.coreutils.impl;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.ParseUtil;
import com.ralsavex.module.coreutils.log.Logger;

/**
 * 默认的转化类实现
 */
public final class ParseUtilImpl implements ParseUtil {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public double parseDouble(String value) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3005, new Class[]{String.class}, Double.TYPE);
	    if (result.isSupported) {
	        return ((Double) result.result).doubleValue();
	    }
	    // Fallback of 0, so both "abc" and "" give 0.0.
	    return parseDouble(value, 0);
	}

	@Override
	public double parseDouble(String value, double defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Double.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3006, new Class[]{String.class, Double.TYPE}, Double.TYPE);
	    if (result.isSupported) {
	        return ((Double) result.result).doubleValue();
	    }
	    double convertValue = defaultValue;
		// Null and empty strings skip parsing. Double.parseDouble trims surrounding whitespace, so
		// " 2.5 " gives 2.5, while "2,5" throws, is printed and leaves defaultValue.
		if (value != null && value.length() != 0) {
			try {
				convertValue = Double.parseDouble(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertValue;
	}

	@Override
	public int parseInt(String value) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3007, new Class[]{String.class}, Integer.TYPE);
	    if (result.isSupported) {
	        return ((Integer) result.result).intValue();
	    }
	    // Behaves like parseInt(value, 0) written out. Integer.parseInt does not trim, so " 7"
	    // returns 0, and "3000000000" overflows int, throws NumberFormatException and also returns
	    // 0.
	    int convertValue = 0;
		if (value != null && value.length() != 0) {
			try {
				convertValue = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertValue;
	}

	@Override
	public int parseInt(String value, int defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Integer.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3008, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
	    if (result.isSupported) {
	        return ((Integer) result.result).intValue();
	    }
	    int convertValue = defaultValue;
		if (value != null && value.length() != 0) {
			try {
				convertValue = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertValue;
	}

	@Override
	public int parseInt(Object value) {
	    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3009, new Class[]{Object.class}, Integer.TYPE);
	    if (proxyResult.isSupported) {
	        return ((Integer) proxyResult.result).intValue();
	    }
	    int result;
		// Only an Integer instance is accepted; a Long, a Double or a String such as "5" returns 0
		// without any conversion.
		if(value == null || !(value instanceof Integer)) {
			return 0;
		}

		try {
			result = (Integer)value;
		} catch(Exception e) {
			e.printStackTrace();
			return 0;
		}
		return result;
	}

	@Override
	public boolean parseBoolean(Boolean value, boolean defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3010, new Class[]{Boolean.class, Boolean.TYPE}, Boolean.TYPE);
	    if (result.isSupported) {
	        return ((Boolean) result.result).booleanValue();
	    }
	    // A null Boolean yields defaultValue; otherwise the wrapped value wins even when it
	    // differs from the default.
	    return (value != null ? value.booleanValue() : defaultValue);
	}

	@Override
	public int parseColor(String value, int defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Integer.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3011, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
	    if (result.isSupported) {
	        return ((Integer) result.result).intValue();
	    }
	    int convertValue = defaultValue;
		try {
			// A null value makes startsWith throw NullPointerException inside the try, so it is
			// logged and defaultValue is returned.
			if (value.startsWith("#")) {
				convertValue = Color.parseColor(value);
			} else {
				// A missing hash is prepended, so "FF0000" becomes "#FF0000". Color.parseColor
				// accepts #RRGGBB and #AARRGGBB hex forms and throws IllegalArgumentException for
				// other lengths such as "#F00", which then returns defaultValue.
				convertValue = Color.parseColor("#" + value);
			}
		} catch (Exception e) {
			Logger.w("ParseUtilImpl --> parseColorException:" + value, e);
		}

		return convertValue;
	}

	@Override
	public long parseLong(Long value) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3000, new Class[]{Long.class}, Long.TYPE);
	    if (result.isSupported) {
	        return ((Long) result.result).longValue();
	    }
	    // Fallback of -1 for null, unlike the 0 used by the string parsers.
	    return parseLong(value, -1);
	}

	@Override
	public long parseLong(Long value, long defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Long(defaultValue)}, this, changeQuickRedirect, false, 3001, new Class[]{Long.class, Long.TYPE}, Long.TYPE);
	    if (result.isSupported) {
	        return ((Long) result.result).longValue();
	    }
	    return (value != null ? value.longValue() : defaultValue);
	}

	@Override
	public int parseInteger(Integer value) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 3002, new Class[]{Integer.class}, Integer.TYPE);
	    if (result.isSupported) {
	        return ((Integer) result.result).intValue();
	    }
	    return parseInteger(value, -1);
	}

	@Override
	public int parseInteger(Integer value, int defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Integer.valueOf(defaultValue)}, this, changeQuickRedirect, false, 3003, new Class[]{Integer.class, Integer.TYPE}, Integer.TYPE);
	    if (result.isSupported) {
	        return ((Integer) result.result).intValue();
	    }
	    return (value != null ? value.intValue() : defaultValue);
	}

	@Override
	public long parseLong(String value, long defaultValue) {
	    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Long(defaultValue)}, this, changeQuickRedirect, false, 3004, new Class[]{String.class, Long.TYPE}, Long.TYPE);
	    if (result.isSupported) {
	        return ((Long) result.result).longValue();
	    }
	    long convertValue = defaultValue;
		// Long.parseLong rejects values beyond the long range, e.g. "9223372036854775808" throws,
		// is printed and leaves defaultValue.
		if (value != null && value.length() != 0) {
			try {
				convertValue = Long.parseLong(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertValue;
	}

    @Override
    public ParseRichTextImpl rich() {
        // Returns the shared INSTANCE rather than a new object, and unlike the other methods here
        // it is not routed through PatchProxy.
        return ParseRichTextImpl.INSTANCE;
    }
}
