/*
 * Wraps one AppCompatActivity in an immutable field so it can be passed on as a single object.
 */
package app.conversation2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds an activity.
 */
public final class ActivityHolder {
    public final AppCompatActivity activity;

    public ActivityHolder(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }
}
