/*
 * Base for fragments whose layout is chosen by subclasses through getLayoutId; onCreateView
 * inflates it without attaching and rejects a zero id with IllegalArgumentException.
 */
package sk.melroza.photoeditor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        } else throw new IllegalArgumentException("Invalid layout id");
    }

    /**
     * Must return a non-zero layout resource id; onCreateView calls it twice.
     */
    public abstract int getLayoutId();
}
