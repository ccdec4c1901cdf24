/*
 * Checks that SplashActivity, with no stored token, starts LoginActivity as the next activity.
 */
package com.cyleza.agent;

import android.content.Intent;

import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTest {

    @Test
    public void splashWithoutTokenEndsOnLogin() {
        // setup runs create, start and resume, so the splash has already chosen its next screen
        // when the started intent is read.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
