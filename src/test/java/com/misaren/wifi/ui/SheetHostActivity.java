/*
 * Test host until the app's MainActivity starts: an activity whose content (id fragment, as in
 * activity_main) is a NavHostFragment with the app's navigation graph. The graph's own start page
 * is not built yet, so an empty page stands in as the start; every other destination is the app's.
 */
package com.misaren.wifi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.misaren.wifimarket.R;

public class SheetHostActivity extends AppCompatActivity {
    private NavHostFragment host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.fragment);
        setContentView(root);
        host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment, host).setPrimaryNavigationFragment(host).commitNow();
        NavController nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.navigation);
        FragmentNavigator.Destination start =
                nav.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        start.setId(View.generateViewId());
        start.setClassName(Fragment.class.getName());
        graph.addDestination(start);
        graph.setStartDestination(start.getId());
        nav.setGraph(graph);
    }

    /** Opens the settings sheet by its deep link, as the tools tab's tile does; its view. */
    public View openSettings() {
        host.getNavController().navigate(Uri.parse("http://wifi.com/setting/设置"));
        shadowOf(Looper.getMainLooper()).idle();
        return shown(SettingBottomSheetFragment.class).requireView();
    }

    /** The shown fragment of the given type among the nav host's children, or null. */
    public <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
