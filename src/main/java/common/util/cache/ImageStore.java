package common.util.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths of the pictures the scan screens saved, keyed by "<plate>_<millis>".
 */
public final class ImageStore {
    /**
     * Process-wide; entries stay until removed or until the process ends.
     */
    public static Map<String, String> paths = new HashMap<>();

    private ImageStore() {
    }
}
