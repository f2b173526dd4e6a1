package app.gson;

import au.f_2;

import com.google.gson.JsonIOException;

import er.g0_2;

import java.io.IOException;

import ye.u_2;

/** Reads a JSON response body into a value. */
public final class GsonResponseBodyConverter<T> implements f_2<g0_2, T> {
  public final ye.f_2 gson;
  public final u_2<T> adapter;

  public GsonResponseBodyConverter(ye.f_2 gson, u_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T a(g0_2 value) throws IOException {
    ff.a_2 jsonReader = gson.v(value.e());
    try {
      T result = adapter.e(jsonReader);
      // Anything after the first value is rejected, so a body holding two JSON documents fails
      // instead of being read only in part.
      if (jsonReader.Z() != ff.c.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
