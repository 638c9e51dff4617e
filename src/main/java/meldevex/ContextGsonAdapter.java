/*
 * Lets Gson handle Android Context values. Serializing writes the context's toString text as a
 * JSON string, while deserializing ignores the JSON and returns null, so a Context field is null
 * after a round trip.
 */
package meldevex;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ContextGsonAdapter implements JsonSerializer<Context>,JsonDeserializer<Context> {
    @Override
    public Context deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return null;
    }

    @Override
    public JsonElement serialize(Context src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
