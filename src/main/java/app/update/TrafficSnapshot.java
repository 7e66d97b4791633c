/*
 * Holds the last receive and send totals in KB and the millisecond times they were sampled.
 */
package app.update;

public class TrafficSnapshot {
    public long rxTotal = 0;
    public long txTotal = 0;
    public long rxTime = 0;
    public long txTime = 0;
}
