package com.lannotec.eshop.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

/** Small helpers of the money tests: rows of a list, a pull-up, a refused pull, texts. */
final class Screens {

    private Screens() {
    }

    /** The row at this position, after laying the list out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        // The height of 20000 lays every row out, since findViewHolderForAdapterPosition returns
        // null for a row that is not laid out and the line below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Pulls the list up, as a user does to load the next page. */
    static void loadMore(Activity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Moves the paused main looper on two seconds, so the delayed work the pull posts runs
        // before the caller checks the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls the list down, or up, while the server refuses this path: its message shows and the pull ends. */
    static void refused(Activity activity, String path, boolean more) {
        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // The same helper covers both pulls: more picks the load-more, otherwise the refresh.
        TestSupport.refusedPull(layout, path, more ? layout::autoLoadMore : layout::autoRefresh);
    }
}
