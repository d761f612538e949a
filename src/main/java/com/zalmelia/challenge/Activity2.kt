/*
 * Gates a deep-link screen behind three checks before loading the native flag library and showing
 * its string in a toast. onCreate first compares a date stored in the DAD4 preferences with
 * today(). It then requires an ACTION_VIEW intent whose URI has scheme mhl and host labs. Finally
 * it Base64-decodes the URI's last path segment and compares it with the text decrypt produces
 * from a built-in ciphertext. Any failed check closes the task and ends the process.
 */
package com.zalmelia.challenge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.system.exitProcess

/**
 * today() sets this each time it runs, so it holds the same dd/MM/yyyy text that today() returns.
 */
lateinit var currentDate: String

/**
 * Sixteen ASCII characters, so its UTF-8 bytes give the 16-byte IV that AES/CBC requires.
 */
const val fixedIV = "1234567890123456"

class Activity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_2)

        var sharedPreferences = getSharedPreferences("DAD4", Context.MODE_PRIVATE)

        // This is null when no date was ever stored, and null never equals today(), so the check
        // below fails.
        val storedDate = sharedPreferences.getString("UUU0133",null)

        // Ensure the intent has ACTION_VIEW and the stored date is today's
        if (intent.action != Intent.ACTION_VIEW || storedDate != today()) {
            // If there's any issue, finish the activity
            finishAffinity()
            finish()
            // exitProcess never returns, so code after each of these blocks runs only when its
            // check passed.
            exitProcess(0)
        }

        // Retrieve the URI from the Intent
        val uri: Uri? = intent.data
        if (uri == null || uri.scheme != "mhl" || uri.host != "labs") {
            // Handle invalid URI
            finishAffinity()
            finish()
            exitProcess(0)
        }

        val pathSegment = uri.lastPathSegment

        // Bad Base64 or a null segment throws, runCatching turns that into null, and the process
        // ends.
        val decodedBytes = runCatching { Base64.decode(pathSegment, Base64.DEFAULT) }.getOrNull() ?: run {
            finishAffinity()
            finish()
            exitProcess(0)
        }
        val message = String(decodedBytes, Charsets.UTF_8)
        // The comparison below is on plain strings, so the decoded segment must match the
        // decrypted text exactly.
        val secret = decrypt("AES/CBC/PKCS5Padding", "bqUjEHtO4pt19BseAbWyZW==",SecretKeySpec("your_secret_key_1234567890123456".toByteArray(Charsets.UTF_8), "AES"))

        if (secret == message) {
            System.loadLibrary("flag")

            // Display the flag in a toast
            Toast.makeText(applicationContext, getflag(), Toast.LENGTH_LONG).show()
        } else {
            finishAffinity()
            finish()
            exitProcess(0)
        }
    }

    private external fun getflag(): String
    /**
     * The IV is fixed, so the same input always gives the same output. Any failure, such as a
     * wrong key or bad padding, is rethrown as RuntimeException.
     */
    fun decrypt(algorithm: String, cipherText: String, key: SecretKeySpec): String {
        val cipher = Cipher.getInstance(algorithm)
        try {
            // Convert fixedIV String to a 16-byte ByteArray
            val ivBytes = fixedIV.toByteArray(Charsets.UTF_8)

            val ivSpec = IvParameterSpec(ivBytes)
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)

            // Decode Base64 encoded string to byte array
            val decodedBytes = Base64.decode(cipherText, Base64.DEFAULT)
            val decrypted = cipher.doFinal(decodedBytes)
            return String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            throw RuntimeException("Decryption failed", e)
        }
    }

    private fun today(): String {

        // This uses the same pattern and default locale as MainActivity.KLOW, so a stored value
        // matches only on the same local calendar day.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return dateFormat.format(Date()).also { currentDate = it }
    }
}
