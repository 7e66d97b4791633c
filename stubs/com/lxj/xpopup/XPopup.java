/*
 * Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup): a Builder that collects the
 * settings of one popup into a PopupInfo and hands them to the popup it builds.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.isDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        // No effect here: this stand-in keeps every popup for a later show, has one look, and
        // draws no status or navigation bar shade.
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder isDarkTheme(boolean dark) {
            return this;
        }

        public Builder hasStatusBarShadow(boolean shadow) {
            return this;
        }

        public Builder hasNavigationBarShadow(boolean shadow) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A confirm popup with the built-in layout. The app passes a cancel-type listener as the
         * action of the confirm button; it runs when confirm is pressed.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnCancelListener confirmAction, OnCancelListener cancelListener,
                boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, 0);
            popupView.setTitleContent(title, content, null);
            popupView.setCancelText(cancelText);
            popupView.setConfirmText(confirmText);
            popupView.setListener(confirmAction == null ? null : confirmAction::onCancel, cancelListener);
            popupView.isHideCancel = isHideCancel;
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** A confirm popup with the built-in layout, its confirm and cancel buttons each with their listener. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel) {
            ConfirmPopupView popupView = asConfirm(title, content, cancelText, confirmText,
                    (OnCancelListener) null, cancelListener, isHideCancel);
            popupView.confirmListener = confirmListener;
            return popupView;
        }
    }
}
