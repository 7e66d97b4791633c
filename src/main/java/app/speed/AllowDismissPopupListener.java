/*
 * Popup interceptor whose interceptDismiss returns true for every popup, including a null one,
 * without inspecting it.
 */
package app.speed;

import com.lxj.xpopup.core.BasePopupView;

import app.popup.PopupInterceptor;

import org.jetbrains.annotations.Nullable;

public final class AllowDismissPopupListener extends PopupInterceptor {
    @Override // app.popup.PopupInterceptor
    public boolean interceptDismiss(@Nullable BasePopupView basePopupView) {
        return true;
    }
}
