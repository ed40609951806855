/*
 * Shows the provider review screen by inflating its layout, and adds no behavior of its own.
 */
package com.brarevan.roblered.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.brarevan.roblered.R

class ProviderReviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_review)
    }

}
