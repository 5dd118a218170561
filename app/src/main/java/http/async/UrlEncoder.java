/*
 * Percent-encodes form parameters into a query string. Static BitSets indexed by byte value 0–255
 * mark which bytes may pass through unchanged for each URI part; encodeParams joins name=value
 * pairs with '&', and every name and value goes through encodeComponent, which uses the form-safe
 * set and turns spaces into '+'.
 */
package http.async;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.BitSet;
import java.util.List;

public class UrlEncoder {

    private final static BitSet slashChars = new BitSet(256);

    /**
     * Each set is filled once in the static block below and only read afterwards.
     */
    private static final BitSet unreservedChars;
    private static final BitSet subDelimChars;
    private static final BitSet userInfoChars;
    private static final BitSet pathChars;
    private static final BitSet queryChars;
    private static final BitSet fragmentChars;
    private static final BitSet pathReservedChars;
    private static final BitSet formSafeChars;

    static {
        slashChars.set('/');

        // 256 bits cover every unsigned byte value that percentEncode can look up.
        unreservedChars = new BitSet(256);
        subDelimChars = new BitSet(256);
        userInfoChars = new BitSet(256);
        queryChars = new BitSet(256);
        pathChars = new BitSet(256);
        pathReservedChars = new BitSet(256);
        formSafeChars = new BitSet(256);
        fragmentChars = new BitSet(256);

        // unreserved chars
        // alpha characters
        for (int i = 'a'; i <= 'z'; i++) {
            unreservedChars.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            unreservedChars.set(i);
        }
        // numeric characters
        for (int i = '0'; i <= '9'; i++) {
            unreservedChars.set(i);
        }
        // Mark characters that are safe in every URI part.
        unreservedChars.set('_'); // these are the charactes of the "mark" list
        unreservedChars.set('-');
        unreservedChars.set('.');
        unreservedChars.set('*');
        // Copied before !, ~, ', ( and ) are added, so form encoding keeps only letters, digits
        // and _ - . * literal; "a b!" becomes "a+b%21".
        formSafeChars.or(unreservedChars);
        unreservedChars.set('!');
        unreservedChars.set('~');
        unreservedChars.set('\'');
        unreservedChars.set('(');
        unreservedChars.set(')');
        // punct chars
        subDelimChars.set(',');
        subDelimChars.set(';');
        subDelimChars.set(':');
        subDelimChars.set('$');
        subDelimChars.set('&');
        subDelimChars.set('+');
        subDelimChars.set('=');

        // Safe for userinfo
        userInfoChars.or(unreservedChars);
        userInfoChars.or(subDelimChars);

        // safe for query
        queryChars.or(unreservedChars);
        queryChars.set(';');
        queryChars.set(':');
        queryChars.set('@');
        queryChars.set('&');
        queryChars.set('=');
        queryChars.set('+');
        queryChars.set('$');
        queryChars.set(',');

        // safe for fragment
        fragmentChars.or(queryChars);
        fragmentChars.set('/');

        // Characters with structural meaning in a path, including brackets.
        pathReservedChars.set(';');
        pathReservedChars.set('/');
        pathReservedChars.set('?');
        pathReservedChars.set(':');
        pathReservedChars.set('@');
        pathReservedChars.set('&');
        pathReservedChars.set('=');
        pathReservedChars.set('+');
        pathReservedChars.set('$');
        pathReservedChars.set(',');
        pathReservedChars.set('[');
        pathReservedChars.set(']');

        // safe for path
        pathChars.or(pathReservedChars);
        pathChars.or(unreservedChars);
    }


    /**
     * Uses '&' as the pair separator, giving a standard form query string.
     */
    public static String encodeParams(List<? extends Pair<String, String>> parameters, String encoding) {
        return encodeParamsWithSeparator(parameters, '&', encoding);
    }


    /**
     * Pairs are written in list order, with the separator placed before every pair but the first;
     * a null value yields the bare name with no '='.
     */
    public static String encodeParamsWithSeparator(List<? extends Pair<String, String>> parameters, char parameterSeparator, String encoding) {
        final StringBuilder result = new StringBuilder();
        for (final Pair<String, String> parameter : parameters) {
            final String encodedName = encodeComponent(parameter.first, encoding);
            final String encodedValue = encodeComponent(parameter.second, encoding);
            if (result.length() > 0) {
                result.append(parameterSeparator);
            }
            result.append(encodedName);
            if (encodedValue != null) {
                result.append("=");
                result.append(encodedValue);
            }
        }
        return result.toString();
    }

    /**
     * Encodes content to charset bytes and tests each one against safechars; the & 0xff turns
     * signed bytes into 0–255 for the BitSet lookup. A byte that is not safe becomes %XX in
     * uppercase hex, so '!' (0x21) becomes "%21" and UTF-8 'é' becomes "%C3%A9".
     */
    private static String percentEncode(final String content, final Charset charset, final BitSet safechars,
                                        final boolean blankAsPlus) {
        if (content == null) {
            return null;
        }
        final StringBuilder buf = new StringBuilder();
        final ByteBuffer bb = charset.encode(content);
        while (bb.hasRemaining()) {
            final int b = bb.get() & 0xff;
            if (safechars.get(b)) {
                buf.append((char) b);
            } else if (blankAsPlus && b == ' ') {
                buf.append('+');
            } else {
                buf.append("%");
                final char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16));
                final char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF, 16));
                buf.append(hex1);
                buf.append(hex2);
            }
        }
        return buf.toString();
    }

    /**
     * A null content passes through as null, and a null encoding name falls back to
     * HttpDefaults.DEFAULT_CHARSET; an unknown name makes Charset.forName throw.
     */
    private static String encodeComponent(String content, String encoding) {
        if (content == null) {
            return null;
        }
        return percentEncode(content, encoding != null ? Charset.forName(encoding) : HttpDefaults.DEFAULT_CHARSET, formSafeChars, true);
    }
}
