package com.veltanor.ksc2018.module;

/**
 * Receives the reply body of an HttpAsyncTask on the main thread.
 */
public interface HttpInterface {
    void onResult(String result);
}
