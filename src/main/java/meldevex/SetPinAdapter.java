/*
 * Gson adapter registered for SetPin in both directions; serialization writes the value's toString
 * text as a single JSON string primitive.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.SetPin;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SetPinAdapter implements JsonSerializer<SetPin>, JsonDeserializer<SetPin> {
    @Override
    public JsonElement serialize(SetPin setPin, Type type, JsonSerializationContext jsonSerializationContext) {
        // The JSON form depends entirely on SetPin.toString, so changing that method changes what
        // is written.
        return new JsonPrimitive(setPin.toString());
    }

    @Override
    public SetPin deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return null;
    }
}
