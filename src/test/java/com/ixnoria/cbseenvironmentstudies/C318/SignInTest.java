/*
 * Checks sign-in as the launcher presents it: a full form goes to the server and opens home, a
 * half-filled one only warns, and a stored user skips the form. Results are read back from a fresh
 * UserModel, so the tests see what was kept and not only what was shown.
 */
package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.activity.ChapterActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.NewLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void launcherSignsInThroughTheServerAndOpensHome() throws Exception {
        NewLogin login = launch();
        ((EditText) login.findViewById(R.id.edt_name)).setText("Ravi");
        ((EditText) login.findViewById(R.id.edt_email)).setText("ravi@example.com");
        login.findViewById(R.id.btn_save).performClick();
        // The form finishes only after sign-in completes, so the checks wait for that first.
        until(login::isFinishing);

        UserModel user = new UserModel(context());
        // The id is assigned on sign-in, so only its presence is checked.
        assertNotNull(user.getUserId());
        assertEquals("Ravi", user.getUserName());
        assertEquals("ravi@example.com", user.getUserEmail());
        ChapterActivity home = next(login);
        assertEquals("Ravi", text(home, R.id.nav_header_name));
    }

    @Test
    public void anEmptyFieldOnlyShowsAToast() throws Exception {
        NewLogin login = launch();
        ((EditText) login.findViewById(R.id.edt_name)).setText("Ravi");
        // Email is left empty, which must block the sign-in.
        login.findViewById(R.id.btn_save).performClick();

        assertEquals(login.getString(R.string.txt_enter_details), ShadowToast.getTextOfLatestToast());
        // When a field is empty, no screen may start and no user id may be stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(new UserModel(context()).getUserId());
    }

    @Test
    public void aKeptUserGoesStraightHome() throws Exception {
        // A stored id alone is enough to skip sign-in; no name or email is set.
        new UserModel(context()).setUserId("7");
        NewLogin login = launch();

        assertTrue(login.isFinishing());
        assertEquals(ChapterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
