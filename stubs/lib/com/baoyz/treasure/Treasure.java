// Stand-in for Treasure (com.baoyz.treasure): a @Preferences interface as a proxy over SharedPreferences.
package com.baoyz.treasure;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class Treasure {

    private static final Map<Class<?>, Object> proxies = new HashMap<>();
    private static Context application;

    private Treasure() {
    }

    /**
     * One proxy per interface over the application's preferences file named after the interface:
     * getX()/isX() read key X (null, 0 or false when unset), setX(v) writes it.
     */
    public static synchronized <T> T get(Context context, Class<T> type) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            proxies.clear();
        }
        Object proxy = proxies.get(type);
        if (proxy == null) {
            final SharedPreferences preferences = application.getSharedPreferences(type.getSimpleName(), Context.MODE_PRIVATE);
            // A runtime proxy serves the interface here, whereas Treasure generates an
            // implementing class for each @Preferences interface at compile time.
            proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String name = method.getName();
                    if (name.startsWith("set") && args != null && args.length == 1) {
                        write(preferences.edit(), name.substring(3), args[0]).apply();
                        return null;
                    }
                    String key = name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : null;
                    if (key == null || args != null) {
                        throw new UnsupportedOperationException(method.toString());
                    }
                    return read(preferences, key, method.getReturnType());
                }
            });
            proxies.put(type, proxy);
        }
        return type.cast(proxy);
    }

    private static SharedPreferences.Editor write(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            return editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            return editor.putBoolean(key, (Boolean) value);
        }
        return editor.putString(key, (String) value);
    }

    private static Object read(SharedPreferences preferences, String key, Class<?> type) {
        if (type == int.class) {
            return preferences.getInt(key, 0);
        } else if (type == boolean.class) {
            return preferences.getBoolean(key, false);
        }
        return preferences.getString(key, null);
    }
}
