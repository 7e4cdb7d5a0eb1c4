package sk.melroza.network.request;

import i0.p.c.j;
import i0.p.c.o;
import i0.s.c;

/**
 * Exposes ReqCamera.type as a named property object bound to one ReqCamera receiver.
 */
public final class TypeProperty extends j {
    public TypeProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        // Cast fails unless the receiver is a ReqCamera.
        return ((ReqCamera) this.receiver).getType();
    }

    /**
     * A non-String value fails the cast.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setType((String) value);
    }

    @Override
    public String getName() {
        return "type";
    }

    @Override
    public c getOwner() {
        return o.a(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getType()Ljava/lang/String;";
    }
}
