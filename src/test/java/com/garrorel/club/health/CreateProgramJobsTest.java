/*
 * Walks the Create a program flow through the real AppActivity against the stub backend, signed in
 * as the assistant. Every test starts with openCreateProgram, and most go on through
 * startProgramWithStage and addVitaminC. These fill the screens by typing into fields, clicking
 * texts and answering dialogs. Dialog contents are reached through ShadowDialog's latest dialog
 * and searched with the local view helpers. Results are checked on screen and, for the final
 * create, by loading the created programs through a fresh graph.
 */
package com.garrorel.club.health;

import static com.garrorel.club.health.AppGraph.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrorel.club.core_entity.locations.Country;
import com.garrorel.club.core_entity.program.Program;
import com.garrorel.club.core_entity.program.ProgramProduct;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** "Create a program" from the Programs tab, as a health assistant, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CreateProgramJobsTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void catalogBrowsesSectionsSearchesProductsAndOpensOne() throws Exception {
        startProgramWithStage();
        run.click("Add a product");
        run.waitForText("БАДы");

        // Focusing the search field's inner edit text is what brings up the toolbar search view
        // that search() types into.
        run.root().findViewById(R.id.searchView).findViewById(R.id.contentEditText).requestFocus();
        run.waitFor("search", () -> run.root().findViewById(R.id.toolbarSearchView).isShown());
        search("омега");
        run.waitForText("Абрисол омега");
        assertNull(run.find("Комплекс витамина C"));
        // A query with no match leaves a To the catalog button, which leads back to the sections
        // clicked next.
        search("xyz");
        run.click("To the catalog");

        run.click("БАДы");
        run.waitForText("Витамины");
        run.click("Минералы");
        run.waitForText("Кальций магний");
        assertNull(run.find("Абрисол омега"));
        run.click("Кальций магний");
        // The product's description opens as a dialog, so its text is searched in that dialog's
        // window rather than the activity's.
        View description = latestDialog().getWindow().getDecorView();
        run.waitFor("product description", () -> find(description, "Calcium and magnesium citrate.") != null);
    }

    @Test
    public void programInfoRefusesEmptyFieldsAndTakesCountryFromTheList() throws Exception {
        openCreateProgram();
        run.type(R.id.nameEditText, "Spring");
        run.type(R.id.shortDescriptionEditText, "Short");
        // With the long description still empty, Next stays disabled.
        assertFalse(run.root().findViewById(R.id.nextButton).isEnabled());
        run.type(R.id.descriptionEditText, "Long text");
        run.click("Next");
        run.waitForText("Spring");
        assertTrue(run.texts().containsAll(List.of("Short", "Long text", "Russia")));

        // Tapping the country opens the list. Choosing Казахстан replaces Russia in the summary,
        // and prices then show in KZT.
        run.click("Russia");
        run.waitForText("Казахстан");
        assertTrue(run.texts().containsAll(List.of("Германия", "Россия")));
        run.click("Казахстан");
        run.click("Next");
        run.waitForText("Казахстан");
        assertNull(run.find("Russia"));

        run.click("Add a stage");
        enterStage();
        addVitaminC();
        run.waitForText("4950.00 KZT");
        run.click("Create the stage");
        run.click("Комплекс витамина C");
        // The product dialog opened from the stage carries the chosen country in its COUNTRY
        // argument.
        DialogFragment product = dialogIn(run.controller.get().getSupportFragmentManager());
        assertEquals("KZ", ((Country) product.requireArguments().get("COUNTRY")).getCodeIso());
    }

    @Test
    public void stageGetsProductsWithDosingAndIsEditedAndRemoved() throws Exception {
        startProgramWithStage();
        addVitaminC();
        assertTrue(run.texts().containsAll(List.of("Комплекс витамина C", "2 pills after meals", "morning")));
        run.click("Create the stage");
        run.waitForText("Week one");
        assertNotNull(run.find("14 days"));

        // Edit mode comes first, then the stage is opened by its name.
        tap(R.id.editButton);
        run.click("Week one");
        run.type(R.id.nameEditText, "Week 1");
        // Recreating the activity mid-edit checks that the typed name survives until Save.
        run.controller.recreate();
        run.idle();
        run.click("Save");
        run.click("Save the stage");
        run.waitForText("Week 1");
        assertNull(run.find("Week one"));

        // Deleting the only stage brings back the Add a stage entry.
        tap(R.id.deleteButton);
        assertNull(run.find("Week 1"));
        assertNotNull(run.find("Add a stage"));
    }

    @Test
    public void createSendsTheSummaryClosesTheFlowAndListsTheProgram() throws Exception {
        startProgramWithStage();
        addVitaminC();
        run.click("Create the stage");
        run.click("Remark");
        run.type(R.id.remarkTextEditText, "Drink water");
        run.click("Next");
        run.waitForText("Drink water");
        // The summary repeats what was entered and shows a total in RUB for the stage's product.
        assertTrue(run.texts().containsAll(List.of("Spring", "Short", "Long text", "Week one", "70.71 RUB")));

        run.click("Create the program");
        run.waitForText("Created programs");
        assertNotNull(run.find("Spring"));
        assertNull(run.find("Create the program"));

        // Read back through a new graph. The first created program is expected to be this one,
        // with the stage's 14 days and the product's dose of 2.
        List<Program> created = await(c -> AppGraph.build(RuntimeEnvironment.getApplication())
                .provideProgramsInteractor().loadCreatedPrograms(c));
        Program program = created.get(0);
        assertEquals(List.of("Spring", "Short", "Long text", "RU", "Drink water"), List.of(program.getName(),
                program.getPreview(), program.getDescription(), program.getCountry().getCodeIso(),
                program.getRemarks().get(0).getRemark()));
        assertEquals(14, program.getStages().get(0).getDurationInDays());
        ProgramProduct product = program.getStages().get(0).getProducts().get(0);
        assertEquals(Integer.valueOf(101), product.getCode());
        assertEquals(2, product.getUsage().getDose());
    }

    // ---- a user's path

    private void openCreateProgram() throws Exception {
        // Signs in before launch, so the app starts past login; Skip passes the first screen shown
        // after launch.
        run.signIn("assistant", "assist123");
        run.launch();
        run.click("Skip");
        tap(R.id.itemMenuPrograms);
        run.click("My programs");
        run.click("Create a program");
    }

    /**
     * Fills the three program texts, moves on to the stages and enters one stage, leaving the flow
     * where products are added to it.
     */
    private void startProgramWithStage() throws Exception {
        openCreateProgram();
        run.type(R.id.nameEditText, "Spring");
        run.type(R.id.shortDescriptionEditText, "Short");
        run.type(R.id.descriptionEditText, "Long text");
        run.click("Next");
        run.click("Add a stage");
        enterStage();
    }

    /**
     * Next stays disabled until a duration is picked; 14 days are then chosen in the number picker
     * dialog.
     */
    private void enterStage() {
        run.type(R.id.nameEditText, "Week one");
        run.type(R.id.descriptionEditText, "Start slow");
        assertFalse(run.root().findViewById(R.id.nextButton).isEnabled());
        run.click("Duration");
        pick(14);
        run.click("Next");
    }

    /** Vitamin C from the catalog: 2 pills in the morning after meals. */
    private void addVitaminC() {
        run.click("Add a product");
        run.click("БАДы");
        run.click("Витамины");
        run.waitForText("Комплекс витамина C");
        // The first choose button in the list opens the product's details sheet.
        tap(R.id.chooseButton);
        View sheet = latestDialog().getWindow().getDecorView();
        run.waitFor("product details", () -> find(sheet, "In the morning") != null);
        tapIn(sheet, "In the morning");
        tapIn(sheet, "After meals");
        tapIn(sheet, "Dosage");
        pick(2);
        // The sheet's main button adds the product with the chosen dosing and returns to the
        // stage.
        sheet.findViewById(R.id.mainButton).performClick();
        run.waitForText("Create the stage");
    }

    /**
     * After typing, advances the main looper's clock by 1.1 s, so posts the search delays by up to
     * that long run before the results are awaited.
     */
    private void search(String query) {
        EditText field = run.root().findViewById(R.id.toolbarSearchView).findViewById(R.id.contentEditText);
        field.setText(query);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        run.idle();
    }

    /** The dialog fragment a screen of the flow shows, found in the activity's fragments. */
    private static DialogFragment dialogIn(FragmentManager fm) {
        // Goes depth first through the fragment tree, descending only into added fragments,
        // because getChildFragmentManager throws for a fragment that is not attached. The first
        // DialogFragment met is returned, or null if there is none.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
            DialogFragment found = f.isAdded() ? dialogIn(f.getChildFragmentManager()) : null;
            if (found != null) return found;
        }
        return null;
    }

    private void tap(int id) {
        run.root().findViewById(id).performClick();
        run.idle();
    }

    /**
     * Sets the number picker inside the latest dialog and confirms with the positive button. The
     * dialog must be an AlertDialog, or the cast fails.
     */
    private void pick(int value) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        findOf(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run.idle();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Like AppRun.click, but within a given root such as a dialog window: climbs to the first
     * clickable ancestor of the text view before clicking.
     */
    private void tapIn(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        run.idle();
    }

    /**
     * Returns the first shown TextView whose text equals the argument exactly, or null.
     */
    private static TextView find(View root, String text) {
        for (TextView view : textViews(root, new ArrayList<>())) if (view.getText().toString().equals(text)) return view;
        return null;
    }

    /**
     * Collects TextViews in layout order, skipping every subtree that is not shown.
     */
    private static List<TextView> textViews(View view, List<TextView> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * Depth-first search for the first view of the given type; unlike textViews, it does not check
     * visibility.
     */
    private static <T> T findOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
