/*
 * Declares no members or overrides, so it behaves exactly like TextBase.
 */
package text;

public class TextImpl extends TextBase
{}
