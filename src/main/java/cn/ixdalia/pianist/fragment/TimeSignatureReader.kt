/*
 * Writes the numerator of the current sheet's time signature into a shared IntRef. It falls back
 * to 4 when the progress, sheet or signature is null.
 */
package cn.ixdalia.pianist.fragment

import kotlin.jvm.internal.Ref

/**
 * 拍号读取器
 *
 * 从当前播放进度的乐谱中读取拍号分子值，读取不到时为 4。
 */
class TimeSignatureReader(
    private val result: Ref.IntRef,
    private val fragment: PianoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        readTimeSignature()
    }

    /**
     * 读取拍号分子并写入结果变量
     */
    fun readTimeSignature() {
        val timeSignature = fragment.playProgress?.sheet?.time_signature?.split("/")?.get(0)
        // For example, "3/4" gives 3 and a null signature gives 4.
        result.element = timeSignature?.toInt() ?: 4
    }
}
