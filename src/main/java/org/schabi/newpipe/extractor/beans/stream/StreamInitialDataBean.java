/*
 * Has no fields of its own; it only gives the initial-data slot a type.
 */
package org.schabi.newpipe.extractor.beans.stream;

import org.schabi.newpipe.extractor.beans.AbsBean;

public class StreamInitialDataBean extends AbsBean {
}
