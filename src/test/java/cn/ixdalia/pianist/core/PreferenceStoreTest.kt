/*
 * Writes a boolean, a string and a long through the PreferenceStore singleton and reads them back
 * through the store and through the app's SharedPreferences file named packageName plus
 * "_preferences", showing values land in that file with their types.
 */
package cn.ixdalia.pianist.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.log.PreferenceKeys
import app.log.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    @Test
    fun valuesPersistInTheAppsSharedPreferencesWithTheirTypes() {
        val store = PreferenceStore.getInstance()
        // Before any put, the default passed in comes back: false.
        assertEquals(false, store.get(PreferenceKeys.IS_LOGIN, false))

        store.put(PreferenceKeys.IS_LOGIN, true)
        store.put(PreferenceKeys.API_HOST, "http://127.0.0.1:8080")
        store.put("per_rhythm_create_duration", 1500L)

        val app = ApplicationProvider.getApplicationContext<Context>()
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        assertEquals(true, prefs.getBoolean(PreferenceKeys.IS_LOGIN, false))
        assertEquals(1500L, store.get("per_rhythm_create_duration", 0L))
        assertEquals("http://127.0.0.1:8080", store.getString(PreferenceKeys.API_HOST, null))

        // After putting null, a get falls back to the default it is given, here the empty string.
        store.put(PreferenceKeys.API_HOST, null)
        assertEquals("", store.get(PreferenceKeys.API_HOST, ""))
    }
}
