// Stand-in for Firebase's JSON encoder session: writes values, lists, maps and encoded objects.
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonEncoderSession {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, EncoderConfig.Encoder> objectEncoders;
    private final Map<Class<?>, EncoderConfig.Encoder> valueEncoders;
    private final EncoderConfig.Encoder fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonEncoderSession(Writer writer, Map<Class<?>, EncoderConfig.Encoder> objectEncoders,
                              Map<Class<?>, EncoderConfig.Encoder> valueEncoders, EncoderConfig.Encoder fallbackEncoder,
                              boolean ignoreNulls) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    public JsonEncoderSession add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            // In this stub, an array (a byte array too) with no value encoder registered for its
            // class ends up here and is written as an object. Firebase's JSON encoder instead
            // writes arrays as JSON arrays and byte arrays as Base64 text.
            EncoderConfig.Encoder encoder = objectEncoders.get(value.getClass());
            jsonWriter.beginObject();
            (encoder != null ? encoder : fallbackEncoder).encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    /** One named field of the object being encoded. */
    public JsonEncoderSession add(String name, Object value) throws IOException {
        if (value == null && ignoreNulls) {
            return this;
        }
        jsonWriter.name(name);
        return add(value);
    }

    public void close() throws IOException {
        jsonWriter.flush();
    }
}
