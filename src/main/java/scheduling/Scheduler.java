/*
 * Contract for scheduling a transport event under a context and reporting the result to a
 * callback.
 */
package scheduling;

import callbacks.ScheduleCallback;

import transport.TransportContext;
import transport.TransportEvent;

public interface Scheduler {
    void schedule(ScheduleCallback callback, TransportEvent event, TransportContext transportContext);
}
