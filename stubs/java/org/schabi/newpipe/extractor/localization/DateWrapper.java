// Stand-in for NewPipe Extractor's DateWrapper: the project only names the type (its
// getUploadDate returns null), so no members are needed.
package org.schabi.newpipe.extractor.localization;

public class DateWrapper {
}
