// Stand-in for NewPipe Extractor's Description: only the members this project calls.
package org.schabi.newpipe.extractor.stream;

public class Description {
    private final String content;
    private final int type;

    public Description(final String content, final int type) {
        this.content = content;
        this.type = type;
    }
}
