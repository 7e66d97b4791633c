/*
 * One shared listener that navigates from whatever view was clicked to the speedFragment
 * destination. The view must sit inside a navigation host, or findNavController throws.
 */
package app.menu;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ViewKt;

import com.misaren.wifimarket.R;

public final class SpeedNavClickListener implements View.OnClickListener {
    public final static SpeedNavClickListener INSTANCE = new SpeedNavClickListener();

    @Override
    public final void onClick(View view) {
        NavController findNavController = ViewKt.findNavController(view);

        findNavController.navigate(R.id.speedFragment);
    }
}
