package com.galvedex.mylibrary.net;

/**
 * 服务端返回 code -1 时由 JsonInterceptor 抛出
 */
public class ResultException extends Exception {
}
