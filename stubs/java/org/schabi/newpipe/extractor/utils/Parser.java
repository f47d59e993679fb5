// Stand-in for NewPipe Extractor's Parser: only the members this project calls.
package org.schabi.newpipe.extractor.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public final class Parser {
    private Parser() {
    }

    public static class RegexException extends ParsingException {
        public RegexException(final String message) {
            super(message);
        }
    }

    /**
     * The first group of the first match of pattern in input.
     */
    public static String matchGroup1(final String pattern, final String input)
            throws RegexException {
        final Matcher mat = Pattern.compile(pattern).matcher(input);
        if (mat.find()) {
            return mat.group(1);
        }
        throw new RegexException("Failed to find pattern \"" + pattern + "\"");
    }
}
