/*
 * Holds one image URL that the constructor rejects when null; equals, hashCode and toString all go
 * by that field.
 */
package app.dto;

import i0.p.c.h;

public final class DtoImageList {
    public final String url;

    public DtoImageList(String url) {
        // On null, h.f is called and then throw null, which raises NullPointerException if h.f
        // returns, so no instance is built with a null url.
        if (url == null) {
            h.f("url");
            throw null;
        }

        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DtoImageList))
            return false;
        DtoImageList otherDto = (DtoImageList) other;
        return h.a(this.url, otherDto.url);
    }

    @Override
    public int hashCode() {
        return this.url != null ? this.url.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("DtoImageList(").append("url=").append(this.url).append(")");
        return append.toString();
    }
}
