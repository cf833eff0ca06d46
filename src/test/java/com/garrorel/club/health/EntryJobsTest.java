/*
 * Drives the app's entry flows end to end under Robolectric. Each test seeds state through the
 * interactor graph or the stub backend, launches AppActivity through the AppRun rule, then clicks
 * and waits on visible text until the expected screen appears. The tests rely on `graph`, built
 * from the same application context, seeing what the running app stores. That lets settings or a
 * session written before launch decide the first screen, and reads afterwards confirm what the UI
 * saved. The helpers either act as a user would (back, tab, toPager) or call the backend directly
 * over HTTP with an X-ACCESS-TOKEN header, creating data the UI must then react to.
 */
package com.garrorel.club.health;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrorel.club.core_entity.locations.Locale;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;
import com.garrorel.club.health.notification_service_impl.NotificationService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The entry jobs, each a user's path from AppActivity against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    /**
     * Supplies the activity controller, the stub backend and the launch, click, type and wait
     * helpers used by every test.
     */
    @Rule public final AppRun run = new AppRun();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Preconditions are written through this before launch and outcomes are read from it after a
     * flow, so it must share storage with the launched activity.
     */
    private final InteractorsComponent graph = AppGraph.build(app);

    @Test
    public void onboardingHasFourSlidesAndIsShownOnce() {
        run.launch();
        run.waitForText("Your health, day by day");
        // A height above zero checks that the heading is actually laid out, not only present in
        // the view tree.
        assertTrue(run.find("Your health, day by day").getHeight() > 0);
        ViewPager pager = run.root().findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Start is expected only on the last slide; index 3 is the fourth of the four pages.
        assertNull(run.find("Start"));
        pager.setCurrentItem(3);
        run.click("Start");
        run.waitForText("Country and language");
        // The second launch must skip onboarding because finishing it stored that it was shown.
        run.launch();
        run.waitForText("Country and language");
        assertNull(run.find("Your health, day by day"));
    }

    @Test
    public void languageIsSearchedAndChosen() {
        // Marking onboarding as shown makes the launch land straight on the country and language
        // list.
        graph.provideOnboardingInteractor().setOnboardingShown(true);
        run.launch();
        run.waitForText("Russia / Русский");
        ((EditText) run.root().findViewById(R.id.searchView).findViewById(R.id.contentEditText)).setText("kaz");
        // Typing "kaz" filters the list; an unrelated entry disappearing shows the filter has been
        // applied.
        run.waitFor("only Kazakhstan", () -> run.find("Germany / Deutsch") == null);
        run.click("Kazakhstan / English");
        run.click("Continue");
        run.waitForText("Log in");
        assertEquals("KZ", graph.provideAppSettingsInteractor().getLocale().getCountryIso());
        // Choosing the English variant must also switch the activity's configuration locale to
        // en-KZ, not only the stored country.
        assertEquals(new java.util.Locale("en", "KZ"), run.controller.get().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void logInNeedsTheRightPasswordAndRoutesOn() {
        atLogin();
        run.type(R.id.loginEditText, "user");
        run.type(R.id.passwordEditText, "wrong");
        // With both fields filled but the checkbox unticked, the button must stay disabled; the
        // tick on the next line is what lets Log in be clicked.
        assertFalse(run.root().findViewById(R.id.loginButton).isEnabled());
        run.root().findViewById(R.id.checkbox).performClick();
        run.click("Log in");
        // A wrong password keeps the user on the login screen with an error message.
        run.waitForText("Could not log in");
        run.type(R.id.passwordEditText, "user123");
        run.click("Log in");
        // A successful login routes to the question form inside the main fragment's child
        // container; the stored login and the absence of a toast confirm no error surfaced.
        run.waitFor("the question form", () -> shown() instanceof com.garrorel.club.health.question_form_impl.ui.question_form.view.QuestionFormFragment);
        assertEquals("user", graph.provideAuthInteractor().getLogin());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPolicyOpenFromLoginAndBackReturns() {
        atLogin();
        run.click("user agreement");
        run.waitForText("User agreement");
        // Each legal page must be left with back and return to the login screen, not exit the app.
        back();
        run.waitForText("Log in");
        run.click("privacy policy");
        run.waitForText("Privacy policy");
        back();
        run.waitForText("Log in");
    }

    @Test
    public void passwordResetMailIsRequested() {
        atLogin();
        run.click("Forgot password?");
        // The reset form opens as a dialog, so its fields live in the latest dialog's decor view
        // rather than in the activity root.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.loginEditText)).setText("client");
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText("client@example.org");
        dialog.findViewById(R.id.passwordRecoveryButton).performClick();
        // The confirmation replaces the form inside the same dialog and names the mailbox.
        run.waitFor("the sent screen", () -> findIn(dialog, "We have sent instructions for setting a new password to client@example.org"));
        // A code recorded by the stub backend for that mailbox shows the request reached the
        // server.
        assertNotNull(run.backend.mailedCode("client@example.org"));
    }

    @Test
    public void passwordIsSetFromTheMailedLink() throws Exception {
        // Requests the reset through the interactor, so the test gets a real mailed code without
        // driving the dialog; await runs the suspending call to completion first.
        AppGraph.await(c -> graph.provideAuthInteractor().sendChangePasswordRequestToEmail("client", "client@example.org", c));
        String code = run.backend.mailedCode("client@example.org");
        chooseLanguage();
        // The deep link carries the login in `number` and the mailed code; launching with it opens
        // the new-password screen.
        run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://health-app.example/registration/passwordchange.php?number=client&code=" + code)));
        run.type(R.id.newPasswordEditText, "fresh-pass");
        run.type(R.id.newPasswordRepeatEditText, "fresh-pas");
        // A repeat that differs by one character must keep Save disabled.
        assertFalse(run.root().findViewById(R.id.changePasswordButton).isEnabled());
        run.type(R.id.newPasswordRepeatEditText, "fresh-pass");
        run.click("Save password");
        run.waitFor("the daily status", () -> shown() instanceof com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view.DailyHealthStatusFragment);
        assertTrue(graph.provideAuthInteractor().isAuthorized());
        // Logging in with the new password proves the backend stored the change, not just the
        // screen.
        AppGraph.await(c -> graph.provideAuthInteractor().login("client", "fresh-pass", c));
    }

    @Test
    public void mainTabsAndBackToCoralHealth() throws Exception {
        run.signIn("assistant", "assist123");
        run.launch();
        toPager();
        // Only an assistant account has the Clients tab.
        assertNotNull(bottomNavigation().getMenu().findItem(R.id.itemMenuClients));
        run.waitForText("You have no active programs yet");
        assertTrue(run.find("Choose a program").getHeight() > 0);
        run.click("Choose a program");
        // The empty state's button switches the bottom navigation to Programs; back must then
        // return selection to the home tab.
        assertEquals(R.id.itemMenuPrograms, bottomNavigation().getSelectedItemId());
        back();
        assertEquals(R.id.itemMenuCoralHealth, bottomNavigation().getSelectedItemId());

        // The same test then signs in as a client, whose menu must lack the Clients tab.
        run.signIn("client", "client123");
        run.launch();
        toPager();
        run.idle();
        assertNull(bottomNavigation().getMenu().findItem(R.id.itemMenuClients));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsAreNewestFirstAndMarkedReadWhenSeen() throws Exception {
        String client = token("client", "client123");
        // Six joins by the client create six notifications for the assistant.
        for (int i = 0; i < 6; i++) joinAssistantsProgram(client);
        run.signIn("assistant", "assist123");
        run.launch();
        toPager();
        // The toolbar's right action opens the notifications screen.
        run.root().findViewById(R.id.toolbarRightActionImageView).performClick();
        run.waitForText("Notifications");
        RecyclerView list = run.root().findViewById(R.id.notificationRecyclerView);
        run.waitFor("the rows", () -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // Newest first: the top row is the latest join and is still unread, so its dot is visible.
        assertTrue(findIn(first, "Boris Petrov joined Calm evenings."));
        assertEquals(View.VISIBLE, first.findViewById(R.id.dotImageView).getVisibility());
        // Rows are marked read on the server once they are on screen, while rows further down stay
        // unread until scrolled to.
        run.waitFor("the rows on screen read", () -> serverNotifications().contains("\"is_read\":true"));
        run.idle();
        assertTrue(serverNotifications().contains("\"is_read\":false"));
        // Scrolling down to position 6 brings the remaining rows into view, after which the server
        // must hold none unread.
        list.scrollToPosition(6);
        run.waitFor("all read", () -> !serverNotifications().contains("\"is_read\":false"));
    }

    @Test
    public void pushEventsOpenTipPopupProgramsAndNotifications() throws Exception {
        run.signIn("client", "client123");
        // Event "1" opens the tip popup, and exactly one dialog may be shown for it.
        run.launch(event("1"));
        run.waitFor("the tip popup", () -> ShadowDialog.getLatestDialog() != null && findIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A tip for today"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Event "2" selects the Programs tab.
        run.launch(event("2"));
        run.waitFor("the Programs tab", () -> bottomNavigation() != null && bottomNavigation().getSelectedItemId() == R.id.itemMenuPrograms);

        // Event "3" opens the notifications screen.
        run.launch(event("3"));
        run.waitForText("Notifications");
        run.waitForText("Do not forget today's doses.");
        back();
        run.waitFor("the dashboard", () -> run.find("Notifications") == null);
        // Recreating the activity must not handle the event intent again and reopen Notifications.
        run.controller.recreate();
        run.idle();
        assertNull(run.find("Notifications"));
    }

    @Test
    public void programLinkOpensTheProgramOnceAndOnlyWhenLoggedIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://health-app.example/coralHealth/programs/assistant/3"));
        chooseLanguage();
        run.launch(link);
        run.waitForText("Log in");
        // Idling before the check gives a wrongly handled link the chance to open the program
        // behind the login screen.
        run.idle();
        assertNull(run.find("Calm evenings"));

        run.signIn("client", "client123");
        run.launch(link);
        run.waitForText("Calm evenings");
        Fragment pager = shown();
        // Pausing and resuming must not handle the link again, so the same fragment instance stays
        // shown.
        run.controller.pause().resume();
        run.idle();
        assertSame(pager, shown());
        // A different link delivered to the running activity through onNewIntent opens that
        // program instead.
        run.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://health-app.example/coralHealth/programs/assistant/1")));
        run.waitForText("Vitamins first, then minerals.");
    }

    @Test
    public void pushShowsANotificationThatOpensTheAppWithItsEventId() throws Exception {
        run.signIn("assistant", "assist123");
        run.launch(event("3"));
        // Event "3" opens the notifications, which at this point show the earlier join.
        run.waitForText("Boris Petrov joined Immune boost.");
        // Creates a fresh server-side notification for the assistant, to be announced by the push
        // below.
        joinAssistantsProgram(token("client", "client123"));

        // A push while the notifications screen is open must refresh the list to show the new row.
        push("3", "New client");
        run.waitForText("Boris Petrov joined Calm evenings.");
        push("1", "A tip");
        // Maps each posted system notification's title to the intent its tap would send.
        Map<String, Intent> taps = new HashMap<>();
        for (android.app.Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            taps.put(n.extras.getString(android.app.Notification.EXTRA_TITLE), shadowOf(n.contentIntent).getSavedIntent());
        }
        assertEquals("1", taps.get("A tip").getStringExtra("eventId"));
        Intent tap = taps.get("New client");
        assertEquals("3", tap.getStringExtra("eventId"));
        // The tap intent must resolve to AppActivity and carry the event id, so tapping reopens
        // the app on that event.
        assertEquals(AppActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        run.launch(tap);
        run.waitForText("Notifications");
    }

    @Test
    public void logoutAndAnExpiredSessionReturnToLogin() throws Exception {
        run.signIn("client", "client123");
        run.launch();
        toPager();
        tab(R.id.itemMenuProfile);
        run.click("Log out");
        run.waitForText("Log in");
        // Logging out must clear the authorized state, not only change the screen.
        assertFalse(graph.provideAuthInteractor().isAuthorized());

        run.signIn("client", "client123");
        // Overwriting the stored token with a value the backend won't accept models an expired
        // session; commit writes synchronously, so the launch already sees it.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("ACCESS_TOKEN", "expired").commit();
        run.launch();
        run.waitForText("Log in");
    }

    // ---------------------------------------------------------------- helpers

    private void chooseLanguage() {
        // Skips both onboarding and the country list, so a launch lands on login or, when signed
        // in, beyond it.
        graph.provideOnboardingInteractor().setOnboardingShown(true);
        graph.provideAppSettingsInteractor().setLocale(new Locale("Russia", "RU", "English", "en"));
    }

    private void atLogin() {
        chooseLanguage();
        run.launch();
        run.waitForText("Log in");
    }

    /** Skips the daily health status when the app asks for it, and waits for the tabs. */
    private void toPager() {
        // Either screen may come first because the daily question is not always asked; Skip is
        // pressed only when the tabs are absent.
        run.waitFor("the daily status or the tabs", () -> run.find("Skip") != null || bottomNavigation() != null);
        if (bottomNavigation() == null) run.click("Skip");
        run.waitFor("the tabs", () -> bottomNavigation() != null);
    }

    private void tab(int itemId) {
        bottomNavigation().findViewById(itemId).performClick();
        // Idling lets the tab's fragment transaction run before the caller inspects the screen.
        run.idle();
    }

    private BottomNavigationView bottomNavigation() {
        // Returns null while the tabs are not on screen, which the waits above poll for.
        return run.root().findViewById(R.id.bottomNavigationView);
    }

    /** The screen the main fragment shows. */
    private Fragment shown() {
        // Two levels: the activity's container holds a main fragment whose own child container,
        // with the same id, holds the current screen.
        Fragment main = run.controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        return main.getChildFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    private void back() {
        run.controller.get().onBackPressed();
        // Idling runs the resulting fragment transactions before the next check.
        run.idle();
    }

    private Intent event(String eventId) {
        // Same action and eventId extra as the intents AppActivity is launched with for events,
        // including those behind system notifications.
        return new Intent("com.garrorel.club.health.APP_ACTIVITY_ACTION").putExtra("eventId", eventId);
    }

    private void push(String eventId, String title) {
        // Builds the real service under Robolectric and feeds it a message directly, so no push
        // delivery is involved.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("eventId", eventId).addData("gcm.n.e", "1").addData("gcm.n.title", title).addData("gcm.n.body", title).build());
        // Idling lets the posted notification and any screen refresh complete.
        run.idle();
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the string; partial matches
     * do not count.
     */
    private static boolean findIn(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (findIn(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private String token(String login, String password) throws IOException {
        String body = "{\"login\":\"" + login + "\",\"password\":\"" + password + "\"}";
        // Signs in against the backend directly and returns the access_token field of the JSON
        // reply.
        return JsonParser.parseString(http("POST", "/v1/auth/", null, body)).getAsJsonObject().get("access_token").getAsString();
    }

    /** The client takes "Calm evenings" with the assistant, which notifies the assistant. */
    private void joinAssistantsProgram(String clientToken) throws IOException {
        // Start is one day ahead in epoch seconds, and the finish is seven days after the start;
        // at now = 1,000,000 s that gives start 1,086,400 and finish 1,691,200.
        long start = System.currentTimeMillis() / 1000 + 86_400;
        http("POST", "/v1/user/participation/3/", clientToken,
                "{\"start\":" + start + ",\"finish\":" + (start + 7 * 86_400) + ",\"healthAssistantLogin\":\"assistant\"}");
    }

    /** The signed-in user's notifications as the backend holds them. */
    private String serverNotifications() {
        try {
            // Uses whatever token the app currently holds, so it reads the notifications of the
            // account the app is signed in as.
            return http("GET", "/v1/user/notifications/", graph.provideAuthInteractor().getAccessToken(), null);
        } catch (IOException e) {
            // Wrapped because waitFor's condition lambdas cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private String http(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(run.backend.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) connection.setRequestProperty("X-ACCESS-TOKEN", token);
        if (body != null) {
            // setDoOutput must be set before the output stream is requested, or the body cannot be
            // written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(UTF_8));
        }
        // Reading the input stream sends the request, and an error status throws IOException,
        // which fails the calling test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
