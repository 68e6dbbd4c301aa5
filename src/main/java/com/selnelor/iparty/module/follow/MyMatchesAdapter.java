/*
 * Feeds MyMatch entries to an EasyRecyclerView timeline list. Each row shows an avatar, a
 * nickname, a month-day and the party name, and opens the person's details when the avatar is
 * tapped. A year header appears on the first row bound for each year. The inner ViewHolder shares
 * the adapter's yearHeaders map and count, so where headers land depends on binding order and on
 * clear() running before a list is reloaded.
 */
package com.selnelor.iparty.module.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.MyMatch;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TimelineView;

import java.util.HashMap;
import java.util.Map;

public class MyMatchesAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MyMatch> {

    /**
     * Maps each header-carrying adapter position to its year. Each year is stored under at most
     * one position, since bindDate adds only years not yet present.
     */
    private Map<Integer, String> yearHeaders = new HashMap<>();

    public MyMatchesAdapter(Context context) {
        super(context);
    }

    /** A reloaded list claims its year headers anew. */
    @Override
    public void clear() {
        yearHeaders.clear();
        super.clear();
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyMatchesAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_matches, parent, false));
    }

    /**
     * Non-static, so bindDate reaches yearHeaders and getCount through MyMatchesAdapter.this.
     */
    class ViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MyMatch> {

        @Bind(R.id.timeline)
        TimelineView timeline;
        @Bind(R.id.avatar)
        CircularImageView avatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.yearline)
        TimelineView yearline;
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MyMatch item) {
            super.setData(item);

            GlideUtil.loadAvatar(item.getAvatar(), avatar);
            tvNickname.setText(item.getNickName());
            // Shows the raw time first; bindDate replaces it with the month-day when a
            // ten-character date prefix exists and leaves it as is otherwise.
            tvTime.setText(item.getTime());
            // 解析时间
            bindDate(item.getTime());

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For an empty or null user id, tapping the avatar does nothing.
                    if (!TextUtils.isEmpty(item.getUserId())) {
                        PersonDetailsActivity.openActivity(v.getContext(), item.getUserId());
                    }
                }
            });

            // Set after bindDate, so the party name is shown even when bindDate returns early.
            tvDesc.setText(item.getPartyName());
        }

        /**
         * Needs a "yyyy-MM-dd" prefix. Example: "2017-11-20 08:30" gives header "2017" and time
         * "11-20". Null or under 10 characters hides the year header and returns early.
         */
        private void bindDate(String time) {
            if (time == null || time.length() < 10) {
                yearline.setVisibility(View.GONE);
                return;
            }

            time = time.substring(0, "yyyy-MM-dd".length());
            String[] split = time.split("-");
            String year = split[0];

            int position = getAdapterPosition();

            // Example: rows of 2018, 2017, 2017 bound from the top store 0→"2018" and 1→"2017";
            // position 2 finds "2017" already used and gets no header.
            if (!yearHeaders.containsValue(year))
                yearHeaders.put(position, year);

            if (yearHeaders.get(position) != null) {

                tvYear.setText(year);
                yearline.setVisibility(View.VISIBLE);
                timeline.setLineType(1);

            } else {

                yearline.setVisibility(View.GONE);

            }

            // The first row gets year line type 2 and a timeline of 1 under a visible header, or 0
            // without one.
            if (position == 0) {
                yearline.setLineType(2);
                timeline.setLineType(yearline.getVisibility() == View.GONE ? 0 : 1);

                // 如果只有一项数据则直接设置为只有圆点
                if (MyMatchesAdapter.this.getCount() == 1)
                    timeline.setLineType(0);

            } else {
                // Every later row uses timeline type 1 except the last: with getCount() 4,
                // position 3 gets 0.
                timeline.setLineType(position != MyMatchesAdapter.this.getCount() - 1 ? 1 : 0);
                yearline.setLineType(1);
            }

            split = time.split("-");

            tvTime.setText(split[1] + "-" + split[2]);

        }

    }
}
