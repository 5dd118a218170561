/*
 * Stand-in for the ihsanbal LoggingInterceptor (com.ihsanbal.logging; no registry serves the library), with the
 * builder members ApiManager calls: setLevel(Level), m(tag), log(priority), build(). An OkHttp interceptor that
 * writes each call to android.util.Log under the tag and priority set, as much of it as the Level says.
 */
package com.ihsanbal.logging;

import android.util.Log;
import java.io.IOException;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each call as two Log.println entries, one before sending ("--> GET <url>") and one after
 * ("<-- 200 <url> (35ms)"), with headers and bodies added on further lines by level; these are
 * plain lines, not the bordered blocks the library prints.
 */
public final class LoggingInterceptor implements Interceptor {

    private static final long MAX_BODY = 1024 * 1024;

    private final Level level;
    private final String tag;
    private final int priority;

    private LoggingInterceptor(Builder builder) {
        level = builder.level;
        tag = builder.tag;
        priority = builder.priority;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            appendHeaders(out, request.headers());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append('\n').append(buffer.readUtf8());
        }
        Log.println(priority, tag, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        StringBuilder in = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.request().url()).append(" (").append(ms).append("ms)");
        if (level != Level.BASIC) {
            appendHeaders(in, response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            in.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        Log.println(priority, tag, in.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    public static final class Builder {
        private Level level = Level.BASIC;
        private String tag = "LoggingI";
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The log tag. */
        public Builder m(String tag) {
            this.tag = tag;
            return this;
        }

        /** The log priority (android.util.Log.VERBOSE ... ASSERT). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
