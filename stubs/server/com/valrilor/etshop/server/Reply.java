// Shop server replacement: a reply, either the JSON envelope {errcode,message,data} or raw bytes.
package com.valrilor.etshop.server;

public class Reply {
    public int errcode;
    public String message;
    public Object data;
    String contentType;
    byte[] body;

    public static Reply ok(Object data) {
        return of(0, "success", data);
    }

    public static Reply ok(String message, Object data) {
        return of(0, message, data);
    }

    public static Reply err(int errcode, String message) {
        return of(errcode, message, null);
    }

    /** The envelope with any errcode and data (e.g. an error that still carries data). */
    public static Reply of(int errcode, String message, Object data) {
        Reply r = new Reply();
        r.errcode = errcode;
        r.message = message;
        r.data = data;
        return r;
    }

    public static Reply raw(String contentType, byte[] body) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.body = body;
        return r;
    }
}
