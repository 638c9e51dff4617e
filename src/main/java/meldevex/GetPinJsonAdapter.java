/*
 * Lets Gson write a GetPin as a plain JSON string instead of an object.
 */
package meldevex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.jalnovia.sec.libciss.simkeylite.GetPin;

import java.lang.reflect.Type;

/**
 * Gson adapter that writes a GetPin as a JSON string holding its toString() value, like SetPinAdapter.
 */
public class GetPinJsonAdapter implements JsonSerializer<GetPin>, JsonDeserializer<GetPin> {
    @Override
    public JsonElement serialize(GetPin getPin, Type type, JsonSerializationContext context) {
        // The JSON text is exactly what GetPin.toString() gives, so the written form changes
        // whenever that method's output does.
        return new JsonPrimitive(getPin.toString());
    }

    @Override
    public GetPin deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        return null;
    }
}
