/*
 * The probes the net-probe SDK runs; the name is the key of each result in the batch's JSON.
 */
package app.http;

public enum ProbeType {
    /** Fetches the URL and measures the time, the bytes and the speed. */
    HTTP("Http"),
    /** Resolves the URL's host and finds this device's output address and country. */
    NET("Net");

    private final String name;

    ProbeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
