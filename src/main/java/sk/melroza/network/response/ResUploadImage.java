/*
 * Holds one uploaded image's server reply, which Gson fills from the JSON keys resource_url and
 * length; only length has a setter.
 */
package sk.melroza.network.response;

import com.google.gson.annotations.SerializedName;

public final class ResUploadImage {
    @SerializedName("resource_url")
    public String resourceUrl;
    @SerializedName("length")
    public int length;

    public final String getResourceUrl() {
        return resourceUrl;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }
}
