/*
 * Robolectric tests on a fully set-up MainActivity: the sample_text view shows the native
 * greeting, and KLOW writes today's date into shared preferences.
 */
package com.zalmelia.challenge

import android.content.Context
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun showsNativeGreeting() {
        assertEquals("Hello from C++", activity.findViewById<TextView>(R.id.sample_text)!!.text.toString())
    }

    @Test
    fun klowStoresTodaysDate() {
        activity.KLOW()
        // Day, month and four-digit year, zero-padded, in the default locale, matching the string
        // KLOW must store.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        // A null default makes a missing key fail the comparison.
        assertEquals(today, activity.getSharedPreferences("DAD4", Context.MODE_PRIVATE).getString("UUU0133", null))
    }
}
