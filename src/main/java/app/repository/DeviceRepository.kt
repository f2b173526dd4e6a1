/*
 * Sends device calls through ServiceManager.deviceService, each ending in handleResponse inside a
 * request block from BaseRepository. acceptVip and pianoVerify turn their string arguments into
 * request bodies with mediaType(), while checkDevice passes its name as a plain string.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

object DeviceRepository : BaseRepository() {

    suspend fun acceptVip(connectId: String, scene: String) = request {
        ServiceManager.deviceService
            .acceptVip(
                connectId.toRequestBody(mediaType()),
                scene.toRequestBody(mediaType())
            )
            .handleResponse()
    }

    suspend fun checkDevice(deviceName:String) = request {
        ServiceManager.deviceService
            .checkDevice(
                deviceName
            )
            .handleResponse()
    }

    suspend fun getOtherPianoManufacturer() = request {
        ServiceManager.deviceService
            .getManufacturers()
            .handleResponse()
    }

    suspend fun getTones() = request {
        ServiceManager.deviceService
            .getTones()
            .handleResponse()
    }

    suspend fun pianoVerify(seqNo: String) = request {
        ServiceManager.deviceService
            .verifyPiano(seqNo.toRequestBody(mediaType()))
            .handleResponse()
    }

    /**
     * Unlike the other methods, this block body discards the request result, so the function
     * returns Unit.
     */
    suspend fun setSound() {
        request {
            ServiceManager.deviceService
                .getVoicePlayTone()
                .handleResponse()
        }
    }
}
