/*
 * Throwable carrying a key, a message and a details object. getMessage returns the stored message
 * field, not a message given to the Throwable constructor.
 */
package unnamed;

public final class ErrorResponse extends Throwable {
    public final String key;
    public final String message;
    public final Object properties;

    public ErrorResponse(String key, String message, ErrorDetails details) {
        this.key = key;
        this.message = message;
        this.properties = details;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
