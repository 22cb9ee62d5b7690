/*
 * Injection hook that BaseLockService casts its generated component to; inject takes no target.
 */
package services;

public interface LockScreenInjector {
    void inject();
}
