package cn.ixdalia.pianist.pojo

import pj.h
import pj.k_2
import pj.r_2
import pj.v_2

import qj.c

class ChordValueJsonAdapter(moshi: v_2) : h<ChordValue>() {
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChordValue").append(')')
    }
  /**
   * The name order sets the indices fromJson matches on: 0 is note and 1 is finger.
   */
  private val options: k_2.b_2 = k_2.b_2.a("note", "finger")
  private val intAdapter: h<Int> = moshi.g(Int::class.java, emptySet(), "note")
  override fun fromJson(reader: k_2): ChordValue {
    var note: Int? = null
    var finger: Int? = null
    reader.b()
    while (reader.g()) {
      when (reader.W(options)) {
        0 ->
          note = intAdapter.fromJson(reader) ?: throw c.B("note", "note", reader)
        1 ->
          finger = intAdapter.fromJson(reader) ?: throw c.B("finger", "finger", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.u0()
          reader.y0()
        }
      }
    }
    reader.e()
    // A key missing from the object throws here, so both are required; if a key repeats, the last
    // value wins.
    val result = ChordValue(
        note = note ?: throw c.s("note", "note", reader),
        finger = finger ?: throw c.s("finger", "finger", reader)
    )
    return result
  }

  override fun toJson(writer: r_2, value: ChordValue?) {
    // Null is rejected rather than written; note is always written before finger.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.F("note")
    intAdapter.toJson(writer, value.note)
    writer.F("finger")
    intAdapter.toJson(writer, value.finger)
    writer.j()
  }
}
