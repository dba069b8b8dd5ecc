/*
 * Runs an interval timer or a stopwatch on one screen, switching the layout between the setup
 * pickers and the running controls. Start reads work and rest times from six 0–59 pickers plus a
 * set count: a zero work time starts a local stopwatch redrawn every 500 ms by a main-thread
 * Handler, and any other time builds a ChronoTimer with this fragment as its ITimer_Interface
 * listener. While running, a null chronoTimer is what marks stopwatch mode, and the stop button
 * flips the shared paused flag to pause or resume whichever mode is active. Reset stops both modes
 * and returns to setup; it runs when the view is created and again before the binding is cleared.
 */
package com.evberio.fitsw.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.TimerFragmentBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.interfaces.ITimer_Interface;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.ChronoTimer;

/**
 * Drawer Tools › Timer: an interval timer (work / rest times and a number of sets, run by ChronoTimer, as the event
 * details timer does). With no work time set it runs as a stopwatch that counts up until Stop.
 */
public class TimerFragment extends BaseFragment implements ITimer_Interface {

    /**
     * Null after onDestroyView; the tick and every timer callback below check it, so late calls do
     * nothing.
     */
    private TimerFragmentBinding binding;
    /**
     * Exists only during an interval run; reset stops it and sets it back to null.
     */
    private ChronoTimer chronoTimer;
    private final Handler stopwatchHandler = new Handler(Looper.getMainLooper());
    /**
     * elapsedRealtime at the latest start or resume, a monotonic clock, so changing the wall clock
     * doesn't skew the stopwatch.
     */
    private long stopwatchStart;
    /**
     * Time banked from earlier running spans; the display is this plus the current span, e.g. run
     * 10 s, pause, then 4 s after resuming it shows 00:00:14.
     */
    private long stopwatchElapsed;
    private boolean stopwatchRunning;
    private boolean paused;

