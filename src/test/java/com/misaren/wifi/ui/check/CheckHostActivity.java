/*
 * Test host until MainActivity starts: an activity whose content is a NavHostFragment with the
 * app's graph, as the app joins its screens. The graph starts at a placeholder page (so navigating
 * up from a screen has somewhere to go), and destinations whose classes other developers still
 * write are placeholders too.
 */
package com.misaren.wifi.ui.check;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.misaren.wifimarket.R;

public class CheckHostActivity extends AppCompatActivity {
    public static class Placeholder extends Fragment {
    }

    public NavController nav;
    public int startId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        NavHostFragment host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().add(root.getId(), host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.navigation);
        for (NavDestination destination : graph) {
            if (destination instanceof FragmentNavigator.Destination) {
                FragmentNavigator.Destination page = (FragmentNavigator.Destination) destination;
                try {
                    Class.forName(page.getClassName(), false, getClassLoader());
                } catch (ClassNotFoundException e) {
                    page.setClassName(Placeholder.class.getName());
                }
            }
        }
        FragmentNavigator.Destination start =
                nav.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        startId = View.generateViewId();
        start.setId(startId);
        start.setClassName(Placeholder.class.getName());
        graph.addDestination(start);
        graph.setStartDestination(startId);
        nav.setGraph(graph);
    }
}
