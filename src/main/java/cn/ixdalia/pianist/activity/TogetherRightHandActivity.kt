package cn.ixdalia.pianist.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.ixdalia.pianist.fragment.TogetherPlayPianoScoreFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 合奏右手页：房间里选了右手（钢琴）角色的一方在这里弹奏。
 *
 * INTERIM (part K): the right-hand player view (PracticePlayerView, part G) is not in the build
 * yet, and this screen's binding names it, so this version holds only what the room reads (the
 * open instance and its result sheet) and closes at once. The full screen is
 * /work/notes/partK-TogetherRightHandActivity.kt.draft and replaces this file when the player is in.
 */
@Route(path = "/pop/TogetherRightHandActivity", extras = 16)
class TogetherRightHandActivity : AppCompatActivity() {

    companion object {
        /** The open right-hand screen, for the room to close it when a new round begins or the room ends. */
        private var instance: TogetherRightHandActivity? = null
        fun getInstance(): TogetherRightHandActivity? = instance
    }

    @Autowired(name = "sheetId")
    @JvmField
    var sheetId = 0
    @Autowired(name = "joinType")
    @JvmField
    var joinType: String? = ""
    @Autowired(name = "joinId")
    @JvmField
    var joinId: String? = ""
    @Autowired(name = "ownerId")
    @JvmField
    var ownerId: String? = ""
    @Autowired(name = "partnerId")
    @JvmField
    var partnerId: String? = ""
    @Autowired(name = "beginTime")
    @JvmField
    var beginTime: String? = ""
    @Autowired(name = "markTime")
    @JvmField
    var markTime: String? = ""

    /** Result sheet shown after the upload; the room dismisses it when it closes. */
    val playScoreFragment by lazy { TogetherPlayPianoScoreFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        ARouter.getInstance().inject(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance == this) instance = null
    }
}
