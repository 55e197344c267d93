/*
 * Class with no fields; both constructors, the int one included, ignore their input.
 */
package app.data;

public final class DefaultOptions {
   
    public DefaultOptions() {

    }

    public DefaultOptions(int i) {

    }
}
