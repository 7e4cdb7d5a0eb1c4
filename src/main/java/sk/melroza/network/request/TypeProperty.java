/*
 * Kotlin bound property reference to type, where get and set delegate to getType and setType on
 * the receiver. The field is static, so every ReqCamera sees the same result.
 */
package sk.melroza.network.request;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TypeProperty extends MutablePropertyReference0 {
    public TypeProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getType();
    }

    /**
     * Passing anything but a String throws ClassCastException at the cast.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setType((String) value);
    }

    @Override
    public String getName() {
        return "type";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getType()Ljava/lang/String;";
    }
}
