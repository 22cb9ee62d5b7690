/*
 * One-method contract for anything that can supply a String on demand through getValue.
 */
package text;

public interface ValueProvider
{
    String getValue();
}
