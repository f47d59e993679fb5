// Stand-in for NewPipe Extractor's SubtitlesStream: the project only names the type (its
// subtitle getters return empty lists), so no members are needed.
package org.schabi.newpipe.extractor.stream;

public class SubtitlesStream {
}
