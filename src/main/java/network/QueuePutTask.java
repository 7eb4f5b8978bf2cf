/*
 * Runnable that, on whatever thread runs it, passes one request to put on the dispatcher's u
 * field.
 */
package network;

import com.android.volley.Request;

public class QueuePutTask implements Runnable {
  public final com.android.volley.b_2 dispatcher;
  public final Request request;

  public QueuePutTask(com.android.volley.b_2 dispatcher, Request request) {
    this.dispatcher = dispatcher;
    this.request = request;
  }

  @Override
  public void run() {
    try {
      dispatcher.u.put(request);
    } catch (InterruptedException e) {
      // The interruption is not rethrown. Restoring the thread's interrupt flag lets the code that
      // runs this task still see it.
      Thread.currentThread().interrupt();
    }
  }
}
