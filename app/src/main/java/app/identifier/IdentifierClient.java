package app.identifier;

/** Told by IdentifierObserver when the identifier it watches changes. */
public interface IdentifierClient {
    void onIdChanged(int idType, String idValue);
}
