/*
 * Checked exception that offers the four standard Exception constructors, so a pause can be
 * signalled with an optional message and cause.
 */
package com.draremex.sifaapplication.common.exception;

public class PauseException extends Exception {
    public PauseException() {
        super();
    }

    public PauseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PauseException(String detailMessage) {
        super(detailMessage);
    }

    public PauseException(Throwable throwable) {
        super(throwable);
    }
}
