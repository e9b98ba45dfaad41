/*
 * Shows a countdown timer whose state lives in TimerViewModel and in the "SAVED_CT_STATE" shared
 * preferences. onCreateView reads the timer argument, checks that the layout holds every required
 * child and builds the binding. onViewCreated fetches the view model, seeds the hour, minute and
 * second inputs from the argument, and wires picker, button and LiveData listeners. onPause saves
 * state, stops the in-app countdown and, while it runs, sets a wake-up alarm to
 * TimerExpiredReceiver at the expected end. onResume rebuilds the countdown from the saved state
 * and cancels that alarm, since the fragment counts down again itself.
 */
package app.countdown.timer

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import databinding.TimerBinding
import at.grabner.circleprogress.CircleProgressView

import app.clicks.StartOrAddClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.ndcalculator.R
import com.welberio.ndcalculator.countdown.TimerExpiredReceiver
import com.welberio.ndcalculator.misc.AnalyticsApplication
import com.shawnlin.numberpicker.NumberPicker
import app.controls.ObserverWrapper
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class TimerFragment : Fragment() {

    companion object {
        /**
         * Zero means no timer was passed in. onCreateView falls back to it when the extras hold no
         * value, and onViewCreated then skips filling the pickers.
         */
        const val NO_TIMER_VALUE = 0
    }

    @JvmField
    var binding: TimerBinding? = null
    /**
     * Timer length in seconds, set in onCreateView before onViewCreated reads it; 0 means none was
     * passed.
     */
    var timerArgument: Long = 0

    /**
     * Null until onViewCreated; onPause and onResume dereference it with !!, relying on that call
     * having happened first.
     */
    @JvmField
    var viewModel: TimerViewModel? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after its view tree is gone; binding!! must not
        // run after this.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val viewModel = this.viewModel!!
        // State is saved before the in-app countdown is cancelled, so onResume can restore it.
        viewModel.saveState()
        viewModel.timer.cancel()
        // A running countdown ends while the screen is away: the expiry alarm fires at its end.
        if (viewModel.timerState.value == 2) {
            // Remaining seconds become an absolute wall-clock time, e.g. 90 s left at
            // now=1_000_000 gives 1_090_000.
            val endTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(viewModel.remainingSeconds.value!!)
            // Same receiver, request code 0 and flags as in onResume, so that method can build a
            // matching intent and cancel this alarm; FLAG_CANCEL_CURRENT replaces any earlier one,
            // and the two flags are distinct bits so + acts as bitwise or.
            val pendingIntent = PendingIntent.getBroadcast(
                requireContext(), 0, Intent(context, TimerExpiredReceiver::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
            )
            (requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, endTime, pendingIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel!!
        val activity = requireContext()
        // The saved state replaces whatever the view model holds in memory; with nothing saved it
        // defaults to 0.
        val state = viewModel.getApplication<Application>().getSharedPreferences("SAVED_CT_STATE", Context.MODE_PRIVATE)
            .getInt("CT_TIMER_STATE", 0)
        viewModel.timerState.setValue(state)

        when (val currentState = viewModel.timerState.value) {
            // States 0 and 4 take the entered hours, minutes and seconds; states other than 0, 1,
            // 2 and 4 restore nothing here.
            0, 4 -> viewModel.applyInputTime()
            else -> {
                val remainingLiveData = viewModel.remainingSeconds
                val timerLengthLiveData = viewModel.timerLength

                when (currentState) {
                    // Paused: restore the saved remaining time
                    1 -> {
                        // Length and remaining time come back from storage as saved, without
                        // accounting for time spent away.
                        timerLengthLiveData.setValue(viewModel.getTimerLength())
                        remainingLiveData.setValue(
                            viewModel.getApplication<Application>().getSharedPreferences(
                                "SAVED_CT_STATE",
                                Context.MODE_PRIVATE
                            )
                                .getLong("CT_TIMER_REMAINING", 0L)
                        )
                        viewModel.updateTimeFields()
                    }

                    // Running: recompute the remaining time from the saved start time
                    2 -> {
                        val startTime = viewModel.getApplication<Application>().getSharedPreferences(
                            "SAVED_CT_STATE",
                            Context.MODE_PRIVATE
                        )
                            .getLong("CT_START_TIME", 0L)
                        timerLengthLiveData.setValue(viewModel.getTimerLength())
                        // The timer length is in seconds, hence the conversion to milliseconds for
                        // the end time.
                        val seconds = timerLengthLiveData.value!!
                        val endTime = startTime + TimeUnit.SECONDS.toMillis(
                            seconds
                        )
                        // E.g. start 1_000_000, length 60 s gives end 1_060_000; at now 1_030_000
                        // this is 30_000 ms left.
                        val timeUntilFinished =
                            endTime - System.currentTimeMillis()
                        // If the end passed while away, the timer is reset instead of restarted.
                        if (timeUntilFinished <= 0) {
                            viewModel.reset()
                        } else {
                            // Integer division truncates, e.g. 30_999 ms becomes 30 s.
                            remainingLiveData.setValue(timeUntilFinished / 1000)
                            viewModel.startTimer(activity, true)
                        }
                        // Runs after both the reset and the restart, so the fields match the new
                        // values.
                        viewModel.updateTimeFields()
                    }
                }
            }
        }
        val intent = Intent(context, TimerExpiredReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = requireContext().getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager
        // The countdown is driven in-app again, so the expiry alarm set in onPause must not also
        // fire.
        alarmManager.cancel(pendingIntent)
    }

    /*
   * When the view has been created
   */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(TimerViewModel::class.java)
        // Only a passed-in length fills the pickers, and only when no countdown is running, so a
        // running timer keeps its values.
        if (timerArgument != NO_TIMER_VALUE.toLong()) {
            if (viewModel!!.timerState.value != 2) {
                // A timer was passed in and no countdown is running, so show it in the pickers
                val hours = floor((timerArgument / 3600).toDouble()).toInt()
                viewModel!!.hoursInput.setValue(hours)
                val minutes = (timerArgument - hours * 3600).toInt() / 60
                viewModel!!.minutesInput.setValue(minutes)
                val seconds = (timerArgument - hours * 3600).toInt()
                viewModel!!.secondsInput.setValue(seconds - (seconds / 60) * 60)
            }
        }

        //Set listeners also for number pickers
        binding!!.hoursPicker.setOnValueChangedListener(TimeFieldObserver(this, 0))
        binding!!.minutesPicker.setOnValueChangedListener(TimeFieldObserver(this, 1))
        binding!!.secondsPicker.setOnValueChangedListener(TimeFieldObserver(this, 2))

        // Start button
        binding!!.startButton.setOnClickListener(StartOrAddClickListener(this, 4))

        // Pause and reset share one listener class, told apart by the index 0 or 1.
        binding!!.pauseButton.setOnClickListener(
            TimerClickListener(this, view, 0)
        )
        binding!!.resetButton.setOnClickListener(
            TimerClickListener(this, view, 1)
        )

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        viewModel!!.hoursInput.observe(viewLifecycleOwner, ObserverWrapper(2, ViewUpdater(this, 2)))
        viewModel!!.minutesInput.observe(viewLifecycleOwner, ObserverWrapper(2, ViewUpdater(this, 3)))
        viewModel!!.secondsInput.observe(viewLifecycleOwner, ObserverWrapper(2, ViewUpdater(this, 4)))
        viewModel!!.timerLength.observe(viewLifecycleOwner, ObserverWrapper(2, ViewUpdater(this, 0)))
        viewModel!!.remainingSeconds.observe(viewLifecycleOwner, ObserverWrapper(2, ViewUpdater(this, 1)))
        // The state observer gets the root view as well as the fragment.
        viewModel!!.timerState.observe(viewLifecycleOwner, ObserverWrapper(2, StateObserver(this, 0, view)))
        val activity = requireActivity()
        val bundle = Bundle()
        // The application must be an AnalyticsApplication, otherwise this cast throws.
        val comp = activity.application as AnalyticsApplication
        val tracker = comp.getFirebaseAnalytics()
        // One screen event is logged on each view creation with a fixed item id and content type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "e")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
        tracker.logScreen(bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The elvis fallback applies only when there are no arguments; Bundle.getLong already
        // returns 0 for an absent key.
        timerArgument = arguments?.getLong("EXTRAS_TIMER") ?: NO_TIMER_VALUE.toLong()
        // Not attached to the container here; the fragment manager attaches the returned view.
        val v = inflater.inflate(R.layout.timer, container, false)
        // Every required child view must be present; the first missing one is reported
        var missingId = R.id.timer_step_by_ten_triangle_layout
        // missingId is moved forward before each lookup, so when one fails it names that view; the
        // lookups run in a fixed order and stop at the first failure.
        if (ViewBindings.findChildViewById<LinearLayout>(v, R.id.timer_step_by_ten_triangle_layout) != null) {
            missingId = R.id.switch_to_calculator_controls
            val switchTimerControlsToCalc = ViewBindings.findChildViewById<Button>(
                v, R.id.switch_to_calculator_controls
            )
            if (switchTimerControlsToCalc != null) {
                missingId = R.id.timer_aleph
                val timerAleph = ViewBindings.findChildViewById<CircleProgressView>(v, R.id.timer_aleph)
                if (timerAleph != null) {
                    missingId = R.id.hours_picker_ten_step_before_input
                    val hoursPickerTenStepBeforeInput = ViewBindings.findChildViewById<NumberPicker>(
                        v, R.id.hours_picker_ten_step_before_input
                    )
                    if (hoursPickerTenStepBeforeInput != null) {
                        missingId = R.id.minutes_picker_ten_step_before_input
                        val minutesPickerTenStepBeforeInput = ViewBindings.findChildViewById<NumberPicker>(
                            v, R.id.minutes_picker_ten_step_before_input
                        )
                        if (minutesPickerTenStepBeforeInput != null) {
                            missingId = R.id.seconds_picker_ten_step_before_input
                            val secondsPickerTenStepBeforeInput = ViewBindings.findChildViewById<NumberPicker>(
                                v, R.id.seconds_picker_ten_step_before_input
                            )
                            if (secondsPickerTenStepBeforeInput != null) {
                                missingId = R.id.minutes_picker_one_step_before_input
                                val minutesPickerOneStepBeforeInput = ViewBindings.findChildViewById<Button>(
                                    v, R.id.minutes_picker_one_step_before_input
                                )
                                if (minutesPickerOneStepBeforeInput != null) {
                                    missingId = R.id.start_timer
                                    val startTimer = ViewBindings.findChildViewById<Button>(
                                        v, R.id.start_timer
                                    )
                                    if (startTimer != null) {
                                        missingId = R.id.timer_text
                                        if (ViewBindings.findChildViewById<TextView>(v, R.id.timer_text) != null) {
                                            // The layout root must be a CoordinatorLayout, or this
                                            // cast throws.
                                            val rootView = v as CoordinatorLayout
                                            // Reached only when every lookup succeeded; the
                                            // triangle layout and timer text are checked for
                                            // presence but not kept in the binding.
                                            binding = TimerBinding(
                                                rootView,
                                                switchTimerControlsToCalc,
                                                timerAleph,
                                                hoursPickerTenStepBeforeInput,
                                                minutesPickerTenStepBeforeInput,
                                                secondsPickerTenStepBeforeInput,
                                                minutesPickerOneStepBeforeInput,
                                                startTimer
                                            )
                                            return rootView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name used in the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
