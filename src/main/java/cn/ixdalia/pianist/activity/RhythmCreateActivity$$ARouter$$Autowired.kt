/*
 * Copies the launching intent's extras onto RhythmCreateActivity. sheetId keeps its current value
 * when absent, while cover, star and sheetTitle are overwritten and become null when their extras
 * are missing.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `RhythmCreateActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if inject receives any other type.
    val substitute: RhythmCreateActivity = target as RhythmCreateActivity
    substitute.sheetId = substitute.getIntent().getIntExtra("sheetId", substitute.sheetId)
    substitute.cover = substitute.getIntent().getStringExtra("cover")
    substitute.star = substitute.getIntent().getStringExtra("star")
    substitute.sheetTitle = substitute.getIntent().getStringExtra("sheetTitle")
  }
}
