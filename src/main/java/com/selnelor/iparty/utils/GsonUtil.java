/*
 * Builds a fresh Gson for each call from one shared builder setup. It offers a lenient parse that
 * logs and returns null, a strict parse that throws, and serializing with optional pretty
 * printing.
 */
package com.selnelor.iparty.utils;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Gson as NetworkClient sets it up: ModelAdapter fields are left out both ways.
 */
public class GsonUtil {

    private static GsonBuilder builder() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Matches the field's declared class exactly, so a field typed as a subclass of
                // ModelAdapter is still included.
                return f.getDeclaredClass().equals(ModelAdapter.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
    }

    /**
     * Null for null, empty or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJsonOrThrow(json, type);
        } catch (RuntimeException e) {
            L.e("fromJson error", e);
            return null;
        }
    }

    /**
     * Throws Gson's exception on unreadable JSON.
     */
    public static <T> T fromJsonOrThrow(String json, Class<T> type) {
        return builder().create().fromJson(json, type);
    }

    public static String toJson(Object object, boolean prettyPrinting) {
        GsonBuilder builder = builder();
        if (prettyPrinting) {
            // Set on this call's own builder only, so other calls are unaffected.
            builder.setPrettyPrinting();
        }
        return builder.create().toJson(object);
    }
}
