/*
 * Builds a SchedulerConfig that maps each priority to a ConfigValue holding a delta, a maximum
 * allowed delay and a set of job flags, paired with a wall clock. get fills a HashMap for DEFAULT,
 * HIGHEST and VERY_LOW, then checks the clock and the key count before constructing the config.
 */
package scheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AutoValue_SchedulerConfig_ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import factories.Factory;

import inject.Provider;

import time.Clock;
import time.WallClockFactory;

public final class SchedulerConfigFactory implements Factory {
    public final Provider<Clock> clockProvider;

    public SchedulerConfigFactory() {
        // The clock always comes from the shared WallClockFactory instance; this factory takes no
        // constructor arguments.
        WallClockFactory clockFactory = WallClockFactory.InstanceHolder.INSTANCE;
        this.clockProvider = clockFactory;
    }

    @Override
    public final Object get() {
        Clock clock = this.clockProvider.get();
        HashMap<Priority, SchedulerConfig.ConfigValue> hashMap = new HashMap<>();

        Priority defaultPriority = Priority.DEFAULT;
        AutoValue_SchedulerConfig_ConfigValue.Builder defaultBuilder = new AutoValue_SchedulerConfig_ConfigValue.Builder();
        Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        // DEFAULT gets a delta of 30000 and a cap of 86400000, with no flags.
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        hashMap.put(defaultPriority, defaultBuilder.build());

        Priority highestPriority = Priority.HIGHEST;
        AutoValue_SchedulerConfig_ConfigValue.Builder highestBuilder = new AutoValue_SchedulerConfig_ConfigValue.Builder();
        Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        // HIGHEST gets a delta of 1000, a thirtieth of DEFAULT's, and the same 86400000 cap.
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        hashMap.put(highestPriority, highestBuilder.build());

        Priority veryLowPriority = Priority.VERY_LOW;
        AutoValue_SchedulerConfig_ConfigValue.Builder veryLowBuilder = new AutoValue_SchedulerConfig_ConfigValue.Builder();
        Set<SchedulerConfig.Flag> emptyFlags = Collections.emptySet();
        if (emptyFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = emptyFlags;
        // VERY_LOW's delta equals its cap, 86400000, so it has the widest spacing of the three.
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set<SchedulerConfig.Flag> veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // This replaces the empty set assigned above with an unmodifiable set holding only
        // DEVICE_IDLE, so VERY_LOW is the only priority whose ConfigValue carries a flag.
        veryLowBuilder.flags = veryLowFlags;
        hashMap.put(veryLowPriority, veryLowBuilder.build());

        // The clock is checked only after all three values are built, so a null clock fails at the
        // end rather than at the start.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Counts distinct keys: if Priority declares more values than the three put above, this
        // throws; with exactly those three it passes.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        // The map passed here is the one just filled; this method does not copy it.
        return new AutoValue_SchedulerConfig(clock, hashMap);
    }
}
