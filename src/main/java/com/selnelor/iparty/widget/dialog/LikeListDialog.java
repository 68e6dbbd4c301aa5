/*
 * Lists the users who liked something as a three-column grid of avatar, nickname and like time, in
 * a title-less dialog sized from the screen width, with a close button. The caller hands over the
 * list with setPollers before showing. onCreateView inflates the layout and keeps the
 * RecyclerView. onActivityCreated then sizes the window, fills the adapter from that list and
 * wires item clicks. Tapping a cell opens the person details screen for that poller's friend id,
 * while the button only dismisses. The inner adapter and view holder map each Poller onto one
 * cell.
 */
package com.selnelor.iparty.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.Poller;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.CircularImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 点赞列表Dialog
 */
public class LikeListDialog extends DialogFragment {
    private static final String TAG = LikeListDialog.class.getSimpleName();


    private RecyclerView recyclerView;

    /**
     * Formats like times as month/day hour:minute in the device's default time zone, for example
     * 03/07 14:05. A single instance is shared by every view holder through the enclosing
     * fragment.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");

    private PollerAdapter adapter;
    /**
     * Held only in a field and read in onActivityCreated, so setPollers must run before the dialog
     * is shown.
     */
    private List<Poller> pollers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_like_list, container, false);
        root.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeListDialog.this.dismiss();
            }
        });
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Leaves the same 46dp margin per side as the confirm dialog. A 1080px-wide screen at
        // density 3 gives 804px.
        int width = metrics.widthPixels - (int) (metrics.density * 46 * 2);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adapter = new PollerAdapter(getContext());
        adapter.addAll(pollers);
        // A span count of 3 lays the pollers out three per row, in list order.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is looked up in the adapter's data, and that poller's friend id
                // selects the profile to open.
                Poller poller = adapter.getItem(position);
                PersonDetailsActivity.openActivity(getContext(),poller.getFriendId());
            }
        });
    }

    public static LikeListDialog newInstance() {
        return new LikeListDialog();
    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    public LikeListDialog setPollers(List<Poller> pollerList) {
        this.pollers = pollerList;
        return this;
    }

    public void show(FragmentActivity activity) {
        super.show(activity.getSupportFragmentManager(), TAG);
    }

    class PollerAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<Poller> {

        public PollerAdapter(Context context) {
            super(context);
        }

        @Override
        public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell inflates dialog_like_item. viewType is not consulted, because all cells
            // share one layout.
            return new PollerViewHolder(parent, R.layout.dialog_like_item);
        }

        class PollerViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<Poller> {
            CircularImageView avatar;
            TextView nameView;
            TextView timeView;

            public PollerViewHolder(ViewGroup itemView, @LayoutRes int res) {
                super(itemView, res);
                avatar = $(R.id.avatar);
                nameView = $(R.id.tv_name);
                timeView = $(R.id.tv_time);
            }

            @Override
            public void setData(Poller data) {
                // All three views are written on every bind, with an empty time on failure, so a
                // reused cell keeps nothing from its previous poller.
                GlideUtil.loadAvatar(data.getAvatar(), avatar);
                nameView.setText(data.getNickname());
                try {
                    // createtime is read as epoch milliseconds in a string. A missing or
                    // non-numeric value throws and leaves the time empty.
                    String time = dateFormat.format(new Date(Long.parseLong(data.getCreatetime())));
                    timeView.setText(time);
                } catch (Exception e) {
                    timeView.setText("");
                }

            }
        }
    }
}
