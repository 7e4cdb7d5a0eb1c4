package app.preview.camera;

/**
 * Marker type for the result receiver; the preview casts it to the activity's result callback
 * before delivering plates.
 */
public interface PreviewResultSink {
}
