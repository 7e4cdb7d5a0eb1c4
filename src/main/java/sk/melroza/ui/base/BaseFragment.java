package sk.melroza.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Provide a wrapper class of fragment.
 */
public class BaseFragment extends Fragment {

  @Override
  public void onDestroyView() {
    // The flag is set before the hook runs, so subclasses see it already set inside
    // onCreateLayout.
    super.onDestroyView();
    onCreateLayout();
  }

  /**
   * Hook for subclasses, called from O().
   */
  public void onCreateLayout() {
  }
}
