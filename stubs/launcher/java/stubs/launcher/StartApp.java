// Launcher: the host's part of starting the app here, since no Android device is at hand. It starts
// the stub backend, lets Robolectric start the real CoralHealthApplication and AppActivity (with a
// link or an eventId from the command line), and writes what the window shows: a PNG and the texts.
// Run by the README's start command; it is not a test.
package stubs.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorel.club.health.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app was pointed at this port (health.baseUrl) by the build's surefire settings.
        StubBackend backend = StubBackend.start(Integer.getInteger("stub.port"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
            String link = System.getProperty("start.link", "");
            String eventId = System.getProperty("start.eventId", "");
            if (!link.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
            if (!eventId.isEmpty()) intent.setAction("com.garrorel.club.health.APP_ACTIVITY_ACTION").putExtra("eventId", eventId);
            AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
            long until = System.currentTimeMillis() + Long.getLong("start.waitMillis", 3000L);
            while (System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File out = new File(System.getProperty("start.out", "target/start"));
            out.mkdirs();
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            Files.write(new File(out, "screen.txt").toPath(), texts, StandardCharsets.UTF_8);
            System.out.println("Screen: " + new File(out, "screen.png").getAbsolutePath());
            texts.forEach(System.out::println);
        } finally {
            backend.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
