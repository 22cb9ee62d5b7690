/*
 * Factory that builds a new DefaultScheduler on every get call, pulling an executor, backend
 * registry, work scheduler, event store and synchronization guard from their providers.
 */
package scheduling;

import java.util.concurrent.Executor;

import backends.BackendRegistry;

import factories.Factory;

import inject.Provider;

import jobs.WorkScheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

public final class DefaultSchedulerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<WorkScheduler> workSchedulerProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SynchronizationGuard> guardProvider;

    /**
     * The work scheduler slot requires a JobSchedulerFactory, whose get yields a JobInfoScheduler;
     * the other slots are raw Providers assigned to typed fields.
     */
    public DefaultSchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, JobSchedulerFactory workSchedulerProvider, Provider eventStoreProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every call, so nothing is cached here unless a provider
        // caches its own result.
        return new DefaultScheduler(this.executorProvider.get(), this.backendRegistryProvider.get(), this.workSchedulerProvider.get(), this.eventStoreProvider.get(), this.guardProvider.get());
    }
}
