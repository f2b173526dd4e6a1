/*
 * Copies a ChoicesRhythmFragment's launch arguments into its autowired fields. It reads each key
 * from the fragment's arguments bundle, and if a text key is absent it stores an empty string
 * instead.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import j4.h
import k4.a_2

class `ChoicesRhythmFragment$$ARouter$$Autowired` : h {
    private var serializationService: SerializationService? = null

    override fun inject(args: Any) {
        serializationService = a_2.i().o(
            SerializationService::class.java
        )
        val target = args as ChoicesRhythmFragment
        // Throws if the fragment has no arguments bundle. Missing int and boolean keys give 0 and
        // false.
        target.sheetId = target.arguments!!.getInt("id")
        target.canAddRhythm = target.arguments!!.getBoolean("canAddRhythm")
        target.cover = target.arguments!!.getString("cover") ?: ""
        target.star = target.arguments!!.getString("star") ?: ""
        target.title = target.arguments!!.getString("title") ?: ""
    }
}
