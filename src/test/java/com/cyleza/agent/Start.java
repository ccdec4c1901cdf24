/*
 * Runs the app from its launcher entry under Robolectric, against the API server on a free port.
 * The server address is stored in ChangeInterfaceActivity's preferences and in Define. The loop
 * then follows each started activity, up to ten hops, idling the main looper about two seconds per
 * screen. The last screen's class and its shown non-empty texts are printed in view-tree order.
 */
package com.cyleza.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyleza.agent.app.Define;
import com.cyleza.agent.mine.ChangeInterfaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more: starts the API replacement server, points the app's server
 * setting at it, launches the launcher activity, follows it to the first screen, prints that
 * screen's class and visible texts.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(0);
        server.start();
        String address = "http://127.0.0.1:" + server.getPort() + "/";
        // Saved in preferences as well as in Define, so an activity that reads the server setting
        // from storage also reaches this server.
        RuntimeEnvironment.getApplication().getSharedPreferences(ChangeInterfaceActivity.PREFS_NAME, 0)
                .edit().putString(ChangeInterfaceActivity.KEY_SERVER, address).commit();
        Define.setServer(address);

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // Stops when a screen starts no further activity, or after ten screens so a redirect loop
        // cannot run forever.
        for (int i = 0; intent != null && i < 10; i++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // 100 rounds of idling plus a 20 ms sleep give background replies about two seconds to
            // arrive and run their posted callbacks.
            for (int wait = 0; wait < 100; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children, so only texts on screen are
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
