/*
 * Walks the string with a position just past the last delimiter found, so empty tokens are kept.
 */
package com.telteza.util;

/**
 * Splits a string on one character. next() returns null after the last token.
 */
public class SimpleTokenizer {
    private String str;
    private char delim;
    private int pos = 0;

    public SimpleTokenizer(String str, char delim) {
        this.str = str;
        this.delim = delim;
    }

    public String next() {
        // "a,,b" with ',' gives "a", "", "b" and then null; an empty string gives one empty token
        // and then null.
        if (pos > str.length())
            return null;

        int end = str.indexOf(delim, pos);
        if (end < 0)
            end = str.length();

        String tok = str.substring(pos, end);
        pos = end + 1;
        return tok;
    }
}
