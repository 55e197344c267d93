/*
 * Public key wrapper around LmsKeyParameters built from a SubjectPublicKeyInfo. Encoding goes back
 * through PublicKeyEncoder, while equality and hashing use the parameters' own encoding.
 */
package crypto.lms;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import keyparams.LmsKeyParameters;

import x509.SubjectPublicKeyInfo;

import converters.PublicKeyConverter;

import encoders.PublicKeyEncoder;

import util.KeyBytesUtil;

public final class LmsPublicKey implements PublicKey, Key {
    /**
     * Transient, so default Java serialization, which Key inherits from Serializable, skips this
     * field.
     */
    public transient LmsKeyParameters publicKey;

    public LmsPublicKey(SubjectPublicKeyInfo keyInfo) throws IOException {
        this.publicKey = (LmsKeyParameters) PublicKeyConverter.createKey(keyInfo);
    }

    @Override
    public final String getAlgorithm() {
        return "LMS";
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return PublicKeyEncoder.toKeyInfo(this.publicKey).getEncoded();
        } catch (IOException e) {
            // An encoding failure yields null rather than an exception, so callers see null.
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LmsPublicKey)) {
            return false;
        }
        LmsPublicKey otherKey = (LmsPublicKey) other;

        try {
            // Compares the parameters' encodings byte for byte, so two instances decoded from the
            // same bytes are equal. A failure to encode either side counts as unequal.
            return Arrays.equals(this.publicKey.getEncoded(), otherKey.publicKey.getEncoded());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            return KeyBytesUtil.hash(this.publicKey.getEncoded());
        } catch (IOException e) {
            return -1;
        }
    }
}
