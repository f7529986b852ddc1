package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.activity.ChapterActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import learning.LearningServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Starts the app as Android would, against the learning server's stand-in. Conscrypt is off, as
 * the JDK's TLS, which the stand-in serves with, fails beside it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    protected static LearningServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LearningServer.start();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, where Volley answers, until the condition holds. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The activity that the launcher of the manifest starts. */
    protected static <T extends Activity> T launch() throws Exception {
        return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the activity that this one has started. */
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view in the row of the list at that position. */
    protected static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The home screen that the launcher opens for a kept user. */
    protected static ChapterActivity home(String userName) throws Exception {
        UserModel user = new UserModel(context());
        user.setUserId("1");
        user.setUserName(userName);
        user.setUserEmail("asha@example.com");
        return next(launch());
    }
}
