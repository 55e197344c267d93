/*
 * Wraps a private key for the algorithm named NH. Its d field becomes params, and the decoded
 * structure becomes keyStruct. Equality and hashing depend only on that structure's short array b,
 * and encoding rebuilds the key info from keyStruct and params.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import app.model.ub_2;

import yk.u_2;

public final class NhPrivateKey implements Key, PrivateKey {
    /**
     * Both fields are transient, so default Java serialization writes neither of them.
     */
    public transient u_2 params;
    public transient ul.a_2 keyStruct;

    public NhPrivateKey(dl.b_2 privateKeyInfo) throws IOException {
        params = privateKeyInfo.d;
        keyStruct = (ul.a_2) yl.a_2.a(privateKeyInfo);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (!(obj instanceof NhPrivateKey)) {
            return false;
        }
        NhPrivateKey nhPrivateKey = (NhPrivateKey) obj;
        // The arrays are compared element by element, and two keys whose b arrays are both null
        // count as equal.
        return Arrays.equals(
            keyStruct.b != null ? (short[]) keyStruct.b.clone() : null,
            nhPrivateKey.keyStruct.b != null ? (short[]) nhPrivateKey.keyStruct.b.clone() : null
        );
    }

    @Override 
    public final int hashCode() {
        return jm.a_2.f(keyStruct.b != null ? (short[]) keyStruct.b.clone() : null);
    }

    @Override 
    public final String getAlgorithm() {
        return "NH";
    }

    @Override 
    public final byte[] getEncoded() {
        try {
            return ub_2.A(keyStruct, params).getEncoded();
        } catch (IOException unused) {
            // An encoding failure is reported as null rather than thrown.
            return null;
        }
    }

    @Override 
    public final String getFormat() {
        return "PKCS#8";
    }
}
