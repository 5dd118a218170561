/*
 * Argument checks that fail fast with unchecked errors.
 */
package http.async;

public class Preconditions {

    /**
     * Throws AssertionError, an Error rather than an Exception, so ordinary catch (Exception)
     * blocks will not swallow it.
     */
    public static void assertTrue(boolean expression, String errorMessage) {
        if (!expression) {
            throw new AssertionError(errorMessage);
        }
    }

    /**
     * Returns the reference unchanged so a check can be written inline in an assignment.
     */
    public static <T> T requireNonNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage + " should not be null!");
        }
        return reference;
    }
}
