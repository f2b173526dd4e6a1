/*
 * Plugs Gson into Retrofit. A factory wraps one Gson instance. For each request or response type
 * Retrofit asks about, it looks up Gson's TypeAdapter for that type and pairs it with the same
 * Gson in a request-body or response-body converter. Every converter the factory hands out shares
 * that Gson.
 */
package app.gson;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;


/** Converter factory that reads and writes JSON with Gson. */
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default Gson instance for conversion.
   */
  public static GsonConverterFactory createDefault() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create(Gson gson) {
    // Fails at setup, so a null Gson is caught here rather than when a converter is first
    // requested.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  public final Gson gson;

  public GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(
          Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // The cast to TypeAdapter<Object> is unchecked; it holds because the adapter was looked up for
    // exactly this type.
    return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
          Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<Object>(gson, (TypeAdapter<Object>) adapter);
  }
}
