/*
 * Builds the launcher activity under Robolectric and follows up to three activity starts in turn.
 * At each hop it lets the main looper run three seconds of queued work and then builds whichever
 * activity was started last. Finally it idles once more and prints the last activity's class name
 * and the text of each shown, non-empty TextView in its window.
 */
package com.galbeto.flirt.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.flirt.app.ui.act.StartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, from its launcher and prints what the launched screen shows.
 * Not part of the test suite (its name matches no Surefire pattern): README tells how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Activity screen = Robolectric.buildActivity(StartAct.class).setup().get();
        // At most three hops, so a chain of screens that keeps starting another still ends. Each
        // idle covers starts posted with a delay of up to three seconds.
        for (int hop = 0; hop < 3; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Robolectric only records a start and launches nothing, so the intent is built here
            // into an activity of its own class and fully set up. The intent is passed along so
            // the new screen gets its extras.
            screen = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view cuts off its whole subtree, so text inside a hidden container is never
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
