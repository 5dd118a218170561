package com.zalvinix.bloom_ad_plugin.bloom.http;

/**
 * A submitted short-video record; its id claims the points.
 */
public class SuccessTask {
    public String id;

    public String getId() {
        return id;
    }
}
