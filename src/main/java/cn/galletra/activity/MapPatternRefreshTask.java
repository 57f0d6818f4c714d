/*
 * Runnable that fits the map view to the current hotel points.
 */
package cn.galletra.activity;

class MapPatternRefreshTask implements Runnable {
    final HourMapPatternActivity activity;

    MapPatternRefreshTask(HourMapPatternActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.zoomToFit(activity.hotelPoints);
    }
}
