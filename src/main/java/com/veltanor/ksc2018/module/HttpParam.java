package com.veltanor.ksc2018.module;

/**
 * One request field of an HttpAsyncTask. The key "url" names the endpoint; a null value is sent as
 * an empty field.
 */
public class HttpParam {
    String key;
    String value;

    public HttpParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
