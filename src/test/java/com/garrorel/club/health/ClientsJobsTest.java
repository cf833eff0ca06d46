/*
 * Runs the Clients tab as the assistant account through the real AppActivity against the stub
 * backend, using view helpers imported from ProfileJobsTest. Each test starts with openClients and
 * then taps and waits by visible text. One test swaps the backend seed for a copy with the
 * assistant's clients removed. Others follow into the client status, profile and tags screens, and
 * check saved tags through a freshly built graph.
 */
package com.garrorel.club.health;

import static com.garrorel.club.health.ProfileJobsTest.assertIntent;
import static com.garrorel.club.health.ProfileJobsTest.findIn;
import static com.garrorel.club.health.ProfileJobsTest.fragment;
import static com.garrorel.club.health.ProfileJobsTest.openTab;
import static com.garrorel.club.health.ProfileJobsTest.settle;
import static com.garrorel.club.health.ProfileJobsTest.tap;
import static com.garrorel.club.health.ProfileJobsTest.type;
import static com.garrorel.club.health.ProfileJobsTest.waitIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow;
import com.garrorel.club.core_entity.client.tags.ClientTag;
import com.garrorel.club.page_clients_impl.ui.client_status.view.ClientStatusFragment;
import com.garrorel.club.page_clients_impl.ui.new_tag.view.NewTagFragment;
import com.garrorel.club.page_clients_impl.ui.page_client.view.PageClientsFragment;
import com.garrorel.club.page_clients_impl.ui.tags.view.TagsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** The Clients tab's jobs, from the start, as the health assistant "assistant" (client: Boris Petrov). */
@RunWith(RobolectricTestRunner.class)
public class ClientsJobsTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Passes the Clients menu item and PageClientsFragment to openTab; the returned view is the
     * scope the tests then search and tap in.
     */
    private View openClients() throws InterruptedException {
        return openTab(run, "assistant", "assist123", R.id.itemMenuClients, PageClientsFragment.class);
    }

    @Test
    public void clientsAreListedAndSearchedByFirstName() throws Exception {
        View clients = openClients();
        waitIn(run, clients, "Boris Petrov");
        // Bor, a prefix of the first name, keeps Boris Petrov listed, and Anna then removes him,
        // so the list filters on the typed text.
        type(clients, "Bor");
        assertNotNull(findIn(clients, "Boris Petrov"));
        type(clients, "Anna");
        assertNull(findIn(clients, "Boris Petrov"));
    }

    @Test
    public void anAssistantWithoutClientsIsSentToThePrograms() throws Exception {
        // Climbs from the working directory up through its parents until one holds the stub seed,
        // so the test does not depend on where it is run from.
        Path seed = Paths.get("").toAbsolutePath();
        while (!Files.exists(seed.resolve("stubs/backend/data.json"))) seed = seed.getParent();
        JsonObject data = JsonParser.parseString(Files.readString(seed.resolve("stubs/backend/data.json"))).getAsJsonObject();
        // Only the second entry of users is changed, with its assistants list emptied; with this
        // seed the assistant account is expected to have no clients.
        data.getAsJsonArray("users").get(1).getAsJsonObject().add("assistants", new JsonArray());
        Path noClients = Files.writeString(Files.createTempFile("no-clients", ".json"), data.toString());
        // The replacement backend takes the same port. The rule's after step stops whatever
        // run.backend holds, so this backend is stopped at the end too.
        run.backend.stop();
        run.backend = StubBackend.start(Integer.getInteger("stub.port"), noClients);

        View clients = openClients();
        waitIn(run, clients, "You have no clients yet. Choose a program to share with them.");
        tap(run, clients, "Choose a program");
        BottomNavigationView tabs = run.root().findViewById(R.id.bottomNavigationView);
        // The empty state's button switches the bottom navigation to the Programs tab.
        assertEquals(R.id.itemMenuPrograms, tabs.getSelectedItemId());
    }

    @Test
    public void aClientsAvatarOpensTheirHealthStatusStory() throws Exception {
        View clients = openClients();
        waitIn(run, clients, "Boris Petrov");
        // findViewById takes the first avatar found in the list, which here is expected to be
        // Boris Petrov's.
        clients.findViewById(R.id.clientAvatarView).performClick();
        run.waitFor("the story", () -> fragment(run, ClientStatusFragment.class) != null);
        View story = fragment(run, ClientStatusFragment.class).requireView();
        waitIn(run, story, "Boris Petrov");
        assertNotNull(findIn(story, "Weakened"));
        assertNotNull(findIn(story, "Headache"));
    }

    @Test
    public void aClientsProfileShowsProgramsPhoneTagsAndHealthAnswers() throws Exception {
        View clients = openClients();
        tap(run, clients, "Boris Petrov");
        waitIn(run, clients, "Kazan");
        settle();
        // Each text is its own assertion message, so a failure names which one was absent.
        for (String text : new String[]{"35 years", "+70000000002", "VIP", "Immune boost", "Day 1: 100% of doses taken"})
            assertNotNull(text, findIn(clients, text));
        tap(run, clients, "+70000000002");
        // Tapping the phone number is expected to send a dial intent with a tel URI for that
        // number.
        assertIntent(Intent.ACTION_DIAL, "tel:+70000000002");

        tap(run, clients, "Health");
        waitIn(run, clients, "Sedentary");
        assertNotNull(findIn(clients, "06:30"));
        assertNotNull(findIn(clients, "Type 2 diabetes"));
        // Ended in the background, the app writes this profile with its tags to a parcel and comes back.
        run.restoreAfterProcessDeath();
        // The recreated activity must show the client again from the restored state.
        assertNotNull(run.find("Boris Petrov"));
    }

    @Test
    public void taggingAClientSavesTheChoiceWithANewColouredTag() throws Exception {
        View clients = openClients();
        tap(run, clients, "Boris Petrov");
        tap(run, clients, "Tags");
        run.waitFor("the tags", () -> fragment(run, TagsFragment.class) != null);
        View tags = fragment(run, TagsFragment.class).requireView();
        waitIn(run, tags, "New");
        // VIP is selected before any tap; the two taps then clear VIP and select New.
        assertTrue(row(tags, "VIP").isSelected());
        tap(run, tags, "VIP");
        tap(run, tags, "New");

        tap(run, tags, "Add tag");
        run.waitFor("the new tag", () -> fragment(run, NewTagFragment.class) != null);
        View newTag = fragment(run, NewTagFragment.class).requireView();
        ((EditText) newTag.findViewById(R.id.nameEditText)).setText("Sport");
        RecyclerView colours = newTag.findViewById(R.id.colorsList);
        // The colours load asynchronously; the third of the four rows is picked.
        run.waitFor("the colours", () -> colours.getChildCount() == 4);
        colours.getChildAt(2).performClick();
        tap(run, newTag, "Done");

        waitIn(run, tags, "Sport");
        assertFalse(row(tags, "VIP").isSelected());
        assertTrue(row(tags, "New").isSelected());
        tap(run, tags, "Sport");
        tap(run, tags, "Choose");
        waitIn(run, clients, "Sport");
        settle();
        assertNotNull(findIn(clients, "New"));
        assertNull(findIn(clients, "VIP"));
        // Tags are read back through a newly built graph. The new tag is expected third, at index
        // 2, with the colour parsed from that hex code.
        List<ClientTag> saved = AppGraph.await(c -> AppGraph.build(RuntimeEnvironment.getApplication()).provideTagsInteractor().loadTags(c));
        assertEquals(Color.parseColor("#1E88E5"), saved.get(2).getColor().getCode());
        assertEquals("Sport", saved.get(2).getName());
    }

    /**
     * Climbs from the view with this text to the nearest UiKitTableRow around it, whose selected
     * state the tests read.
     */
    private static UiKitTableRow row(View scope, String text) {
        View view = findIn(scope, text);
        while (!(view instanceof UiKitTableRow)) view = (View) view.getParent();
        return (UiKitTableRow) view;
    }
}
