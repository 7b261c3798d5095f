/*
 * show opens a date picker preset from the shared calendar. Its callback writes the date and then
 * opens the time picker, which is preset from the same calendar, so the time of day from
 * initialMillis is offered as the default. Only the time callback calls the listener.
 */
package dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * Picks a date and then a time of day, starting from initialMillis, and reports the chosen moment
 * in epoch milliseconds. Cancelling either picker reports nothing.
 */
class SnoozeDurationDialog(
    private val context: Context,
    initialMillis: Long,
    private val listener: OnDurationSetListener
) {
    interface OnDurationSetListener {
        fun onDurationSet(durationMillis: Long)
    }

    /**
     * The one piece of state, mutated in place by both pickers, so calling show again starts from
     * the last values chosen.
     */
    private val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = initialMillis }

    fun show() {
        DatePickerDialog(context, { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            showTimePicker()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showTimePicker() {
        TimePickerDialog(context, { _, hourOfDay, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, 0)
            listener.onDurationSet(calendar.timeInMillis)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }
}
