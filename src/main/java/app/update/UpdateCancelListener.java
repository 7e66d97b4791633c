/*
 * Handles cancelling the update confirmation popup. It calls b on the shared
 * UpdateHelper.confirmPopup when one exists, then exits the whole process if the update is marked
 * as mandatory.
 */
package app.update;

import com.lxj.xpopup.core.BasePopupView;
import com.misaren.wifi.bean.AppUpdate;

public final class UpdateCancelListener implements com.lxj.xpopup.interfaces.OnCancelListener {
    public final AppUpdate update;

    public UpdateCancelListener(AppUpdate update) {
        this.update = update;
    }

    @Override
    public final void onCancel() {
        BasePopupView popupView = UpdateHelper.confirmPopup;
        if (popupView != null) {
            popupView.dismiss();
        }

        // 是否强制更新
        if (update.getMust_update()) {
            // System.exit(0) ends the process, so nothing after this point runs.
            System.exit(0);
        } else {
            BasePopupView currentPopup = UpdateHelper.confirmPopup;
            if (currentPopup != null) {
                currentPopup.dismiss();
            }
        }
    }
}
