package com.ixnoria.cbseenvironmentstudies.C318.helper;

public class Normalizer {

    /**
     * Lower case without accents, one char for each char of the text, so that positions found in
     * the result stand for the same characters of the text.
     */
    public static String forSearch(CharSequence text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String base = java.text.Normalizer.normalize(String.valueOf(c), java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
            out.append(Character.toLowerCase(base.length() == 1 ? base.charAt(0) : c));
        }
        return out.toString();
    }
}
