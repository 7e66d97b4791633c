/*
 * Turns a piece of policy text into a clickable link that opens its page in a bottom sheet over
 * the splash fragment.
 */
package app.ads;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.misaren.wifi.ui.SplashFragment;
import com.misaren.wifi.ui.WebBottomSheetFragment;

import org.jetbrains.annotations.NotNull;

public final class PolicyLinkSpan extends ClickableSpan {
    public final SplashFragment fragment;
    public final CharSequence text;
    public final String url;

    public PolicyLinkSpan(SplashFragment fragment, CharSequence text, String url) {
        this.fragment = fragment;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // Every tap creates a fresh sheet, passing the span text under title and the page address
        // under url. The sheet is shown through the splash fragment's child fragment manager,
        // tagged webBottomSheet.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        WebBottomSheetFragment sheet = new WebBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", text.toString());
        bundle.putString("url", url);
        sheet.setArguments(bundle);
        sheet.show(childFragmentManager, "webBottomSheet");
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        // leaves the default link styling unapplied
    }
}
