/*
 * Renders an error card in the Wi-Fi list that explains why scanning can't go ahead and offers one
 * button to resolve it. The constructor fixes the layout and spacing, and bind reads the state chosen
 * at construction to fill in the description, tips, icon and button action. Button clicks don't
 * update this card. They hand off to GpsClickListener, or to a location permission request whose
 * outcome LocationPermissionCallback posts as an event.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import app.wifi.scan.WifiFragment;

import com.google.android.material.button.MaterialButton;
import com.misaren.wifimarket.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

import app.model.group.ScreenUtils;
import app.model.group.AdapterItem;
import app.model.group.ItemHolder;

import org.jetbrains.annotations.NotNull;

public final class WifiStateItem extends AdapterItem {
    /**
     * Kept so that the permission request made on a button click can be built from this fragment.
     */
    public final WifiFragment fragment;
    public final int state; // 0 wifi 1 权限 2地理位置

    public WifiStateItem(@NotNull WifiFragment fragment, int i) {
        super();

        this.fragment = fragment;
        this.state = i;


        // layoutId and eight times the density in spacingBottom are set once here, and bind never
        // changes them.
        layoutId = R.layout.item_wifi_err;
        spacingBottom = ScreenUtils.getDensity() * 8;
    }

    @Override
    public void bind(@NotNull ItemHolder itemHolder, int i, @NotNull AdapterItem adapterItem) {
        MaterialButton materialButton = (MaterialButton) itemHolder.d(R.id.mb_open);
        TextView tvDesc = itemHolder.c(R.id.tv_desc);
        TextView tvTips = itemHolder.c(R.id.tv_tips);
        AppCompatImageView iv_state = (ImageFilterView) itemHolder.d(R.id.iv_state);
        // Any state other than 0, 1 and 2 binds nothing, so a recycled view keeps whatever text,
        // icon and listener it last held.
        int i2 = this.state;
        if (i2 != 0) {
            if (i2 == 1) {
                if (tvDesc != null) {
                    tvDesc.setText("授权失败");
                }
                if (tvTips != null) {
                    tvTips.setText("获取wifi信息需要地理位置授权");
                }
                if (materialButton != null) {
                    materialButton.setText("位置授权");
                }
                if (iv_state != null) {
                    iv_state.setImageResource(R.drawable.ic_baseline_location_off);
                }
                if (materialButton != null) {
                    materialButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Requests ACCESS_COARSE_LOCATION only. The GRANTED and DENIED
                            // callbacks are set on the request before start() is called, and the
                            // result reaches the rest of the app only as a boolean
                            // "location_permission" event.
                            RuntimeOption option = AndPermission.with(fragment).runtime();
                            PermissionRequest request = option
                                    .permission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
                            LocationPermissionCallback granted = LocationPermissionCallback.GRANTED;
                            PermissionRequest permissionSetup2 = request;
                            permissionSetup2.onGranted(granted);
                            permissionSetup2.onDenied(LocationPermissionCallback.DENIED);
                            permissionSetup2.start();
                        }
                    });
                }

            } else if (i2 == 2) {
                if (tvDesc != null) {
                    tvDesc.setText("定位已关闭");
                }
                if (tvTips != null) {
                    // Tips are cleared explicitly so that a view recycled from state 0 or 1
                    // doesn't keep its old hint.
                    tvTips.setText("");
                }
                if (iv_state != null) {
                    iv_state.setImageResource(R.drawable.ic_baseline_location_off);
                }
                if (materialButton != null) {
                    materialButton.setText("打开定位");
                }
                if (materialButton != null) {
                    materialButton.setOnClickListener(GpsClickListener.REQUEST_GPS);
                }
            }
        } else {
            if (tvDesc != null) {
                tvDesc.setText("wifi已关闭");
            }
            if (tvTips != null) {
                tvTips.setText("获取wifi信息需要打开wifi");
            }
            if (materialButton != null) {
                materialButton.setText("打开wifi");
            }
            if (iv_state != null) {
                iv_state.setImageResource(R.drawable.ic_baseline_wifi_off);
            }
            if (materialButton != null) {
                // OPEN_GPS runs WifiHelper.enableWifi, which is the action this Wi-Fi-off state
                // needs.
                materialButton.setOnClickListener(GpsClickListener.OPEN_GPS);
            }
        }
    }
}
