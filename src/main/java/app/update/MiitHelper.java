/*
 * Requests device identifiers through MdidSdkHelper and reports the outcome to an optional
 * Callback. initSdk starts the SDK with this object as its listener. The SDK then reports through
 * OnSupport, which either logs the OAID, VAID and AAID and hands the supplier to onSuccess, or
 * calls onFailure when identifiers are unsupported.
 */
package app.update;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import app.log.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MiitHelper implements IIdentifierListener {
    public final Callback listener;

    public MiitHelper(@Nullable Callback listener) {
        this.listener = listener;
    }

    @Override
    public void OnSupport(boolean isSupported, @Nullable IdSupplier supplier) {
        String oaid;
        String vaid;
        String aaid;
        StringBuilder builder=new StringBuilder();
        // On the unsupported path onFailure is called and nothing is logged; the supplier is read
        // only when support is reported.
        if (isSupported) {
            oaid=supplier.getOAID();
            vaid=supplier.getVAID();
            aaid=supplier.getAAID();
        }else{
            if (listener!=null){
                listener.onFailure();
            }
            return;
        }

        builder.append("support: ");

        builder.append(isSupported?("true"):("false"));

        builder.append("\n");
        builder.append("OAID: ");
        builder.append(oaid);
        builder.append("\n");
        builder.append("VAID: ");
        builder.append(vaid);
        builder.append("\n");
        builder.append("AAID: ");
        builder.append(aaid);
        builder.append("\n");
        Logger.log("MiitHelper",builder.toString());
        if (listener!=null){
            listener.onSuccess(supplier);
        }
    }

    /**
     * 初始化 Mdid sdk
     */
    public final void initSdk(@Nullable Context context) {
        // A null context returns before the SDK is touched, so no callback ever fires for that
        // call.
        if(context == null){
            return;
        }

        System.currentTimeMillis();
        int result = MdidSdkHelper.InitSdk(context, true, this);
        System.currentTimeMillis();
        // Each recognised result code logs its own message, while any other value gets only the
        // generic return-value line below.
        if (result == 1008612) {
            Logger.log("MiitHelper","不支持的设备");
        } else if (result == 1008613) {
            Logger.log("MiitHelper","加载配置文件出错");
        } else if (result == 1008611) {
            Logger.log("MiitHelper","不支持的设备厂商");
        } else if (result == 1008614) {
            Logger.log("MiitHelper","获取接口是异步的");
        } else if (result == 1008615) {
            Logger.log("MiitHelper","反射调用出错");
        }

        Logger.log("MiitHelper","return value: " + result);
    }

    /**
     * Exactly one of these methods runs per OnSupport call, and neither runs when the listener
     * passed to the constructor is null.
     */
    public interface Callback{
        void onSuccess(@NotNull IdSupplier supplier);
        void onFailure();
    }

    }
