/*
 * Makes a piece of text clickable so that tapping it opens a web page in a bottom sheet over the
 * splash fragment.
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

public final class WebLinkSpan extends ClickableSpan {
    public final SplashFragment fragment;
    public final CharSequence text;
    public final String url;

    public WebLinkSpan(SplashFragment fragment, CharSequence text, String url) {
        this.fragment = fragment;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onClick(@NotNull View widget) {
        // Each click builds a new WebBottomSheetFragment. The span's text goes in as title and the
        // url under the key url, and the sheet is shown in the fragment's child manager with tag
        // webBottomSheet.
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
