/*
 * Checked exception with no message, cause or fields; only its implicit no-argument constructor
 * exists.
 */
package im.wangchao.mhttp.internal.exception;

public class ResponseFailException extends Exception{
}
