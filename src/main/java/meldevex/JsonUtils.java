/*
 * Serializes and parses JSON through one Gson instance built once in the static block. Its
 * adapters control how byte arrays, Context, GetPin and SetPin values are converted.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {

  private static Gson gson;

  static {
    ByteArrayJsonAdapter byteArrayJsonAdapter = new ByteArrayJsonAdapter();
    // Hierarchy adapters also cover subclasses and implementations of these types, not only exact
    // matches.
    gson = new GsonBuilder().registerTypeHierarchyAdapter(byte[].class, byteArrayJsonAdapter)
        .registerTypeHierarchyAdapter(Context.class, new ContextGsonAdapter())
        .registerTypeHierarchyAdapter(GetPin.class, new GetPinJsonAdapter())
        .registerTypeHierarchyAdapter(SetPin.class, new SetPinAdapter())
        .create();
  }

  public static <T> T fromJson(String json, Class<T> tClass) {
    return gson.fromJson(json, tClass);
  }

  public static String toJson(Object object) {
    return gson.toJson(object);
  }
}
