/*
 * Checks PeopleAdapter's name filter as an AutoCompleteTextView uses it: which people stay for a
 * typed text, and which parts of each name get a StyleSpan. A single string per row carries both
 * the name and its marked parts, so one equality check covers both. The three people are chosen so
 * that "rene" hits two names with different case and accents and misses "Arun". The last test
 * calls the filter's two steps by hand to reproduce an ordering that Robolectric's immediate
 * filtering never produces.
 */
package com.ixnoria.cbseenvironmentstudies.C318;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Adapter.PeopleAdapter;
import com.ixnoria.cbseenvironmentstudies.C318.Model_class.People;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class PeopleAdapterTest extends AppTest {

    /** The row's name and the parts of it that are marked. */
    static String row(PeopleAdapter adapter, int position) {
        // getView is called with no recycled view and no parent, and the row must be a TextView
        // whose text is Spanned.
        Spanned name = (Spanned) ((TextView) adapter.getView(position, null, null)).getText();
        StringBuilder row = new StringBuilder(name);
        // Each StyleSpan adds the text it covers, so a name marked in two places gets two
        // bracketed parts.
        for (StyleSpan mark : name.getSpans(0, name.length(), StyleSpan.class)) {
            row.append(" [").append(name.subSequence(name.getSpanStart(mark), name.getSpanEnd(mark))).append("]");
        }
        return row.toString();
    }

    static PeopleAdapter adapter() {
        return new PeopleAdapter(context(), R.layout.item_spiner, R.id.lbl_name,
                new ArrayList<>(Arrays.asList(new People("Renée Rene"), new People("Arun"), new People("Irene"))));
    }

    static PeopleAdapter typed(String text) throws InterruptedException {
        PeopleAdapter adapter = adapter();
        AutoCompleteTextView field = new AutoCompleteTextView(context());
        field.setAdapter(adapter);
        // Setting the text starts a filter pass, and typed waits until the adapter holds the two
        // expected matches.
        field.setText(text);
        until(() -> adapter.getCount() == 2);
        return adapter;
    }

    @Test
    public void typingKeepsThePeopleWhoseNameHoldsItAndMarksIt() throws Exception {
        PeopleAdapter adapter = typed("RENE");

        // "RENE" marks "René" inside "Renée" as well as "Rene", so matching ignores case and
        // accents and marks every hit in a name.
        assertEquals("Renée Rene [René] [Rene]", row(adapter, 0));
        assertEquals("Irene [rene]", row(adapter, 1));
    }

    @Test
    public void aTextWithNoMatchLeavesTheEarlierList() throws Exception {
        PeopleAdapter adapter = typed("rene");
        AtomicBoolean done = new AtomicBoolean();
        // The callback only records that the pass has ended; the count it receives is not checked.
        adapter.getFilter().filter("xyz", count -> done.set(true));
        until(done::get);

        // A text that matches nobody must keep the two people from the previous pass instead of
        // emptying the list.
        assertEquals(2, adapter.getCount());
        assertEquals("Irene [rene]", row(adapter, 1));
    }

    /**
     * Robolectric filters at once; Android ends a pass on the filter's thread and shows it later on
     * the main thread, so a quick typist's next pass may end between the two.
     */
    @Test
    public void aPassThatEndsBeforeTheFirstIsShownLeavesItsPeople() {
        PeopleAdapter adapter = adapter();
        Filter filter = adapter.getFilter();
        // performFiltering and publishResults are protected, so they are called by reflection. The
        // "rene" result is kept so it can be published after the "arun" pass has run.
        Object rene = ReflectionHelpers.callInstanceMethod(filter, "performFiltering", from(CharSequence.class, "rene"));
        ReflectionHelpers.callInstanceMethod(filter, "performFiltering", from(CharSequence.class, "arun"));
        ReflectionHelpers.callInstanceMethod(filter, "publishResults", ClassParameter.fromComponentLists(
                new Class<?>[] {CharSequence.class, rene.getClass()}, new Object[] {"rene", rene}));

        // Publishing the earlier pass must show that pass's own two people, undisturbed by the
        // later one.
        assertEquals(2, adapter.getCount());
        assertEquals("Irene [rene]", row(adapter, 1));
    }
}
