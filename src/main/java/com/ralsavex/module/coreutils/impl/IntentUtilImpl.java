/*
 * Wraps Android Bundle and Intent lookups so that callers get a fallback value instead of an
 * exception. Each method first offers its call to the Robust PatchProxy and returns the patch's
 * result when the proxy reports isSupported. Otherwise it returns null, false or the caller's
 * default for a null Bundle or Intent. Otherwise it calls the same-named platform getter inside a
 * try that prints any exception and returns that same fallback. The class keeps no per-call state;
 * the only state the methods share is the static changeQuickRedirect field, which every method
 * hands to the proxy.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.IntentUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds no instance fields, so one instance can serve any number of callers; being final, none of
 * these lookups can be overridden by a subclass.
 */
public final class IntentUtilImpl implements IntentUtil {
	/**
	 * Public, static and shared by every method below: each passes it to PatchProxy.proxy with its
	 * own arguments, and the proxy's answer decides whether the local body runs at all. Nothing in
	 * this class assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Returns false in three cases a caller cannot tell apart: there is no bundle, the key is
	 * absent, or the lookup threw. A patched call returns the proxy's Boolean instead.
	 */
	@Override
	public boolean containsKey(final Bundle bundle, final String key) {
        // The arguments go into an Object array and their declared types into a parallel Class
        // array, in signature order. The return type is given as Boolean.TYPE to match the
        // primitive result, and the number passed differs for each method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2948, new Class[]{Bundle.class, String.class}, Boolean.TYPE);
        // When a patch handles the call, its value is returned as is and the null check and try
        // below never run. The unboxing happens outside any catch, so a patch must supply a
        // non-null Boolean here.
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (bundle == null) {
            return false;
        } else {
            try {
                return bundle.containsKey(key);
            } catch (Exception e) {
                // Prints the trace to standard error and swallows the exception, so callers see
                // false rather than a crash.
                e.printStackTrace();
                return false;
            }
        }
	}

