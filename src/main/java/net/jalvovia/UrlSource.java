package net.jalvovia;

import com.squareup.okhttp.HttpUrl;

/**
 * Something that answers the URL a request goes to (HttpUrlProvider implements it).
 */
public interface UrlSource {
    HttpUrl url();
}
