package sk.melroza.network.request;

import i0.p.c.j;
import i0.p.c.o;
import i0.s.c;

/**
 * Exposes ReqCamera.bUpload as a named property object bound to one ReqCamera receiver.
 */
public final class BUploadProperty extends j {
    public BUploadProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getBUpload();
    }

    /**
     * A non-String value fails the cast; the value is shared by all instances.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setBUpload((String) value);
    }

    @Override
    public String getName() {
        return "bUpload";
    }

    @Override
    public c getOwner() {
        return o.a(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getBUpload()Ljava/lang/String;";
    }
}
