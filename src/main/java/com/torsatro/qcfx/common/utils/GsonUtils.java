/*
 * Turns any object into JSON with a fresh default Gson on each call.
 */
package com.torsatro.qcfx.common.utils;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * 把对象转成 JSON。
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
