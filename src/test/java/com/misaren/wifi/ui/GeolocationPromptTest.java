/*
 * The web page's location prompt as WebFullScreenPopup builds it: confirming grants the page's
 * request and closes the prompt; cancelling runs the cancel listener, and with autoDismiss off
 * (as the update and permission dialogs set it) the prompt stays until its owner dismisses it.
 */
package com.misaren.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.misaren.wifimarket.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds the location prompt from its parts on a plain activity, so only the popup and
 * GeolocationPermissionCallback take part. JUnit makes a new instance per test, so each test gets
 * its own activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GeolocationPromptTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private ConfirmPopupView prompt(GeolocationPermissions.Callback callback) {
        ConfirmPopupView popup = new ConfirmPopupView(activity, 0);
        popup.setTitleContent("提示", "是否允许网页定位", null);
        popup.setCancelText("取消");
        popup.setConfirmText("确定");
        // The callback carries the origin, so a confirm reports that origin to the page's
        // GeolocationPermissions.Callback.
        popup.setListener(new GeolocationPermissionCallback(callback, "http://192.168.1.1"), null);
        // The cancel button is kept visible, so the second test can click it.
        popup.isHideCancel = false;
        // Built without the library's builder, so the PopupInfo is supplied here. The second test
        // then switches autoDismiss off on it.
        popup.popupInfo = new PopupInfo();
        return popup;
    }

    @Test
    public void confirmGrantsTheOriginAndDismisses() {
        List<String> granted = new ArrayList<>();
        ConfirmPopupView popup = prompt((origin, allow, retain) -> granted.add(origin + " " + allow + " " + retain));
        popup.show();
        // show attaches the popup directly to the activity's decor view, and dismiss later
        // detaches it, which is what getParent checks.
        assertSame(activity.getWindow().getDecorView(), popup.getParent());
        assertEquals("是否允许网页定位", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());

        popup.findViewById(R.id.tv_confirm).performClick();

        // The one call records origin, allow = true and retain = false, so the grant is for this
        // page load only and is not remembered.
        assertEquals("[http://192.168.1.1 true false]", granted.toString());
        // autoDismiss is on by default, so confirming detaches the prompt at once.
        assertNull(popup.getParent());
    }

    @Test
    public void cancelRunsItsListenerAndTheOwnerDismissesWhenAutoDismissIsOff() {
        List<String> granted = new ArrayList<>();
        // A one-element array, so the lambda can set the flag.
        boolean[] cancelled = {false};
        ConfirmPopupView popup = prompt((origin, allow, retain) -> granted.add(origin));
        popup.cancelListener = () -> cancelled[0] = true;
        popup.popupInfo.autoDismiss = false;
        popup.show();
        View cancel = popup.findViewById(R.id.tv_cancel);
        assertEquals("取消", ((TextView) cancel).getText().toString());

        cancel.performClick();

        assertTrue(cancelled[0]);
        // Cancelling never calls the permission callback, so nothing is granted.
        assertTrue(granted.isEmpty());
        // With autoDismiss off the popup stays attached after cancel until the explicit dismiss
        // below.
        assertSame(activity.getWindow().getDecorView(), popup.getParent());
        popup.dismiss();
        assertNull(popup.getParent());
    }
}
