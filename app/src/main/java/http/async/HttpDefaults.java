package http.async;

import java.nio.charset.Charset;

public class HttpDefaults {
    /** Used where no encoding is named. */
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
}
