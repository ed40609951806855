/*
 * Displays the birthday message layout, and its close image runs the normal back handling, which
 * finishes this activity.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.brarevan.roblered.R

class MessageBirthday : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_birthday)
        // This id comes from the roble.brarevan.com.roblered R class, not the imported R.
        findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btn_closebirth).setOnClickListener {
            onBackPressed()
        }
    }
}
