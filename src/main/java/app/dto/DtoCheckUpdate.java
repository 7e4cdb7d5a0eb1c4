/*
 * Holds update information: two version strings, a title, a body, an immediate flag and a URL.
 * equals compares all six fields in declaration order, hashCode folds them with the 31 multiplier
 * in the same order, and toString lists them with the labels in its builder.
 */
package app.dto;

import i0.p.c.h;

public final class DtoCheckUpdate {
    public String aosVer;

    public String iosVer;

    public String title;

    public String body;

    public boolean immediate;

    public String url;

    public DtoCheckUpdate(String aosVer, String iosVer, String title, String body, boolean immediate, String url) {
        this.aosVer = aosVer;
        this.iosVer = iosVer;
        this.title = title;
        this.body = body;
        this.immediate = immediate;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DtoCheckUpdate))
            return false;
        DtoCheckUpdate otherDto = (DtoCheckUpdate) other;
        // The boolean is compared with == between body and url; the other fields go through h.a,
        // and the first mismatch stops the chain.
        return h.a(this.aosVer, otherDto.aosVer) && h.a(this.iosVer, otherDto.iosVer)
                && h.a(this.title, otherDto.title) && h.a(this.body, otherDto.body)
                && (this.immediate == otherDto.immediate) && h.a(this.url, otherDto.url);
    }

    @Override
    public int hashCode() {
        int result = this.aosVer != null ? this.aosVer.hashCode() : 0;
        result = 31 * result + (this.iosVer != null ? this.iosVer.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.body != null ? this.body.hashCode() : 0);
        int immediateInt = this.immediate ? 1 : 0;
        // Same as two steps: first 31*result+immediateInt, then 31 times that plus the url hash.
        // Example: result 0, immediate true and url null give 31*(0+1)+0=31.
        result = 31 * (31 * result + immediateInt) + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        StringBuilder append = new StringBuilder().append("DtoCheckUpdate(").append("aos_ver=").append(this.aosVer)
                .append(", ").append("ios_Ver=").append(this.iosVer).append(", ").append("title=").append(this.title)
                .append(", ").append("body=").append(this.body).append(", ").append("immediate=")
                .append(this.immediate).append(", ").append("url=").append(this.url).append(")");
        return append.toString();
    }
}
