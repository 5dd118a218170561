package crypto;

/** Turns text into its digest string. */
public interface Digester {
    String hash(String data);
}
