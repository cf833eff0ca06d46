/*
 * Exercises the Profile tab as the signed-in client. Each test signs in, skips the daily question
 * and opens the tab through openTab, then taps and types by visible text. It finally checks what
 * was stored by asking a freshly built interactor graph, not only the screen. The static helpers
 * form a small view-tree toolkit: they find a view by exact text, tap the nearest clickable
 * ancestor, type into the first shown field, collect views by type and search nested fragments,
 * and they take the AppRun as a parameter. Gallery is registered under the media store authority,
 * so picking an avatar resolves to a real image file on disk.
 */
package com.garrorel.club.health;

import static com.garrorel.club.health.AppGraph.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bramenia.page_profile_impl.ui.page_profile.view.PageProfileFragment;
import com.garrorel.club.core_entity.Lifestyle;
import com.garrorel.club.core_entity.Sex;
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails;
import com.garrorel.club.core_entity.locations.Locale;
import com.garrorel.club.core_entity.profile.Profile;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;
import com.garrorel.club.core_ui.TimeUtilsKtKt;
import com.garrorel.club.pager_impl.ui.pager.view.PagerFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Profile tab's jobs, from the start, as the client "client" (who has a health assistant). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void myProfileShowsMyDataAndMyAssistant() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        waitIn(run, profile, "Petrov\nBoris");
        for (String text : new String[]{"35 years", "Kazan", "181 cm", "84 kg", "Lifestyle: Sedentary", "+70000000002", "S. Anna assistant"})
            assertNotNull(text, findIn(profile, text));
        // No toast means the profile and assistant loaded without an error message.
        assertNull("no error shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAssistantsContactRowsDialAndOpenTheMessengers() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        // Tapping the assistant row opens the assistant's details in the same page.
        tap(run, profile, "S. Anna assistant");
        waitIn(run, profile, "Sokolova");
        assertNotNull(findIn(profile, "Anna"));
        // A contact row appears only for contacts the assistant has, so an absent one shows no row
        // at all.
        assertNull("no viber given", findIn(profile, "Viber"));

        tap(run, profile, "+70000000001");
        // The phone row starts a dial intent rather than calling directly.
        assertIntent(Intent.ACTION_DIAL, "tel:+70000000001");
        tap(run, profile, "Telegram");
        // This messenger row opens a web link pinned to the messenger's own package.
        assertEquals("org.telegram.messenger", assertIntent(Intent.ACTION_VIEW, "https://t.me/@anna_assist").getPackage());
        tap(run, profile, "WhatsApp");
        assertIntent(Intent.ACTION_VIEW, "whatsapp://send?phone=+70000000001");
        tap(run, profile, "Skype");
        assertIntent(Intent.ACTION_VIEW, "skype:anna.assist?chat");
    }

    @Test
    public void editedNameAndPickedAvatarShowOnReturn() throws Exception {
        // Named in capitals, as many cameras name their pictures.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ME.PNG");
        // Writes a real 8×8 PNG, so the uploaded avatar can be compared byte for byte.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Set before the provider is registered because Gallery.query reads this static field.
        Gallery.path = picture.getPath();
        // Registers Gallery under the media store authority, so the app's queries for the picked
        // image reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);

        tap(run, profile, "Edit");
        waitIn(run, profile, "Petrov");
        tap(run, profile, "Change photo");
        ShadowActivity activity = shadowOf(run.controller.get());
        // Change photo must start an ACTION_PICK for result; the answer is a content URI whose
        // last segment 42 is the only id Gallery returns a row for.
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        activity.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42")));
        ((TextInputLayout) profile.findViewById(R.id.nameInput)).getEditText().setText("Maria");
        ((TextInputLayout) profile.findViewById(R.id.lastNameInput)).getEditText().setText("Ivanova");
        tap(run, profile, "Save");

        waitIn(run, profile, "Ivanova\nMaria");
        // A fresh graph reads the first stored profile; its avatar URL must serve exactly the
        // picked file's bytes, showing the upload reached the backend.
        Profile kept = await(c -> FlowKt.first(AppGraph.build(RuntimeEnvironment.getApplication()).provideProfileInteractor().getProfileFlow(), c));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), new URL(kept.getAvatarUrl()).openStream().readAllBytes());
    }

    @Test
    public void eachHealthParameterPickIsSaved() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        tap(run, profile, "Health");
        waitIn(run, profile, "84 kg");
        // pick taps the row, sets the dialog's first picker and confirms; value 1 is later
        // expected to read back as FEMALE.
        pick(profile, "Sex", 1);
        pick(profile, "Weight", 70);
        pick(profile, "Age", 40);
        pick(profile, "Height", 175);
        // Waking up uses two pickers; left 6 and right 3 are expected to show and save as 06:15.
        tap(run, profile, "Waking up");
        ((NumberPicker) dialog().findViewById(R.id.leftValuePicker)).setValue(6);
        ((NumberPicker) dialog().findViewById(R.id.rightValuePicker)).setValue(3);
        tap(run, dialog(), "Choose");
        // Lifestyle is chosen last, so waiting for ACTIVE below waits for every earlier pick to be
        // saved.
        tap(run, profile, "Active");

        assertNotNull(findIn(profile, "70 kg"));
        assertNotNull(findIn(profile, "06:15"));
        ProfileInteractor fresh = AppGraph.build(RuntimeEnvironment.getApplication()).provideProfileInteractor();
        // savedProfile reloads from the backend on each poll, so the condition reflects the
        // server, not a cached flow.
        run.waitFor("the picks saved", () -> savedProfile(fresh).getLifestyle() == Lifestyle.ACTIVE);
        Profile saved = savedProfile(fresh);
        assertEquals(Sex.FEMALE, saved.getSex());
        assertEquals(Integer.valueOf(70), saved.getWeight());
        assertEquals(Integer.valueOf(40), saved.getAge());
        assertEquals(Integer.valueOf(175), saved.getHeight());
        assertEquals("06:15", TimeUtilsKtKt.formatTime(saved.getWakeup()));
    }

    @Test
    public void chosenChronicDiseasesAreSavedAndShownOnTheHealthScreen() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        tap(run, profile, "Health");
        waitIn(run, profile, "Type 2 diabetes");
        tap(run, profile, "Change");
        waitIn(run, profile, "Hypertension");
        // Filtering with "AST" must hide entries that don't match, while Asthma still matches
        // despite the letter case.
        type(profile, "AST");
        assertNull(findIn(profile, "Hypertension"));
        tap(run, profile, "Asthma");
        // The filter is cleared before saving, and the earlier mark must still be kept.
        type(profile, "");
        tap(run, profile, "Save");

        waitIn(run, profile, "Asthma");
        assertNotNull(findIn(profile, "Type 2 diabetes"));
        assertNull(findIn(profile, "Hypertension"));
        InteractorsComponent fresh = AppGraph.build(RuntimeEnvironment.getApplication());
        List<String> marked = new ArrayList<>();
        for (ChronicDiseaseDetails d : AppGraph.<List<ChronicDiseaseDetails>>await(c -> fresh.provideChronicDiseasesInteractor().getChronicDiseases(c)))
            if (d.getMarked()) marked.add(d.getName());
        // Exactly these two must be marked, in this order, with Hypertension left unmarked.
        assertEquals(List.of("Type 2 diabetes", "Asthma"), marked);
    }

    @Test
    public void pushNotificationsTurnOffAndOn() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        tap(run, profile, "Settings");
        tap(run, profile, "Notifications");
        // waitIn returns its scope, so the search chains onto the wait.
        TextView toggle = findIn(waitIn(run, profile, "Push notifications"), "Push notifications");
        ProfileInteractor fresh = AppGraph.build(RuntimeEnvironment.getApplication()).provideProfileInteractor();
        // The toggle is a TextView that is also Checkable, and it starts switched on.
        assertTrue(((android.widget.Checkable) toggle).isChecked());
        toggle.performClick();
        run.waitFor("off saved", () -> !pushOn(fresh));
        // Idling lets the first change finish before toggling back.
        run.idle();
        toggle.performClick();
        run.waitFor("on saved", () -> pushOn(fresh));
    }

    @Test
    public void languageAndRegionChosenInSettingsAreApplied() throws Exception {
        View profile = openTab(run, "client", "client123", R.id.itemMenuProfile, PageProfileFragment.class);
        tap(run, profile, "Settings");
        tap(run, profile, "Language and region");
        // Keeps the current tab host, since applying a new language must rebuild it as a different
        // instance.
        PagerFragment tabs = fragment(run, PagerFragment.class);
        assertNull(englishEnds(run));
        tap(run, profile, "Казахстан / English");
        tap(run, profile, "Continue");

        run.waitFor("the tabs again, dates in English", () -> fragment(run, PagerFragment.class) != tabs && englishEnds(run) != null);
        Locale saved = AppGraph.build(RuntimeEnvironment.getApplication()).provideAppSettingsInteractor().getLocale();
        assertEquals("KZ", saved.getCountryIso());
        assertEquals("en", saved.getLanguageIso());
    }

    /** The dashboard's "Ends on <date>" when the month is written in English, or null. */
    private static String englishEnds(AppRun run) {
        // The pattern accepts only printable ASCII, so "Ends on 5 May" matches while a date with a
        // Cyrillic month name does not.
        for (String text : run.texts()) if (text.startsWith("Ends on") && text.matches("[ -~]+")) return text;
        return null;
    }

    // ---------------------------------------------------------------- a user's hands, shared with ClientsJobsTest

    /** Signs in, launches, skips today's health question and opens a tab; returns the tab's page. */
    static View openTab(AppRun run, String login, String password, int tabId, Class<? extends Fragment> page) throws InterruptedException {
        run.signIn(login, password);
        run.launch();
        // Unlike toPager in EntryJobsTest, this presses Skip without checking, so callers need an
        // account that is asked the daily question.
        run.click("Skip");
        run.waitFor("the tab", () -> run.root().findViewById(tabId) != null);
        run.root().findViewById(tabId).performClick();
        run.idle();
        // The tab's fragment is searched from the activity down, and its root view is returned as
        // the scope for later lookups.
        return fragment(run, page).requireView();
    }

    static <T extends Fragment> T fragment(AppRun run, Class<T> type) {
        return fragment(run.controller.get().getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is checked before its children, and child managers are
        // searched only for added fragments.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown TextView under scope with exactly this text, or null. */
    static TextView findIn(View scope, String text) {
        // Hidden subtrees are cut at the top, so nothing beneath a scope that isn't shown is
        // returned.
        if (!scope.isShown()) return null;
        if (scope instanceof TextView && ((TextView) scope).getText().toString().equals(text)) return (TextView) scope;
        if (scope instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) scope).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) scope).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static View waitIn(AppRun run, View scope, String text) {
        // Returns the scope itself, so callers can chain a search on it after waiting.
        run.waitFor(text, () -> findIn(scope, text) != null);
        return scope;
    }

    /** Taps the text as a finger would: the nearest clickable view at or above it gets the click. */
    static void tap(AppRun run, View scope, String text) {
        waitIn(run, scope, text);
        View view = findIn(scope, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Idling runs whatever the click posted before the next step.
        run.idle();
    }

    /** Lets time pass (half a second) so lists finish their item animations. */
    static void settle() {
        // Advances the main looper by 500 ms of simulated time.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Types into the shown text field under scope, then lets the screen settle. */
    static void type(View scope, String text) {
        List<EditText> fields = new ArrayList<>();
        collect(scope, EditText.class, fields);
        // Picks the first shown field in tree order; get() throws if none is shown.
        fields.stream().filter(View::isShown).findFirst().get().setText(text);
        settle();
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static Intent assertIntent(String action, String data) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
        return intent;
    }

    private void pick(View scope, String row, int value) {
        tap(run, scope, row);
        View dialog = dialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog, NumberPicker.class, pickers);
        // Sets the first picker in tree order, which the single-value dialogs use.
        pickers.get(0).setValue(value);
        // Confirming applies the value and closes the dialog.
        tap(run, dialog, "Choose");
    }

    static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        // Pre-order: the view itself is added before its descendants, in child order.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    private static Profile savedProfile(ProfileInteractor fresh) {
        try {
            // Loads from the backend first, so the flow's first value is the server's current
            // profile.
            await(fresh::loadProfile);
            return await(c -> FlowKt.first(fresh.getProfileFlow(), c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean pushOn(ProfileInteractor fresh) {
        try {
            // Reads the push setting through the interactor, so polling sees what was saved.
            return await(fresh::getNotification);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's gallery as the edit screen reads it: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it
         * beforehand.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Only the selection argument "42" yields a row, its DATA column holding the file
            // path; any other id gets an empty cursor.
            if ("42".equals(args[0])) cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return "image/png"; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
