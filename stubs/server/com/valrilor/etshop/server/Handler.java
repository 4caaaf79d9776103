// Shop server replacement (test-side stand-in for the real shop server): one endpoint's code.
package com.valrilor.etshop.server;

/** Returns a Reply, or any object that becomes "data" of {errcode:0,message:"success"}. */
public interface Handler {
    Object handle(Req req) throws ApiError;
}
