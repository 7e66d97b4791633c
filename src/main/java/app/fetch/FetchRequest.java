/*
 * One request a DataFetcher loads: the URL, its headers, the method (GET unless set) and the body
 * a POST sends.
 */
package app.fetch;

import java.util.LinkedHashMap;
import java.util.Map;

public class FetchRequest {
    private final String url;
    public final Headers headers = new Headers();
    public HttpMethod method = HttpMethod.GET;
    public final Body body = new Body();

    public FetchRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Headers {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Map<String, String> getHeaders() {
            return headers;
        }
    }

    public static class Body {
        public String content;
    }
}
