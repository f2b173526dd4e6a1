/*
 * Records and lists suppressed exceptions through the platform methods when the reflectively read
 * Android SDK level is 19 or higher, and otherwise delegates to the superclass.
 */
package support.errors

import en.m_2
import java.lang.reflect.InvocationTargetException
import sm.o_2

open class SuppressionStrategy: m_2() {
    object SdkVersionHolder {
        @JvmField
        val sdkVersion: Int? = try {
            val c = Class.forName("android.os.Build\$VERSION")
            val f = c.getField("SDK_INT")
            f.get(null) as? Int
        } catch (ignore: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    fun isAtLeastVersion(version: Int): Boolean {
        val b = SdkVersionHolder.sdkVersion
        // A null level counts as Integer.MAX_VALUE, so every check passes off Android.
        return (b ?: Integer.MAX_VALUE) >= version
    }

    override fun a(cause: Throwable, exception: Throwable) {
        if (isAtLeastVersion(19)) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun d(exception: Throwable): List<Throwable> {
        return if (isAtLeastVersion(19)) {
            o_2.t(exception.suppressed)
        } else {
            super.d(exception)
        }
    }

}
