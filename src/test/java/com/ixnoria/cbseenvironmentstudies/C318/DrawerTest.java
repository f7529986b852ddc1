/*
 * Drives each entry of the home screen's navigation drawer, plus the back key on home, and checks
 * where the user ends up. Every test starts from a home signed in as Asha. It picks a drawer item
 * through select, takes the activity that was started with next, and works its views as a user
 * would. Server-side feedback and the stored UserModel are read back to prove that actions took
 * effect, not only that screens changed. Toasts are compared with string resources, so a message
 * changed in resources keeps these tests in step.
 */
package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.UserModel;
import com.ixnoria.cbseenvironmentstudies.C318.activity.AboutUs;
import com.ixnoria.cbseenvironmentstudies.C318.activity.ChapterActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.FeedbackActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.NewLogin;
import com.ixnoria.cbseenvironmentstudies.C318.activity.UpdateProfileActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTest {

    /**
     * Runs the drawer item by its menu id through the NavigationView's menu, which reaches the
     * same selection handling as a tap without opening the drawer; 0 passes no extra flags.
     */
    static void select(ChapterActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void feedbackIsSentWithTheUserAndReturnsHome() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_feedback);
        FeedbackActivity feedback = next(home);
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More colouring pages");
        feedback.findViewById(R.id.btn_feedback).performClick();
        // Waits for the feedback screen to finish before reading the server, since every check
        // below depends on the send having completed.
        until(feedback::isFinishing);

        // The last entry of server.feedback holds the form fields of the newest feedback, so
        // entries left by earlier tests in the same run don't matter.
        JSONObject kept = server.feedback.getJSONObject(server.feedback.length() - 1);
        // "1" is the id expected for the signed-in Asha, so the test fails if the screen sends no
        // user or another one.
        assertEquals("1", kept.getString("userId"));
        assertEquals("More colouring pages", kept.getString("feedback"));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // After a successful send the app must return to home, not merely close the feedback
        // screen.
        assertTrue(next(feedback) instanceof ChapterActivity);
    }

    @Test
    public void feedbackRefusesEmptyTextAndOfflineAndBackReturnsHome() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_feedback);
        FeedbackActivity feedback = next(home);
        // Submitting with the field still empty must give only the enter-feedback toast.
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals(feedback.getString(R.string.txt_ener_feedback), ShadowToast.getTextOfLatestToast());

        // The network is dropped only after the empty-text check, which keeps the two refusals
        // apart: the text is now filled, so only the offline check can stop the send.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Hello");
        feedback.findViewById(R.id.btn_feedback).performClick();
        assertEquals(feedback.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Nothing may start while offline, and the screen stays open until back is pressed below.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        feedback.onBackPressed();
        assertTrue(feedback.isFinishing());
        assertTrue(next(feedback) instanceof ChapterActivity);
    }

    @Test
    public void shareOffersTheStoreLinkOfThePackage() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_share);
        // Share starts a chooser, and the real ACTION_SEND intent is nested inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.real_english_class_1), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only checks that the text contains the store link for the app's package id, so the
        // wording around it may change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ixnoria.cbseenvironmentstudies.C318"));
    }

    @Test
    public void updateProfileKeepsTheNewNameAndRefusesAnEmptyOne() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_updateProfile);
        UpdateProfileActivity profile = next(home);
        // The profile form must open prefilled with the stored name and email.
        assertEquals("Asha", text(profile, R.id.edt_name));
        assertEquals("asha@example.com", text(profile, R.id.edt_email));

        ((EditText) profile.findViewById(R.id.edt_name)).setText("");
        // An empty name must be refused with a toast, and the form stays open.
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals(profile.getString(R.string.txt_enter_details), ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        ((EditText) profile.findViewById(R.id.edt_name)).setText("Meera");
        profile.findViewById(R.id.btn_save).performClick();
        // A fresh UserModel reads the saved name back, which shows it was stored and not only
        // displayed.
        assertEquals("Meera", new UserModel(context()).getUserName());
        // The screen opened after saving must show the new name in the drawer header.
        assertEquals("Meera", text(next(profile), R.id.nav_header_name));
    }

    @Test
    public void aboutUsShowsTheTextAndBackLeavesIt() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_aboutus);
        AboutUs about = next(home);
        // The About screen's content view is the TextView itself, so its whole text is compared
        // with txt_about.
        assertEquals(about.getString(R.string.txt_about), ((TextView) shadowOf(about).getContentView()).getText().toString());

        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoutForgetsTheUserAndAsksToSignInAgain() throws Exception {
        ChapterActivity home = home("Asha");
        select(home, R.id.nav_logout);

        // Logout must clear the stored user id, then finish home and open a blank sign-in form.
        assertNull(new UserModel(context()).getUserId());
        assertTrue(home.isFinishing());
        NewLogin login = next(home);
        assertEquals("", text(login, R.id.edt_name));
        // A new launch must stay on sign-in because no user is kept any more; in
        // aKeptUserGoesStraightHome a kept id skips this form.
        assertFalse(((NewLogin) launch()).isFinishing());
    }

    @Test
    public void backAsksToExitAndOnlyYesFinishesHome() throws Exception {
        ChapterActivity home = home("Asha");
        home.onBackPressed();
        // Back on home must open a confirm dialog titled with the app-name string instead of
        // leaving at once.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.real_english_class_1), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // No must dismiss the dialog and leave home running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        until(() -> !dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Yes on a second dialog must finish home.
        until(home::isFinishing);
    }
}
