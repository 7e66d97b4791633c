/*
 * Touch feedback for clickable views. On press, animateTouch shrinks the view. On release, it
 * shrinks it for a centre touch or tilts it toward the touched edge, and returns a region code
 * that animateRestore later takes to undo the same effect. pressDown saves the view's original
 * elevation in the tag keyed by R.string.tag_key_translation_z before dropping it to 0, and the
 * centre restore reads that tag back. Every animation runs 300 ms with one shared overshoot
 * interpolator, and non-clickable views are never animated.
 */
package app.ui.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.misaren.wifimarket.R;

public class ViewAnimUtil {

    /**
     * A tension of 3 makes each animation overshoot its end value before settling; this one
     * instance is shared by all animators here.
     */
    public static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(3f);

    /**
     * A non-clickable view returns 1 without animating, and a press returns 0 after pressDown.
     */
    public static int animateTouch(View target, boolean up, float x, float y) {
        if (!target.isClickable()) {
            return 1;
        }
        if (!up) {
            pressDown(target);
            return 0;
        }
        int width = target.getWidth();
        int height = target.getHeight();
        // touched area: 0 center, 1 top, 2 right, 3 bottom, 4 left
        int position = 0;
        // The centre is the middle fifth on both axes, using integer division: a width of 500
        // accepts 200 < x < 300.
        if ((width / 5) * 2 < x && x < (width / 5) * 3 && (height / 5) * 2 < y && y < (height / 5) * 3) {
            position = 0;
        } else if (x < width / 2 && y < height / 2) {
            position = x / (width / 2) > y / (height / 2) ? 1 : 4;
        } else if (x < width / 2 && y >= height / 2) {
            position = (width - x) / (width / 2) > y / (height / 2) ? 4 : 3;
        } else if (x < width / 2 || y < height / 2) {
            position = x / (width / 2) > (height - y) / (height / 2) ? 2 : 1;
        } else {
            position = (width - x) / (width / 2) > (height - y) / (height / 2) ? 3 : 2;
        }
        switch (position) {
            case 0:
                // The pivot is centred so the shrink closes in evenly from all sides.
                target.setPivotX(width / 2);
                target.setPivotY(height / 2);
                pressDown(target);
                break;
            default:
                String kindName = "";
                float value = 0.0f;
                switch (position) {
                    case 1:
                        kindName = "rotationX";
                        value = 7.0f;
                        break;
                    case 2:
                        kindName = "rotationY";
                        value = 7.0f;
                        break;
                    case 3:
                        kindName = "rotationX";
                        value = -7.0f;
                        break;
                    case 4:
                        kindName = "rotationY";
                        value = -7.0f;
                        break;
                }
                target.setPivotX(width / 2);
                target.setPivotY(height / 2);
                // The tilt starts from the current rotation truncated to whole degrees, so an
                // interrupted tilt carries on from about where it is. Top tilts +7 degrees on X,
                // bottom −7 on X, right +7 on Y and left −7 on Y.
                float initValue = (float) ((int) ((position == 2 || position == 4) ? target.getRotationY() : target.getRotationX()));
                ObjectAnimator animator = ObjectAnimator.ofFloat(target, kindName, new float[]{initValue, value}).setDuration(300);
                animator.setInterpolator(overshootInterpolator);
                animator.start();
                break;
        }
        return position;
    }

    public static void animateRestore(View target, int position) {
        if (!target.isClickable()) {
            return;
        }
        // A centre touch is undone by returning scale to 1 and elevation to the value saved by
        // pressDown, or to 0 if none was saved; below API 21 the elevation animates from 0 to 0.
        if (position == 0) {
            try {
                Object data = target.getTag(R.string.tag_key_translation_z);
                float from = 0.0f;
                float to = 0.0f;
                if (Build.VERSION.SDK_INT >= 21) {
                    from = target.getTranslationZ();
                    if (data == null || !(data instanceof Float)) {
                        to = 0.0f;
                    } else {
                        to = (Float) data;
                    }
                }
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationZ", from, to), PropertyValuesHolder.ofFloat("scaleX", target.getScaleX(), 1.0f), PropertyValuesHolder.ofFloat("scaleY", target.getScaleY(), 1.0f)}).setDuration(300);
                animator.setInterpolator(overshootInterpolator);
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String kindName = "";
            switch (position) {
                case 1:
                    kindName = "rotationX";
                    break;
                case 2:
                    kindName = "rotationY";
                    break;
                case 3:
                    kindName = "rotationX";
                    break;
                case 4:
                    kindName = "rotationY";
                    break;
            }
            // An edge tilt is undone by animating the same rotation from its current whole-degree
            // value back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, kindName, new float[]{(float) ((int) ((position == 2 || position == 4) ? target.getRotationY() : target.getRotationX())), 0.0f}).setDuration(300);
            animator.setInterpolator(overshootInterpolator);
            animator.start();
        }
    }

    public static void pressDown(View target) {
        try {
            Object data = target.getTag(R.string.tag_key_translation_z);
            float from = 0.0f;
            if (Build.VERSION.SDK_INT >= 21) {
                from = target.getTranslationZ();
                // Elevation is recorded only while the tag holds no Float. A later press, which
                // starts from elevation 0, therefore keeps the original value for the restore.
                if (data == null || !(data instanceof Float)) {
                    target.setTag(R.string.tag_key_translation_z, Float.valueOf(from));
                }
            }
            // Scale starts from its current value, so a press during a running animation continues
            // smoothly down to 95%.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("translationZ", from, 0.0f), PropertyValuesHolder.ofFloat("scaleX", target.getScaleX(), 0.95f), PropertyValuesHolder.ofFloat("scaleY", target.getScaleY(), 0.95f)}).setDuration(300);
            animator.setInterpolator(overshootInterpolator);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
