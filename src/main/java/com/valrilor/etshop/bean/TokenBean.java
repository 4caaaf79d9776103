/*
 * Holds a parsed getToken reply: an error code, a message and a data object whose _token is read
 * through get_token.
 */
package com.valrilor.etshop.bean;

/**
 * Reply of getToken: {"errcode":0,"message":"...","data":{"_token":"..."}}. The token goes with
 * the next POST as _token.
 */
public class TokenBean extends BaseBean {

    private int errcode;
    private String message;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * There is no setter, so app code can only read the token through get_token.
         */
        private String _token;

        public String get_token() {
            return _token;
        }
    }
}
