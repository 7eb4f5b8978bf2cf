// Stand-in for the Bazooka network library's request handle network.Call (outside code, served by no
// registry; Retrofit-like). Not generic: SplashActivity.kt names it as a plain `Call?`. The answer
// type is fixed by the service method that made the call (RestClient.Service).
package network;

public interface Call {
    /** Runs the request in the background; the callback is called on the main thread. */
    void enqueue(Callback<?> callback);
}
