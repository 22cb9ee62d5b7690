/*
 * FragmentComponentImpl implements this with an empty body, so calling it does nothing.
 */
package app.charging;

/** Injector of ChargingAnimationFragment, called once from its Hilt base on attach. */
public interface ChargingAnimationFragmentInjector {
    void injectChargingAnimationFragment();
}
