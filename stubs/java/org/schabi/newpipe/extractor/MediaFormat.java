// Stand-in for NewPipe Extractor's MediaFormat: only the members this project calls (the
// project reads constants by name with valueOf; WAV is the one format the stand-in server serves).
package org.schabi.newpipe.extractor;

public enum MediaFormat {
    WAV
}
