// Stand-in for Firebase Performance's com.google.firebase.perf.session.PerfSession (Google Maven
// only; it reports traces to a server). Named only as the argument type of
// app.perf.listener.PerfSessionListener; no member of it is used.
package com.google.firebase.perf.session;

public class PerfSession {
}
