/*
 * Title bar view that inflates view_common_titlebar into itself and lets a screen set the title
 * text and the left and right image buttons. Each setter looks up its child view by id and
 * replaces that view's image, text or click listener, so a later call overrides an earlier one.
 */
package ej.easyjoy.toolcompass;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ej.easyjoy.compass.cn.R;

public class CommonTitleBar extends LinearLayout {

    private View view;
    private Context context;

    /**
     * Only this two-argument constructor exists, so the bar can be created by XML inflation but
     * not with new CommonTitleBar(context).
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout as children, so view is the bar itself
        // and findViewById searches those children.
        view = LayoutInflater.from(context).inflate(R.layout.view_common_titlebar, this);
    }

    public void setBackFinish(final Activity activity) {
        ((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(R.mipmap.exit);
        view.findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Finishing through finishWithFun returns result code 20010 to the screen that started the
     * activity.
     */
    public void setBackFinishWithFun(BaseActivity activity) {
        ((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(R.mipmap.exit);
        view.findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishWithFun();
            }
        });
    }

    public void setLeft(OnClickListener li, int imgResId) {
        ((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(imgResId);
        view.findViewById(R.id.title_left_btn).setOnClickListener(li);
    }

    public void setRight(OnClickListener li, int imgResId) {
        ((ImageView) view.findViewById(R.id.title_right_btn)).setImageResource(imgResId);
        view.findViewById(R.id.title_right_btn).setOnClickListener(li);
    }

    public void setTitleText(String text) {
        ((TextView) view.findViewById(R.id.title_text)).setText(text);
    }
}
