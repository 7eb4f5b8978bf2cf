// Stand-in for the Bazooka network library's com.bazooka.networklibs.core.network.RestClient (outside
// code, served by no registry). It does a real HTTP GET (HttpURLConnection on a background thread, Gson
// to parse, callback on the main thread), but ONLY to the address set in the system property
// "vault.ipapi.url" (default http://127.0.0.1:8089/json, this machine). The url the app passes is
// ignored, host and path alike: no request ever goes to the host the code names. When nothing answers
// there, the callback gets onFailure.
package com.bazooka.networklibs.core.network;

import androidx.annotation.NonNull;

import com.bazooka.networklibs.core.model.Country;

import network.Call;

public final class RestClient {

    /** System property holding the address every lookup goes to. */
    public static final String IP_API_URL_PROPERTY = "vault.ipapi.url";
    public static final String DEFAULT_IP_API_URL = "http://127.0.0.1:8089/json";

    private static RestClient instance;

    private final Service service = new Service();

    private RestClient() {
    }

    @NonNull
    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    @NonNull
    public Service getService() {
        return service;
    }

    public static final class Service {

        private Service() {
        }

        /** Looks up the country of this device's IP address. {@code url} is ignored (see the file header). */
        @NonNull
        public Call getIpApiLocale(String url) {
            return new HttpGetCall<>(System.getProperty(IP_API_URL_PROPERTY, DEFAULT_IP_API_URL), Country.class);
        }
    }
}
