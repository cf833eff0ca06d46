/*
 * Drives the programs screens as a user would. Each test signs in through the AppRun rule and may
 * seed data through the programs interactor. It then launches the app, taps through by visible
 * text, and checks both the shown texts and what the interactor reads back. Taps and reads share
 * one recursive walk of the shown view tree, views(), which either collects texts or collects
 * enabled candidates for clickIn(). view() finds a fragment's view by type anywhere in the nested
 * fragment managers, and dialog() reads the latest dialog. Every test that seeds data does so
 * before launch().
 */
package com.garrorel.club.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.garrorel.club.core_entity.MoneyAmount;
import com.garrorel.club.core_entity.create_program.CreateProgram;
import com.garrorel.club.core_entity.create_program.CreateProgramProduct;
import com.garrorel.club.core_entity.create_program.CreateProgramStage;
import com.garrorel.club.core_entity.locations.Country;
import com.garrorel.club.core_entity.program.ExactTimeProgramProductUsage;
import com.garrorel.club.core_entity.program.ProgramParticipation;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.DashboardFragment;
import com.garrorel.club.page_programs_impl.ui.page_programs.view.PageProgramsFragment;
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment;
import com.garrorel.club.page_programs_impl.ui.program_payment.view.ProgramPaymentFragment;
import com.garrorel.club.page_programs_impl.ui.program_policy.view.ProgramPolicyFragment;
import com.garrorel.club.page_programs_impl.ui.share_link.view.ShareLinkFragment;
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.UserProgramsPageFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The program jobs, each from AppActivity against the stub backend. A tall screen keeps whole lists laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProgramJobsTest {
    /**
     * A new AppRun for each test method, since JUnit builds a fresh test instance per method.
     */
    @Rule
    public final AppRun run = new AppRun();

    /**
     * The day of the month as plain digits with no leading zero, so on the 7th it is "7", the text
     * picked in the calendar dialog.
     */
    private static final String TODAY = String.valueOf(LocalDate.now().getDayOfMonth());
    /**
     * The day after the test date: the new start in the order test and the seeded start in the
     * my-programs test.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    /** Logged in, past the daily health question, on the Programs tab. */
    private void openPrograms(String login, String password) throws Exception {
        run.signIn(login, password);
        run.launch();
        run.click("Skip");
        run.click("Programs");
    }

    /** As `user`: the sleep program from the Energy category, started today on the calendar. */
    private void startTheSleepProgramToday() throws Exception {
        openPrograms("user", "user123");
        clickIn(programs(), "Energy");
        clickIn(programs(), "Tea and minerals for sleep");
        clickIn(programs(), "Start the program");
        // Picks today's cell in the calendar dialog that the start button opened, then confirms
        // it.
        clickIn(dialog(), TODAY);
        clickIn(dialog(), "Participate");
    }

    @Test
    public void browseCoralProgramsByCategoryOfTheUsersCountry() throws Exception {
        // As client, of the two immunity programs only the two-week one may appear.
        openPrograms("client", "client123");
        clickIn(programs(), "Coral programs");
        clickIn(programs(), "Immunity");
        // The count label is awaited before the titles are checked; contains compares whole texts,
        // so "1 program" must be a complete label.
        run.waitFor("the category's programs", () -> texts(programs()).contains("1 program"));
        assertTrue(texts(programs()).contains("Two weeks for the immune system"));
        assertFalse(texts(programs()).contains("One week for the immune system"));
    }

    @Test
    public void readProgramStageProductAndDescription() throws Exception {
        run.signIn("client", "client123");
        // Seeded before launch, so Tea week is already there when the Programs tab opens.
        createTeaWeek();
        run.launch();
        run.click("Skip");
        run.click("Programs");
        clickIn(programs(), "Tea week");
        // The program's description from the seed, the stage name and the pack count are all
        // expected on the program page.
        run.waitFor("stages", () -> texts(programs()).containsAll(List.of("Herbal tea every morning.", "Tea", "2 pack.")));
        clickIn(programs(), "Tea");
        // Exact texts in exact order: the stage name, its "Every morning" text, the product name,
        // then the usage seeded as ExactTimeProgramProductUsage(1, "09:00"), shown as "1 pill" and
        // "at 09:00".
        assertEquals(List.of("Tea", "Every morning", "Травяной чай", "1 pill", "at 09:00"), texts(dialog()));
        clickIn(dialog(), "Травяной чай");
        // "Chamomile and mint." is not in the seeded data, so it must come with product 301's
        // description.
        run.waitFor("the product's description", () -> texts(dialog()).containsAll(List.of("Code 301", "Chamomile and mint.")));
    }

    @Test
    public void orderProgramFromCalendarThroughPolicyToDashboard() throws Exception {
        startTheSleepProgramToday();
        // The order screen counts as open once its terms checkbox is shown.
        run.waitForText("I accept the terms");
        // Reopens the start date from the order screen's date row; the row's end image is the tap
        // target.
        byId(R.id.datePickerTableRow).findViewById(R.id.endImageView).performClick();
        run.idle();
        clickIn(dialog(), String.valueOf(TOMORROW.getDayOfMonth()));
        clickIn(dialog(), "Participate");
        // The calendar must be gone and the order must show the new start. The two spaces after
        // "Start:" belong to this screen's text, unlike the single space in the my-programs test.
        run.waitFor("the new start", () -> view(ProgramCalendarFragment.class) == null && run.texts().contains("Start:  " + date(TOMORROW)));
        // Pay later stays disabled until the terms are accepted.
        assertFalse(run.find("Pay later").isEnabled());
        run.click("I accept the terms");
        assertTrue(run.find("Pay later").isEnabled());
        // Opening the agreement and coming back must keep the box ticked and Pay later enabled.
        run.click("User agreement");
        run.waitFor("the agreement", () -> view(ProgramPolicyFragment.class) != null);
        run.controller.get().onBackPressed();
        run.waitFor("the order again", () -> view(ProgramPolicyFragment.class) == null && run.find("Pay later") != null);
        assertTrue(((CompoundButton) run.find("I accept the terms")).isChecked());
        assertTrue(run.find("Pay later").isEnabled());
        run.click("Pay later");
        // Paying later must land on the health item of the bottom navigation.
        run.waitFor("the dashboard", () -> this.<BottomNavigationView>byId(R.id.bottomNavigationView).getSelectedItemId() == R.id.itemMenuCoralHealth);
        run.waitFor("the participation", () -> texts(view(DashboardFragment.class)).contains("Calm evenings"));
        // Read back through the interactor: exactly one active participation, starting TOMORROW.
        // day() drops the time of day, so only the date is compared.
        List<ProgramParticipation> active = AppGraph.await(c -> interactor().loadActiveProgramParticipation(c));
        assertEquals(1, active.size());
        assertEquals(TOMORROW.toString(), day(active.get(0).getStartDate()));
    }

    @Test
    public void myProgramsRescheduleFinishAheadAndDelete() throws Exception {
        run.signIn("client", "client123");
        createTeaWeek();
        // A start tomorrow and a finish nine days later, both at midnight in the default time zone
        // because calendar() clears the time fields.
        Calendar start = calendar(TOMORROW), finish = calendar(TOMORROW.plusDays(9));
        // Joins program 3 for that span before the app starts, so my programs opens with two
        // active participations.
        AppGraph.await(c -> interactor().participateInProgram(3, null, start, finish, c));
        run.launch();
        run.click("Skip");
        run.click("Programs");
        // Both active participations and the created Tea week must show together.
        run.waitFor("my programs", () -> texts(programs()).containsAll(List.of("Immune boost", "Calm evenings", "Created programs", "Tea week")));

        // Swiped to the second of the active participations [Immune boost, Calm evenings], padded as [C, I, C, I].
        ((ViewPager) view(UserProgramsPageFragment.class).findViewById(R.id.viewPager)).setCurrentItem(2);
        clickIn(programs(), "Calm evenings");
        // The seeded start, in dd.MM.yyyy.
        run.waitForText("Start: " + date(TOMORROW));
        // Moves the start to today through the start-date row's picker, then waits for the shown
        // start to change.
        byId(R.id.startDateTableRow).findViewById(R.id.endImageView).performClick();
        run.idle();
        clickIn(dialog(), TODAY);
        clickIn(dialog(), "Participate");
        run.waitForText("Start: " + date(LocalDate.now()));
        back();

        clickIn(programs(), "Immune boost");
        // Finishing early must return the page to its start state, shown by "Start the program".
        clickIn(programs(), "Finish early");
        clickIn(dialog(), "Yes");
        run.waitForText("Start the program");
        back();
        // The finished participation is listed under Completed programs by its program title.
        run.waitFor("the finished participation", () -> texts(programs()).containsAll(List.of("Completed programs", "Two weeks for the immune system")));
        // Delete must empty the completed section and leave the interactor reporting no finished
        // participations.
        clickIn(programs(), "Delete");
        run.waitFor("deleted", () -> !texts(programs()).contains("Completed programs"));
        assertTrue(((List<?>) AppGraph.await(c -> interactor().loadFinishedProgramParticipations(c))).isEmpty());
        // The first active participation must carry the start rescheduled to today above.
        List<ProgramParticipation> active = AppGraph.await(c -> interactor().loadActiveProgramParticipation(c));
        assertEquals(LocalDate.now().toString(), day(active.get(0).getStartDate()));
    }

    @Test
    public void healthStatusesOfAParticipation() throws Exception {
        run.signIn("client", "client123");
        // Joins program 3 from today for ten days, before launch.
        Calendar start = calendar(LocalDate.now()), finish = calendar(LocalDate.now().plusDays(9));
        AppGraph.await(c -> interactor().participateInProgram(3, null, start, finish, c));
        run.launch();
        // Answers the daily health question with "Great" instead of skipping it.
        run.click("Great");
        run.click("Programs");
        clickIn(programs(), "Immune boost");
        clickIn(programs(), "Health status");
        run.waitFor("statuses", () -> texts(programs()).contains("Headache"));
        // Each status once, though another program runs too: filters All 2, Great 1, Weakened 1.
        assertEquals(List.of("Health status", "All", "2", "Great", "1", "Weakened", "1"), texts(programs()).subList(0, 7));
        // "Great" appears twice, once as the filter at index 3 and once on the status entry.
        assertEquals(2, texts(programs()).stream().filter(t -> t.equals("Great")).count());
    }

    @Test
    public void payLoadsTheShopBasketWithTheWebTokenAndClosesOnTheShopsAnswer() throws Exception {
        startTheSleepProgramToday();
        run.click("I accept the terms");
        run.click("Pay");
        // Waits for both the payment fragment and a first URL in its WebView, read through
        // Robolectric's WebView shadow.
        run.waitFor("the payment page", () -> view(ProgramPaymentFragment.class) != null
                && shadowOf((WebView) view(ProgramPaymentFragment.class).findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView web = view(ProgramPaymentFragment.class).findViewById(R.id.webView);
        // The basket path, query included, is URL-encoded into the link parameter of the shop's
        // web-view address.
        assertEquals("https://ru.shop.example/restApi/v2/webview/?link="
                + URLEncoder.encode("/shop/shop_basket.php?301=1&201=1", "UTF-8"), shadowOf(web).getLastLoadedUrl());
        // The load must carry exactly one extra header, the token, with a non-empty value.
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(List.of("x-requested-token"), List.copyOf(headers.keySet()));
        assertFalse(headers.get("x-requested-token").isEmpty());

        // The shop's pages show; its answer closes the screen, back to the dashboard.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://ru.shop.example/shop/shop_basket.php"));
        // Lets posted work run, then checks that the page for a shop address is still shown.
        run.idle();
        assertTrue(web.isShown());
        // true means the client took over this address; the fail address must close the payment
        // screen and bring back the dashboard.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://ru.shop.example/order/fail/"));
        run.waitFor("the payment closed", () -> view(ProgramPaymentFragment.class) == null && view(DashboardFragment.class) != null);
    }

    @Test
    public void shareLinkOpensTheSameProgram() throws Exception {
        openPrograms("assistant", "assist123");
        clickIn(programs(), "Coral programs");
        clickIn(programs(), "Immunity");
        clickIn(programs(), "Two weeks for the immune system");
        // In the background Android writes the saved state, this program and its remarks too, to a parcel.
        run.stopAndParcelState();
        // The same activity comes back after its state went through a parcel, and the program's
        // Share action must still work.
        run.controller.restart().resume();
        clickIn(programs(), "Share");
        run.waitFor("the link", () -> view(ShareLinkFragment.class) != null);
        clickIn(view(ShareLinkFragment.class), "Share");
        // Sharing starts a chooser; the link is the text extra of the intent wrapped inside it.
        Intent chooser = shadowOf(run.controller.get()).getNextStartedActivity();
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link carries the sharing login, assistant, as a path segment.
        assertEquals("https://ru.shop.example/coralHealth/programs/assistant/1", link);

        // Opening that link as a VIEW intent must show the shared program, with its stage text as
        // proof that the detail page loaded.
        run.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        run.waitFor("the shared program", () -> texts(programs()).containsAll(List.of("Immune boost", "Vitamins first, then minerals.")));
    }

    /**
     * Built on first use by interactor() and kept for the rest of this test.
     */
    private ProgramsInteractor programs;

    /** The app's programs interactor over its preferences, for what a test sets up or reads back. */
    private ProgramsInteractor interactor() {
        // Built over the application context, not an activity, so it also serves the seeding done
        // before launch().
        if (programs == null) programs = AppGraph.build(RuntimeEnvironment.getApplication()).provideProgramsInteractor();
        return programs;
    }

    /** A program of the user's own, made through the app's interactor. */
    private void createTeaWeek() throws Exception {
        // Product 301 is what the product dialog later shows as "Code 301".
        CreateProgramProduct tea = new CreateProgramProduct(1, 0, 301, "Травяной чай", new MoneyAmount(540f, "RUB"), "", 2,
                new ExactTimeProgramProductUsage(1, "09:00"));
        CreateProgram created = new CreateProgram("Tea week", "A cup a day", "Herbal tea every morning.", new Country("RU", "Russia"),
                List.of(new CreateProgramStage(1, "Tea", "Every morning", 7, List.of(tea))), null);
        AppGraph.await(c -> interactor().createProgram(created, c));
    }

    /**
     * clear() zeroes every field, the time of day included, before the date is set. Calendar
     * months count from 0, so a LocalDate in month 3 sets MONTH to 2.
     */
    private static Calendar calendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }

    /**
     * Inverse of calendar(): the +1 undoes the zero-based month, and toString gives yyyy-MM-dd, so
     * the result compares with LocalDate.toString().
     */
    private static String day(Calendar calendar) {
        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)).toString();
    }

    /**
     * The form the program pages show dates in, zero padded: day 5 of month 3 gives "05.03."
     * followed by the year.
     */
    private static String date(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    private void back() {
        // Goes back through the activity and lets the main looper run before the next step.
        run.controller.get().onBackPressed();
        run.idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T byId(int id) {
        return (T) run.root().findViewById(id);
    }

    /**
     * Null while no PageProgramsFragment is attached; texts() then gives an empty list and
     * clickIn() keeps waiting.
     */
    private View programs() {
        return view(PageProgramsFragment.class);
    }

    /**
     * Null when no fragment of that type is attached or its view is not created yet.
     */
    private View view(Class<? extends Fragment> type) {
        Fragment fragment = find(run.controller.get().getSupportFragmentManager(), type);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Depth first, in each manager's own order: a fragment is tested before its children, and the
     * first match wins. For example, a PageProgramsFragment nested in a host fragment is found
     * through the host's child manager.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private View dialog() {
        // Null before any dialog has been shown; otherwise the window's decor view, so the walk
        // covers the whole dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /** Taps the first shown text that is, or starts with, the given text, as a user's finger would reach it. */
    private void clickIn(View root, String text) {
        // The condition's match is not kept, so the view is looked up again once the wait ends.
        run.waitFor(text, () -> shown(root, text) != null);
        View view = shown(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Runs whatever the click posted before the next step.
        run.idle();
    }

    /**
     * Two passes over enabled texts: an exact match anywhere wins over a prefix match. The prefix
     * must be followed by a space, so "Tea" picks the stage "Tea" even if "Tea week" comes
     * earlier, and finds "Tea week" only when no exact "Tea" is shown.
     */
    private static TextView shown(View root, String text) {
        List<TextView> found = new ArrayList<>();
        views(root, null, found);
        for (TextView view : found) if (view.isEnabled() && view.getText().toString().equals(text)) return view;
        for (TextView view : found) if (view.isEnabled() && view.getText().toString().startsWith(text + " ")) return view;
        return null;
    }

    /**
     * Shown, non-empty texts in depth-first tree order. Buttons and checkboxes are included
     * because they extend TextView, and the order matters to the subList assertion.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        views(root, texts, null);
        return texts;
    }

    private static void views(View view, List<String> texts, List<TextView> found) {
        // isShown is false if this view or any ancestor is not visible or not attached, so hidden
        // branches are skipped whole. A null root gives nothing.
        if (view == null || !view.isShown()) return;
        // Either list may be null, so this one walk serves both texts() and shown().
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (found != null) found.add((TextView) view);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), texts, found);
    }
}
