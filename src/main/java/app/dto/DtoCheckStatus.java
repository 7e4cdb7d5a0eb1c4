/*
 * Holds a status message with an on/off flag, body and title, compared, hashed and printed by all
 * three fields.
 */
package app.dto;

import i0.p.c.h;

public final class DtoCheckStatus {
    public boolean enabled;

    public String body;

    public String title;

    public DtoCheckStatus(boolean enabled, String body, String title) {
        this.enabled = enabled;
        this.body = body;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DtoCheckStatus))
            return false;
        DtoCheckStatus otherDto = (DtoCheckStatus) other;
        // Two instances are equal only when the flag matches and body and title each pass h.a,
        // checked in that order.
        return (this.enabled == otherDto.enabled) && h.a(this.body, otherDto.body)
                && h.a(this.title, otherDto.title);
    }

    @Override
    public int hashCode() {
        // Example: enabled false with body and title null gives 0, then 0, then 0; a null string
        // adds 0 before the next multiply by 31.
        int enabledInt = this.enabled ? 1 : 0;
        int result = enabledInt;
        result = 31 * result + (this.body != null ? this.body.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        StringBuilder append = new StringBuilder().append("DtoCheckStatus(").append("enabled=").append(this.enabled)
                .append(", ").append("body=").append(this.body).append(", ").append("title=").append(this.title)
                .append(")");
        return append.toString();
    }
}
