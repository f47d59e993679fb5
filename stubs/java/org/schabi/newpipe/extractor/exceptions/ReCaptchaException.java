// Stand-in for NewPipe Extractor's ReCaptchaException: only the members this project calls (the
// project only declares it in throws clauses).
package org.schabi.newpipe.extractor.exceptions;

public class ReCaptchaException extends ExtractionException {
    public ReCaptchaException(final String message) {
        super(message);
    }
}
