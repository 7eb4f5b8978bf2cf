package net.jalvovia;

import body.ErrorBody;

import java.util.Objects;

public final class Response<T> {

    public Response(com.squareup.okhttp.i_2 rawResponse, T body, ErrorBody errorBody) {
        // The raw response is required; body may be null and is stored as given.
        Objects.requireNonNull(rawResponse, "rawResponse == null");
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public final com.squareup.okhttp.i_2 rawResponse;
    public final T body;

}
