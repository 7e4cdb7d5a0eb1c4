package sk.melroza.network.request;

import i0.p.c.j;
import i0.p.c.o;
import i0.s.c;

/**
 * Exposes ReqCamera.resName as a named property object bound to one ReqCamera receiver.
 */
public final class ResNameProperty extends j {
    public ResNameProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getResName();
    }

    /**
     * A non-String value fails the cast; the value is shared by all instances.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setResName((String) value);
    }

    @Override
    public String getName() {
        return "resName";
    }

    @Override
    public c getOwner() {
        return o.a(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getResName()Ljava/lang/String;";
    }
}
