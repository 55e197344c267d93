/*
 * Wraps a public key for the algorithm named NH by decoding keyStruct from subject public key
 * info. Equality and hashing both pass the key's b array through jm.a_2.a first, and the encoding
 * is produced from keyStruct alone.
 */
package crypto.keys;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class NhPublicKey implements Key, PublicKey {
    public transient ul.b_2 keyStruct;

    public NhPublicKey(el.b_2 subjectPublicKeyInfo) throws IOException {
        keyStruct = (ul.b_2) yl.b_2.a(subjectPublicKeyInfo);
    }

    @Override 
    public final boolean equals(Object obj) {
        // null and objects of any other type are never equal to this key.
        if (obj != null && (obj instanceof NhPublicKey)) {
            NhPublicKey nhPublicKey = (NhPublicKey) obj;
            return Arrays.equals(jm.a_2.a(this.keyStruct.b), jm.a_2.a(nhPublicKey.keyStruct.b));
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        return jm.a_2.d(jm.a_2.a(keyStruct.b));
    }

    @Override 
    public final String getAlgorithm() {
        return "NH";
    }

    @Override 
    public final byte[] getEncoded() {
        try {
            if (false) {
                throw (IOException) null;
            }
            return qa.a_2.G(keyStruct).getEncoded();
        } catch (IOException unused) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }

    @Override 
    public final String getFormat() {
        return "X.509";
    }
}
