package com.selnelor.iparty.module.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.MyParty;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TimelineView;

import java.util.HashMap;
import java.util.Map;

public class MyPartiesAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MyParty> {

    // Adapter position of the first item bound for each year; that item shows the year header.
    private Map<Integer, String> yearByPosition = new HashMap<>();

    public MyPartiesAdapter(Context context) {
        super(context);
    }

    /** A reloaded list claims its year headers anew. */
    @Override
    public void clear() {
        yearByPosition.clear();
        super.clear();
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int i) {
        return new MyPartiesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_parties,
                parent, false));
    }

    class ViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MyParty> {
        @Bind(R.id.timeline)
        TimelineView timeline;
        @Bind(R.id.yearline)
        TimelineView yearline;
        @Bind(R.id.avatar)
        CircularImageView avatar;
        @Bind(R.id.tv_party_name)
        TextView partyName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_year)
        TextView tvYear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden by default. bindPartyTime shows it only on the row that holds a year entry.
            yearline.setVisibility(View.GONE);
        }

        @Override
        public void setData(MyParty party) {
            super.setData(party);
            GlideUtil.loadAvatar(party.getPartyImg(), avatar);
            partyName.setText(party.getPartyName());
            bindPartyTime(party.getPartyTime());
        }

        private void bindPartyTime(String partyTime) {
            // Needs at least a 10-character "yyyy-MM-dd" prefix. A null or shorter time shows as it
            // is, with no year header.
            if (partyTime == null || partyTime.length() < 10) {
                yearline.setVisibility(View.GONE);
                tvTime.setText(partyTime);
                return;
            }
            // The prefix splits into year, month and day, and the row shows "MM-dd".
            String[] time = partyTime.substring(0, 10).split("-");
            String year = time[0];
            int position = getAdapterPosition();

            // Each year is recorded only once, at the first position bound with it. Later rows of
            // that year find no entry at their own position and hide the header.
            if (!yearByPosition.containsValue(year)) {
                yearByPosition.put(position, year);
            }
            if (yearByPosition.get(position) != null) {
                tvYear.setText(year);
                yearline.setVisibility(View.VISIBLE);
                timeline.setLineType(1);
            } else {
                yearline.setVisibility(View.GONE);
            }

            // The first row uses yearline type 2, and its timeline type is 1 only when the header
            // shows. When getCount() is 1, the timeline is forced to 0. The last row uses timeline 0, and
            // middle rows use type 1 for both.
            if (position == 0) {
                yearline.setLineType(2);
                timeline.setLineType(yearline.getVisibility() == View.GONE ? 0 : 1);
                if (MyPartiesAdapter.this.getCount() == 1) {
                    timeline.setLineType(0);
                }
            } else if (position == MyPartiesAdapter.this.getCount() - 1) {
                timeline.setLineType(0);
                yearline.setLineType(1);
            } else {
                timeline.setLineType(1);
                yearline.setLineType(1);
            }
            tvTime.setText(time[1] + "-" + time[2]);
        }
    }
}
