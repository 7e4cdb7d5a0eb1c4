package sk.melroza.network.request;

import i0.p.c.j;
import i0.p.c.o;
import i0.s.c;

/**
 * Exposes ReqCamera.uploadUrl as a named property object bound to one ReqCamera receiver.
 */
public final class UploadUrlProperty extends j {
    public UploadUrlProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getUploadUrl();
    }

    /**
     * A non-String value fails the cast; the value is shared by all ReqCamera instances.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setUploadUrl((String) value);
    }

    @Override
    public String getName() {
        return "uploadUrl";
    }

    @Override
    public c getOwner() {
        return o.a(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getUploadUrl()Ljava/lang/String;";
    }
}