	/**
	 * Untyped lookup with the same proxy-first order. A null result stands for a null bundle, an
	 * absent key, a key mapped to null, or a failed lookup.
	 */
	@Override
	public Object get(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2949, new Class[]{Bundle.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                // Returns whatever object is stored under key, of any type, with no cast, so
                // callers must check its type themselves.
                return bundle.get(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Example: with a null bundle and defaultValue true, this returns true. If the bundle maps "k"
	 * to false, getBoolean(bundle, "k", true) returns false, read from the bundle.
	 */
	@Override
	public boolean getBoolean(final Bundle bundle, final String key,
			final boolean defaultValue) {
        // The boolean default travels in the argument array as a Byte of 1 or 0 (true becomes 1),
        // while the Class array still names Boolean.TYPE. A patch reading this slot therefore sees
        // a Byte object, not a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2950, new Class[]{Bundle.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                // The default is forwarded to the bundle, so a missing key yields the caller's
                // default from the bundle itself; the catch returns the same value only when the
                // read throws.
                return bundle.getBoolean(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored array itself, or null for a null bundle or a failed read. The proxy's
	 * result is cast to boolean[] before the try, so a patch must return that type or null.
	 */
	@Override
	public boolean[] getBooleanArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2967, new Class[]{Bundle.class, String.class}, boolean[].class);
        if (result.isSupported) {
            return (boolean[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getBooleanArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent counterpart of getBooleanArray: it reads the array extra straight from the intent and
	 * returns null when the intent is null or the read throws.
	 */
	@Override
	public boolean[] getBooleanArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2936, new Class[]{Intent.class, String.class}, boolean[].class);
        if (result.isSupported) {
            return (boolean[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getBooleanArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Packs the default the same way as getBoolean, so false reaches the proxy as a Byte of 0.
	 * Example: getBooleanExtra(null, "k", false) returns false without touching any intent.
	 */
	@Override
	public boolean getBooleanExtra(final Intent intent, final String key,
			final boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2919, new Class[]{Intent.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getBooleanExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns a nested Bundle stored as an extra, ready to be read with the Bundle methods of this
	 * class. Those methods treat a null bundle as empty, so a null result here can be passed on
	 * without a check.
	 */
	@Override
	public Bundle getBundleExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2946, new Class[]{Intent.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getBundleExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The byte default is boxed as a Byte for the proxy and declared as Byte.TYPE. A patched
	 * result is unboxed with byteValue outside the try, so it must be a non-null Byte.
	 */
	@Override
	public byte getByte(final Bundle bundle, final String key,
			final byte defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Byte(defaultValue)}, this, changeQuickRedirect, false, 2951, new Class[]{Bundle.class, String.class, Byte.TYPE}, Byte.TYPE);
        if (result.isSupported) {
            return ((Byte) result.result).byteValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                // The default is passed through, so an absent key and a failed read give the same
                // value: with default 7, both return 7.
                return bundle.getByte(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored array as is. A null result covers a null bundle, a missing key, and a
	 * read that threw and was printed.
	 */
	@Override
	public byte[] getByteArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2968, new Class[]{Bundle.class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getByteArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getByteArray, with the same order of proxy, null check and catch, and null as
	 * the only fallback.
	 */
	@Override
	public byte[] getByteArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2937, new Class[]{Intent.class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getByteArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Every path after the proxy ends in defaultValue when data is missing: a null intent, an
	 * absent extra, or a read that throws.
	 */
	@Override
	public byte getByteExtra(final Intent intent, final String key,
			final byte defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Byte(defaultValue)}, this, changeQuickRedirect, false, 2920, new Class[]{Intent.class, String.class, Byte.TYPE}, Byte.TYPE);
        if (result.isSupported) {
            return ((Byte) result.result).byteValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getByteExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * The char default is boxed with new Character for the proxy. Example: getChar(null, "k", 'x')
	 * returns 'x' when the call is not patched.
	 */
	@Override
	public char getChar(final Bundle bundle, final String key,
			final char defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Character(defaultValue)}, this, changeQuickRedirect, false, 2953, new Class[]{Bundle.class, String.class, Character.TYPE}, Character.TYPE);
        if (result.isSupported) {
            return ((Character) result.result).charValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getChar(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns null for a null bundle or a failed read; otherwise returns the bundle's char array
	 * for key, or null if none is stored.
	 */
	@Override
	public char[] getCharArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2970, new Class[]{Bundle.class, String.class}, char[].class);
        if (result.isSupported) {
            return (char[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getCharArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getCharArray; a patched result is cast to char[] before the null check runs.
	 */
	@Override
	public char[] getCharArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2939, new Class[]{Intent.class, String.class}, char[].class);
        if (result.isSupported) {
            return (char[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getCharArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the proxy's Character when patched. Otherwise it returns defaultValue for a null
	 * intent, and otherwise the intent's own lookup with that default, which the catch repeats on
	 * failure.
	 */
	@Override
	public char getCharExtra(final Intent intent, final String key,
			final char defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Character(defaultValue)}, this, changeQuickRedirect, false, 2922, new Class[]{Intent.class, String.class, Character.TYPE}, Character.TYPE);
        if (result.isSupported) {
            return ((Character) result.result).charValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getCharExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored value as any CharSequence, such as a String. A null result covers a null
	 * bundle, an absent key and a failure alike.
	 */
	@Override
	public CharSequence getCharSequence(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2959, new Class[]{Bundle.class, String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getCharSequence(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Array form of getCharSequence: it returns the stored array itself, or null when there is no
	 * bundle or the read fails.
	 */
	@Override
	public CharSequence[] getCharSequenceArray(final Bundle bundle,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2976, new Class[]{Bundle.class, String.class}, CharSequence[].class);
        if (result.isSupported) {
            return (CharSequence[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getCharSequenceArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getCharSequenceArray, following the same proxy, null-check and catch order.
	 */
	@Override
	public CharSequence[] getCharSequenceArrayExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2945, new Class[]{Intent.class, String.class}, CharSequence[].class);
        if (result.isSupported) {
            return (CharSequence[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getCharSequenceArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The proxy is told ArrayList.class as the return type, and its result is cast to a raw
	 * ArrayList, so element types are not checked. A wrong element type shows up only when an
	 * element is read as a CharSequence.
	 */
	@Override
	public ArrayList<CharSequence> getCharSequenceArrayList(
			final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2966, new Class[]{Bundle.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            // Unchecked raw cast: only the list class is verified at run time, not its elements.
            return (ArrayList) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getCharSequenceArrayList(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getCharSequenceArrayList, with the same raw ArrayList cast of a patched
	 * result and null as the fallback.
	 */
	@Override
	public ArrayList<CharSequence> getCharSequenceArrayListExtra(
			final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2935, new Class[]{Intent.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getCharSequenceArrayListExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the extra as a CharSequence, or null for a null intent, an absent key or a failed
	 * read.
	 */
	@Override
	public CharSequence getCharSequenceExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2928, new Class[]{Intent.class, String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getCharSequenceExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The double default is boxed as a Double for the proxy. Example: getDouble(null, "k", 1.5)
	 * returns 1.5 when not patched.
	 */
	@Override
	public double getDouble(final Bundle bundle, final String key,
			final double defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Double(defaultValue)}, this, changeQuickRedirect, false, 2957, new Class[]{Bundle.class, String.class, Double.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getDouble(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored double array, or null for a null bundle or a read that throws.
	 */
	@Override
	public double[] getDoubleArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2974, new Class[]{Bundle.class, String.class}, double[].class);
        if (result.isSupported) {
            return (double[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getDoubleArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getDoubleArray; the patched result is cast to double[] outside the try.
	 */
	@Override
	public double[] getDoubleArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2943, new Class[]{Intent.class, String.class}, double[].class);
        if (result.isSupported) {
            return (double[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getDoubleArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Falls back to defaultValue for a null intent or a failed read; a patched result is unboxed
	 * with doubleValue, so it must be a non-null Double.
	 */
	@Override
	public double getDoubleExtra(final Intent intent, final String key,
			final double defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Double(defaultValue)}, this, changeQuickRedirect, false, 2926, new Class[]{Intent.class, String.class, Double.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getDoubleExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * The only method with a single argument, so the proxy arrays hold one element each. Its
	 * result can feed the Bundle methods here: when neither call is patched,
	 * getInt(getExtras(null), "k", 3) returns 3 without an exception.
	 */
	@Override
	public Bundle getExtras(final Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2947, new Class[]{Intent.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getExtras();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The float default is boxed as a Float and declared as Float.TYPE; a missing bundle, an
	 * absent key and a failure all return that default.
	 */
	@Override
	public float getFloat(final Bundle bundle, final String key,
			final float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Float(defaultValue)}, this, changeQuickRedirect, false, 2956, new Class[]{Bundle.class, String.class, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getFloat(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored float array, or null when there is no bundle or the lookup throws.
	 */
	@Override
	public float[] getFloatArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2973, new Class[]{Bundle.class, String.class}, float[].class);
        if (result.isSupported) {
            return (float[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getFloatArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getFloatArray, with the same null fallbacks and an unchecked cast of a
	 * patched result to float[].
	 */
	@Override
	public float[] getFloatArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2942, new Class[]{Intent.class, String.class}, float[].class);
        if (result.isSupported) {
            return (float[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getFloatArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Example: getFloatExtra(null, "ratio", 0.5f) returns 0.5f when unpatched; with an intent
	 * lacking that extra, the intent lookup also yields 0.5f.
	 */
	@Override
	public float getFloatExtra(final Intent intent, final String key,
			final float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Float(defaultValue)}, this, changeQuickRedirect, false, 2925, new Class[]{Intent.class, String.class, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getFloatExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * The int default is boxed with new Integer for the proxy. Example: getInt(bundle, "n", -1)
	 * returns -1 when "n" is absent and the stored value when present.
	 */
	@Override
	public int getInt(final Bundle bundle, final String key,
			final int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 2954, new Class[]{Bundle.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            // Unboxing happens outside the try, so a patch must return a non-null Integer for this
            // method.
            return ((Integer) result.result).intValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getInt(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored int array, or null for a null bundle or a read that throws.
	 */
	@Override
	public int[] getIntArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2971, new Class[]{Bundle.class, String.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getIntArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getIntArray; null covers a null intent, a missing extra, and a printed
	 * failure.
	 */
	@Override
	public int[] getIntArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2940, new Class[]{Intent.class, String.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getIntArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Example: getIntExtra(intent, "count", 0) returns 0 when the extra is missing, when the
	 * intent is null, and when the read throws, so 0 cannot signal which case occurred.
	 */
	@Override
	public int getIntExtra(final Intent intent, final String key,
			final int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 2923, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getIntExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * The result is cast to a raw ArrayList, so an element that is not an Integer fails only when
	 * the caller reads or unboxes it.
	 */
	@Override
	public ArrayList<Integer> getIntegerArrayList(final Bundle bundle,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2964, new Class[]{Bundle.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getIntegerArrayList(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getIntegerArrayList, returning null when the intent is null or the read
	 * fails.
	 */
	@Override
	public ArrayList<Integer> getIntegerArrayListExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2933, new Class[]{Intent.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getIntegerArrayListExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The long default is boxed with new Long; a patched result is unboxed with longValue, so it
	 * must be a non-null Long.
	 */
	@Override
	public long getLong(final Bundle bundle, final String key,
			final long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Long(defaultValue)}, this, changeQuickRedirect, false, 2955, new Class[]{Bundle.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getLong(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored long array, or null for a null bundle or a failure.
	 */
	@Override
	public long[] getLongArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2972, new Class[]{Bundle.class, String.class}, long[].class);
        if (result.isSupported) {
            return (long[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getLongArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getLongArray, with the same proxy-first order and null fallback.
	 */
	@Override
	public long[] getLongArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2941, new Class[]{Intent.class, String.class}, long[].class);
        if (result.isSupported) {
            return (long[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getLongArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Every fallback returns defaultValue: getLongExtra(null, "id", 0L) returns 0L when unpatched.
	 */
	@Override
	public long getLongExtra(final Intent intent, final String key,
			final long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Long(defaultValue)}, this, changeQuickRedirect, false, 2924, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getLongExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * The proxy is told Parcelable.class as the return type, and the result is cast to T. Because
	 * of erasure that cast checks nothing at run time, so a value of the wrong class fails only
	 * where the caller assigns it.
	 */
	@Override
	public <T extends Parcelable> T getParcelable(final Bundle bundle,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2960, new Class[]{Bundle.class, String.class}, Parcelable.class);
        if (result.isSupported) {
            // Unchecked generic cast: no ClassCastException can arise on this line for a
            // Parcelable of another class.
            return (T) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                // An exception the bundle raises while producing the value is caught below and
                // turned into null.
                return bundle.getParcelable(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the stored Parcelable array, or null when there is no bundle or the read fails;
	 * elements keep their declared type Parcelable.
	 */
	@Override
	public Parcelable[] getParcelableArray(final Bundle bundle,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2961, new Class[]{Bundle.class, String.class}, Parcelable[].class);
        if (result.isSupported) {
            return (Parcelable[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getParcelableArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getParcelableArray, with the patched result cast to Parcelable[] outside the
	 * try.
	 */
	@Override
	public Parcelable[] getParcelableArrayExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2930, new Class[]{Intent.class, String.class}, Parcelable[].class);
        if (result.isSupported) {
            return (Parcelable[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getParcelableArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Both the declared return type ArrayList.class and the raw cast leave T unchecked, so the
	 * elements' class is verified only when the caller uses them.
	 */
	@Override
	public <T extends Parcelable> ArrayList<T> getParcelableArrayList(
			final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2962, new Class[]{Bundle.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            // Raw cast: only the list class is checked at run time, not its element type.
            return (ArrayList) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getParcelableArrayList(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getParcelableArrayList, with the same unchecked element type and null
	 * fallback.
	 */
	@Override
	public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(
			final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2931, new Class[]{Intent.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getParcelableArrayListExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Like getParcelable, but read from the intent's extras; the cast to T happens without a
	 * run-time check.
	 */
	@Override
	public <T extends Parcelable> T getParcelableExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2929, new Class[]{Intent.class, String.class}, Parcelable.class);
        if (result.isSupported) {
            return (T) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getParcelableExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the stored Serializable, or null for a null bundle, an absent key or a failed read;
	 * callers cast it to the concrete type they expect.
	 */
	@Override
	public Serializable getSerializable(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2963, new Class[]{Bundle.class, String.class}, Serializable.class);
        if (result.isSupported) {
            return (Serializable) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getSerializable(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getSerializable, with the same proxy, null-check and catch order.
	 */
	@Override
	public Serializable getSerializableExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2932, new Class[]{Intent.class, String.class}, Serializable.class);
        if (result.isSupported) {
            return (Serializable) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getSerializableExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The short default is boxed with new Short and declared as Short.TYPE. Example:
	 * getShort(null, "s", (short) 2) returns 2 when unpatched.
	 */
	@Override
	public short getShort(final Bundle bundle, final String key,
			final short defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key, new Short(defaultValue)}, this, changeQuickRedirect, false, 2952, new Class[]{Bundle.class, String.class, Short.TYPE}, Short.TYPE);
        if (result.isSupported) {
            return ((Short) result.result).shortValue();
        } else if (bundle == null) {
            return defaultValue;
        } else {
            try {
                return bundle.getShort(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Returns the stored short array, or null when there is no bundle or the lookup throws.
	 */
	@Override
	public short[] getShortArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2969, new Class[]{Bundle.class, String.class}, short[].class);
        if (result.isSupported) {
            return (short[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getShortArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getShortArray; a patched result is cast to short[] before the null check.
	 */
	@Override
	public short[] getShortArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2938, new Class[]{Intent.class, String.class}, short[].class);
        if (result.isSupported) {
            return (short[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getShortArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns defaultValue for a null intent or a failed read; a patched result must be a non-null
	 * Short for the unboxing to succeed.
	 */
	@Override
	public short getShortExtra(final Intent intent, final String key,
			final short defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key, new Short(defaultValue)}, this, changeQuickRedirect, false, 2921, new Class[]{Intent.class, String.class, Short.TYPE}, Short.TYPE);
        if (result.isSupported) {
            return ((Short) result.result).shortValue();
        } else if (intent == null) {
            return defaultValue;
        } else {
            try {
                return intent.getShortExtra(key, defaultValue);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
	}

	/**
	 * Unlike the primitive getters, this takes no default: it returns null for a null bundle, an
	 * absent key or a failure, so callers must check before using the result.
	 */
	@Override
	public String getString(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2958, new Class[]{Bundle.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the stored String array, or null for a null bundle or a read that throws.
	 */
	@Override
	public String[] getStringArray(final Bundle bundle, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2975, new Class[]{Bundle.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getStringArray(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getStringArray, with null as its only fallback.
	 */
	@Override
	public String[] getStringArrayExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2944, new Class[]{Intent.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getStringArrayExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * The raw ArrayList cast leaves element types unchecked; a non-String element fails only when
	 * the caller reads it as a String.
	 */
	@Override
	public ArrayList<String> getStringArrayList(final Bundle bundle,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, key}, this, changeQuickRedirect, false, 2965, new Class[]{Bundle.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (bundle == null) {
            return null;
        } else {
            try {
                return bundle.getStringArrayList(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Intent form of getStringArrayList, returning null when the intent is null or the read fails.
	 */
	@Override
	public ArrayList<String> getStringArrayListExtra(final Intent intent,
			final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2934, new Class[]{Intent.class, String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getStringArrayListExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}

	/**
	 * Returns the extra as a String, or null for a null intent, a missing extra or a printed
	 * failure. A patched call returns the proxy's result cast to String.
	 */
	@Override
	public String getStringExtra(final Intent intent, final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, key}, this, changeQuickRedirect, false, 2927, new Class[]{Intent.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (intent == null) {
            return null;
        } else {
            try {
                return intent.getStringExtra(key);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
	}
}
