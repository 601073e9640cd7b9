/*
 * Supplies a TaskScheduler from the module companion with no inputs. Since the factory has no
 * dependencies, create() hands out one shared factory instance held by InstanceHolder, while each
 * get() still asks the module again.
 */
package com.fenvevo.identity.di;

import dagger.internal.Preconditions;

import com.fenvevo.identity.helper.TaskScheduler;

import di.provider.ValueProvider;

public final class HiltIdentityModule_Companion_ProvideTaskSchedulerFactory implements ValueProvider {
  @Override
  public TaskScheduler get() {
    return provideTaskScheduler();
  }

  public static HiltIdentityModule_Companion_ProvideTaskSchedulerFactory create() {
    return InstanceHolder.getFactoryInstance();
  }

  public static TaskScheduler provideTaskScheduler() {
    TaskScheduler scheduler = HiltIdentityModule.Companion.provideTaskScheduler();
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, through the JVM's class initialization, which is
     * thread-safe.
     */
    private static final HiltIdentityModule_Companion_ProvideTaskSchedulerFactory INSTANCE = new HiltIdentityModule_Companion_ProvideTaskSchedulerFactory();

    private InstanceHolder() {}

    public static HiltIdentityModule_Companion_ProvideTaskSchedulerFactory getFactoryInstance() {
      return INSTANCE;
    }
  }
}
