package com.zalvinix.bloom_ad_plugin.bloom.http;

/**
 * Points credited for a claimed record.
 */
public class GetScoreSuccess {
    public double number;

    public double getNumber() {
        return number;
    }
}
