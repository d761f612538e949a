/*
 * Inflates the activity_main layout without a parent and holds its root view plus the sample_text
 * TextView found at construction.
 */
package com.zalmelia.challenge.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalmelia.challenge.R

class ActivityMainBinding(val root: View) {
    val sampleText: TextView = root.findViewById(R.id.sample_text)!!

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
