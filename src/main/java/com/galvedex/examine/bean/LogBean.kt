/*
 * Plain data holder of four strings, each defaulting to empty.
 */
package com.galvedex.examine.bean

data class LogBean(var username: String = "", var password: String = "", var code: String = "", var uuid: String = "")
