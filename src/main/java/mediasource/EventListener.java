/*
 * Receives one media source event with its window index, period and data.
 */
package mediasource;

public interface EventListener {
    void dispatch(int windowIndex, PeriodId periodId, EventData data);
}
