/*
 * Measures network throughput by sampling cumulative byte counters on timer threads and posting
 * the speed to a Handler. Each RxSpeedTask or TxSpeedTask run reads the current total in KB and
 * divides the change since the previous run by the elapsed time. It then stores the new total and
 * time in the shared TrafficSnapshot as the next baseline and sends the speed as a Message. The
 * receive and send tasks touch separate snapshot fields, so one snapshot can serve both.
 */
package app.update;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TrafficMonitor{


    public Timer rxTimer;
    public Timer txTimer;
    public TrafficSnapshot snapshot;
    public Handler handler;

    public Context context;

    public long period = 100;

    public TrafficMonitor(Context context, TrafficSnapshot snapshot, Handler h) {

        this.context = context;
        this.snapshot = snapshot;
        handler = h;
    }


    /**
     * Cancelling the timer and then nulling it makes a repeated call do nothing.
     */
    public void stopRxTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    public void stopTxTimer() {
        if (txTimer != null) {
            txTimer.cancel();
            txTimer = null;
        }
    }


    public static class RxSpeedTask extends TimerTask{
        public Handler handler;
        public Context context;
        public TrafficSnapshot snapshot;
        public int msgWhat;

        public RxSpeedTask(Context context,TrafficSnapshot snapshot, Handler h,int msgWhat) {
            this.context = context;
            handler = h;
            this.snapshot = snapshot;
            this.msgWhat = msgWhat;
        }

        @Override
        public void run() {

            // Without a snapshot or a handler the run sends nothing and leaves the baseline
            // untouched.
            if (snapshot == null || handler == null)
                return;

            Message message = handler.obtainMessage();
            // The value -101011010 is a sentinel that is replaced by a fixed what code; any other
            // value is used as given. The send task uses a different fixed code.
            if (msgWhat!=-101011010)
                message.what = msgWhat;
            else
                message.what = 101010;

            // The per-app counter only decides whether stats are supported, with -1 meaning
            // unsupported; the value actually sampled is the device-wide received total, in KB.
            int uid = context.getApplicationInfo().uid;
            long current;
            // 不支持流量统计时记为0
            if (TrafficStats.getUidRxBytes(uid) == -1)
                current = 0;
            else
                current = TrafficStats.getTotalRxBytes() / 1024;
            long now = System.currentTimeMillis();
            // Speed is in KB per second. Going from 2000 KB at 10000 ms to 2050 KB at 10500 ms
            // gives 50 * 1000 / 500 = 100. On the first run the baseline is zero, so the total is
            // divided by the whole epoch time.
            Long speed = (current - snapshot.rxTotal) * 1000 / (now - snapshot.rxTime);
            snapshot.rxTime = now;
            snapshot.rxTotal = current;
            message.obj = speed;
            handler.sendMessage(message);

        }
    }


    public static class TxSpeedTask extends TimerTask{
        public Handler handler;
        public Context context;
        public TrafficSnapshot snapshot;
        public int msgWhat;

        public TxSpeedTask(Context context,TrafficSnapshot snapshot, Handler h,int msgWhat) {
            this.context = context;
            handler = h;
            this.snapshot = snapshot;
            this.msgWhat = msgWhat;
        }

        @Override
        public void run() {

            if (snapshot == null || handler == null)
                return;

            Message message = handler.obtainMessage();
            if (msgWhat!=-101011010)
                message.what = msgWhat;
            else
                message.what = 101111;

            int uid = context.getApplicationInfo().uid;
            long current;
            // 不支持流量统计时记为0
            if (TrafficStats.getUidTxBytes(uid) == -1)
                current = 0;
            else
                current = TrafficStats.getTotalTxBytes() / 1024;
            long now = System.currentTimeMillis();
            Long speed = (current - snapshot.txTotal) * 1000 / (now - snapshot.txTime);
            snapshot.txTime = now;
            snapshot.txTotal = current;
            message.obj = speed;
            handler.sendMessage(message);

        }
    }



}
