/*
 * Shows the player's energy from the shared EnergyManager as a bar with a text label.
 * refreshProgressBar posts to the UI thread. With energy left, the label shows "current/max". With
 * none left, it shows a countdown that a CountDownTimer re-reads from the manager every second.
 * onDestroyView cancels that timer, and a tap on the view is forwarded to the listener.
 */
package com.alrizo.tmtlite.presentation;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrizo.tmtlite.R;
import com.alrizo.tmtlite.customviews.KATextView;
import com.alrizo.tmtlite.managers.EnergyManager;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class EnergyBarFragment extends Fragment {
    private ProgressBar mProgressBar;
    private KATextView energyText;
    private long timeRemaining;
    private boolean isTimerShowing;
    private CountDownTimer mCountDownTimer;
    private EnergyFragmentListener mListener;
    public interface EnergyFragmentListener {
        void onTapEnergyFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_energy_bar, container, false);
        return v;
    }

    public void onTapEnergyBar() {
        if (mListener != null) {
            mListener.onTapEnergyFragment();
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        energyText = view.findViewById(R.id.energyText);
        mProgressBar = view.findViewById(R.id.energyBar);
        // The max is read once, when the view is created; later changes to the manager's maximum
        // are not reflected in the bar's range.
        mProgressBar.setMax(EnergyManager.getSharedInstance().getMaxEnergy());
        view.setOnClickListener(view1 -> onTapEnergyBar());
    }

    /**
     * Takes milliseconds. 3,725,000 ms is 3725 s, which gives 0 days, 1 hour, 2 minutes and 5
     * seconds, formatted as "01:02:05". 93,784,000 ms gives 1 day and 2 hours, formatted as "01 D:
     * 02 Hrs".
     */
    private String getTimeRemainingFormatted(long timeRemaining) {
        timeRemaining = timeRemaining / 1000;
        String secondsString = "";
        String minutesString = "";
        String hoursString = "";
        String daysString = "";

        long days = TimeUnit.SECONDS.toDays(timeRemaining);
        long hours = TimeUnit.SECONDS.toHours(timeRemaining) - TimeUnit.DAYS.toHours(days);
        // Only the hours are subtracted here; that is enough because minutes are shown only when
        // days is 0.
        long minutes = TimeUnit.SECONDS.toMinutes(timeRemaining) - TimeUnit.HOURS.toMinutes(hours);
        // Seconds are what remains after whole minutes, so 3725 s leaves 3725 - 3720 = 5.
        long seconds = timeRemaining- TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(timeRemaining));

        // Each value below 10 gets a leading zero, so every field has at least two digits.
        if (seconds < 10)
        {
            secondsString = "0" + seconds;
        } else
        {
            secondsString = seconds+ "";
        }

        if (minutes < 10)
        {
            minutesString = "0" + minutes;
        } else
        {
            minutesString = minutes+ "";
        }

        if (hours < 10)
        {
            hoursString = "0" + hours;
        } else
        {
            hoursString = hours+ "";
        }

        if (days < 10)
        {
            daysString = "0" + days;
        } else
        {
            daysString = days+ "";
        }


        // When a day or more remains, minutes and seconds are dropped.
        if (days > 0)
        {
            return daysString + " D: " + hoursString + " Hrs";
        } else
        {
            return hoursString + ":" + minutesString + ":" + secondsString;
        }
    }

    /**
     * Must be called while the view exists, because it writes to mProgressBar and energyText
     * without null checks.
     */
    public void refreshProgressBar() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(EnergyManager.getSharedInstance().getCurrentEnergy());

                    if (!EnergyManager.getSharedInstance().hasEnergyAvailable())
                    {

                        timeRemaining = EnergyManager.getSharedInstance().getTimeRemainingForEnergy();

                        // A non-positive remaining time returns before the text is set or a timer
                        // is started.
                        if (timeRemaining <= 0)
                        {
                            return;
                        }

                        energyText.setText(getTimeRemainingFormatted(timeRemaining));

                        // Cancelling the old timer keeps a single countdown writing the label.
                        if (mCountDownTimer != null)
                        {
                            mCountDownTimer.cancel();
                        }
                        // Runs for the remaining time at start and ticks every 1000 ms. Each tick
                        // asks the manager again instead of using the tick's value, so the label
                        // follows the manager's own clock. onFinish does nothing, so the last
                        // shown time stays until refreshProgressBar runs again.
                        mCountDownTimer = new CountDownTimer(timeRemaining, 1000) {

                            @Override
                            public void onTick(long l) {
                                timeRemaining = EnergyManager.getSharedInstance().getTimeRemainingForEnergy();

                                if (timeRemaining <= 0)
                                {
                                    return;
                                }

                                energyText.setText(getTimeRemainingFormatted(timeRemaining));
                            }

                            @Override
                            public void onFinish() {

                            }
                        }.start();


                    } else
                    {
                        // A countdown left from an empty bar would overwrite this text.
                        if (mCountDownTimer != null)
                        {
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                        }
                        String text = EnergyManager.getSharedInstance().getCurrentEnergy() + "/" + EnergyManager.getSharedInstance().getMaxEnergy();
                        energyText.setText(text);

                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread. At max energy it always writes "current/max". Below max, calls
     * alternate: the first only sets isTimerShowing, and the second clears it and writes the
     * count. Three calls therefore leave, write "3/5", then leave again.
     */
    public void updateProgressBar() {
        mProgressBar.setProgress(EnergyManager.getSharedInstance().getCurrentEnergy());
        if (EnergyManager.getSharedInstance().isMaxEnergy()) {
            String text = EnergyManager.getSharedInstance().getCurrentEnergy() + "/" + EnergyManager.getSharedInstance().getMaxEnergy();

            energyText.setText(text);

        } else {
            if (!isTimerShowing) {
                isTimerShowing = true;
            } else {
                isTimerShowing = false;
                String text = EnergyManager.getSharedInstance().getCurrentEnergy() + "/" + EnergyManager.getSharedInstance().getMaxEnergy();
                energyText.setText(text);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so no tick writes to a destroyed
        // label.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    public void setListener(EnergyFragmentListener listener) {
        mListener = listener;
    }
}
