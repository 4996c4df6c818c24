// Stand-in for Fast Android Networking (com.androidnetworking, not served): the members this app calls.
package com.androidnetworking.error;

/** A failed request: no connection, an HTTP error status, or a reply that did not parse. */
public class ANError extends Exception {

    private final String errorDetail;

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
