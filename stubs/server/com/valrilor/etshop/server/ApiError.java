// Shop server replacement: an error reply {errcode, message} thrown by a handler.
package com.valrilor.etshop.server;

public class ApiError extends Exception {
    public final int errcode;

    public ApiError(int errcode, String message) {
        super(message);
        this.errcode = errcode;
    }
}
