/*
 * Covers the fill-in-the-blanks flow: answering each question, timing it, and the review list that
 * marks each answer right or wrong. answer idles the main looper for the given seconds before it
 * submits, so the test fully controls the time the quiz counts. The review's total, Review.sec,
 * must equal the sum of those waits. thumb reads which drawable a review row shows: like_icon for
 * a right answer and dislike_icon for a wrong one.
 */
package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.Fill_blankModel;
import com.ixnoria.cbseenvironmentstudies.C318.activity.Filltheblanks;
import com.ixnoria.cbseenvironmentstudies.C318.activity.NaviagteActivity;
import com.ixnoria.cbseenvironmentstudies.C318.activity.Review;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;

public class FillTest extends AppTest {

    /**
     * Idling first lets the given seconds pass on the current question before the answer is typed
     * and submitted.
     */
    static void answer(Filltheblanks fill, String answer, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        ((EditText) fill.findViewById(R.id.edt_answer)).setText(answer);
        fill.findViewById(R.id.btn_submit).performClick();
    }

    static int thumb(RecyclerView list, int position) {
        ImageView thumb = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumb_img);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the icon can
        // be compared with an R.drawable id.
        return shadowOf(thumb.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFibEntryAsksEachQuestionThenReviewsTheAnswers() throws Exception {
        NaviagteActivity entries = SectionTest.entries();
        SectionTest.loaded(entries.findViewById(R.id.list), 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        Filltheblanks fill = next(entries);
        assertEquals("A cow gives us ____.", text(fill, R.id.txt_question));
        answer(fill, "milk", 2);
        // The line break in the question must show as a real newline.
        assertEquals("A bird lives in\na ____.", text(fill, R.id.txt_question));
        answer(fill, "tree", 3);

        assertTrue(fill.isFinishing());
        Review review = next(fill);
        // 5 is the 2 seconds plus the 3 seconds idled on the two questions.
        assertEquals(5, Review.sec);
        RecyclerView list = SectionTest.loaded(review.findViewById(R.id.list), 2);
        assertEquals("1.", text(list, 0, R.id.qu_title));
        assertEquals("milk", text(list, 0, R.id.ans_review));
        assertEquals(R.drawable.like_icon, thumb(list, 0));
        assertEquals("tree", text(list, 1, R.id.ans_review));
        // "tree" is not the expected answer, so this row gets the dislike icon.
        assertEquals(R.drawable.dislike_icon, thumb(list, 1));
    }

    @Test
    public void aReviewedRowIsAnsweredAgainAndTimedOn() throws Exception {
        ArrayList<Fill_blankModel> questions = new ArrayList<>();
        questions.add(new Fill_blankModel("A cow gives us ____.", "Milk"));
        // The "<@br>" marker in the stored text is what the screen turns into the newline checked
        // below.
        questions.add(new Fill_blankModel("A bird lives in<@br>a ____.", "nest"));
        questions.get(1).setUserAns("tree");
        // Opens the review directly, with 5 seconds already counted and question 2 answered
        // wrongly.
        Review review = start(new Intent(context(), Review.class).putExtra("fill_list", questions).putExtra("updatedTime", 5));
        SectionTest.loaded(review.findViewById(R.id.list), 2).findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(review.isFinishing());
        Filltheblanks fill = next(review);
        assertEquals("A bird lives in\na ____.", text(fill, R.id.txt_question));
        // Reopening a row must prefill the earlier answer.
        assertEquals("tree", text(fill, R.id.edt_answer));
        answer(fill, "Nest", 3);

        review = next(fill);
        // 8 is the 5 seconds carried in plus the 3 spent on the retry, so time adds up across
        // visits.
        assertEquals(8, Review.sec);
        // "Nest" counts as right against "nest", so answers must be compared without regard to
        // case.
        assertEquals(R.drawable.like_icon, thumb(SectionTest.loaded(review.findViewById(R.id.list), 2), 1));
    }
}
