// Stand-in for NewPipe Extractor's StreamInfoItemsCollector: the project only names the type (its
// getRelatedStreams returns null), so no members are needed.
package org.schabi.newpipe.extractor.stream;

public class StreamInfoItemsCollector {
}
