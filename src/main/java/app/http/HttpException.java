/*
 * A response outside 2xx, as HttpStringFetcher reports it: the server's message and status code.
 */
package app.http;

public class HttpException extends Exception {
    public final int code;

    public HttpException(String message, int code) {
        super(message);
        this.code = code;
    }
}
