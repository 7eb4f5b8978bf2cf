/*
 * Accepts Volley requests and records each one in a shared set under that set's monitor. Each
 * request is numbered from an atomic counter, announced to the registered event listeners, and
 * routed to either the cache queue or the network queue. The constructor wires in a deliverer that
 * posts results to the main thread. Both queues are priority blocking queues, so other threads can
 * take from them while requests are being added.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
  public final List<RequestEventListener> eventListeners;
  public final List<FinishedListener> finishedListeners;
  public com.android.volley.b_2 dispatcher;
  public final Set<Request<?>> currentRequests;
  public final PriorityBlockingQueue<Request<?>> networkQueue;
  public final PriorityBlockingQueue<Request<?>> cacheQueue;
  public final AtomicInteger sequence;
  public final com.android.volley.a_2 cache;
  public final Network network;
  public final com.android.volley.c_2[] dispatchers;
  public final ResponseDelivery delivery;

  public RequestQueue(com.android.volley.a_2 cache, Network network) {
    // Delivery is bound to the main looper, so work handed to it runs on the UI thread.
    ResponseDelivery delivery = new ResponseDeliverer(new Handler(Looper.getMainLooper()));
    this.sequence = new AtomicInteger();
    this.currentRequests = new HashSet<>();
    this.cacheQueue = new PriorityBlockingQueue<>();
    this.networkQueue = new PriorityBlockingQueue<>();
    this.finishedListeners = new ArrayList<>();
    this.eventListeners = new ArrayList<>();
    this.cache = cache;
    this.network = network;
    this.dispatchers = new com.android.volley.c_2[4];
    this.delivery = delivery;
  }

  public <T> Request<T> add(Request<T> request) {
    request.A = this;
    Set<Request<?>> requests = this.currentRequests;
    synchronized(requests) {
      this.currentRequests.add(request);
    }

    // incrementAndGet gives 1 to the first request added and a distinct, higher number to each
    // later one, even when requests are added from several threads.
    request.z = this.sequence.incrementAndGet();
    request.a("add-to-queue");
    // Event 0 is the code sent for an add. Listeners see the request before it is placed on either
    // queue.
    this.notifyListeners(request, 0);
    // Requests whose B is false skip the cache queue and go straight to the network queue.
    if (!request.B) {
      this.networkQueue.add(request);
    } else {
      this.cacheQueue.add(request);
    }

    return request;
  }

  public void notifyListeners(Request<?> request, int event) {
    List<RequestEventListener> listeners = this.eventListeners;
    // Listeners are called one by one while the list's monitor is held, on whichever thread called
    // add.
    synchronized(listeners) {
      Iterator<RequestEventListener> iterator = this.eventListeners.iterator();

      while(iterator.hasNext()) {
        RequestQueue.RequestEventListener next = iterator.next();
        next.onEvent(request, event);
      }

    }
  }

  @Deprecated
  public interface FinishedListener<T> {
    void onFinished(Request<T> request);
  }

  public interface RequestEventListener {
    void onEvent(Request<?> request, int event);
  }
}
