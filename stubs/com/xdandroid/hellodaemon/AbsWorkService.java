/*
 * Stand-in for HelloDaemon's work service base (com.xdandroid.hellodaemon.AbsWorkService): a
 * plain Service that drives its subclass's callbacks. On each start a(..) is asked first; TRUE
 * runs g(..) and stops the service. Otherwise f(..) runs unless e(..) answers TRUE. Binding goes
 * to onBind(intent, null), and removing the app's task calls onServiceKilled. The callbacks keep
 * the short names the app's subclass overrides.
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    public abstract Boolean a(Intent intent, int flags, int startId);

    public abstract Boolean e(Intent intent, int flags, int startId);

    public abstract void f(Intent intent, int flags, int startId);

    public abstract void g(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(a(intent, flags, startId))) {
            g(intent, flags, startId);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!Boolean.TRUE.equals(e(intent, flags, startId))) {
            f(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }
}
