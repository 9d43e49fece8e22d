/*
 * Reads a whole text file, either from the app's assets or from a filesystem path, into one
 * string. Lines are joined without separators, so "a\nb" becomes "ab". I/O errors are printed, and
 * whatever was read up to that point is returned.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.ai.photoart.fx.StringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * file is a path relative to the assets root, and InputStreamReader uses the platform default
     * charset. A missing asset is caught as an IOException and gives "".
     */
    public static String readAssetText(Context context, String file) {
        //创建字符的可变序列
        StringBuffer stringBuffer = new StringBuffer();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(file)));
            String line;
            //一直循环读取，直到读取的行为空，结束读取
            while ((line = bf.readLine()) != null) {
                //将读取的行，放入字符序列中
                stringBuffer.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * 读取文本
     */
    public static StringBuilder readFileText(String filePath) {
        // An empty or null path returns null, not an empty builder, so callers must check for
        // null.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        StringBuilder content = new StringBuilder();
        try {
            FileInputStream input = new FileInputStream(filePath);
            // The charset name is decoded. An unsupported name throws
            // UnsupportedEncodingException, an IOException, so the caller gets an empty builder. A
            // missing file gives the same result through FileNotFoundException.
            InputStreamReader stream = new InputStreamReader(input, StringDecoder.decode("", ""));
            BufferedReader reader = new BufferedReader(stream);
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            reader.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

}
