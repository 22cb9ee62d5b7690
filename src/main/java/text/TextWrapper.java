/*
 * Empty subclass of kotlin.text.b_2 that adds no members or overrides.
 */
package text;

public class TextWrapper extends kotlin.text.b_2
{}
