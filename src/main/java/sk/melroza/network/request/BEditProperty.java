/*
 * Kotlin bound property reference to bEdit on a ReqCamera, where get and set go through getBEdit
 * and setBEdit. Because that field is static, every receiver reads and writes the same value.
 */
package sk.melroza.network.request;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BEditProperty extends MutablePropertyReference0 {
    public BEditProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getBEdit();
    }

    /**
     * A value that is not a String throws ClassCastException.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setBEdit((String) value);
    }

    @Override
    public String getName() {
        return "bEdit";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getBEdit()Ljava/lang/String;";
    }
}
