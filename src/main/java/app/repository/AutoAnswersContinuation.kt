package app.repository

import app.db.PNDB
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.db.entity.AnswerEntity

/**
 * Not suspending: the local database query blocks the caller's thread until it returns.
 */
fun UserRepository.getAutoAnswers(keyword: String): List<AnswerEntity> {
    return PNDB.getInstance(PNApp.getContext()).answerDao().getAnswers(keyword)
}
