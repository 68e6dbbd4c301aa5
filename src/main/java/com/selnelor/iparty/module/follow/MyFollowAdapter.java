/*
 * Feeds MyFollow entries to an EasyRecyclerView list drawn as a dated timeline. Each row shows an
 * avatar, a nickname and a month-day, and opens the person's details when the avatar is tapped. A
 * year header appears only on the first row bound for each year. The inner ViewHolder reads and
 * writes the adapter's yearHeaders map and its count, so where headers land depends on the order
 * rows are bound and on clear() running before a list is replaced.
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
import com.selnelor.iparty.model.entities.MyFollow;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TimelineView;

import java.util.HashMap;
import java.util.Map;

public class MyFollowAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<MyFollow> {
    // 记录头部View
    private Map<Integer, String> yearHeaders = new HashMap<>();

    public MyFollowAdapter(Context context) {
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
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_follow, parent, false));
    }

    /**
     * Non-static, so bindDate can reach the adapter's yearHeaders and getCount through
     * MyFollowAdapter.this.
     */
    class ViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MyFollow>{

        @Bind(R.id.timeline)
        TimelineView timeline;
        @Bind(R.id.yearline)
        TimelineView yearline;
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.avatar)
        CircularImageView avatar;
        @Bind(R.id.tv_Nickname)
        TextView tv_Nickname;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MyFollow item) {
            super.setData(item);

            GlideUtil.loadAvatar(item.getAvatar(), avatar);
            // Shows the raw time first; bindDate overwrites it with the month-day part when a
            // ten-character date prefix is present.
            tvTime.setText(item.getTime());
            tv_Nickname.setText(item.getNickname());
            // 解析时间
            bindDate(item.getTime());

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a row with an empty or null user id, tapping the avatar does nothing.
                    if (!TextUtils.isEmpty(item.getUserid())) {
                        PersonDetailsActivity.openActivity(v.getContext(), item.getUserid());
                    }
                }
            });
        }

        /**
         * Expects a "yyyy-MM-dd" prefix, e.g. "2016-05-03 12:00" gives header "2016" and time
         * "05-03". Null or shorter input hides the year header and leaves the rest as setData set
         * it.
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

            // Example with years 2017, 2017, 2016 bound from the top: position 0 stores "2017",
            // position 1 finds "2017" already taken and stores nothing, and position 2 stores
            // "2016". The header goes to whichever position is bound first for a year.
            if (!yearHeaders.containsValue(year))
                yearHeaders.put(position, year);

            // A position that has claimed its year shows the header again each time it is rebound;
            // every other row hides it.
            if (yearHeaders.get(position) != null) {

                tvYear.setText(year);
                yearline.setVisibility(View.VISIBLE);
                timeline.setLineType(1);

            } else {

                yearline.setVisibility(View.GONE);

            }

            // First row: the year line gets type 2, and its timeline follows the header, 1 when
            // the header is shown and 0 when hidden, before the single-row check below.
            if (position == 0) {
                yearline.setLineType(2);
                timeline.setLineType(yearline.getVisibility() == View.GONE ? 0 : 1);

                // 如果只有一项数据则直接设置为只有圆点
                if (MyFollowAdapter.this.getCount() == 1)
                    timeline.setLineType(0);

            } else {
                // With getCount() 3, position 1 gets type 1 and position 2, the last row, gets
                // type 0.
                timeline.setLineType(position != MyFollowAdapter.this.getCount() - 1 ? 1 : 0);
                yearline.setLineType(1);
            }

            split = time.split("-");

            tvTime.setText(split[1] + "-" + split[2]);

        }

    }
}
