package ej.easyjoy.toolcompass;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog whose content is the view that createDialogView returns; onDismissDialog is called each
 * time it is dismissed.
 */
public abstract class BaseDialogBox extends DialogFragment {

    protected abstract View createDialogView(LayoutInflater inflater);

    protected abstract void onDismissDialog();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createDialogView(inflater);
    }

    public void showDialog(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissDialog();
    }
}
