/*
 * Exercises the question form, the daily health status, the dashboard and the winner screen
 * through the real AppActivity against the stub backend. Each test prepares its state through
 * interactors from freshly built graphs, then launches and drives the screens by visible text with
 * see, which also advances the main looper's clock. Saved results are read back with await from
 * new graphs: the profile, the marked chronic diseases, and whether health answers are still
 * needed.
 */
package com.garrorel.club.health;

import static com.garrorel.club.health.AppGraph.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrorel.club.core_entity.Lifestyle;
import com.garrorel.club.core_entity.Sex;
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails;
import com.garrorel.club.core_entity.locations.Locale;
import com.garrorel.club.core_entity.profile.Profile;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StubBackend;

/** Question form, daily health status, the Coral Health dashboard, the winner screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Waits for the text, letting the clock run so that delayed posts and layout passes happen too. */
    private void see(String text) {
        // Each check first advances the main looper's clock by 20 ms, so delayed posts fall due
        // while waiting.
        run.waitFor(text, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return run.find(text) != null;
        });
    }

    /**
     * Builds a new graph on each call; the tests rely on such graphs seeing each other's saved
     * state, as AppGraphTest checks.
     */
    private static InteractorsComponent graph() {
        return AppGraph.build(RuntimeEnvironment.getApplication());
    }

    /** Onboarding seen and a locale chosen, so the app opens on the login screen; the user logs in there. */
    private void logInOnTheScreen(String login, String password) {
        graph().provideOnboardingInteractor().setOnboardingShown(true);
        graph().provideAppSettingsInteractor().setLocale(new Locale("Russia", "RU", "Русский", "ru"));
        run.launch();
        run.type(com.garrorel.club.auth_impl.R.id.loginEditText, login);
        run.type(com.garrorel.club.auth_impl.R.id.passwordEditText, password);
        run.root().findViewById(com.garrorel.club.auth_impl.R.id.checkbox).performClick();
        run.click("Log in");
    }

    /**
     * Names of the diseases the backend reports as marked, in the order returned, or an empty list
     * when none are marked.
     */
    private static List<String> markedDiseases() throws Exception {
        List<String> marked = new ArrayList<>();
        List<ChronicDiseaseDetails> diseases = await(graph().provideChronicDiseasesInteractor()::getChronicDiseases);
        for (ChronicDiseaseDetails disease : diseases) {
            if (disease.getMarked()) marked.add(disease.getName());
        }
        return marked;
    }

    /** The client (today's doses of Immune boost), meals moved late so that no dose of today is missed yet. */
    private void openClientsDashboard() throws Exception {
        run.signIn("client", "client123");
        ProfileInteractor profile = graph().provideProfileInteractor();
        // Every argument except the three 23:50 times is null; the dashboard then shows the next
        // doses at Today 23:50.
        await(c -> profile.updateProfile(null, null, null, "23:50", "23:50", null, null, "23:50", null, null, null, null, null, c));
        run.launch();
        run.click("Skip");
        see("Today 23:50");
    }

    @Test
    public void questionFormAfterTheFirstLoginSavesTheProfile() throws Exception {
        logInOnTheScreen("user", "user123");
        see("Tell us about yourself");
        run.click("Sex");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.click("Next");
        see("Your daily routine");
        run.click("Breakfast");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run.click("Next");
        see("Your lifestyle");
        run.click("Active");
        run.click("Next");
        see("Asthma");
        run.click("Asthma");
        run.click("Done");
        see("How do you feel today?");

        ProfileInteractor profiles = graph().provideProfileInteractor();
        await(profiles::loadProfile);
        Profile profile = await(c -> FlowKt.first(profiles.getProfileFlow(), c));
        // Read back through a new graph after the form's last step: the sex, breakfast time,
        // lifestyle and the one marked disease.
        assertEquals(Sex.MALE, profile.getSex());
        assertEquals("00:00", new SimpleDateFormat("HH:mm").format(profile.getBreakfast().getTime()));
        assertEquals(Lifestyle.ACTIVE, profile.getLifestyle());
        assertEquals(List.of("Asthma"), markedDiseases());
        assertTrue(graph().provideQuestionFormInteractor().isQuestionFormShown());
    }

    @Test
    public void questionFormSkipsFilledStepsAndClosingSavesNothing() throws Exception {
        logInOnTheScreen("assistant", "assist123");
        // For this account the form opens directly on the chronic diseases step, so its earlier
        // steps are taken as filled.
        see("Do you have chronic diseases?");
        run.click("Asthma");
        // Closes after marking Asthma: the form counts as shown, yet no disease is saved.
        run.click("Close");
        see("How do you feel today?");
        assertEquals(List.of(), markedDiseases());
        assertTrue(graph().provideQuestionFormInteractor().isQuestionFormShown());
    }

    @Test
    public void dailyHealthStatusWithSymptomsThenThePager() throws Exception {
        // The backend lists the statuses in reverse order: a status is picked by its id.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("../stubs/backend/data.json"))).getAsJsonObject();
        // Rebuilds healthStatuses in reverse order and writes the seed to a temp file for a
        // backend restarted on the same port.
        JsonArray statuses = data.getAsJsonArray("healthStatuses"), reversed = new JsonArray();
        for (int i = statuses.size() - 1; i >= 0; i--) reversed.add(statuses.get(i));
        data.add("healthStatuses", reversed);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString());
        run.backend.stop();
        run.backend = StubBackend.start(Integer.getInteger("stub.port"), file);

        run.signIn("client", "client123");
        run.launch();
        run.click("Bad");
        see("Fever");
        // Fever must still show after recreation, so the chosen status survives a configuration
        // change.
        run.controller.recreate();
        see("Fever");
        run.click("Nausea");
        run.click("Send");
        see("Coral Health");
        // After Send, the interactor reports that no health answers are needed any more.
        boolean needed = await(graph().provideDailyHealthStatusInteractor()::getHealthAnswersNeeded);
        assertFalse(needed);
    }

    @Test
    public void dashboardShowsTheParticipationTodaysScheduleAndTheBell() throws Exception {
        openClientsDashboard();
        see("Immune boost");
        see("Комплекс витамина C");
        ImageView bell = run.root().findViewById(com.garrorel.club.core.uikit.R.id.toolbarRightActionImageView);
        // The bell's drawable must come from the notifications icon resource, and clicking it
        // shows the reminder text.
        assertEquals(com.garrorel.club.core.uikit.R.drawable.uikit_ic_24_notifications, shadowOf(bell.getDrawable()).getCreatedFromResId());
        bell.performClick();
        see("Do not forget today's doses.");
    }

    @Test
    public void checkingOneDoseThenAllOfTodayShowsTheWinnerThenTomorrow() throws Exception {
        openClientsDashboard();
        // The dose row is two parents above the product's text, and its own checkbox is clicked.
        View row = (View) run.find("Комплекс витамина C").getParent().getParent();
        row.findViewById(com.garrorel.club.page_coralhealth_impl.R.id.checkbox).performClick();
        // A checked dose leaves today's list. Check all on the remaining doses then shows the
        // winner screen, followed by the next doses for tomorrow.
        run.waitFor("the checked dose gone", () -> run.find("Комплекс витамина C") == null);
        see("Абрисол омега");
        run.click("Check all");
        see("Well done, Boris!");
        run.click("Thank you");
        see("Tomorrow 23:50");
    }

    @Test
    public void productDescriptionFromTheScheduleAndOpenProgramFromTheParticipation() throws Exception {
        openClientsDashboard();
        run.find("Комплекс витамина C").performClick();
        // Waits until the latest dialog holds the product description view with the expected text,
        // advancing the clock on each check.
        run.waitFor("the product's description", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(com.garrorel.club.page_programs_impl.R.id.productDescriptionTextView);
            return text != null && text.getText().toString().equals("Ascorbic acid with rose hip.");
        });
        // The dialog is dismissed first so that the participation behind it can be clicked.
        ShadowDialog.getLatestDialog().dismiss();
        run.click("Immune boost");
        see("Vitamins first, then minerals.");
        BottomNavigationView tabs = run.root().findViewById(com.garrorel.club.pager_impl.R.id.bottomNavigationView);
        // Opening the program from the participation is expected to select the Programs tab.
        assertEquals(com.garrorel.club.pager_impl.R.id.itemMenuPrograms, tabs.getSelectedItemId());
    }
}
