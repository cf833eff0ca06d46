/*
 * Drives the app's interactors directly against the stub backend, with no UI. The AppRun rule
 * starts a fresh backend before each test and stops it after, and setUp builds the graph. Each
 * suspend call goes through AppGraph.await, with the continuation passed as its last argument.
 * Failures are read back as HTTP status codes through httpCode, and successes are checked by
 * reading flows with FlowKt.first or by rebuilding the graph and loading again.
 */
package com.garrorel.club.health;

import static com.garrorel.club.health.AppGraph.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garrorel.club.core_entity.profile.Profile;
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;
import com.garrorel.club.core_network.dto.program.CheckScheduleListRequest;
import com.garrorel.club.core_network.dto.program.ProgramParticipationProgressResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** The app's interactors, built as the Application builds them, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    @Rule
    public final AppRun run = new AppRun();
    private InteractorsComponent graph;

    @Before
    public void setUp() {
        graph = AppGraph.build(RuntimeEnvironment.getApplication());
    }

    /**
     * A Runnable that may throw checked exceptions, so lambdas around await calls can be handed to
     * httpCode.
     */
    interface Call {
        void run() throws Exception;
    }

    /**
     * Runs the call and returns the status of the retrofit HttpException it throws. Any other
     * exception propagates. A call that returns normally fails the test, since fail throws and the
     * return of 0 is never reached.
     */
    private static int httpCode(Call call) throws Exception {
        try {
            call.run();
        } catch (HttpException e) {
            return e.code();
        }
        fail("the call succeeded");
        return 0;
    }

    private void login(String login, String password) throws Exception {
        AuthInteractor auth = graph.provideAuthInteractor();
        await(c -> auth.login(login, password, c));
    }

    @Test
    public void wrongPasswordFailsAndStoresNoToken() throws Exception {
        // A 400 alone is not enough: the graph must also report not authorized and hold no access
        // token afterwards.
        assertEquals(400, httpCode(() -> login("client", "wrong")));
        assertFalse(graph.provideAuthInteractor().isAuthorized());
        assertNull(graph.provideAuthInteractor().getAccessToken());
    }

    @Test
    public void callWithoutTokenFails() throws Exception {
        ProfileInteractor profile = graph.provideProfileInteractor();
        // There is no login in this test, so the profile request is expected to come back 401.
        assertEquals(401, httpCode(() -> await(profile::loadProfile)));
    }

    @Test
    public void loginThenProfileLoadsAndAnUpdateComesBackOnTheNextLoad() throws Exception {
        login("client", "client123");
        assertTrue(graph.provideAuthInteractor().isAuthorized());
        ProfileInteractor profile = graph.provideProfileInteractor();
        await(profile::loadProfile);
        // FlowKt.first suspends until the flow emits and returns that first value, here the
        // profile the load just produced.
        Profile loaded = await(c -> FlowKt.first(profile.getProfileFlow(), c));
        assertEquals("client", graph.provideAuthInteractor().getLogin());
        String oldName = loaded.getName();

        // Only the name, age 35 and weight 70 are given; the asserts check those three and nothing
        // else.
        await(c -> profile.updateProfile("Maria", null, 35, null, null, null, null, null, null, null, null, 70, null, c));
        // A second graph loads the profile again, so the check reads what the backend returns
        // rather than the first graph's flow.
        InteractorsComponent fresh = AppGraph.build(RuntimeEnvironment.getApplication());
        await(c -> fresh.provideProfileInteractor().loadProfile(c));
        Profile reloaded = await(c -> FlowKt.first(fresh.provideProfileInteractor().getProfileFlow(), c));
        // Makes sure the seed's name was not already Maria, which would let the test pass without
        // an update.
        assertFalse("Maria".equals(oldName));
        assertEquals("Maria", reloaded.getName());
        assertEquals(Integer.valueOf(35), reloaded.getAge());
        assertEquals(Integer.valueOf(70), reloaded.getWeight());
    }

    @Test
    public void participationGivesTodaysScheduleAndCheckingAllTakesEveryDose() throws Exception {
        login("user", "user123");
        ProgramsInteractor programs = graph.provideProgramsInteractor();
        Calendar start = Calendar.getInstance();
        Calendar finish = Calendar.getInstance();
        finish.add(Calendar.DAY_OF_YEAR, 13);
        await(c -> programs.participateInProgram(1L, null, start, finish, c));
        List<ProgramParticipationSchedule> today = await(c -> FlowKt.first(programs.getTodayScheduleListFlow(), c));
        assertFalse(today.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (ProgramParticipationSchedule item : today) ids.add(item.getId());

        // After checking all, the flow's list is empty, and a reload from the backend is empty
        // too, so the checks were stored there.
        await(programs::checkAllTodaySchedule);
        List<ProgramParticipationSchedule> left = await(c -> FlowKt.first(programs.getTodayScheduleListFlow(), c));
        assertTrue(left.isEmpty());
        await(programs::loadTodayScheduleList);
        List<ProgramParticipationSchedule> reloaded = await(c -> FlowKt.first(programs.getTodayScheduleListFlow(), c));
        assertTrue(reloaded.isEmpty());
        // Checking the same ids again straight through the network service returns the
        // participation progress, expected at 100 percent.
        ProgramParticipationProgressResponse progress =
                await(c -> AppGraph.network.provideParticipationService().checkScheduleList(new CheckScheduleListRequest(ids), c));
        assertEquals(100, progress.getPercent());
    }
}
