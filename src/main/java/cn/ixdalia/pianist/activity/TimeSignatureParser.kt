/*
 * Stores the numerator of the bean's time signature in the shared IntRef, e.g. "3/4" gives 3. A
 * null bean, rhythm or signature gives 4.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import kotlin.jvm.internal.Ref

class TimeSignatureParser(
    private val beatsRef: Ref.IntRef,
    private val bean: RhythmPlayProgressBean?
) : () -> Unit {
    override fun invoke() {
        val timeSignature = bean?.rhythm?.time_signature?.split("/")

        // 节拍数
        beatsRef.element = timeSignature?.get(0)?.toInt() ?: 4
    }

}
