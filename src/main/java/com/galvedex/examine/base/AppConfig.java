/*
 * Holds five string constants, all prefixed DA_HE_, for use as shared keys; PWD and CODE hold the
 * same string.
 */
package com.galvedex.examine.base;

public class AppConfig {
    public static final String PWD = "DA_HE_PHONE";
    public static final String CODE = "DA_HE_PHONE";
    public static final String ID = "DA_HE_ID";
    public static final String TIME = "DA_HE_TIME";
    public static final String BEAN = "DA_HE_BEAN";
}
