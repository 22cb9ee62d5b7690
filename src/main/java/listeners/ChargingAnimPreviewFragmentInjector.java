package listeners;

/**
 * Single callback with no arguments, so no event data reaches implementers.
 */
public interface ChargingAnimPreviewFragmentInjector
{
    void onEvent();
}
