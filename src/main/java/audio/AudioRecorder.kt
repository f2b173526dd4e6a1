/*
 * Captures mono 16 kHz 16-bit PCM from the microphone and reports a loudness level for each buffer
 * it reads. initRecorder sizes the buffer and builds the AudioRecord. start2 then starts capture
 * and spawns a thread that runs recordLoop for as long as the shared status stays STATUS_START.
 * pause and stop end that loop by changing the status, and stop also releases the recorder.
 */
package audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import log.Logger
import kotlin.math.abs
import kotlin.math.log10

object AudioRecorder{
    const val SAMPLE_RATE = 16000
    private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Minimum size in bytes reported by the platform, used both as the AudioRecord buffer and as
     * the length of each read.
     */
    private var bufferSize = 0
    private var recorder : AudioRecord? = null
    private var volumeListener : ((db : Double)->Unit)? = null
    private var status : RecordStatus = RecordStatus.STATUS_NO_READY
    private val lock = Object()
    @Volatile
    private var recordThread : Thread? = null

    fun initRecorder(context: Context) {
        bufferSize =
            AudioRecord.getMinBufferSize(
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT)
        // Without RECORD_AUDIO the recorder stays null and the status is left as it was, so start2
        // refuses to run while the status is still STATUS_NO_READY.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        recorder =
            AudioRecord(
                AUDIO_SOURCE,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSize
            )
        status = RecordStatus.STATUS_READY
    }

    private fun recordLoop(){
        Logger.log("开始录音")
        val audioData = ByteArray(
            bufferSize
        )
        // Checking recordThread lets a thread started by an earlier start2 exit once a newer
        // thread replaces it.
        while (status == RecordStatus.STATUS_START && Thread.currentThread() == recordThread){
            val currentRecorder = recorder ?: continue
            val bufferReadResult = currentRecorder.read(audioData, 0, bufferSize)
            if (AudioRecord.ERROR_INVALID_OPERATION != bufferReadResult) {
                // Average amplitude of the 16-bit samples, reported as decibels
                var sum = 0.0
                for (i in 0 .. (audioData.size-1) step 2) {
                    // Samples are little-endian: the unsigned low byte plus the sign-extended high
                    // byte, so bytes 0x10,0x01 give 272 and bytes 0x00,0xFF give -256.
                    var intSample  : Int  = (audioData[i].toInt() and 0xFF) + (audioData[i + 1].toInt() shl 8)
                    if (intSample >= 32768) {
                        intSample = 65535 - intSample
                    }
                    sum += abs(intSample)
                }
                val average = (sum / (audioData.size / 2)).toDouble()
                // Adding 1 keeps silence at 0 dB, and an average of 99 gives 20 dB.
                var db = 10 * log10(1+average)
                // The listener runs on the recording thread, not the caller's thread.
                volumeListener?.invoke(db)
            }
            synchronized(lock){
                try {
                    // Waits about 10 ms between reads.
                    lock.wait(10)
                }catch (e: InterruptedException){
                    e.printStackTrace()
                }
            }
        }
    }


    fun start2(){
        if(status == RecordStatus.STATUS_NO_READY){
            Logger.log("录音尚未初始化")
            return
        }
        if (status== RecordStatus.STATUS_START ){
            Logger.log("正在录音")
            return
        }
        recorder?.startRecording()
        status = RecordStatus.STATUS_START
        val thread = Thread{
            recordLoop()
        }
        recordThread = thread
        thread.start()
    }

    fun pause(){
        Logger.log("暂停录音")
        recorder?.stop()
        // Leaving STATUS_START ends recordLoop, and start2 accepts this state to resume.
        status = RecordStatus.STATUS_PAUSE
    }

    fun stop(){
        Logger.log("终止录音")
        recorder?.stop()
        status = RecordStatus.STATUS_STOP
        // release overwrites STATUS_STOP with STATUS_NO_READY, so initRecorder must run again
        // before the next start2.
        release()
    }

    fun release(){
        recorder?.release()
        recorder = null
        status = RecordStatus.STATUS_NO_READY
    }

    fun setRecordVolumeListener(recordVolumeListener : (db: Double)->Unit){
        volumeListener = recordVolumeListener
    }
}
