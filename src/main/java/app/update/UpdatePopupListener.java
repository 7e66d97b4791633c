/*
 * Saves an AppUpdateRecord holding this update's version code into AppConfig, serialized to JSON
 * with Gson, each time f is called; the popup argument is not read.
 */
package app.update;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.misaren.wifi.bean.AppUpdate;
import com.misaren.wifi.bean.AppUpdateRecord;

import app.config.AppConfig;
import org.jetbrains.annotations.Nullable;

public final class UpdatePopupListener extends com.lxj.xpopup.interfaces.SimpleCallback {

    public final AppUpdate update;
    public UpdatePopupListener(AppUpdate update){
        super();
        this.update = update;
    }

    @Override
    public void f(@Nullable BasePopupView popupView) {
        // 存入过版本信息
        AppConfig.INSTANCE.setAppUpdate(new Gson().toJson(new AppUpdateRecord(update.getVersion_code())));
    }
}
