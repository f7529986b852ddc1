/*
 * Checks home's chapter list: the rows and drawer header for a signed-in user, a reply with a
 * non-success status, and starting offline. Each test starts from home signed in as Asha and reads
 * the list through its adapter count and its bound rows.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ixnoria.cbseenvironmentstudies.C318.AppTest;
import com.ixnoria.cbseenvironmentstudies.C318.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChapterActivityTest extends AppTest {

    @Test
    public void homeListsTheChaptersOfClass3AndTheUser() throws Exception {
        ChapterActivity home = home("Asha");
        RecyclerView list = home.findViewById(R.id.chapter_list);
        until(() -> list.getAdapter().getItemCount() == 3);
        // Only rows that are laid out have view holders, so the list is scrolled to the third row
        // before it is read.
        list.scrollToPosition(2);
        until(() -> list.findViewHolderForAdapterPosition(2) != null);

        assertEquals("3", text(list, 2, R.id.txt_chapter_num));
        assertEquals("Water for All", text(list, 2, R.id.txt_chapter_title));
        assertEquals("Asha", text(home, R.id.nav_header_name));
        // The header's email line shows the class string, not the user's email.
        assertEquals(home.getString(R.string.txt_class), text(home, R.id.nav_header_email));
    }

    @Test
    public void anotherStatusShowsTheServersMsg() throws Exception {
        ChapterActivity home = home("Asha");
        // Calls the response handler directly with status "1", the status the server uses when it
        // has no rows. The msg must be shown and no rows added.
        home.responseData(new JSONObject().put("status", "1").put("msg", "No chapters found"));

        assertEquals("No chapters found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.chapter_list)).getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsADialogAndFetchesNothing() throws Exception {
        // The network is cut before home is created, so its first fetch already finds no
        // connection.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChapterActivity home = home("Asha");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.internet_error_name), shadowOf(dialog).getMessage().toString());
        // Running one second of queued main-thread work shows that no delayed fetch fills the list
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.chapter_list)).getAdapter().getItemCount());
    }
}
