// Stand-in for Fast Android Networking (com.androidnetworking, not served): the members this app calls.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Gets the reply on the main thread. */
public interface JSONArrayRequestListener {
    void onResponse(org.json.JSONArray response);

    void onError(ANError anError);
}
