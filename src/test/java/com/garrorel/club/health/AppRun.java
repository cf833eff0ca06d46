package com.garrorel.club.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorel.club.core_entity.locations.Locale;
import com.garrorel.club.core_interactors.AuthInteractor;
import com.garrorel.club.core_interactors_impl.di.InteractorsComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StubBackend;

/**
 * A test's run of the app from its start: a fresh stub backend on the port the app is pointed at
 * (see the pom's surefire settings), AppActivity launched as Android would, and a user's hands.
 */
public class AppRun extends ExternalResource {
    public StubBackend backend;
    public ActivityController<AppActivity> controller;

    @Override
    protected void before() throws Throwable {
        backend = StubBackend.start(Integer.getInteger("stub.port"));
    }

    @Override
    protected void after() {
        backend.stop();
    }

    /**
     * Before launch: the user has seen onboarding, chosen Russia/Russian and logged in, through the
     * app's own interactors over the app's preferences.
     */
    public void signIn(String login, String password) throws InterruptedException {
        InteractorsComponent graph = AppGraph.build(RuntimeEnvironment.getApplication());
        graph.provideOnboardingInteractor().setOnboardingShown(true);
        graph.provideAppSettingsInteractor().setLocale(new Locale("Russia", "RU", "Русский", "ru"));
        AuthInteractor auth = graph.provideAuthInteractor();
        AppGraph.await(c -> auth.login(login, password, c));
    }

    public AppActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
    }

    public AppActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** As when Android sends the app to the background: the activity stops, and its saved state is written to a parcel and read back. */
    public Bundle stopAndParcelState() {
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(AppActivity.class.getClassLoader());
        parcel.recycle();
        return restored;
    }

    /** As when Android ends the app in the background: the parcelled saved state goes into a new activity. */
    public void restoreAfterProcessDeath() {
        Bundle restored = stopAndParcelState();
        Intent intent = controller.get().getIntent();
        controller.destroy();
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup(restored);
        idle();
    }

    /** Lets the main thread run what the app posted, and the background calls to the backend end. */
    public void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    /** Waits (at most 10 s) until the condition holds on the main thread. */
    public void waitFor(String what, BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            sleep(20);
        }
        throw new AssertionError("not seen: " + what + "; the screen shows " + texts());
    }

    public void waitForText(String text) {
        waitFor(text, () -> find(text) != null);
    }

    /** The visible texts of the window, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts, null);
        return texts;
    }

    /** The visible TextView (or button) that shows this text, or null. */
    public TextView find(String text) {
        List<TextView> found = new ArrayList<>();
        collect(root(), null, found);
        for (TextView view : found) if (view.getText().toString().equals(text)) return view;
        return null;
    }

    public void click(String text) {
        waitForText(text);
        View view = find(text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    public void type(int editTextId, String text) {
        EditText edit = root().findViewById(editTextId);
        edit.setText(text);
        idle();
    }

    public View root() {
        return controller.get().getWindow().getDecorView();
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (views != null) views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, views);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
