/*
 * Wraps game-related remote calls as suspend functions that callers must invoke from a coroutine.
 * Every function follows one path: call a method on ServiceManager.gameService, hand its result to
 * parseResponse, and run that inside the inherited request block.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

/**
 * As a Kotlin object there is one shared instance, and it declares no fields of its own.
 */
object GameRepository : BaseRepository() {

    suspend fun gameActivities() = request {
        parseResponse(data = ServiceManager.gameService.getCurrentActivities())
    }

    suspend fun rhythmUnitList() = request {
        parseResponse(data = ServiceManager.gameService.getRhythmUnit())
    }

    /**
     * unitId is forwarded unchanged, with no check here for empty or blank values.
     */
    suspend fun rhythmUnitRank(unitId: String) = request {
        parseResponse(data = ServiceManager.gameService.getRhythmUnitRank(unitId))
    }

    suspend fun courseDetail(id: String) = request {
        parseResponse(data = ServiceManager.gameService.getCourseDetail(id))
    }


    suspend fun courseListen(id: String) = request {
        parseResponse(data = ServiceManager.gameService.getListenCourse(id))
    }

    suspend fun getYaYaUnits(id: String) = request {
        parseResponse(data = ServiceManager.gameService.getYayaUnits(id))
    }

    suspend fun getYaYaUnitDetails(id: String) = request {
        parseResponse(data = ServiceManager.gameService.getYayaUnitDetail(id))
    }

    suspend fun listenUnitBadge(id: String) = request {
        parseResponse(data = ServiceManager.gameService.getListenUnitBadge(id))
    }

    /**
     * Unlike finishListenUnit, the id is passed as a plain String, not converted to a request
     * body.
     */
    suspend fun startListenUnit(id: String) = request {
        parseResponse(data = ServiceManager.gameService.startListenUnit(id))
    }

    /**
     * Each of the three strings becomes its own request body using the same mediaType(), so
     * callers must convert other types to strings first.
     */
    suspend fun answerListenQuestion(id: String, pass: String, answer: String) = request {
        parseResponse(
            data = ServiceManager.gameService.answerListenQuestion(
                id.toRequestBody(mediaType()),
                pass.toRequestBody(mediaType()),
                answer.toRequestBody(mediaType())
            )
        )
    }

    /**
     * The score is taken as a String and is not range-checked or parsed before being sent.
     */
    suspend fun finishListenUnit(id: String, score: String) = request {
        parseResponse(
            data = ServiceManager.gameService.finishListenUnit(
                id.toRequestBody(mediaType()),
                score.toRequestBody(mediaType())
            )
        )
    }

}