    private final Runnable stopwatchTick = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 500 ms; clearing stopwatchRunning or the binding ends the chain
            // at its next run.
            if (binding != null && stopwatchRunning) {
                binding.timerChrono.setText(format(stopwatchElapsed + SystemClock.elapsedRealtime() - stopwatchStart));
                stopwatchHandler.postDelayed(this, 500);
            }
        }
    };

    public static TimerFragment newInstance(User user) {
        TimerFragment fragment = new TimerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TimerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hours use the same 0–59 range as minutes and seconds, so the longest work or rest time
        // is 59:59:59.
        for (NumberPicker picker : new NumberPicker[]{binding.workPickerHours, binding.workPickerMins, binding.workPickerSecs,
                binding.restPickerHours, binding.restPickerMins, binding.restPickerSecs}) {
            picker.setMinValue(0);
            picker.setMaxValue(59);
            picker.setWrapSelectorWheel(true);
        }
        binding.tvSetsNum.setText("1");
        // The set count lives only in the label text and is parsed back on each press; minus stops
        // at 1.
        binding.setsMinus.setOnClickListener(v -> {
            int sets = Integer.parseInt(binding.tvSetsNum.getText().toString());
            if (sets > 1) {
                binding.tvSetsNum.setText(String.valueOf(sets - 1));
            }
        });
        binding.setsPlus.setOnClickListener(v ->
                binding.tvSetsNum.setText(String.valueOf(Integer.parseInt(binding.tvSetsNum.getText().toString()) + 1)));
        binding.startText.setText(R.string.start);
        binding.startButton.setOnClickListener(v -> start());
        binding.startText.setOnClickListener(v -> start());
        binding.stopButton.setOnClickListener(v -> pauseOrResume());
        binding.resetButton.setOnClickListener(v -> reset());
        // Leaves the screen in its setup state with the clock at 00:00:00.
        reset();
    }

    private void start() {
        long work = millis(binding.workPickerHours, binding.workPickerMins, binding.workPickerSecs);
        long rest = millis(binding.restPickerHours, binding.restPickerMins, binding.restPickerSecs);
        int sets = Integer.parseInt(binding.tvSetsNum.getText().toString());
        showRunning(true);
        paused = false;
        binding.stopButton.setText(R.string.stop);
        // Zero work means stopwatch mode whatever rest and sets hold; nonzero work with zero rest
        // still goes to ChronoTimer.
        if (work == 0) {
            binding.intervalText.setText(R.string.stopwatch);
            binding.setsRemaining.setText("");
            // Zeroed so a new start doesn't add the previous run's time.
            stopwatchElapsed = 0;
            stopwatchStart = SystemClock.elapsedRealtime();
            stopwatchRunning = true;
            stopwatchHandler.post(stopwatchTick);
        } else {
            // A new ChronoTimer per start; the callbacks below read the run's sets and interval
            // back through this field.
            chronoTimer = new ChronoTimer(requireContext(), this, 500, sets, work, rest);
            chronoTimer.startTimer(0);
        }
    }

    private void pauseOrResume() {
        paused = !paused;
        binding.stopButton.setText(paused ? R.string.resume : R.string.stop);
        // onTimerFinish sets paused and relabels the button Reset, so the next press flips paused
        // to false and, the timer being finished, resets instead of resuming.
        if (chronoTimer != null) {
            if (paused) {
                chronoTimer.stopTimer();
            } else if (chronoTimer.getTimerFinished()) {
                reset();
            } else {
                chronoTimer.resumeTimer();
            }
        } else if (paused) {
            // Banks the span just run before the ticks stop, so a later resume continues from the
            // paused total.
            stopwatchElapsed += SystemClock.elapsedRealtime() - stopwatchStart;
            stopwatchRunning = false;
        } else {
            // Only the start point moves on resume; stopwatchElapsed still holds the earlier time.
            stopwatchStart = SystemClock.elapsedRealtime();
            stopwatchRunning = true;
            stopwatchHandler.post(stopwatchTick);
        }
    }

    private void reset() {
        if (chronoTimer != null) {
            chronoTimer.stopTimer();
            chronoTimer.onStop();
            chronoTimer = null;
        }
        stopwatchRunning = false;
        // Removing the pending tick as well as clearing the flag stops the stopwatch at once
        // rather than on its next run.
        stopwatchHandler.removeCallbacks(stopwatchTick);
        binding.timerChrono.setText("00:00:00");
        binding.intervalText.setText("");
        binding.setsRemaining.setText("");
        showRunning(false);
    }

    private void showRunning(boolean running) {
        binding.setupScreen.setVisibility(running ? View.GONE : View.VISIBLE);
        binding.startButton.setVisibility(running ? View.GONE : View.VISIBLE);
        binding.startText.setVisibility(running ? View.GONE : View.VISIBLE);
        binding.resumeAndStop.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.stopButton.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.resetButton.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    /**
     * E.g. 1 h 2 min 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms; the L suffixes keep
     * each product in long.
     */
    private static long millis(NumberPicker hours, NumberPicker minutes, NumberPicker seconds) {
        return hours.getValue() * 3600000L + minutes.getValue() * 60000L + seconds.getValue() * 1000L;
    }

    private static String format(long millis) {
        // The inverse of millis: 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,723 % 60 = 3
        // seconds, so "01:02:03".
        return String.format("%02d:%02d:%02d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60);
    }

    @Override
    public void updateTimerText(String time) {
        if (binding != null) {
            binding.timerChrono.setText(time);
        }
    }

    @Override
    public void setIntervalText() {
        if (binding == null || chronoTimer == null) {
            return;
        }
        // Sets done is max minus remaining: with 3 sets and 2 remaining it reads 1/3.
        binding.setsRemaining.setText(getString(R.string.set) + ": "
                + (chronoTimer.getMaxNumberOfSets() - chronoTimer.getNumSetsRemaining()) + "/" + chronoTimer.getMaxNumberOfSets());
        // An interval value of 0 means work, shown green; any other value means rest, shown red,
        // and the clock takes the same colour.
        boolean work = chronoTimer.getIsWorkInterval() == 0;
        int color = ContextCompat.getColor(requireContext(), work ? android.R.color.holo_green_light : android.R.color.holo_red_light);
        binding.intervalText.setText(work ? R.string.work : R.string.rest);
        binding.intervalText.setTextColor(color);
        binding.timerChrono.setTextColor(color);
    }

    @Override
    public void decreaseNumSetsOnRest() {
        // As on the event details timer: a set is counted down when its rest interval ends.
        if (binding != null && chronoTimer != null && binding.intervalText.getText().toString().equals(getString(R.string.rest))) {
            // The check reads the label setIntervalText last wrote, so a set counts down only
            // while that label shows the rest text.
            chronoTimer.decrementNumSetsRemaining();
        }
    }

    @Override
    public void onTimerFinish() {
        if (binding != null) {
            binding.intervalText.setText(R.string.done);
            binding.timerChrono.setText(R.string.done);
            binding.stopButton.setText(R.string.reset);
            paused = true;
        }
    }

    @Override
    public void onDestroyView() {
        // Reset runs first because it writes to the binding; once the binding is null, any late
        // tick or callback is a no-op.
        reset();
        binding = null;
        super.onDestroyView();
    }
}
