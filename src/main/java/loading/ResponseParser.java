package loading;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses a loaded response into its object.
 */
public interface ResponseParser {
    /**
     * Throws IOException when the input can't be read or parsed.
     */
    Object parse(InputStream input) throws IOException;
}
