/*
 * Test-only host for the app's screens: its content is a NavHostFragment with the app's navigation
 * graph, as activity_main joins them, started at the destination the test names (the graph's own
 * start, the splash, is another screen's job).
 */
package com.misaren.wifi.ui.signaldetector;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import com.misaren.wifimarket.R;

public class NavHostTestActivity extends AppCompatActivity {
    public static final String START = "start";

    public NavHostFragment host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        NavGraph graph = host.getNavController().getNavInflater().inflate(R.xml.navigation);
        graph.setStartDestination(getIntent().getIntExtra(START, graph.getStartDestination()));
        host.getNavController().setGraph(graph);
    }

    public NavController navController() {
        return host.getNavController();
    }
}
