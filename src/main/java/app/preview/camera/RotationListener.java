/*
 * Receives displayRotation minus 90 on each orientation sensor update.
 */
package app.preview.camera;

public interface RotationListener {

    void onAngleChanged(int angle);
}
