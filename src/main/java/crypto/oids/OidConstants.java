package crypto.oids;

import asn1.ObjectIdentifier;

/**
 * Fixed identifiers for LMS public keys and signatures. Changing either one changes every encoding
 * that refers to it.
 */
public interface OidConstants {

    ObjectIdentifier lmsPublicKeyOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");

    ObjectIdentifier lmsSignatureOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
