package app.gson;

import au.f_2;
import au.t_2;

import ef.a_2;

import er.e0_2;
import er.g0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ye.u_2;

/** Converter factory that reads and writes JSON with Gson. */
public final class GsonConverterFactory extends f_2.a_2 {
  /**
   * Create an instance using a default Gson instance for conversion.
   */
  public static GsonConverterFactory createDefault() {
    return create(new ye.f_2());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create(ye.f_2 gson) {
    // Fails here on null rather than at the first conversion. The public constructor below skips
    // this check.
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  public final ye.f_2 gson;

  public GsonConverterFactory(ye.f_2 gson) {
    this.gson = gson;
  }

  @Override
  public f_2<?, e0_2> c(
          Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, t_2 retrofit) {
    // The adapter is fetched once per call, and the converter reuses it for every value. The
    // unchecked cast lets one converter class serve any type.
    u_2<?> adapter = gson.p(a_2.c(type));
    return new GsonRequestBodyConverter<>(gson, (u_2<Object>) adapter);
  }

  @Override
  public f_2<g0_2, ?> d(
          Type type, Annotation[] annotations, t_2 retrofit) {
    u_2<?> adapter = gson.p(a_2.c(type));
    return new GsonResponseBodyConverter<Object>(gson, (u_2<Object>) adapter);
  }
}
