package com.zalvinix.bloom_ad_plugin.bloom.http;

/**
 * Envelope of every task call: code 200 means success, otherwise message says why.
 */
public class GetScore<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
