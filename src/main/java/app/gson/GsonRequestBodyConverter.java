package app.gson;

import au.f_2;

import er.e0_2;
import er.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import wr.m_2;

import ye.u_2;

/** Writes a value as a UTF-8 JSON request body. */
public final class GsonRequestBodyConverter<T> implements f_2<T, e0_2> {
  public static final x MEDIA_TYPE = x.h("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final ye.f_2 gson;
  public final u_2<T> adapter;

  public GsonRequestBodyConverter(ye.f_2 gson, u_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public e0_2 a(T value) throws IOException {
    m_2 buffer = new m_2();
    // This encoding matches the charset declared in MEDIA_TYPE.
    OutputStreamWriter writer = new OutputStreamWriter(buffer.T0(), UTF_8);
    ff.d jsonWriter = gson.w(writer);
    adapter.i(jsonWriter, value);
    // This must run before the buffer is read, so characters still held by the OutputStreamWriter
    // reach it.
    jsonWriter.close();
    return e0_2.e(MEDIA_TYPE, buffer.F0());
  }
}
