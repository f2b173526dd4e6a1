/*
 * Loads the honor rules from PianistRepository and returns its Result directly.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.HonorRuleBean
import cn.ixdalia.pianist.pojo.Result

suspend fun honorRules(): Result<HonorRuleBean> = PianistRepository.honorRules()
