// Stand-in for Fast Android Networking (com.androidnetworking, not served): the members this app calls.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/** Entry point: a GET or POST request to build. No initialize call is needed. */
public class AndroidNetworking {

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url, "GET");
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
