/*
 * Immutable value holding a key's status, numeric id, type and prefix, with equality, hashing and
 * text built from all four fields.
 */
package app.keys;

import java.util.Objects;

import app.keystatus.KeyStatus;

public final class KeyInfo {

    public final KeyStatus status;

    public final int keyId;

    public final String keyType;

    public final String keyPrefix;

    public KeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    /**
     * Status is compared by identity and both strings with equals, so keyType and keyPrefix must
     * be non-null on this object or a NullPointerException is thrown.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeyInfo)) return false;
        KeyInfo o = (KeyInfo) other;
        return this.status == o.status
                && this.keyId == o.keyId
                && this.keyType.equals(o.keyType)
                && this.keyPrefix.equals(o.keyPrefix);
    }

    /**
     * Hashes the same four fields that equals compares, so equal values land in the same hash
     * bucket.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(status, keyId, keyType, keyPrefix);
    }

    /**
     * For example, status ACTIVE, id 3, type "rsa" and prefix "ab" give (status=ACTIVE, keyId=3,
     * keyType='rsa', keyPrefix='ab').
     */
    @Override
    public final String toString() {
            return "(status=" + status + ", keyId=" + keyId + ", keyType='" + keyType + "', keyPrefix='" + keyPrefix + "')";
    }
}
