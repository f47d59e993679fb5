// Stand-in for NewPipe Extractor's VideoStream: the project only names the type (its video
// getters throw), so no members are needed.
package org.schabi.newpipe.extractor.stream;

public class VideoStream {
}
