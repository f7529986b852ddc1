/*
 * Supplies name suggestions for a drop-down. The whole list is copied into tempItems at
 * construction, and the filter matches names against that copy and publishes the matches into the
 * adapter. getView then draws each shown name with the last published query highlighted.
 * performFiltering runs on a Filter worker thread and publishResults on the main thread, so the
 * matches pass between them in FilterResults and the shown list is not edited during the search.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnoria.cbseenvironmentstudies.C318.Model_class.People;
import com.ixnoria.cbseenvironmentstudies.C318.R;
import com.ixnoria.cbseenvironmentstudies.C318.helper.Normalizer;
import com.ixnoria.cbseenvironmentstudies.C318.helper.QueryHighlighter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down adapter for People. It filters by a name substring, ignoring case and accents, and
 * highlights the last query in each row.
 */
public class PeopleAdapter extends ArrayAdapter<People> {
    QueryHighlighter mQueryHighlighter;
    List<People> items, tempItems, suggestions;
    int resource, textViewResourceId;
    Context context;
    String mQuery;

    public PeopleAdapter(Context context, int resource, int textViewResourceId, List<People> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = objects;
        // The copy is the search source. ArrayAdapter's clear() and add() edit the list given to
        // super, the same object as items, so without this copy the first filter would empty the
        // pool and later queries could only match earlier matches.
        tempItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
        mQueryHighlighter = new QueryHighlighter().setQueryNormalizer(QueryHighlighter.QueryNormalizer.FOR_SEARCH);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(R.layout.item_spiner, parent, false);
        }

        // items is the list the adapter currently shows, so positions here index the filtered
        // matches, not the full copy.
        People person = items.get(position);

        if (person != null) {
            TextView lblName = convertView.findViewById(R.id.lbl_name);

            if (lblName != null)
                mQueryHighlighter.setText(lblName, person.getName(), mQuery);

        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((People) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            if (constraint != null) {
                // A new list for each pass, as the main thread may still show the last one.
                suggestions = new ArrayList<>();
                String query = Normalizer.forSearch(constraint);
                for (People people : tempItems) {

                    // Both sides are lowercased and stripped of accents before the substring test.
                    if (Normalizer.forSearch(people.getName()).contains(query)) {
                        suggestions.add(people);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields empty results with count 0, which publishResults
                // ignores, so the shown list stays as it was.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<People> filterList = (ArrayList<People>) results.values;
            // When nothing matches, count is 0 and both the earlier suggestions and the old query
            // stay in place. For example, typing a letter that no name contains leaves the
            // previous matches on screen, still highlighted with the previous query.
            if (results != null && results.count > 0) {
                clear();
                if (constraint != null)
                    mQuery = constraint.toString();
                else
                    mQuery = null;
                for (People people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
