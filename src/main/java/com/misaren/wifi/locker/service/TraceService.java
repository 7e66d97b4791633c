/*
 * Supplies the callbacks for AbsWorkService, and none of them does real work. a always answers
 * TRUE, e always answers FALSE, onBind gives no binder and f is empty. onServiceKilled only writes
 * a log line, and g sends a cancel broadcast through the shared DaemonEnv context.
 */
package com.misaren.wifi.locker.service;

import android.content.Intent;
import android.os.IBinder;

import com.xdandroid.hellodaemon.AbsWorkService;

import com.xdandroid.hellodaemon.DaemonEnv;
import app.log.Logger;

public class TraceService extends AbsWorkService {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public Boolean a(Intent intent, int flags, int startId) {
        return Boolean.TRUE;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        Logger.Log2("TraceService", "保存数据到磁盘。");
    }

    @Override
    public Boolean e(Intent intent, int flags, int startId) {
        return Boolean.FALSE;
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void f(Intent intent, int flags, int startId) {

    }

    @Override
    public void g(Intent intent, int flags, int startId) {
        //取消 Job / Alarm / Subscription
        if (DaemonEnv.initialized) {
            // Sent only when DaemonEnv.initialized is true, so nothing is broadcast through
            // DaemonEnv.context before that flag is set.
            DaemonEnv.context.sendBroadcast(new Intent("com.xdandroid.hellodaemon.CANCEL_JOB_ALARM_SUB"));
        }
    }
}
