/*
 * Supplies one HttpUrl, fixed at construction, to whatever reads it through UrlSource.
 */
package net.jalvovia;

import com.squareup.okhttp.HttpUrl;

public class HttpUrlProvider implements UrlSource {

    public final HttpUrl url;
    public HttpUrlProvider(RequestFactory.Builder request, HttpUrl url) {
        this.url = url;
    }

    @Override
    public HttpUrl url() {
        return url;
    }
}
