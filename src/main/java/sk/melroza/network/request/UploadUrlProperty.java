/*
 * Kotlin bound property reference to uploadUrl on a ReqCamera, with get and set forwarding to
 * getUploadUrl and setUploadUrl. Because uploadUrl is static, the receiver makes no difference.
 */
package sk.melroza.network.request;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UploadUrlProperty extends MutablePropertyReference0 {
    public UploadUrlProperty(ReqCamera camera) {
        super(camera);
    }

    @Override
    public Object get() {
        return ((ReqCamera) this.receiver).getUploadUrl();
    }

    /**
     * A value that is not a String throws ClassCastException when cast.
     */
    public void set(Object value) {
        ((ReqCamera) this.receiver).setUploadUrl((String) value);
    }

    @Override
    public String getName() {
        return "uploadUrl";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReqCamera.class);
    }

    @Override
    public String getSignature() {
        return "getUploadUrl()Ljava/lang/String;";
    }
}
