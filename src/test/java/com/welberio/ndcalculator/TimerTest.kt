/*
 * Robolectric tests for the countdown timer screen in MainActivity. Its saved state lives in the
 * SAVED_CT_STATE preferences, which are cleared before each test. advance moves the main looper's
 * clock, so the ticks run. away moves the saved start time back to simulate time spent on another
 * screen. turnTo sets a picker and then calls its private listener, as a user's turn would. The
 * tests cover start, pause, reset and finish, an alarm scheduled on leaving while running,
 * resuming on return, and a reset after running out while away.
 */
package com.welberio.ndcalculator

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import app.countdown.timer.TimerFragment
import com.shawnlin.numberpicker.NumberPicker
import com.welberio.ndcalculator.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    /**
     * A getter, so each use reads the application that the current test runs with.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun firstRun() {
        app.getSharedPreferences("SAVED_CT_STATE", 0).edit().clear().commit()
    }

    private fun MainActivity.timer() = screen() as TimerFragment
    private fun TimerFragment.shown() = binding!!.let { listOf(it.hoursPicker.value, it.minutesPicker.value, it.secondsPicker.value) }
    /**
     * idleFor advances the looper clock and runs every task that falls due within that time.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Time passes while the timer screen is away: the saved start lies that much further back. */
    private fun away(seconds: Long) {
        val saved = app.getSharedPreferences("SAVED_CT_STATE", 0)
        // The start is moved back by seconds × 1000 ms; for example, away(5) makes the run look
        // 5000 ms older.
        saved.edit().putLong("CT_START_TIME", saved.getLong("CT_START_TIME", 0) - seconds * 1000).commit()
    }

    /** Turns a picker as the user does: the value changes and its listener hears of it. */
    private fun NumberPicker.turnTo(value: Int) {
        val old = this.value
        this.value = value
        // The listener is read from a private field by name and cast to a non-null type, so a
        // missing listener throws here.
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(this)
        (listener as NumberPicker.OnValueChangeListener).onValueChange(this, old, value)
    }

    @Test
    fun countdownStartsPausesResetsAndFinishes() {
        val main = startMain(R.id.timer).get()
        var timer = main.timer()
        // With nothing saved, the timer shows the default length of 10 seconds.
        assertEquals(listOf(0, 0, 10), timer.shown())
        timer.binding!!.minutesPicker.turnTo(1)
        // One minute plus the 10 seconds already set gives 60 + 10 = 70.
        assertEquals(70L, timer.viewModel!!.timerLength.value)

        timer.binding!!.startButton.performClick()
        // While running, start and the pickers are disabled and pause is enabled.
        assertFalse(timer.binding!!.startButton.isEnabled)
        assertTrue(timer.binding!!.pauseButton.isEnabled)
        assertFalse(timer.binding!!.hoursPicker.isEnabled)
        // the ticks follow the first frame's layout, and the truncated seconds show 1:04 five seconds in
        advance(5)
        assertEquals(listOf(0, 1, 4), timer.shown())

        timer.binding!!.pauseButton.performClick()
        advance(5)
        // While paused, five more seconds change nothing.
        assertEquals(listOf(0, 1, 4), timer.shown())
        // State 1 is the value the view model holds while paused.
        assertEquals(1, timer.viewModel!!.timerState.value)
        timer.binding!!.resetButton.performClick()
        // Reset brings back the full set length of 1:10, not the default.
        assertEquals(listOf(0, 1, 10), timer.shown())

        timer.binding!!.startButton.performClick()
        // 71 seconds is more than the 70-second length, so the countdown runs out.
        advance(71)
        // finished: back to stopped with the full length, the message shown and the side effect run
        assertEquals(0, timer.viewModel!!.timerState.value)
        assertEquals(listOf(0, 1, 10), timer.shown())
        assertTrue(texts(timer.requireView()).contains("Time is up"))
        // The vibrator shadow records a 500 ms vibration.
        assertEquals(500L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
    }

    @Test
    fun leavingWhileRunningSchedulesTheAlarmAndReturningContinues() {
        val main = startMain(R.id.timer).get()
        main.timer().binding!!.startButton.performClick()
        advance(3)
        // the alarm is due when the remaining time has run out, counted from the moment of leaving
        val left = main.timer().viewModel!!.remainingSeconds.value!! * 1000
        val leaving = System.currentTimeMillis()
        main.navigate(R.id.settings)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        // three seconds in, the frame-delayed, truncated ticks leave 6 s
        assertEquals(6_000L, left)
        // The alarm is scheduled between the two clock reads, so its due time lies between those
        // reads plus the remaining 6000 ms.
        assertTrue(alarm!!.triggerAtTime in leaving + left..System.currentTimeMillis() + left)
        // the alarm's broadcast posts the finished notification
        shadowOf(alarm.operation).savedIntent.let { com.welberio.ndcalculator.countdown.TimerExpiredReceiver().onReceive(app, it) }
        assertEquals(1, shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.size)

        // This makes five seconds pass while the timer screen is away.
        away(5)
        main.navigate(R.id.timer)
        // Coming back cancels the scheduled alarm.
        assertNull(alarms.nextScheduledAlarm)
        // State 2 means the countdown is running again, not restarted.
        assertEquals(2, main.timer().viewModel!!.timerState.value)
        // it continues from the saved start: at most the 5 s left, less what the test itself took
        assertTrue(main.timer().shown()[2] in 1..5)
    }

    @Test
    fun aCountdownThatRanOutWhileAwayIsReset() {
        val main = startMain(R.id.timer).get()
        main.timer().binding!!.startButton.performClick()
        main.navigate(R.id.settings)
        // 30 seconds away is more than the 10-second default length, so the countdown ran out
        // while away.
        away(30)
        main.navigate(R.id.timer)
        assertEquals(0, main.timer().viewModel!!.timerState.value)
        // Running out while away resets the timer to stopped, with the default 10 seconds shown
        // and start enabled again.
        assertEquals(listOf(0, 0, 10), main.timer().shown())
        assertTrue(main.timer().binding!!.startButton.isEnabled)
    }
}
