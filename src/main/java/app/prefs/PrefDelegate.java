/*
 * Acts as a property delegate that ties one SharedPreferences key to a value, using the
 * preferences held by PreferencesHolder. getValue picks the typed getter from the runtime type of
 * the stored default, and setValue picks the typed putter from the type of the new value. Both use
 * the key fixed at construction; the KProperty argument is only null-checked.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.update.PreferencesHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * 键值对管理器
 */
public final class PrefDelegate {

    public final String key;

    public final Object defaultValue;

    public PrefDelegate(@NotNull String key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object getValue(@NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        //自定义获取数据的嘉定类(SharedPreference)
        PreferencesHolder preferencesHolder = PreferencesHolder.INSTANCE;
        String name = this.key;
        Object defValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(name, "name");

        // 不支持的类型原样返回默认值
        Object result = defValue;

        SharedPreferences prefs = (SharedPreferences) PreferencesHolder.preferences.getValue();
        // The default's runtime type chooses the getter: a default of 5L reads with getLong, while
        // 5 reads with getInt. SharedPreferences throws ClassCastException if the stored value has
        // a different type.
        if (defValue instanceof Long) {
            Number number = (Number) defValue;
            result = prefs.getLong(name, number.longValue());
        } else if (defValue instanceof String) {
            result = prefs.getString(name, (String) defValue);
            // Ensures a String default always produces a non-null String, replacing a null from
            // getString with an empty string.
            if (result == null) {
                result = "";
            }

            Intrinsics.checkNotNullExpressionValue(result, "getString(name, default) ?: \"\"");
        } else if (defValue instanceof Integer) {
            Number number = (Number) defValue;
            result = prefs.getInt(name, number.intValue());
        } else if (defValue instanceof Boolean) {
            Boolean bool = (Boolean) defValue;

            result = prefs.getBoolean(name, bool);
        } else if (defValue instanceof Float) {
            Number number = (Number) defValue;
            result = prefs.getFloat(name, number.floatValue());
        }


        return result;
    }

    public void setValue(@NotNull KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        PreferencesHolder preferencesHolder = PreferencesHolder.INSTANCE;
        String name = this.key;

        Object prefs = PreferencesHolder.preferences.getValue();
        // All writes go through one editor and are committed with apply. Reads in the same process
        // see the new value at once, while the disk write finishes asynchronously.
        SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
        if (value instanceof Long) {
            Number number = (Number) value;
            editor = editor.putLong(name, number.longValue());

        } else if (value instanceof String) {
            editor = editor.putString(name, (String) value);

        } else if (value instanceof Integer) {
            Number number = (Number) value;
            editor = editor.putInt(name, number.intValue());

        } else if (value instanceof Boolean) {
            Boolean bool = (Boolean) value;

            editor = editor.putBoolean(name, bool);

        } else if (value instanceof Float) {
            Number number = (Number) value;
            editor = editor.putFloat(name, number.floatValue());

        } else {
            // Any other type, including null, is stored as Gson JSON text under the same key; a
            // null value is written as the text null.
            editor = editor.putString(name, (new Gson()).toJson(value));

        }
        ((SharedPreferences.Editor) editor).apply();
    }

}
