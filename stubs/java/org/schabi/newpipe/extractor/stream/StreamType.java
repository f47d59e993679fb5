// Stand-in for NewPipe Extractor's StreamType: only the constants this project reads (by name,
// with valueOf, from the parsing server's answers).
package org.schabi.newpipe.extractor.stream;

public enum StreamType {
    VIDEO_STREAM
}
