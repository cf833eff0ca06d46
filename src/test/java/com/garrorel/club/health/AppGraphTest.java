/*
 * Checks that interactor state outlives the graph that wrote it. A first graph from AppGraph.build
 * starts with onboarding unseen and no locale, then stores both, and a second graph built over the
 * same Robolectric Application reads the same values back.
 */
package com.garrorel.club.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrorel.club.core_entity.locations.Locale;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

    @Test
    public void whatAnInteractorSavesComesBackFromAFreshGraph() {
        InteractorsComponent first = AppGraph.build(RuntimeEnvironment.getApplication());
        assertFalse(first.provideOnboardingInteractor().isOnboardingShown());
        assertNull(first.provideAppSettingsInteractor().getLocale());

        Locale locale = new Locale("Kazakhstan", "KZ", "Russian", "ru");
        first.provideOnboardingInteractor().setOnboardingShown(true);
        first.provideAppSettingsInteractor().setLocale(locale);

        // A separate build over the same Application; the asserts below pass only if the saved
        // values are kept outside the first component.
        InteractorsComponent second = AppGraph.build(RuntimeEnvironment.getApplication());
        assertTrue(second.provideOnboardingInteractor().isOnboardingShown());
        assertEquals(locale, second.provideAppSettingsInteractor().getLocale());
    }
}
