// Stand-in for the Umeng sharing service (not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

/** The web page to share; nothing is sent, as no sharing service is reachable here. */
public class UMWeb {

    public UMWeb(String url) {
    }
}
