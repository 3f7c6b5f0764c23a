package unnamed;

import java.io.InputStream;
import java.util.zip.InflaterInputStream;

/**
 * The body decoder ScHTTP uses for its second content encoding beside gzip (the encoding's name is
 * hidden); taken to be deflate, the other encoding java.util.zip decodes.
 */
public final class DecompressingInputStream extends InflaterInputStream {
    public DecompressingInputStream(InputStream in) {
        super(in);
    }
}
