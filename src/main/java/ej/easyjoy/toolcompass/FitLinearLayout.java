/*
 * A LinearLayout that always fits system windows and draws the star background, so any layout
 * using it gets both from XML alone.
 */
package ej.easyjoy.toolcompass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ej.easyjoy.compass.cn.R;

public class FitLinearLayout extends LinearLayout {
    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
        setBackgroundResource(R.mipmap.common_background_star);
    }
}
