// Stand-in for the Bazooka network library's network.Callback (outside code, served by no registry;
// Retrofit-like, with its own argument order): the answer of a network.Call, on the main thread.
package network;

import net.jalvovia.Response;

public interface Callback<T> {
    void onFailure(Throwable t);

    void onResponse(Response<T> response, Call call);
}
