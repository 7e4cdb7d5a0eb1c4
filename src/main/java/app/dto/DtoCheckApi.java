/*
 * Holds three check results: notice, status and update. equals and hashCode follow all three
 * fields, so two instances with matching parts compare equal and hash alike, and toString prints
 * each part through its own toString.
 */
package app.dto;

import i0.p.c.h;

public final class DtoCheckApi {
    public DtoCheckNotice checkNotice;

    public DtoCheckStatus checkStatus;

    public DtoCheckUpdate checkUpdate;

    public DtoCheckApi(DtoCheckNotice checkNotice, DtoCheckStatus checkStatus, DtoCheckUpdate checkUpdate) {
        this.checkNotice = checkNotice;
        this.checkStatus = checkStatus;
        this.checkUpdate = checkUpdate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DtoCheckApi))
            return false;
        DtoCheckApi otherDto = (DtoCheckApi) other;
        // Fields are compared in order through h.a, and the chain stops at the first mismatch.
        return h.a(this.checkNotice, otherDto.checkNotice)
                && h.a(this.checkStatus, otherDto.checkStatus)
                && h.a(this.checkUpdate, otherDto.checkUpdate);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0; each step multiplies by 31 and adds the next part, so with all
        // three null the hash is 0.
        int result = this.checkNotice != null ? this.checkNotice.hashCode() : 0;
        result = 31 * result + (this.checkStatus != null ? this.checkStatus.hashCode() : 0);
        result = 31 * result + (this.checkUpdate != null ? this.checkUpdate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("DtoCheckAPI(").append("checkNotice=")
                .append(this.checkNotice).append(", ").append("checkStatus=").append(this.checkStatus).append(", ")
                .append("checkUpdate=").append(this.checkUpdate).append(")");
        return append.toString();
    }
}
