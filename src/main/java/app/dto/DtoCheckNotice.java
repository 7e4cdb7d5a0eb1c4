/*
 * Holds a notice with an on/off flag, body text and title; equals, hashCode and toString all cover
 * the three fields.
 */
package app.dto;

import i0.p.c.h;

public final class DtoCheckNotice {
    public boolean enabled;

    public String body;

    public String title;

    public DtoCheckNotice(boolean enabled, String body, String title) {
        this.enabled = enabled;
        this.body = body;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DtoCheckNotice))
            return false;
        DtoCheckNotice otherDto = (DtoCheckNotice) other;
        // The flag is compared first with ==, then body and title through h.a; any mismatch ends
        // the check.
        return (this.enabled == otherDto.enabled) && h.a(this.body, otherDto.body)
                && h.a(this.title, otherDto.title);
    }

    @Override
    public int hashCode() {
        // Example: enabled true with body and title null gives 1, then 31*1+0=31, then
        // 31*31+0=961.
        int enabledInt = this.enabled ? 1 : 0;
        int result = enabledInt;
        result = 31 * result + (this.body != null ? this.body.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("DtoCheckNotice(").append("enabled=").append(this.enabled)
                .append(", ").append("body=").append(this.body).append(", ").append("title=").append(this.title)
                .append(")");
        return append.toString();
    }
}
