// Stand-in for Firebase's JSON data-encoder configuration: encoders by class, the fallback for
// other classes, and whether null fields are left out.
package encoding;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig {
    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    public Encoder fallbackEncoder = (value, session) -> {
        throw new java.io.IOException("No encoder for " + value.getClass());
    };
    public boolean ignoreNulls;

    /** Writes one value; object encoders add its fields, value encoders write it whole. */
    public interface Encoder {
        void encode(Object value, JsonEncoderSession session) throws java.io.IOException;
    }
}
