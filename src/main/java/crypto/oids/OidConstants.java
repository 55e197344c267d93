/*
 * Two object identifier constants, implicitly public, static and final as interface fields, each
 * built once when the interface initializes.
 */
package crypto.oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

    ASN1ObjectIdentifier lmsPublicKeyOid = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");

    ASN1ObjectIdentifier lmsSignatureOid = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
