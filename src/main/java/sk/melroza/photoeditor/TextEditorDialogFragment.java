/*
 * Full-screen dialog for entering a line of text and choosing its color. A caller gets it from
 * create or newInstance, which put the starting text and color into the arguments and show the
 * dialog at once. onViewCreated then reads those arguments, wires a horizontal color picker that
 * recolors the field and updates colorCode, and toggles the soft keyboard open. Tapping the done
 * view hides the keyboard, dismisses the dialog and passes the text and the last picked color to
 * listener. listener is read only at that tap, so it may be assigned after the dialog is shown.
 */
package sk.melroza.photoeditor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.ColorPickerAdapter;

import sk.melroza.R;

public class TextEditorDialogFragment extends DialogFragment {

    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    public EditText editText;

    public InputMethodManager inputMethodManager;
    public TextView doneView;
    public TextEditorListener listener;
    /**
     * Color passed to listener on done; it starts from the arguments and is replaced by each pick
     * in the color picker.
     */
    public int colorCode;

    /**
     * Called only with non-empty text; colorCode is the same color int that was applied with
     * setTextColor.
     */
    public interface TextEditorListener {
        void onTextDone(String inputText, int colorCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; the MATCH_PARENT layout and
        // transparent background let the inflated layout cover the whole screen.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        editText = (EditText) view.findViewById(R.id.add_text_edit_text);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        doneView = (TextView) view.findViewById(R.id.add_text_done_tv);
        //Setup the color picker for text color
        RecyclerView addTextColorPickerRecyclerView = (RecyclerView) view.findViewById(R.id.add_text_color_picker_recycler_view);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());

        //This listener will change the text color when clicked on any color from picker
        colorPickerAdapter.onColorPickerClickListener = new ColorPickerAdapter.ColorListener() {
            @Override
            public void onColorPicked(int colorCode) {
                // Stored on the fragment so the done handler sends the color picked last, not the
                // one from the arguments.
                TextEditorDialogFragment.this.colorCode = colorCode;
                editText.setTextColor(colorCode);
            }
        };
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);
        editText.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        colorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        editText.setTextColor(colorCode);
        // Toggles the keyboard with SHOW_FORCED so it opens together with the dialog; the done
        // handler hides it again using the clicked view's window token.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                String inputText = editText.getText().toString();
                // Empty input is dropped: the dialog still closes but no callback fires, and a
                // missing listener is skipped in the same way.
                if (!TextUtils.isEmpty(inputText) && listener != null) {
                    listener.onTextDone(inputText, colorCode);
                }
            }
        });
    }

    /**
     * Shortcut for a blank entry: empty text and the white color resource, shown at once through
     * newInstance.
     */
    public static TextEditorDialogFragment create(AppCompatActivity context) {
        String inputText = "";
        int colorCode = ContextCompat.getColor(context, R.color.white);
        return newInstance(context, inputText, colorCode);
    }

    /**
     * Text and color travel in the argument Bundle, which survives fragment re-creation. The
     * fragment is already shown when it is returned, so callers set listener on the returned
     * instance.
     */
    public static TextEditorDialogFragment newInstance(AppCompatActivity context, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(context.getSupportFragmentManager(), TAG);
        return fragment;
    }
}
