/*
 * Kotlin bound property reference to resName on a ReqCamera, with get and set routed through
 * getResName and setResName. Since resName is static, all receivers share one value.
 */
package sk.melroza.network.request;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ResNameProperty extends MutablePropertyReference0 {
    public ResNameProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getResName();
    }

    /**
     * A value that is not a String fails the cast with ClassCastException.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setResName((String) value);
    }

    @Override
    public String getName() {
        return "resName";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getResName()Ljava/lang/String;";
    }
}
