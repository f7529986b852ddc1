/*
 * Walks from a home chapter card to its sections, then to a section's entries, and on into the
 * colouring and fill-in-the-blanks entries. loaded and icon are shared with other tests. loaded
 * waits until a RecyclerView holds exactly the expected rows and its last row is bound, and icon
 * reads the resource that a row's image background came from. entries performs the whole path for
 * chapter 1's first section and asserts the extras each step passes on, so that later tests start
 * from a screen known to be right.
 */
package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.DrawingModel;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.activity.ChapterActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.DrawingActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.NaviagteActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.SectionActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SectionTest extends AppTest {

    static RecyclerView loaded(RecyclerView list, int rows) throws InterruptedException {
        // Both conditions are needed. The count can be right before layout, and
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out yet, so
        // waiting on position rows - 1 makes every row readable.
        until(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    static int icon(RecyclerView list, int position) {
        // In these rows the entry icon is the background, not an image drawable, and
        // getCreatedFromResId turns it into an R.drawable id.
        return shadowOf(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_chapter).getBackground()).getCreatedFromResId();
    }

    /** The entries of the first section of chapter 1, as a user reaches them from home. */
    static NaviagteActivity entries() throws Exception {
        ChapterActivity home = home("Asha");
        // Tapping the home card must finish home as it opens the sections.
        loaded(home.findViewById(R.id.chapter_list), 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(home.isFinishing());
        SectionActivity sections = next(home);
        assertEquals("Animals Around Us", text(sections, R.id.txt_title));
        ListView list = sections.findViewById(R.id.section_list);
        until(() -> list.getCount() == 2);
        // The chapter has two sections; the second title is checked to make sure the list holds
        // the titles themselves.
        assertEquals("Animals in the Wild", list.getItemAtPosition(1));
        // Clicking position 0 with no view acts like tapping the first section.
        list.performItemClick(null, 0, 0);
        NaviagteActivity entries = next(sections);
        Intent intent = entries.getIntent();
        // Keys are case-sensitive, and every value is a string, including the numbers.
        assertEquals("11", intent.getStringExtra("SectionId"));
        assertEquals("1", intent.getStringExtra("Chap_no"));
        assertEquals("Chapter 1", intent.getStringExtra("ChapterName"));
        assertEquals("Animals Around Us", intent.getStringExtra("ChapterTitle"));
        return entries;
    }

    @Test
    public void aChapterCardOpensItsSectionsAndASectionItsEntries() throws Exception {
        NaviagteActivity entries = entries();
        // Rows are checked by position: the colouring page comes first, then fill-in-the-blanks,
        // then the MCQs, each with its own label and, for the first two, its icon.
        RecyclerView list = loaded(entries.findViewById(R.id.list), 3);

        assertEquals("Colour the Cow", text(list, 0, R.id.txt_chapter));
        assertEquals(R.drawable.canvas, icon(list, 0));
        assertEquals(entries.getString(R.string.txt_fill), text(list, 1, R.id.txt_chapter));
        assertEquals(R.drawable.fillintheblanks, icon(list, 1));
        assertEquals(entries.getString(R.string.txt_mcqs), text(list, 2, R.id.txt_chapter));
    }

    @Test
    public void aChapterWithoutSectionsShowsTheServersMsg() throws Exception {
        // Starts the sections screen directly for a chapter id that has no sections on the server.
        Intent intent = new Intent(context(), SectionActivity.class).putExtra("ChapterId", "99");
        SectionActivity sections = start(intent);
        // The toast must show the server's msg, the same text section.php gives when it has no
        // rows for an id, and the list stays empty.
        until(() -> "No sections found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) sections.findViewById(R.id.section_list)).getCount());
    }

    @Test
    public void fibEntryOpensFillTheBlanksWithItsQuestions() throws Exception {
        NaviagteActivity entries = entries();
        loaded(entries.findViewById(R.id.list), 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only the intent is checked here; FillTest follows the same tap into the quiz itself.
        Intent intent = shadowOf(entries).getNextStartedActivity();

        List<Fill_blankModel> questions = (List<Fill_blankModel>) intent.getSerializableExtra("fill_list");
        assertEquals(2, questions.size());
        assertEquals("nest", questions.get(1).getAnswer());
        assertEquals("Chapter 1", intent.getStringExtra("ChapterName"));
        // The key here is "chapterId", unlike "Chap_no" on the entries screen, though the value is
        // the same "1".
        assertEquals("1", intent.getStringExtra("chapterId"));
    }

    @Test
    public void canvasEntryOpensTheColouringPageAndBackReturnsToTheEntries() throws Exception {
        NaviagteActivity entries = entries();
        loaded(entries.findViewById(R.id.list), 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the colouring page finishes the entries screen, so the button below must start
        // it again.
        assertTrue(entries.isFinishing());
        DrawingActivity drawing = next(entries);
        assertEquals("101", ((List<DrawingModel>) drawing.getIntent().getSerializableExtra("canvasList")).get(0).getdId());

        // The colouring page must show an AlertDialog on arrival; any shown dialog of that type
        // passes.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog && dialog.isShowing()));
        assertEquals("Colour the cow and her calf.", text(drawing, R.id.txt_title));
        WebView web = drawing.findViewById(R.id.drawWeb);
        // The page is drawn in a WebView that loads the draw page for entry id 101, with
        // JavaScript enabled.
        assertEquals("https://www.learning.example/app/draw.php?id=101", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        drawing.findViewById(R.id.btnal).performClick();
        assertTrue(drawing.isFinishing());
        NaviagteActivity again = next(drawing);
        // The entries screen reopened from the colouring page receives "game" through "flagb" and
        // must still list the same entries.
        assertEquals("game", again.getIntent().getStringExtra("flagb"));
        assertEquals("Colour the Cow", text(loaded(again.findViewById(R.id.list), 3), 0, R.id.txt_chapter));
    }
}
