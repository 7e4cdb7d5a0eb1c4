/*
 * Parses a response body into T with a Gson adapter, rejects content left over after the value,
 * and closes the body whether parsing succeeds or fails.
 */
package app.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
      Gson gsonLocal = this.gson;
      // Decodes with the content type's charset, UTF-8 when none is given.
      Reader reader = value.charStream();
      JsonReader jsonReader = gsonLocal.newJsonReader(reader);

      T result;
      try {
          result = adapter.read(jsonReader);
          // Any token left after the parsed value throws JsonIOException instead of returning a
          // partly read body.
          if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
              throw new JsonIOException("JSON document was not fully consumed.");
          }
      } finally {
          // In finally, so the body and its stream are released even when the adapter or the
          // trailing-content check throws.
          value.close();
      }
      return result;
  }
}
