/*
 * Dialog content for the support popup: it inflates the layout, sets the spinner image, starts the
 * rotation each time the dialog resumes, and stops it when the dialog is dismissed.
 */
package ej.easyjoy.toolcompass;

import android.view.LayoutInflater;
import android.view.View;

import ej.easyjoy.compass.cn.R;

public class SupportUsPopup extends BaseDialogBox {
    private RotateAnimView rotateAnimView;

    @Override
    protected View createDialogView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_support_us, null, false);
        rotateAnimView = view.findViewById(R.id.support_us_rotate_anim);
        rotateAnimView.setImageResource(R.mipmap.rotate_anim_img);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is null until createDialogView has run, so an earlier resume does nothing.
        if (rotateAnimView != null) {
            rotateAnimView.startRotateAnim();
        }
    }

    @Override
    protected void onDismissDialog() {
        if (rotateAnimView != null) {
            rotateAnimView.stopRotateAnim();
        }
    }
}
