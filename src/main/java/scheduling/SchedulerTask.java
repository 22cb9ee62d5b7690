/*
 * Runnable that carries four untyped arguments and a kind tag, and casts the arguments according
 * to the kind when it runs. Kind 0, created by DefaultScheduler.schedule, looks up the event's
 * backend, decorates the event, runs a kind 0 CriticalSectionTask inside the guard and reports the
 * outcome to the callback. Any other kind treats the first argument as an EventSource payload and
 * the second as an ObservableSource, applies the update and then notifies each observer.
 */
package scheduling;

import java.util.logging.Logger;

import backends.TransportBackend;

import callbacks.ScheduleCallback;

import events.EventSource;

import observers.ObservableSource;
import observers.Observer;

import transport.TransportContextImpl;
import transport.TransportEvent;
import transport.TransportEventImpl;

public final class SchedulerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SchedulerTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind 0 schedules an event on its backend; any other kind notifies observers of an update
        switch (this.kind) {
            case 0: {
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
                TransportContextImpl transportContext = (TransportContextImpl) this.second;
                ScheduleCallback callback = (ScheduleCallback) this.third;
                TransportEventImpl event = (TransportEventImpl) this.fourth;
                Logger logger = DefaultScheduler.LOGGER;
                try {
                    TransportBackend backend = defaultScheduler.backendRegistry.get(transportContext.getBackendName());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        logger.warning(message);
                        // A missing backend is reported to the callback as an
                        // IllegalArgumentException instead of being thrown, so run returns
                        // normally on the executor thread.
                        callback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        TransportEvent decoratedEvent = backend.decorate(event);
                        // The critical section receives the decorated event, not the original one.
                        defaultScheduler.guard.runCriticalSection(new CriticalSectionTask(0, defaultScheduler, transportContext, decoratedEvent));
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // An exception from the lookup, the decoration or the critical section is
                    // logged and passed to the callback instead of escaping run.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
            default: {
                EventSource.Payload payload = (EventSource.Payload) this.first;
                ObservableSource source = (ObservableSource) this.second;
                // Observers are notified only after the source has taken the new values, so each
                // onUpdate sees the updated state.
                source.update(payload.first, payload.second);
                for (Observer observer : source.observers) {
                    observer.onUpdate();
                }
                return;
            }
        }
    }
}
