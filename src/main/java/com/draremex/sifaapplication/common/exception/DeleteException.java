/*
 * Checked exception that offers the four standard Exception constructors, so a failed delete can
 * carry an optional message and cause.
 */
package com.draremex.sifaapplication.common.exception;

public class DeleteException extends Exception{
    public DeleteException() {
    }

    public DeleteException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DeleteException(String detailMessage) {
        super(detailMessage);
    }

    public DeleteException(Throwable throwable) {
        super(throwable);
    }
}
