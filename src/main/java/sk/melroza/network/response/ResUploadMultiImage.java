/*
 * Carries a list of uploaded image replies, read through its getter.
 */
package sk.melroza.network.response;

import java.util.List;

public final class ResUploadMultiImage {
    public List<ResUploadImage> test;

    public final List<ResUploadImage> getTest() {
        return this.test;
    }
}
