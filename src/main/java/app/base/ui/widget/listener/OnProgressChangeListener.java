/*
 * Told by a BaseProgress view each time its progress is set, with the stored (clamped) value.
 */
package app.base.ui.widget.listener;

import com.misaren.wifi.widget.progress.BaseProgress;

public interface OnProgressChangeListener {
    void onProgressChange(BaseProgress view, int progress);
}
