/*
 * Turns a string into a short, compact digest by taking the MD5 of its bytes and printing the
 * resulting number in base 36.
 */
package crypto;

import diagnostics.ErrorReporter;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher implements Digester {
    @Override
    public String hash(String data) {
        byte[] md5 = md5(data.getBytes());
        // The 16 digest bytes are read as a signed big-endian number, so abs() drops the sign
        // before base-36 output; leading zero bytes vanish, which makes the text length vary.
        return new BigInteger(md5).abs().toString(36);
    }

    public final byte[] md5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
