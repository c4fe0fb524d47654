/*
 * Stores and reads single values in a named private SharedPreferences file, choosing the typed put
 * or get by the runtime type of the value or of the default. Writes go through EditorCompat, which
 * calls apply when reflection finds it and commit otherwise. The Default variants use the file
 * "share_data".
 */
package com.chinaums.mpos;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceHelper {

    // 尝试使用apply方法
	static class EditorCompat {
		/**
		 * Looked up once when the class initialises; null means apply was not found, so every
		 * write falls back to commit.
		 */
		private static final Method applyMethod = lookupApplyMethod();

		private static Method lookupApplyMethod() {
			try {
				return SharedPreferences.Editor.class.getMethod("apply");
			} catch (NoSuchMethodException unused) {
			}

			return null;
		}

		/**
		 * Attempt the use of SharedPreferences.Editor.apply when available. If
		 * not, use SharedPreferences.Editor.commit.
		 */
		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException logged) {
			} catch (IllegalAccessException logged) {
			} catch (InvocationTargetException logged) {
			}

			// Reached when apply is missing or its reflective call failed, so the changes are
			// still written, synchronously this time.
			editor.commit();
		}
	}

    public static void putPreference(Context context, String key, Object value, String file) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file,
                Context.MODE_PRIVATE).edit();
        // A null value throws here. The exact class is compared, and any type other than String,
        // Integer, Boolean, Float or Long is stored as its toString text, so reading it back needs
        // a String default.
        Class<?> clz = value.getClass();
        if (clz == String.class) {
            String temp = (String) value;
            editor.putString(key, temp);
        } else if (clz == Integer.class) {
            Integer temp = (Integer) value;
            editor.putInt(key, temp);
        } else if (clz == Boolean.class) {
            Boolean temp = (Boolean) value;
            editor.putBoolean(key, temp);
        } else if (clz == Float.class) {
            Float temp = (Float) value;
            editor.putFloat(key, temp);
        } else if (clz == Long.class) {
            Long temp = (Long) value;
            editor.putLong(key, temp);
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.apply(editor);
    }

    public static void putPreferenceDefault(Context context, String key,
                                            Object value) {
        putPreference(context, key, value, "share_data");
    }

    public static Object getPreference(Context context, String key,
                                       Object defaultValue, String file) {
        SharedPreferences p = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);

        // The default's type picks the getter, so it must match the stored type; a null or
        // unsupported default returns null without reading the file.
        if (defaultValue instanceof String) {
            String temp = (String) defaultValue;
            return p.getString(key, temp);
        } else if (defaultValue instanceof Integer) {
            Integer temp = (Integer) defaultValue;
            return p.getInt(key, temp);
        } else if (defaultValue instanceof Boolean) {
            Boolean temp = (Boolean) defaultValue;
            return p.getBoolean(key, temp);
        } else if (defaultValue instanceof Float) {
            Float temp = (Float) defaultValue;
            return p.getFloat(key, temp);
        } else if (defaultValue instanceof Long) {
            Long temp = (Long) defaultValue;
            return p.getLong(key, temp);
        } else {
            return null;
        }
    }

    public static Object getPreferenceDefault(Context context, String key,
                                              Object defaultValue) {
        return getPreference(context, key, defaultValue, "share_data");
    }

}
