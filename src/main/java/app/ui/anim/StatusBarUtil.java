/*
 * Helpers that tune an activity's status bar. They read its height from the system dimension,
 * switch its icons to dark on MIUI and Flyme by reflection and on API 23+ by the light-status-bar
 * flag, and make it transparent with a spacer view in the content area. The vendor methods swallow
 * every exception, so on other devices they do nothing. setTranslucentStatus reuses the spacer
 * tagged translucentViewId on repeat calls. On 4.4 it also removes a decor child tagged
 * fakeStatusBarViewId and clears the content root's padding.
 */
package app.ui.anim;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.misaren.wifimarket.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;
    public static final int translucentViewId = R.id.statusbarutil_translucent_view;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // If the dimension is absent, getIdentifier returns 0 and the lookup below throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置状态栏亮色模式
     */
    @TargetApi(23)
    public static void setLightStatusBar(AppCompatActivity activity) {
        // Both vendor hooks run on every API level; each one returns silently where its fields or
        // classes are missing.
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces any system UI flags set earlier on the decor view, and
            // LAYOUT_FULLSCREEN lets content draw beneath the bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置MIUI状态栏深色模式
     *
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMiuiStatusBarDarkMode(@NonNull AppCompatActivity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // The flag value comes from a vendor class; on other ROMs Class.forName throws and the
            // empty catch ends the call.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);// 反射
            // The flag is passed as the mask, so only the dark-mode bit changes: it is set to the
            // flag for dark icons or to 0 for light ones.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
        }
    }

    /**
     * 设置Flyme深色模式（魅族手机）
     *
     * @param darkmode 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setMeizuStatusBarDarkMode(@NonNull AppCompatActivity activity, boolean darkmode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The field is static, so null stands for the instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit is toggled. For example, with bit 0x4 and flags 0x1, dark
            // gives 0x5 and light gives back 0x1.
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited attributes take effect only once they are written back to the window.
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
    }

    /**
     * 设置沉浸式状态栏（仅支持Android4.4以上）
     */
    public static void setTranslucentStatus(AppCompatActivity activity, View viewChanged) {
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 21+ the bar is painted transparent and layout extends under it; on 19–20 the
            // translucent-status window flag is used instead.
            if (Build.VERSION.SDK_INT >= 21) {
                //5.0及以上直接设置状态栏颜色
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
            } else if (Build.VERSION.SDK_INT >= 19) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // An existing spacer is made visible and reused, otherwise one of status-bar height is
            // created and tagged with translucentViewId, so repeat calls never stack spacers.
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            View fakeStatusBarView = contentView.findViewById(translucentViewId);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else {
                int statusBarHeight = getStatusBarHeight(activity);
                //添加 statusBarHeight 高度的 View 到布局中
                fakeStatusBarView = new View(activity);
                //获取手机状态栏高度(px)
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        statusBarHeight);
                fakeStatusBarView.setLayoutParams(params);
                fakeStatusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                fakeStatusBarView.setId(translucentViewId);
                contentView.addView(fakeStatusBarView);
            }
        }
        // On 19–20 only, a spacer found on the decor view is removed and the first content child
        // loses all padding; this assumes the content view has a child whenever such a spacer
        // exists.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            //4.4移除伪状态栏View并重置内容内边距
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(fakeStatusBarViewId);
            if (fakeStatusBarView != null) {
                decorView.removeView(fakeStatusBarView);
                ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT))
                        .getChildAt(0);
                rootView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
