/*
 * Adds no members to kotlin.text.a_2 and serves as the superclass that TextImpl extends.
 */
package text;

public class TextBase extends kotlin.text.a_2
{
}
