/*
 * Checked exception with no message, cause or fields; only its implicit no-argument constructor
 * exists.
 */
package im.wangchao.mhttp.internal.exception;

public class ParserException extends Exception{
}
