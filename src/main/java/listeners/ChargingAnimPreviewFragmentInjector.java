package listeners;

/**
 * Injector of ChargingAnimPreviewFragment, called once from its Hilt base on attach.
 */
public interface ChargingAnimPreviewFragmentInjector
{
    void injectChargingAnimPreviewFragment();
}
