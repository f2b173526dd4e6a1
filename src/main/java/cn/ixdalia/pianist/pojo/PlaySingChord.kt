package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

/**
 * 和弦信息
 */
@JsonClass(generateAdapter = true) data class PlaySingChord(var key: String, // 和弦谱的key
                                                    var value: MutableList<ChordValue> // 此key下的和弦值
)
