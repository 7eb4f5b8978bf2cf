/*
 * Callback with one method, handed a Firebase performance PerfSession object.
 */
package app.perf.listener;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
  void onPerfSession(PerfSession session);
}
