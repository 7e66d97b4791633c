/*
 * A popup callback that decides through interceptDismiss whether a back press is used up while
 * the popup shows: true keeps the popup, false lets it dismiss (XPopup's onBackPressed).
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class PopupInterceptor extends SimpleCallback {
    public abstract boolean interceptDismiss(BasePopupView basePopupView);

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return interceptDismiss(popupView);
    }
}
