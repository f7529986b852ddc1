/*
 * Puts the text into a TextView with every occurrence of the query in bold. Matching is done on
 * normalized copies of both strings, and the positions found are applied to the original text.
 */
package com.ixnoria.cbseenvironmentstudies.C318.helper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Shows a text with each place where the query stands in it in bold, compared after the query
 * normalizer.
 */
public class QueryHighlighter {

    public interface QueryNormalizer {
        /**
         * Normalizer.forSearch keeps one char per char, so positions in its output line up with
         * the original text.
         */
        QueryNormalizer FOR_SEARCH = Normalizer::forSearch;

        CharSequence normalize(CharSequence text);
    }

    /**
     * The default toString() matches exactly, so the search is case-sensitive.
     */
    private QueryNormalizer queryNormalizer = CharSequence::toString;

    public QueryHighlighter setQueryNormalizer(QueryNormalizer queryNormalizer) {
        this.queryNormalizer = queryNormalizer;
        return this;
    }

    public void setText(TextView view, String text, String query) {
        SpannableString spannable = new SpannableString(text);
        // An empty query is skipped. indexOf("") would match at every position without moving
        // forward.
        if (query != null && !query.isEmpty()) {
            String normalizedText = queryNormalizer.normalize(text).toString();
            String normalizedQuery = queryNormalizer.normalize(query).toString();
            // Each search resumes after the previous match, so matches never overlap. With
            // FOR_SEARCH, the text "Ānanda and" and the query "an" give bold spans at 0–2, 2–4 and
            // 7–9.
            for (int start = normalizedText.indexOf(normalizedQuery); start >= 0; start = normalizedText.indexOf(normalizedQuery, start + normalizedQuery.length())) {
                // The span indices come from the normalized text. They are right only while the
                // normalizer keeps the length.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + normalizedQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(spannable);
    }
}
