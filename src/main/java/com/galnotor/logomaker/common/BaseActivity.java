package com.galnotor.logomaker.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen base that records where it is in its lifecycle, so a screen can tell whether a fragment
 * transaction may still run (created, started or resumed) when late results arrive.
 */
public class BaseActivity extends AppCompatActivity {

    public enum State {
        CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    private State activityState;

    public State getActivityState() {
        return activityState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityState = State.CREATED;
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityState = State.STARTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityState = State.RESUMED;
    }

    @Override
    protected void onPause() {
        activityState = State.PAUSED;
        super.onPause();
    }

    @Override
    protected void onStop() {
        activityState = State.STOPPED;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        activityState = State.DESTROYED;
        super.onDestroy();
    }
}
