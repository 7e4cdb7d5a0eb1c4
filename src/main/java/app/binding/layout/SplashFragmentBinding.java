/*
 * Declares the binding for the splash_fragment layout, holding five views as public final fields
 * and offering a static inflate. Subclasses supply the views to the constructor, and inflate lets
 * DataBindingUtil build the concrete binding.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import sk.melroza.R;

public abstract class SplashFragmentBinding extends ViewDataBinding {

    public SplashFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , View blockView
        , View includeView
        , ImageView introImageView
        , ConstraintLayout rootLayout
        , TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.blockView = blockView;
        this.includeView = includeView;
        this.introImageView = introImageView;
        this.rootLayout = rootLayout;
        this.versionText = versionText;
    }

    public final View blockView;
    public final View includeView;
    public final ImageView introImageView;
    public final ConstraintLayout rootLayout;
    public final TextView versionText;

    /**
     * Throws IllegalArgumentException whenever DataBindingUtil has a default component set;
     * otherwise inflates R.layout.splash_fragment into root with a null component and casts the
     * result, so any other binding type there fails with ClassCastException.
     */
    public static SplashFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        if (androidx.databinding.DataBindingUtil.getDefaultComponent() != null) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an instance of DataBindingComponent. See  https://issuetracker.google.com/issues/116541301 for details of why this parameter is not defined as DataBindingComponent");
        }
        return (SplashFragmentBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.splash_fragment, root, attachToRoot, null);
    }
}
