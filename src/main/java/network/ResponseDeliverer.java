/*
 * Hands a request's outcome to the thread behind a Handler. postResponse marks the request and
 * queues a DeliveryRunnable. That runnable later passes either the result or the error to the
 * request, logs its state, and then runs an optional follow-up task.
 */
package network;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.concurrent.Executor;

public class ResponseDeliverer implements ResponseDelivery {
  public final Executor executor;

  public ResponseDeliverer(final Handler handler) {
    executor = new Executor() {
      @Override
      public void execute(Runnable command) {
        // Every task goes through handler.post, so it runs later on the handler's looper thread
        // rather than inline.
        handler.post(command);
      }
    };
  }

  public void postResponse(Request<?> request, com.android.volley.d_2<?> response, Runnable runnable) {
    // C is set while holding request.x, the same monitor that DeliveryRunnable takes when it reads
    // y.
    synchronized(request.x) {
      request.C = true;
    }

    request.a("post-response");
    executor.execute(new DeliveryRunnable(request, response, runnable));
  }

  public static class DeliveryRunnable implements Runnable {
    public final Request request;
    public final com.android.volley.d_2 response;
    public final Runnable runnable;

    public DeliveryRunnable(Request request, com.android.volley.d_2 response, Runnable runnable) {
      this.request = request;
      this.response = response;
      this.runnable = runnable;
    }

    @Override
    public void run() {
      this.request.m();
      // A null c means success, and response.a goes to the request's d. A non-null c is routed to
      // the listener.
      VolleyError error = response.c;
      if (error == null) {
        this.request.d(response.a);
      } else {
        Request request = this.request;
        com.android.volley.d_2.a_2 listener;
        synchronized(request.x) {
          listener = request.y;
        }
        if (listener != null) {
          listener.a(error);
        }
      }

      // An intermediate response only logs a marker. Any other response calls f with "done".
      if (this.response.d) {
        this.request.a("intermediate-response");
      } else {
        this.request.f("done");
      }

      Runnable runnable = this.runnable;
      // The follow-up runs last, after success or error handling, and may be null.
      if (runnable != null) {
        runnable.run();
      }

    }
  }
}
