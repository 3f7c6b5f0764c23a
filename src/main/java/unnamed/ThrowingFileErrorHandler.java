/*
 * Two-argument function that never returns normally. invoke casts its arguments to File and
 * IOException, checks both for null, and rethrows the IOException unchanged as an undeclared
 * exception. A shared instance is kept in a static field.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class ThrowingFileErrorHandler implements Function2 {
    public static final ThrowingFileErrorHandler instance = new ThrowingFileErrorHandler(0);

    public ThrowingFileErrorHandler() {
    }

    public final Void throwIoError(File file, IOException cause) {
        // Each getClass call raises NullPointerException for a null argument before the rethrow.
        file.getClass();
        cause.getClass();
        // sneakyThrow throws before it can return, so this line ends the method without needing a
        // return value.
        throw sneakyThrow(cause);
    }

    @Override
    public final Object invoke(Object file, Object cause) {
        return throwIoError((File) file, (IOException) cause);
    }

    /**
     * Ignores its argument; it exists to build the static instance.
     */
    public ThrowingFileErrorHandler(int unused) {
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
