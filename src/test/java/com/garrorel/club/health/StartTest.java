/*
 * Picking the German entry must switch the running activity's first configuration locale to "de",
 * which is checked only after the login text appears.
 */
package com.garrorel.club.health;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh install: onboarding, then the language list from the backend, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public final AppRun run = new AppRun();

    @Test
    public void freshInstallGoesFromOnboardingThroughLanguageToLogin() {
        run.launch();
        run.waitForText("Your health, day by day");
        run.click("Skip");
        run.click("Germany / Deutsch");
        run.click("Continue");
        run.waitForText("Log in");
        assertEquals("de", run.controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
