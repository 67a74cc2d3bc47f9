// Replacement for Fast Android Networking (not served by any registry here), with only the members the
// app calls: a GET request whose JSON answer comes back on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
