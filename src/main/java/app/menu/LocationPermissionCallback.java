/*
 * Shared permission-result callbacks that turn the outcome into a boolean "location_permission"
 * event: GRANTED posts true and DENIED posts false. Both are stateless singletons, and onAction ignores
 * its argument.
 */
package app.menu;

import app.event.EventPoster;

public final class LocationPermissionCallback<T> implements com.yanzhenjie.permission.Action {
    public static final LocationPermissionCallback GRANTED = new LocationPermissionCallback<>(0);
    public static final LocationPermissionCallback DENIED = new LocationPermissionCallback<>(1);
    public final int type;

    @Override
    public final void onAction(Object obj) {
        // Only types 0 and 1 are handled; an instance built with any other value throws when a is
        // called.
        switch (this.type) {
            case 0:
                EventPoster.postEvent(true, "location_permission");
                break;
            case 1:
                EventPoster.postEvent(false, "location_permission");
                break;
            default:
                throw null;
        }

    }

    public LocationPermissionCallback(int i) {
        this.type = i;
    }
}
