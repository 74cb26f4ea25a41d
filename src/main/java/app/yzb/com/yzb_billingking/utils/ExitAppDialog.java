/*
 * A dialog fragment whose content is a layout resource chosen by the caller and carried in its
 * arguments. After the dialog is created, the caller reads the inflated view through getDialogView
 * to find and wire its buttons.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import app.yzb.com.yzb_billingking.R;

public class ExitAppDialog extends DialogFragment {
    private static ExitAppDialog dialogFragment;

    private View view;

    /**
     * The layout id goes into the fragment arguments so onCreateDialog can read it back. The
     * static field keeps only the most recently created instance.
     */
    public static ExitAppDialog newInstance(int res) {
        dialogFragment = new ExitAppDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", res);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(getArguments().getInt
                ("layoutId"), null);
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_notBG);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Returns null until onCreateDialog has run.
     */
    public View getDialogView() {
        return view;
    }

}
