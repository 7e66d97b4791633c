/*
 * Shows a large floating text label over other apps during a phone call by reacting to telephony
 * call-state changes. Ringing adds a label. An off-hook state that was not preceded by ringing is
 * treated as an outgoing call and adds a label with different text. Idle removes the label. The
 * WindowManager, the current label view and the isRinging flag are kept in fields so that a later
 * state change can find and remove the view an earlier one added.
 */
package app.callpopup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.TextView;

public class CallOverlay extends PhoneStateListener {
    public Context context;
    public TextView overlayView;
    /**
     * Set when the phone rings, so the off-hook state of an answered incoming call does not add a
     * second label; it is cleared only inside the off-hook branch.
     */
    public Boolean isRinging = false;
    public WindowManager windowManager;

    public CallOverlay(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isRinging = true;
                windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                // The label never takes key focus, and touches outside it pass to the windows
                // behind, so the call screen underneath stays usable.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.format = PixelFormat.RGBA_8888;

                overlayView = new TextView(context);
                overlayView.setTextSize(40);
                overlayView.setText("来电GetInComingNumber()");
                // The added view stays referenced in overlayView so the idle or off-hook branch
                // can later remove this exact view.
                windowManager.addView(overlayView, params);
                break;

                    case TelephonyManager.CALL_STATE_IDLE:
                        if(windowManager != null && overlayView != null) {
                            windowManager.removeView(overlayView);
                            // 已移除的悬浮窗不能再次移除
                            overlayView = null;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if(!isRinging){
                            if(windowManager != null && overlayView != null){
                                // Any label still attached is detached before a new view replaces
                                // the reference, so the old one is not left on screen.
                                windowManager.removeView(overlayView);
                            }
                            windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams params1 = new WindowManager.LayoutParams();
                            params1.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
                            params1.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                            params1.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            params1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            params1.format = PixelFormat.RGBA_8888;

                            overlayView = new TextView(context);
                            overlayView.setTextSize(40);
                            overlayView.setText("去电AppData.getRealNum()");
                            windowManager.addView(overlayView, params1);
                            isRinging = false;

                        }
                        break;

        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
