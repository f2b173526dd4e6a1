/*
 * Sets result to the number before the slash in the sheet's time signature, "3/4" giving 3, or
 * else 4.
 */
package cn.ixdalia.pianist.fragment

import kotlin.jvm.internal.Ref

class TimeSignatureParser(private val result: Ref.IntRef, private val fragment: PianoPlayerFragment) : () -> Unit {

    override fun invoke() {
        val bean = fragment.playProgress
        val times = bean?.sheet?.time_signature?.split("/")?.get(0)
        result.element = if (bean != null && times != null) java.lang.Integer.parseInt(times) else 4
    }
}
