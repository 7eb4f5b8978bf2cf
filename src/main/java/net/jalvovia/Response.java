/*
 * Holds one HTTP call's result: the raw OkHttp response, a typed body and an error body.
 */
package net.jalvovia;

import com.squareup.okhttp.ResponseBody;

import java.util.Objects;

public final class Response<T> {

    public Response(com.squareup.okhttp.Response rawResponse, T body, ResponseBody errorBody) {
        // Only rawResponse is checked; body and errorBody may each be null.
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public final com.squareup.okhttp.Response rawResponse;
    public final T body;
    public final ResponseBody errorBody;

}
