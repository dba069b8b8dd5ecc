/*
 * Runs an interval timer that alternates work and rest countdowns and reports to an
 * ITimer_Interface callback. Each phase is an Android CountDownTimer built by createTimer. Its
 * ticks format the remaining time for display and play a sound in the last second. Its finish
 * advances intervalIndex and calls changeTimer, whose parity picks a work or rest length for the
 * next countdown. The run ends once numSetsRemaining is below zero, and it is lowered only through
 * decrementNumSetsRemaining or setNumSetsRemaining, so the callback side has to call them.
 */
package com.evberio.fitsw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import com.evberio.fitsw.interfaces.ITimer_Interface;

public class ChronoTimer {
    protected Context context;

    /**
     * Supplies the chosen alert sound under timer_notification_sound, with the system notification
     * sound as the default.
     */
    private SharedPreferences prefs;

    private String time = "";
    private String blankTime = "00:00:00";
    private int numSets;
    /**
     * The reset copies keep the constructor values so resetTimer can restore them.
     */
    private int resetNumSets;
    private int numSetsRemaining = 0;
    private long timeRemaining;
    private MediaPlayer mp;
    /**
     * Tick period in milliseconds passed to each CountDownTimer.
     */
    private int updateInterval = 50;
    private int resetUpdateInterval = 50;

    /**
     * Static, so constructing another ChronoTimer replaces the callback used by every instance.
     */
    public static ITimer_Interface iTimerInterfacer;
    /**
     * 0 during work and 1 during rest, taken from the parity of intervalIndex.
     */
    private int working = 0;
    private long workInterval; //work setInterval in milliseconds
    private long restInterval; //rest setInterval in milliseconds
    /**
     * Even values mean work and odd values mean rest. It rises by one each time a countdown
     * finishes.
     */
    private int intervalIndex = 0; //get index of setInterval

    private boolean isRunning = false;
    private boolean timerFinished = false;

    private CountDownTimer cdt;

