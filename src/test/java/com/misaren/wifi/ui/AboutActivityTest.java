/*
 * About, as the settings sheet opens it: the version, and the user agreement and privacy policy
 * links, each opening the web sheet with its title that loads its page; the toolbar goes back.
 */
package com.misaren.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.misaren.wifimarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * The percent-encoded name that both links append as their p query parameter.
     */
    private static final String NAME = "WiFi%E4%B8%87%E8%83%BD%E5%8A%A9%E6%89%8B";

    /** Taps a link and answers the web sheet's title and the address its page loads. */
    private static String[] openLink(AboutActivity about, int link) {
        // The click only schedules the sheet; idling the main looper commits the fragment
        // transaction, so findFragmentByTag can find it.
        about.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the sheet has no view, so a sheet that failed to open fails the
        // test here.
        View sheet = about.getSupportFragmentManager().findFragmentByTag("webBottomSheet").requireView();
        String title = ((TextView) sheet.findViewById(R.id.title)).getText().toString();
        // The shadow records the last address given to loadUrl, which here is the page the sheet
        // loaded.
        String url = shadowOf((WebView) sheet.findViewById(R.id.web)).getLastLoadedUrl();
        // btn_action closes the sheet, and after idling the fragment is gone. The first link's
        // check below relies on this, and so does the second link, which then finds a fresh sheet
        // rather than the old one.
        sheet.findViewById(R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return new String[] {title, url};
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothPolicySheets() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("version: 1.1.9", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        String[] service = openLink(about, R.id.tv_service);
        assertEquals("《用户协议》", service[0]);
        // The two addresses differ only in the path before the same p parameter.
        assertEquals("https://policy-api.example/law/privacy2/service4.html?p=" + NAME, service[1]);
        assertNull(about.getSupportFragmentManager().findFragmentByTag("webBottomSheet"));

        String[] privacy = openLink(about, R.id.tv_privacy);
        assertEquals("《隐私政策》", privacy[0]);
        assertEquals("https://policy-api.example/law/privacy2/?p=" + NAME, privacy[1]);

        Toolbar toolbar = about.findViewById(R.id.toolbar);
        // The toolbar's back arrow has no id to look up, so every ImageButton child is clicked.
        // The back arrow's click must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }
}
