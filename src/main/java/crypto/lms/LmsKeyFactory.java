/*
 * Key factory that turns PKCS#8 and X.509 encoded key specs into key objects and back. The intType
 * field chooses between two key families: 0 yields the Lms key classes and any other value the
 * Variant ones. Private keys are decoded by Asn1Decoder and wrapped as PrivateKeyInfo before
 * construction, while public keys are parsed straight into SubjectPublicKeyInfo. Export simply
 * wraps getEncoded in the matching spec. The two branches of every method differ only in the key
 * classes, the capitalization of messages and, for generation, whether the cause is kept.
 */
package crypto.lms;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import asn1.Asn1Decoder;

import pkcs.PrivateKeyInfo;

import provider.KeyInfoConverter;

import variant.VariantPrivateKey;
import variant.VariantPublicKey;

import x509.SubjectPublicKeyInfo;

public final class LmsKeyFactory extends KeyFactorySpi implements KeyInfoConverter {
    /**
     * 0 selects the Lms key classes; every other value, negative ones included, selects the
     * Variant classes.
     */
    public final int intType;

    public LmsKeyFactory(int intType) {
        this.intType = intType;
    }

    @Override
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        switch (this.intType) {
            case 0 -> {
                // Only PKCS8EncodedKeySpec or a subclass is accepted; any other spec is rejected,
                // with its class named in the message.
                if (keySpec instanceof PKCS8EncodedKeySpec) {
                    byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
                    try {
                        PrivateKeyInfo keyInfo = PrivateKeyInfo.r(Asn1Decoder.decode(encoded));
                        // This inner switch repeats the outer test, so in this branch it always
                        // builds an LmsPrivateKey.
                        return switch (this.intType) {
                            case 0 -> new LmsPrivateKey(keyInfo);
                            default -> new VariantPrivateKey(keyInfo);
                        };
                    } catch (Exception e) {
                        throw new InvalidKeySpecException(e.toString(), e);
                    }
                } else {
                    throw new InvalidKeySpecException("unsupported key specification: " + keySpec.getClass() + ".");
                }
            }
            default -> {
                if (keySpec instanceof PKCS8EncodedKeySpec) {
                    byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
                    try {
                        PrivateKeyInfo keyInfo = PrivateKeyInfo.r(Asn1Decoder.decode(encoded));
                        return switch (this.intType) {
                            case 0 -> new LmsPrivateKey(keyInfo);
                            default -> new VariantPrivateKey(keyInfo);
                        };
                    } catch (Exception e) {
                        // Here only the message text is kept; the original exception is not
                        // attached as the cause.
                        throw new InvalidKeySpecException(e.toString());
                    }
                } else {
                    throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
                }
            }
        }
    }

    @Override
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        switch (this.intType) {
            case 0 -> {
                if (keySpec instanceof X509EncodedKeySpec) {
                    byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
                    try {
                        // The raw bytes go straight to SubjectPublicKeyInfo.r, with no separate
                        // Asn1Decoder step as on the private path.
                        SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo.r(encoded);
                        return switch (this.intType) {
                            case 0 -> new LmsPublicKey(keyInfo);
                            default -> new VariantPublicKey(keyInfo);
                        };
                    } catch (Exception e) {
                        throw new InvalidKeySpecException(e.toString(), e);
                    }
                } else {
                    throw new InvalidKeySpecException("unknown key specification: " + keySpec + ".");
                }
            }
            default -> {
                if (keySpec instanceof X509EncodedKeySpec) {
                    byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
                    try {
                        SubjectPublicKeyInfo keyInfo = SubjectPublicKeyInfo.r(encoded);
                        return switch (this.intType) {
                            case 0 -> new LmsPublicKey(keyInfo);
                            default -> new VariantPublicKey(keyInfo);
                        };
                    } catch (Exception e) {
                        throw new InvalidKeySpecException(e.toString());
                    }
                } else {
                    throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
                }
            }
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class specClass) throws InvalidKeySpecException {
        switch (this.intType) {
            case 0 -> {
                if (key instanceof LmsPrivateKey) {
                    // isAssignableFrom is true only when specClass is PKCS8EncodedKeySpec or a
                    // subclass. Asking for KeySpec.class itself therefore fails, and control
                    // reaches the exception at the end of this branch.
                    if (PKCS8EncodedKeySpec.class.isAssignableFrom(specClass)) {
                        return new PKCS8EncodedKeySpec(key.getEncoded());
                    }
                } else {
                    if (!(key instanceof LmsPublicKey)) {
                        throw new InvalidKeySpecException("unsupported key type: " + key.getClass() + ".");
                    }

                    if (X509EncodedKeySpec.class.isAssignableFrom(specClass)) {
                        return new X509EncodedKeySpec(key.getEncoded());
                    }
                }

                // Reached when the key type matches but the requested spec does not, for example
                // an LmsPrivateKey asked for X509EncodedKeySpec.
                throw new InvalidKeySpecException("unknown key specification: " + specClass + ".");
            }

            default -> {
                if (key instanceof VariantPrivateKey) {
                    if (PKCS8EncodedKeySpec.class.isAssignableFrom(specClass)) {
                        return new PKCS8EncodedKeySpec(key.getEncoded());
                    }
                } else {
                    if (!(key instanceof VariantPublicKey)) {
                        throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
                    }

                    if (X509EncodedKeySpec.class.isAssignableFrom(specClass)) {
                        return new X509EncodedKeySpec(key.getEncoded());
                    }
                }
            }
        }

        // The non-zero branch has no throw of its own, so a matching Variant key with an
        // unsupported spec class ends here.
        throw new InvalidKeySpecException("Unknown key specification: " + specClass + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        switch (this.intType) {
            case 0 -> {
                // Translation converts nothing: a key of a supported type is returned as the same
                // instance, and any other key, including one from the other family, is refused.
                if (!(key instanceof LmsPrivateKey) && !(key instanceof LmsPublicKey)) {
                    throw new InvalidKeyException("unsupported key type");
                }

                return key;
            }

            default -> {
                if (!(key instanceof VariantPrivateKey) && !(key instanceof VariantPublicKey)) {
                    throw new InvalidKeyException("Unsupported key type");
                }

                return key;
            }
        }
    }
}
