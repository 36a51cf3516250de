package com.galbeto.flirt.app.http.exception;

/**
 * A failed request: a code (the HTTP status, the server's own code or one of ExceptionEngine's)
 * and a message fit to show.
 */
public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
