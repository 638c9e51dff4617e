/*
 * Gson adapter that writes a byte array as one JSON string of hex text using HexUtils3.toHex, and
 * reads such a string back with HexUtils3.fromHex. byte[] values therefore round-trip as hex
 * strings rather than as arrays of numbers.
 */
package meldevex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ByteArrayJsonAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
    public ByteArrayJsonAdapter() {
    }

    @Override
    public JsonElement serialize(byte[] bytes, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(HexUtils3.toHex(bytes));
    }

    @Override
    public byte[] deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        return HexUtils3.fromHex(element.getAsString());
    }
}
