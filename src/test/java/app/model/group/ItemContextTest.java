/*
 * The list adapter the screens are built on, with the app's own items bound into a RecyclerView:
 * rows and their margins, a group head opening and closing its children, the empty state of a
 * nested group, the filter in force, and selection reported to the selector's listener.
 */
package app.model.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.check.GroupFilter;
import app.menu.ComingSoonItem;
import app.menu.GroupItem;
import app.menu.NormalButtonItem;
import app.menu.NormalSafeItem;
import app.menu.NormalTextItem;
import app.menu.ScanHeadItem;
import app.menu.SpeedCenterItem;
import app.util.FileUtils;
import app.wifi.scan.WifiTagFilter;
import com.misaren.wifimarket.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemContextTest {

    private Activity activity;

    /**
     * show builds a fresh activity, keeps it for later string lookups, and makes the RecyclerView
     * its content with the app's ItemDecoration, so rows are measured, laid out and given their
     * spacing before the test reads them.
     */
    private RecyclerView show(ItemContext rows) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.addItemDecoration(new ItemDecoration());
        view.setAdapter(rows);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settle();
        return view;
    }

    /**
     * idleFor moves the main looper's clock 100 ms ahead and runs every task due in that time, so
     * adapter changes only show in the views after settle.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Works only for a position that is laid out; any other gives null and the call throws
     * NullPointerException.
     */
    private static View row(RecyclerView view, int position) {
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getCornerRadii holds x and y per corner in the order top-left, top-right, bottom-right,
     * bottom-left, so index 0 is the top-left x radius and index 4 the bottom-right x radius.
     */
    private static float[] corners(View row) {
        return ((GradientDrawable) row.findViewById(R.id.shadowLayout).getBackground()).getCornerRadii();
    }

    @Test
    public void itemsAreBoundIntoRowsWithTheirMarginsAndUpdates() {
        ItemContext rows = new ItemContext();
        NormalTextItem ssid = new NormalTextItem("SSID", "home-5G");
        NormalButtonItem speedUp = new NormalButtonItem();
        speedUp.setTitle("wifi可加速");
        SpeedCenterItem speed = new SpeedCenterItem();
        // The extension and add both append, so the rows come in the order ssid, speedUp, speed,
        // as the list check at the end confirms.
        app.model.adapter.ItemContextExtKt.addItem(rows, ssid);
        rows.add(speedUp);
        rows.add(speed);
        RecyclerView view = show(rows);

        assertEquals(3, view.getChildCount());
        assertEquals("SSID", text(row(view, 0), R.id.tv_title));
        assertEquals("home-5G", text(row(view, 0), R.id.tv_content));
        assertEquals("wifi可加速", text(row(view, 1), R.id.tv_title));
        // The speed row shows three dashes until a result is written into it.
        assertEquals("---", text(row(view, 2), R.id.tv_p_1));
        RecyclerView.LayoutManager layout = view.getLayoutManager();
        // The decoration's insets equal the item's own spacing fields; spacingTop is checked to be
        // positive so the top comparison cannot pass as 0 against 0.
        assertEquals(ssid.spacingStart, layout.getLeftDecorationWidth(row(view, 0)));
        assertEquals(speed.spacingTop, layout.getTopDecorationHeight(row(view, 2)));
        assertTrue(speed.spacingTop > 0);

        // the speed screen writes its results through updateItems, which redraws what it accepts
        modules.ext.recycler.adapter.ItemContextExtKt.updateItems(rows, item -> {
            // Only the speed item is changed and accepted, so only its row is redrawn; the list
            // itself keeps its three items in order.
            if (item instanceof SpeedCenterItem) {
                ((SpeedCenterItem) item).pingText = "23ms";
                return true;
            }
            return false;
        });
        settle();
        assertEquals("23ms", text(row(view, 2), R.id.tv_p_1));
        assertEquals(Arrays.asList(ssid, speedUp, speed), rows.getList());
    }

    @Test
    public void aGroupHeadOpensAndClosesItsChildrenOnClick() {
        ItemContext rows = new ItemContext();
        ScanHeadItem head = new ScanHeadItem(new Pair<>("net_detail", R.string.check_net_app));
        NormalTextItem ip = new NormalTextItem("IP", "192.168.1.2");
        NormalTextItem dns = new NormalTextItem("DNS", "8.8.8.8");
        // The children hang on the head, not on rows, so only the head becomes a row until it is
        // opened.
        head.getChildren().add(ip);
        head.getChildren().add(dns);
        app.helper.common.ext.ItemContextExtKt.addLastItem(rows, head);
        RecyclerView view = show(rows);

        // the safety check finds its heads by group name
        assertSame(head, app.helper.common.ext.ItemContextExtKt.findItem(rows, true, new GroupFilter("net_detail")));
        assertEquals(1, view.getChildCount());
        // A closed head stands alone and rounds its bottom-right corner to 25.
        assertEquals(25f, corners(row(view, 0))[4], 0f);

        // Clicking the head's root inserts its children right after it, in the order they were
        // added; a second click takes them out again.
        row(view, 0).findViewById(R.id.bll_root).performClick();
        settle();
        assertEquals(Arrays.asList(head, ip, dns), rows.getList());
        assertEquals(3, view.getChildCount());
        assertEquals("192.168.1.2", text(row(view, 1), R.id.tv_content));
        // the open head squares its bottom; the last child of the group rounds its own
        assertEquals(0f, corners(row(view, 0))[4], 0f);
        assertEquals(0f, corners(row(view, 1))[4], 0f);
        assertEquals(25f, corners(row(view, 2))[4], 0f);
        assertEquals(0f, corners(row(view, 2))[0], 0f);

        row(view, 0).findViewById(R.id.bll_root).performClick();
        settle();
        assertEquals(Collections.singletonList(head), rows.getList());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void aNestedGroupShowsItsStatusUntilContentArrives() {
        ItemContext near = new ItemContext();
        // The nested adapter shows its ComingSoonItem row while it has no content; updateState(1)
        // turns that row into the adapter_state_empty string.
        near.setEmptyItem(new ComingSoonItem());
        // GroupItem binds near into the iv_utils RecyclerView of its row, using the layout manager
        // given here.
        GroupItem group = new GroupItem(near, new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        group.title = "附近WiFi";
        group.setConfigTags(Collections.singletonList("wifi"));
        ItemContext rows = new ItemContext();
        rows.add(group);
        RecyclerView view = show(rows);

        RecyclerView inner = row(view, 0).findViewById(R.id.iv_utils);
        assertEquals("附近WiFi", text(row(view, 0), R.id.tv_group));
        assertEquals("精彩即将呈现...", text(inner.getChildAt(0), R.id.text_view));

        near.updateState(1);
        settle();
        assertEquals(activity.getString(R.string.adapter_state_empty), text(inner.getChildAt(0), R.id.text_view));

        // the Wi-Fi screen fills the "wifi" group through WifiTagFilter
        NormalTextItem network = new NormalTextItem("home-5G", "-55dBm");
        // updateItems runs on the outer rows, yet the network lands in the nested adapter and
        // replaces its status row, so near's list is just that one item.
        adapter.ext.ItemContextExtKt.updateItems(rows, new WifiTagFilter(network));
        settle();
        assertEquals(Collections.singletonList(network), near.getList());
        assertEquals("home-5G", text(inner.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void theFilterInForceHidesRowsAcrossChanges() {
        ItemContext rows = new ItemContext();
        NormalTextItem text = new NormalTextItem("DNS", "8.8.8.8");
        NormalSafeItem safe = new NormalSafeItem("ARP", 0);
        rows.add(text);
        rows.add(safe);
        RecyclerView view = show(rows);

        // applyFilter hides every row the predicate rejects, here the safe item, leaving one row.
        rows.applyFilter(item -> !(item instanceof NormalSafeItem));
        settle();
        assertEquals(1, view.getChildCount());

        // as the check screen does: remember the filter, change the data, refresh, apply it again
        kotlin.jvm.functions.Function1<AdapterItem, Boolean> params = rows.getFilterParams();
        // ItemChange edits the full item list, not the filtered one: DHCP goes first and a button
        // last. After refresh and reapplying the saved filter four items exist but only text and
        // the button show, and text heads the visible list because DHCP is hidden.
        new ItemChange(rows, items -> {
            items.add(0, new NormalSafeItem("DHCP", 1));
            items.add(new NormalButtonItem());
            return Unit.INSTANCE;
        }).invoke();
        rows.refresh();
        rows.applyFilter(params);
        settle();
        assertEquals(2, view.getChildCount());
        assertSame(text, rows.getList().get(0));
        assertEquals(4, rows.getItems().size());

        // With the filter cleared and safe removed, DHCP, text and the button remain; the first
        // row shows the content text that the DHCP item's level 1 gives.
        rows.applyFilter(null);
        rows.removeItem(safe);
        settle();
        assertEquals(3, view.getChildCount());
        assertEquals("一般", text(row(view, 0), R.id.tv_content));
    }

    @Test
    public void selectAllAndSingleChangesReachTheListener() {
        ItemContext rows = new ItemContext();
        List<Boolean> reported = new ArrayList<>();
        // The listener records allSelected from each report, so the list holds one entry per
        // reported change.
        rows.getSelector().setListener(new SelectorListener() {
            @Override
            public void onSelected(List<? extends AdapterItem> itemList, List<Integer> indexList, boolean allSelected, SelectorParams params) {
                reported.add(allSelected);
            }
        });
        rows.getSelector().setModeValue(2);
        for (int i = 0; i < 3; i++) {
            NormalTextItem item = new NormalTextItem("site " + i, "");
            // Items start selected, and adding them reports nothing, as the single entry after the
            // first update shows.
            item.setItemSelected(true);
            FileUtils.INSTANCE.addItem(rows, item);
        }
        show(rows);

        // createSelectionState(false) deselects all three and reports false; with true, all three
        // are selected again and true is reported.
        rows.getSelector().update(new SelectorParams(FileUtils.INSTANCE.createSelectionState(false), null));
        assertTrue(rows.getSelector().selectedItems(true).isEmpty());
        assertEquals(Collections.singletonList(false), reported);

        rows.getSelector().update(new SelectorParams(FileUtils.INSTANCE.createSelectionState(true), null));
        assertEquals(3, rows.getSelector().selectedItems(true).size());
        assertTrue(reported.get(1));

        // a row's own toggle goes through the selector too
        AdapterItem second = rows.getItems().get(1);
        // Toggling one row goes through the same selector: it reports false, since not every row
        // is selected, and two stay selected.
        second.toggleSelect(!second.getSelected());
        assertFalse(second.isSelected());
        assertEquals(Arrays.asList(false, true, false), reported);
        assertEquals(2, rows.getSelector().selectedItems(true).size());
    }
}
