package sk.melroza.network.request;

import i0.p.c.j;
import i0.p.c.o;
import i0.s.c;

/**
 * Exposes ReqCamera.bEdit as a named property object bound to one ReqCamera receiver.
 */
public final class BEditProperty extends j {
    public BEditProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getBEdit();
    }

    /**
     * A non-String value fails the cast; the value is shared by all instances.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setBEdit((String) value);
    }

    @Override
    public String getName() {
        return "bEdit";
    }

    @Override
    public c getOwner() {
        return o.a(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getBEdit()Ljava/lang/String;";
    }
}
