/*
 * Binds splash_fragment with no variables. The view tree is walked once into a five-slot array,
 * with viewIdMap placing each id-tagged view, and the private constructor hands each slot to the
 * parent's typed fields. executeBindings only clears dirtyFlags, which is read and written under
 * the object's lock.
 */
package app.binding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sk.melroza.R;

public class SplashFragmentBindingImpl extends SplashFragmentBinding {


    /**
     * Maps view ids to array slots 1 to 4; slot 0 is left for the root layout, which has no entry
     * here.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.include, 1);
        viewIdMap.put(R.id.ivIntro, 2);
        viewIdMap.put(R.id.block, 3);
        viewIdMap.put(R.id.tvVersion, 4);
    }


    public long dirtyFlags;

    public SplashFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Java requires super to be the first call, so the array is built in this argument and
        // forwarded instead of being kept in a local.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    // Receives the views mapped once from the layout
    private SplashFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out of index order: 3 to blockView, 1 to includeView, 2 to introImageView, 0 to
        // rootLayout and 4 to versionText, matching viewIdMap.
        super(bindingComponent, root, 0,
            (View) bindings[3]
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            );
        dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private static Object[] mapBindings(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        return mapBindings(bindingComponent, root, 5, null, viewIdMap);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
