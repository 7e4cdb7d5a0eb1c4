/*
 * Kotlin bound property reference to bUpload, where get and set call getBUpload and setBUpload on
 * the receiver. The field is static, so the choice of receiver does not change the value.
 */
package sk.melroza.network.request;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BUploadProperty extends MutablePropertyReference0 {
    public BUploadProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getBUpload();
    }

    /**
     * Casting to String means any other value type throws ClassCastException.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setBUpload((String) value);
    }

    @Override
    public String getName() {
        return "bUpload";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getBUpload()Ljava/lang/String;";
    }
}
