/*
 * Decodes Base64 text to bytes, then to a Bitmap; bytes that BitmapFactory cannot decode give
 * null, and bad Base64 throws IllegalArgumentException.
 */
package com.galvedex.mylibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Utils {

    /**
     * base64 图片字符串转 Bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
