package com.brarevan.roblered.controller.utils

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

// The listener's default serves the no-argument constructor by which the system recreates the
// dialog, as after a rotation; a time set in the recreated dialog is not passed on.
class TimePicker(val listener : (Int, Int) -> Unit = { _, _ -> }) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendario = Calendar.getInstance()

        val hora = calendario.get(Calendar.HOUR_OF_DAY)
        val minuto = calendario.get(Calendar.MINUTE)

        // The final true selects the 24-hour clock, so 2:30 PM opens as 14:30.
        return TimePickerDialog(activity, this, hora, minuto, true)
    }

    /**
     * hourOfDay is 0 to 23 and minute 0 to 59, passed on unchanged.
     */
    override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
        listener(hourOfDay, minute)
    }

}
