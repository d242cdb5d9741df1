package com.galvedex.mylibrary.utils;

public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号: 1 开头, 第二位 3-9, 共 11 位
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
