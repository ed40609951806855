/*
 * Application subclass that initializes Realm when the process starts, hands CameraX the default
 * Camera2 configuration through its provider interface, and holds an inactivity timer and task
 * that stopActivityTransitionTimer cancels.
 */
package com.brarevan.roblered.controller.utils

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import io.realm.Realm
import java.util.Timer
import java.util.TimerTask

class MyAplication : Application(), CameraXConfig.Provider {
    var mActivityTransitionTimerinactive: Timer? = null
    var mActivityTransitionTimerTaskinactive: TimerTask? = null
    var timeInactive: Long = 1000


    override fun onCreate() {
        super.onCreate()
        // Runs before any activity is created, so Realm is initialized before other code opens it.
        Realm.init(this)
    }

    fun stopActivityTransitionTimer() {
        if (this.mActivityTransitionTimerTaskinactive != null) {
            mActivityTransitionTimerTaskinactive!!.cancel()
        }

        if (this.mActivityTransitionTimerinactive != null) {
            mActivityTransitionTimerinactive!!.cancel()
        }
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

}