    public ChronoTimer(Context context, ITimer_Interface iTimerInterfacer, int updateInterval, int numSets, long workInterval, long restInterval) {
        this.context = context;
        this.updateInterval = updateInterval;
        this.resetUpdateInterval = updateInterval;
        this.numSets = numSets;
        this.resetNumSets = numSets;

        //we need to subtract by one so NUM_SETS_REMAINING == NUM_SETS before first setInterval
        this.numSetsRemaining = numSets - 1;

        // one extra second on each interval
        this.workInterval = workInterval + 1000;
        // The stored lengths include this extra second. For example, a 30000 ms work interval is
        // kept as 31000 and first shows as 00:00:31.
        this.restInterval = restInterval + 1000;

        this.iTimerInterfacer = iTimerInterfacer;

        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private void createTimer(long timerLength) {
        if (timerLength == 0) timerLength = 1;//cannot create counter with milliseconds of zero

        // Releasing the previous player before each new countdown keeps only one MediaPlayer held.
        if (mp != null) {
            mp.release();
            mp = null;
        }

        Uri notification = Uri.parse(prefs.getString("timer_notification_sound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));
        // create can return null for an unplayable URI, and onTick then tries to create the player
        // again.
        mp = MediaPlayer.create(context, notification);
        cdt = new CountDownTimer(timerLength, updateInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                getTime(millisUntilFinished);
                timeRemaining = millisUntilFinished;
                // Every tick with at most 1000 ms left calls start, so the sound is triggered
                // across the last second, not just once.
                if (millisUntilFinished <= 1000) {
                    if (mp != null) {
                        mp.start();
                    } else {
                        Uri url = Uri.parse(prefs.getString("timer_notification_sound", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));
                        mp = MediaPlayer.create(context, url);
                        if (mp != null) {
                            mp.start();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                intervalIndex++; //increment index of setInterval
                cdt.cancel();
                iTimerInterfacer.updateTimerText(blankTime);
                Log.d("Timer", "onFinish: ");
                // The callback runs before changeTimer, so any change it makes to numSetsRemaining
                // decides whether another countdown starts.
                iTimerInterfacer.decreaseNumSetsOnRest();

                changeTimer();
            }
        }.start();
    }

    public void startTimer(int startingWorkOrRest) //want this to go first
    {
        // The first countdown always uses workInterval, whatever index is passed. The index parity
        // only picks the phase that follows it.
        intervalIndex = startingWorkOrRest; //this takes preference of last used, to any other setting
        working = 0;
        iTimerInterfacer.setIntervalText(); //set first text
        isRunning = true;
        timerFinished = false;

        createTimer(workInterval);
        cdt.start();
    }

    public void stopTimer() {
        if (cdt != null) {
            cdt.cancel();
        }
        isRunning = false;
    }

    public void resumeTimer() {
        // Rebuilds the countdown from the last tick's remaining time. Before any tick
        // timeRemaining is 0, which createTimer turns into 1 ms.
        createTimer(timeRemaining);
        isRunning = true;

        cdt.start();
    }

    /**
     * Restores the constructor counts, then builds and immediately cancels a countdown and draws
     * the full work time. The display shows the starting value while nothing runs.
     */
    public void resetTimer() {
        stopTimer();

        updateInterval = resetUpdateInterval;
        numSets = resetNumSets;
        numSetsRemaining = numSets - 1;
        timeRemaining = workInterval;
        working = 0;
        intervalIndex = 0;
        iTimerInterfacer.setIntervalText(); //set first text

        isRunning = false;
        timerFinished = false;

        createTimer(workInterval);
        getTime(workInterval);
        stopTimer();
    }

    private void changeTimer() {
        // onFinish has already incremented intervalIndex, so a run started at 0 goes work, rest,
        // work, and so on.
        working = intervalIndex % 2;
        iTimerInterfacer.setIntervalText();

        // A count of zero still allows one more phase. Only a negative count ends the run and
        // fires onTimerFinish.
        if (numSetsRemaining >= 0) {
            if (working == 0) //working
            {
                Log.i("dhl", "Working currently at: " + working);
                createTimer(workInterval);
            } else //resting
            {
                Log.i("dhl", "Working currently at: " + working);
                createTimer(restInterval);
            }
        } else {
            isRunning = false;
            timerFinished = true;

            iTimerInterfacer.onTimerFinish(); //this timer is completely finished
        }
    }

    public void onStop() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    public int getNumSetsRemaining() {
        // Clamped because the count is negative once the run ends.
        return Math.max(numSetsRemaining, 0);
    }

    public int getMaxNumberOfSets() {
        return numSets;
    }

    public int getIsWorkInterval() {
        Log.d("Timer", "getIsWorkInterval: " + intervalIndex % 2);
        return intervalIndex % 2;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public boolean getTimerFinished() {
        return timerFinished;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public long getWorkInterval() {
        return workInterval;
    }

    public long getRestInterval() {
        return restInterval;
    }

    public int getIntervalIndex() {
        return intervalIndex;
    }

    public void setNumSetsRemaining(int numSetsRemaining) {
        this.numSetsRemaining = numSetsRemaining;
    }

    /**
     * Unlike the constructor, this stores the value without adding the extra 1000 ms.
     */
    public void setWorkInterval(long workInterval) {
        this.workInterval = workInterval;
    }

    public void setRestInterval(long restInterval) {
        this.restInterval = restInterval;
    }

    public void decrementNumSetsRemaining() {
        numSetsRemaining--;
    }

    private void getTime(long millisUntilFinished) {
        // Hours are not wrapped, and the remainders give minutes and seconds. For example, 3725000
        // ms becomes 01:02:05.
        int hours = (int) (millisUntilFinished / 3600000);
        int minutes = (int) (millisUntilFinished / 60000 % 60);
        int seconds = (int) (millisUntilFinished / 1000 % 60);

        time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        iTimerInterfacer.updateTimerText(time); //upcall
    }
}
