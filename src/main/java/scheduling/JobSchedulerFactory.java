/*
 * Factory that builds a JobInfoScheduler on each get call from a context, an event store and a
 * scheduler config, each pulled from its provider.
 */
package scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import factories.Factory;

import inject.Provider;

import jobs.JobInfoScheduler;

import persistence.EventStore;

import time.Clock;
import time.MonotonicClockFactory;

public final class JobSchedulerFactory implements Factory {
    public final Provider<Context> context;
    public final Provider<EventStore> eventStore;
    public final Provider<SchedulerConfig> config;
    public final Provider<Clock> monotonicClockProvider;

    /**
     * The config slot takes a SchedulerConfigFactory, which builds a fresh SchedulerConfig every
     * time its get is called.
     */
    public JobSchedulerFactory(Provider contextProvider, Provider eventStoreProvider, SchedulerConfigFactory configProvider) {
        // The clock provider is fixed to the shared MonotonicClockFactory instance, so callers
        // supply only three providers.
        MonotonicClockFactory clockFactory = MonotonicClockFactory.InstanceHolder.INSTANCE;
        this.context = contextProvider;
        this.eventStore = eventStoreProvider;
        this.config = configProvider;
        this.monotonicClockProvider = clockFactory;
    }

    @Override
    public final Object get() {
        Context appContext = this.context.get();
        EventStore store = this.eventStore.get();
        SchedulerConfig schedulerConfig = this.config.get();
        this.monotonicClockProvider.get();
        return new JobInfoScheduler(appContext, store, schedulerConfig);
    }
}
