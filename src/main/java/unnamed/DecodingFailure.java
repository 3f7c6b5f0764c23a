/*
 * Abstract checked exception with four constructors; the three-argument form hands only the
 * message on, keeping neither the int nor str.
 */
package unnamed;

public abstract class DecodingFailure extends Exception {
    public DecodingFailure(int i, String str, String message) {
        super(message == null ? null : message.toString());
    }

    public DecodingFailure() {
    }

    public DecodingFailure(String str) {
        super(str);
    }

    public DecodingFailure(String str, Throwable th) {
        super(str, th);
    }
}
