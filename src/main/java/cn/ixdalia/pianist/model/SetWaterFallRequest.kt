/*
 * Sends playNum and cloudPlayUuid to PianistRepository.waterFall in that order and returns its
 * string Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun setWaterFall(playNum: String, cloudPlayUuid: String): Result<String> =
    PianistRepository.waterFall(
        playNum,
        cloudPlayUuid
    )
