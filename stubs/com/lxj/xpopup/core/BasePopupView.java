/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from this app's callers.
 * show() lays the popup over the whole activity (a full-size child of the window's decor view),
 * builds its content once (initPopupContent, onCreate, then the callback's onCreated) and calls
 * onShow on every show. Back goes to the callback's onBackPressed first and then dismisses if
 * popupInfo allows it; a tap outside the content dismisses if popupInfo allows it. dismiss()
 * takes the popup off the screen and calls the callback's f; the popup can be shown again.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean contentBuilt;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The app layout that the subclass shows; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content height in px; 0 for no bound. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Puts the content into the popup's container; the containers of the subclasses inflate getImplLayoutId() here. */
    protected void initPopupContent() {
    }

    /** Runs once, after the content is in place and before the first show. */
    protected void onCreate() {
    }

    /** Runs each time the popup comes on screen. */
    protected void onShow() {
    }

    /** The view that counts as "inside" for outside taps; null when the content fills the screen. */
    protected View getPopupContentView() {
        return null;
    }

    protected final void buildContent() {
        if (!contentBuilt) {
            contentBuilt = true;
            initPopupContent();
        }
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        buildContent();
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    SimpleCallback callback = popupInfo.xPopupCallback;
                    if (callback != null && callback.onBackPressed(BasePopupView.this)) return;
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.f(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the popup is modal: it takes every touch that its content leaves
        View content = getPopupContentView();
        if (event.getAction() == MotionEvent.ACTION_UP && content != null && popupInfo.isDismissOnTouchOutside) {
            float x = event.getX(), y = event.getY();
            float left = content.getLeft() + content.getTranslationX(), top = content.getTop() + content.getTranslationY();
            if (x < left || x > left + content.getWidth() || y < top || y > top + content.getHeight()) dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
