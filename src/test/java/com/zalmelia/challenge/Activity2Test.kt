package com.zalmelia.challenge

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class Activity2Test {

    private fun exitStatus(action: String, host: String): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException() }
        })
        runCatching { Robolectric.buildActivity(Activity2::class.java, Intent(action, Uri.parse("mhl://$host"))).create() }
        // Restored so that later tests exit normally.
        System.setSecurityManager(null)
        // Null when create never calls System.exit.
        return status
    }

    @Test
    fun rejectedLinksExit() {
        assertEquals(0, exitStatus(Intent.ACTION_VIEW, "labs"))
        // KLOW runs between launches, yet every later launch must still exit with 0.
        Robolectric.buildActivity(MainActivity::class.java).get().KLOW()
        assertEquals(0, exitStatus(Intent.ACTION_SEND, "labs"))
        assertEquals(0, exitStatus(Intent.ACTION_VIEW, "other"))
        assertEquals(0, exitStatus(Intent.ACTION_VIEW, "labs"))
    }

    @Test
    fun flagLibraryJoinsActivity2() {
        System.loadLibrary("flag")
        val getflag = Activity2::class.java.getDeclaredMethod("getflag").apply { isAccessible = true }
        assertEquals("FLAG{armed_deep_link}", getflag.invoke(Activity2()))
    }
}
