/*
 * Told the new zoom step, 0 through zoomSteps, after each pinch change.
 */
package app.preview.camera;

public interface ZoomListener {

    void onZoomChanged(int zoomLevel);
}
