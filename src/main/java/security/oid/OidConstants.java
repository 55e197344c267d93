/*
 * Both constant fields are implicitly static and final, so their initializer methods run once,
 * when the interface is first initialized.
 */
package security.oid;

import yk.m_2;

public interface OidConstants {
    m_2 sha1Oid = createSha1Oid();
    boolean initialized = initOids();

    // The other identifiers are constructed here; only the last one is kept
    static m_2 createSha1Oid() {
        new m_2("1.3.14.3.2.2");
        new m_2("1.3.14.3.2.3");
        new m_2("1.3.14.3.2.4");
        new m_2("1.3.14.3.2.6");
        new m_2("1.3.14.3.2.7");
        new m_2("1.3.14.3.2.8");
        new m_2("1.3.14.3.2.9");
        new m_2("1.3.14.3.2.17");
        return new m_2("1.3.14.3.2.26");
    }

    static boolean initOids() {
        new m_2("1.3.14.3.2.27");
        new m_2("1.3.14.3.2.29");
        new m_2("1.3.14.7.2.1.1");
        // The flag is always true, so reading initialized only guarantees that the three
        // identifiers above were constructed.
        return true;
    }
}
