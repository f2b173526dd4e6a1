/*
 * Writes the time signature's numerator into the shared int holder, or 4 when the bean, rhythm or
 * signature is null.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import kotlin.jvm.internal.Ref

class BeatsParser(private val ref: Ref.IntRef, private val bean: RhythmPlayProgressBean?) : () -> Unit {
    override fun invoke() {
        ref.element = bean?.rhythm?.time_signature?.split("/")?.get(0)?.toInt() ?: 4
    }
}
