/*
 * Copies five string extras from the launching intent onto RhythmCreateTryActivity: playId, id,
 * type, sheetTitle and json. It must run once the activity has its intent. Each field is
 * overwritten, and a missing extra leaves that field null.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `RhythmCreateTryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if the target is not a RhythmCreateTryActivity.
    val substitute: RhythmCreateTryActivity = target as RhythmCreateTryActivity
    substitute.playId = substitute.getIntent().getStringExtra("playId")
    substitute.id = substitute.getIntent().getStringExtra("id")
    substitute.type = substitute.getIntent().getStringExtra("type")
    substitute.sheetTitle = substitute.getIntent().getStringExtra("sheetTitle")
    substitute.json = substitute.getIntent().getStringExtra("json")
  }
}
