/*
 * Runs the emergency screen: initUi fills its labels from remote-config strings and, when a user
 * is loaded and the configured internal number is not "N/A", starts a countdown that dials that
 * number on reaching zero. The cancel and call buttons stop that countdown and record the stopped
 * state in the shared Constants singleton. Cancel returns to home, while call dials at once.
 * initTimer relies on initUi having set secondsRemaining and a Running timerState first.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.User

import roble.mediprocesos.com.roblered.R

class EmergencyLogic {
    /**
     * Kept so the timer callbacks can still reach views and dial after initUi returns.
     */
    lateinit var contexto: Activity
    private lateinit var msg: String
    /**
     * Stays empty unless a user exists and the configured number is not "N/A", so the call button
     * dials whatever it holds.
     */
    private var phone: String = ""
    private var secondsRemaining: Long = 0
    lateinit var t: CountDownTimer
    /**
     * Read once when the object is built, as a string of seconds.
     */
    private var timer: String = ParseData().getstringRC("call_time")
    fun initUi(context: Activity) {
        this.contexto = context
        Constants.instance.activity = Constants.instance.isEmergency
        context.findViewById<TextView>(R.id.toolbarTittle).text =
            ParseData().getstringRC("tabbar_emergency")
        context.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
        val userResponse: User? = Constants.instance.userResponse
        if (userResponse != null) {
            phone = ParseData().getstringRC("internal_number")
            msg = userResponse.emergencyPhoneNumberMsg!!
            context.findViewById<TextView>(R.id.txtCondition).text = msg
            if (phone != "N/A") {
                context.findViewById<TextView>(R.id.txtphonenumber).text = ParseData().getstringRC("phone_number")
                context.findViewById<TextView>(R.id.txtcallTitle).text = ParseData().getstringRC("emergency_label_one")
                context.findViewById<TextView>(R.id.txtTitleTimer).text = ParseData().getstringRC("emergency_label_two")
                context.findViewById<Button>(R.id.btnCallNow).text = ParseData().getstringRC("global_accept_and_call")
                context.findViewById<Button>(R.id.btnCancel).text = ParseData().getstringRC("global_cancel")
                context.findViewById<TextView>(R.id.txtTimer).text = timer
                // Parsing with toLong throws if the configured string is not numeric; "30" gives
                // 30 seconds, or 30000 ms in initTimer.
                secondsRemaining = (timer).toLong()
                // Must be set before initTimer, which builds the countdown only in the Running
                // state.
                Constants.instance.timerState = TimerState.Running
                initTimer()
            } else phone = ""
        }
        context.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            FbManager.trackEvent("click_button_cancelar_emergencia", context)
            HomeLogic(context).selected(ParseData().getstringRC("tabbar_home"))
            // The timer only exists when a callable number was configured
            if (::t.isInitialized) t.cancel()
            Constants.instance.timerState = TimerState.Stopped
        }
        context.findViewById<Button>(R.id.btnCallNow).setOnClickListener {
            FbManager.trackEvent("click_button_llamar_emergencia", context)
            // Cancelling before dialing keeps onFinish from placing a second call.
            if (::t.isInitialized) t.cancel()
            Constants.instance.timerState = TimerState.Stopped
            val change = ActivityChange()
            change.callPhone(context, phone)
        }

    }

    /**
     * Counts down secondsRemaining * 1000 ms with one-second ticks; onFinish marks the state
     * stopped and dials phone.
     */
    private fun initTimer() {
        if (Constants.instance.timerState == TimerState.Running) {
            t = object : CountDownTimer(secondsRemaining * 1000, 1000) {
                override fun onFinish() {
                    Constants.instance.timerState = TimerState.Stopped
                    ActivityChange().callPhone(contexto, phone)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors, so 29500 ms remaining shows 29.
                    secondsRemaining = millisUntilFinished / 1000
                    // A missing txtTimer means the emergency layout is no longer shown, so the
                    // countdown is stopped and onFinish never dials.
                    if (contexto.findViewById<TextView>(R.id.txtTimer) != null)
                        contexto.findViewById<TextView>(R.id.txtTimer).text = secondsRemaining.toString()
                    else {
                        t.cancel()
                        Constants.instance.timerState = TimerState.Stopped
                    }
                }
            }.start()
        }
    }

    enum class TimerState {
        Stopped, Paused, Running
    }

}
