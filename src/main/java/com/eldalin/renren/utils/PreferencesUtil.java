package com.eldalin.renren.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldalin.renren.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 保存到sp文件工具类<br>
 * setData(String,String) 传入String<br>
 * setData(String,Boolean) 传入Boolean <br>
 *  setData(String,Int) 传入Int <br>
 */
public class PreferencesUtil {
    /**
     * 存储--------------
     */
    public static void setData(String filename, Object value) {
        // Every key lives in the single "NURSE_MACHINE" file. The filename parameter is the key,
        // not a file name.
        SharedPreferences sp = App.getInstance().getSharedPreferences("NURSE_MACHINE",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only String, Integer, Float, Boolean and Long are written. A null value or any other
        // type writes nothing, but the editor is still applied.
        if (value instanceof String) {
            editor.putString(filename, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(filename, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(filename, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(filename, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(filename, (Long) value);
        }
        SharedPreferencesCompat.apply(editor);
    }
    /**
     * 读取--------------
     */
    public static Object getData(String filename, Object defaultObject) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("NURSE_MACHINE",
                Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match the stored type or
        // SharedPreferences throws ClassCastException. A null or unsupported default returns null.
        if (defaultObject instanceof String) {
            return sp.getString(filename, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(filename, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(filename, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(filename, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(filename, (Boolean) defaultObject);
        }
        return null;
    }
    public static class SharedPreferencesCompat {
        /**
         * Looked up once when the class loads. Null means Editor has no apply(), and every save
         * then uses commit().
         */
        private static final Method sApplyMethod = findAppleyMethod();
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findAppleyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }
        /**
         *如果找到则使用apply执行，否则使用commit
         * */
        public static void apply(SharedPreferences.Editor editor) {
            // apply() writes to disk in the background. If the reflective call fails, the code
            // falls through to commit(), which writes synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }

        private SharedPreferencesCompat() {
        }
    }
}
