package app.keystatus;

/** Status of a key described by {@link app.keys.KeyInfo}. */
public enum KeyStatus {
    ACTIVE,
    INACTIVE
}
