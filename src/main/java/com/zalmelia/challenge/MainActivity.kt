/*
 * Hosts the launcher screen, which shows the string from the native challenge library, and
 * provides KLOW, which records today's date for Activity2. The companion initializer loads the
 * library before stringFromJNI can be called.
 */
package com.zalmelia.challenge

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalmelia.challenge.databinding.ActivityMainBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Example of a call to a native method
        binding.sampleText.text =stringFromJNI()

    }

    fun KLOW(){
        var sharedPreferences = getSharedPreferences("DAD4", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val currentDate = dateFormat.format(Date())


        // Writes the dd/MM/yyyy date to the same DAD4 file and UUU0133 key that Activity2 reads,
        // so Activity2's check passes only on the same day. apply saves the change asynchronously.
        editor.putString("UUU0133", currentDate).apply()
    }

    /**
     * A native method that is implemented by the 'challenge' native library,
     * which is packaged with this application.
     */
    external fun stringFromJNI(): String

    companion object {
        // Used to load the 'challenge' library when the class is loaded.
        init {
            System.loadLibrary("challenge")
        }
    }


}
