package com.garteno.drivermanager.api;

/**
 * Thrown when the envelope carries an error code. The message is the server's errmsg, which
 * ProgressSubscriber hands to the screen unchanged.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
