package app.binding;

/**
 * The binding of the included layout that NativeExitMediaBinding's kind 1 constructor takes; no
 * caller reads a member of it.
 */
public final class IncludedLayoutBinding {
}
