/*
 * Reads a file from the app's assets as UTF-8 text and turns any read failure into an empty
 * string.
 */
package com.torsatro.qcfx.common.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * 读取 assets 中的文本文件。
     *
     * @return 文件内容；读取失败时为空字符串
     */
    public static String readAssetsFile(Context context, String fileName) {
        // try-with-resources closes the stream whether the read succeeds or throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty result therefore covers both a missing file and an empty one.
            return "";
        }
    }
}
