/*
 * An image view that starts and stops the loading_anim animation on demand, with a flag so that
 * repeated start or stop calls do nothing.
 */
package ej.easyjoy.toolcompass;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ej.easyjoy.compass.cn.R;

public class RotateAnimView extends AppCompatImageView {
    private Animation animation;
    private Context context;
    private boolean isRunning = false;

    public RotateAnimView(Context context) {
        super(context);
        this.context = context;
    }

    public RotateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setImageResource(int resid) {
        super.setImageResource(resid);
    }

    public void startRotateAnim() {
        // The flag keeps a second call from restarting the animation from its beginning.
        if (!isRunning) {
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
            startAnimation(animation);
            isRunning = true;
        }
    }

    public void stopRotateAnim() {
        // Does nothing before the first start.
        if (animation != null) {
            if (isRunning) {
                animation.cancel();
                isRunning = false;
            }
        }
    }

}
