/*
 * Scheduler that moves each event off the caller's thread onto the executor. The actual work
 * happens later in a SchedulerTask of kind 0, which uses backendRegistry, guard and the logger
 * held here and reports the outcome to the callback.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backends.BackendRegistry;

import callbacks.ScheduleCallback;

import jobs.WorkScheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

import transport.TransportContext;
import transport.TransportEvent;
import transport.TransportRuntime;

public final class DefaultScheduler implements Scheduler {
    public final BackendRegistry backendRegistry;
    public final SynchronizationGuard guard;
    public final Executor executor;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(ScheduleCallback callback, TransportEvent event, TransportContext transportContext) {
        // The argument order matters: SchedulerTask reads first as this scheduler, second as the
        // context, third as the callback and fourth as the event, and kind 0 selects the
        // scheduling branch.
        this.executor.execute(new SchedulerTask(this, transportContext, callback, event, 0));
    }
}
