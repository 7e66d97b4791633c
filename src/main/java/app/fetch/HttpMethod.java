/*
 * The HTTP methods a FetchRequest can use.
 */
package app.fetch;

public enum HttpMethod {
    GET, POST
}
