/*
 * Checked exception whose five constructors forward unchanged to the matching Exception
 * constructors. Callers must declare or catch it, and message, cause, suppression and stack-trace
 * options behave as in java.lang.Exception.
 */
package com.teltavan.futuresapp.exception;

/**
 * 内部状态异常
 */
public class InnerStatusException extends Exception {

    public InnerStatusException() {
    }


    public InnerStatusException(String detailMessage) {
        super(detailMessage);
    }


    public InnerStatusException(String message, Throwable cause) {
        super(message, cause);
    }


    public InnerStatusException(Throwable cause) {
        super(cause);
    }


    public InnerStatusException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
