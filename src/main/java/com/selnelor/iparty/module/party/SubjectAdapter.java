/*
 * Renders parties as selectable tags in a RecyclerView, inflating one party_subject_item per
 * party. The adapter itself is the click listener for every item: each container is tagged with
 * its position, and a click reads that tag back, records it as selectedIndex, forwards it to the
 * OnSubjectClickListener and redraws everything. After the redraw, only the selected item has the
 * pink background and white text. Item layout alternates by position parity, and setParties and
 * setSelectedIndex also trigger a full redraw.
 */
package com.selnelor.iparty.module.party;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.Party;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<Party> parties = new ArrayList<>();
    /**
     * Position of the highlighted item. It starts at 0, so the first party is highlighted until
     * another one is chosen.
     */
    private int selectedIndex;
    private OnSubjectClickListener itemClickListener;
    private int transparentColor;
    private int baseColor;
    private int whiteColor;
    private int itemMargin;

    public SubjectAdapter(Context context) {
        this.context = context;
        this.transparentColor = context.getResources().getColor(R.color.transparent);
        this.baseColor = context.getResources().getColor(R.color.base_color);
        this.whiteColor = context.getResources().getColor(R.color.white);
        // 10 dp in px: a density of 2.75 gives 27 px, and 1.5 gives 15 px.
        this.itemMargin = (int) (context.getResources().getDisplayMetrics().density * 10);
    }

    public void setParties(List<Party> parties) {
        // The list is kept by reference, not copied. A null list is tolerated because getItemCount
        // and getParty check for it.
        this.parties = parties;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnSubjectClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Party getParty(int index) {
        Party party = null;
        // Returns null for a null list or an index past the end; for example, index 3 on a
        // 3-element list gives null.
        if (parties != null && parties.size() > index) {
            party = parties.get(index);
        }
        return party;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSubjectViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSubjectViewHolder((SubjectViewHolder) viewHolder, position);
    }

    public SubjectViewHolder createSubjectViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.party_subject_item, parent, false);
        SubjectViewHolder holder = new SubjectViewHolder(view);
        return holder;
    }

    public void bindSubjectViewHolder(SubjectViewHolder viewHolder, int index) {
        Party party = parties.get(index);

        // Layout is reset on every bind because a recycled holder keeps the params from its
        // previous position.
        adjustItemLayout(viewHolder, index);

        // The position is stored again on each bind so that a recycled view reports its current
        // position to onClick.
        viewHolder.container.setTag(index);
        viewHolder.container.setOnClickListener(this);

        if (index == selectedIndex) {
            viewHolder.spaceView.setBackgroundResource(R.drawable.tagline);
            viewHolder.textView.setBackgroundResource(R.drawable.corner_pink_bg);
            viewHolder.textView.setTextColor(whiteColor);

        } else {
            viewHolder.spaceView.setBackgroundColor(transparentColor);
            viewHolder.textView.setBackgroundResource(R.drawable.corner_white_bg);
            viewHolder.textView.setTextColor(baseColor);
        }

        // A null entry keeps whatever text the recycled view showed before.
        if (party != null) {
            viewHolder.textView.setText(party.getPartyName());
        }

    }

    // even items hang from the top, odd items sit at the bottom
    private void adjustItemLayout(SubjectViewHolder viewHolder, int index) {
        // Positions 0 and 2 fill the height from the top with itemMargin above them. Positions 1
        // and 3 wrap their content at the bottom above a spacer that is itemMargin tall.
        if (index % 2 == 0) {
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
            containerLayoutParams.gravity = Gravity.TOP;
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutParams.topMargin = itemMargin;
            containerLayoutParams.bottomMargin = 0;
            viewHolder.container.setLayoutParams(containerLayoutParams);

            LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) viewHolder.spaceView.getLayoutParams();
            spaceLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.spaceView.setLayoutParams(spaceLayoutParams);

        } else {
            FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
            containerLayoutParams.gravity = Gravity.BOTTOM;
            containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayoutParams.topMargin = itemMargin;
            viewHolder.container.setLayoutParams(containerLayoutParams);

            LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) viewHolder.spaceView.getLayoutParams();
            spaceLayoutParams.height = itemMargin;
            viewHolder.spaceView.setLayoutParams(spaceLayoutParams);

        }
    }

    @Override
    public int getItemCount() {
        return parties != null ? parties.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer set in bindSubjectViewHolder; toString and parseInt turn it
        // back into the position.
        selectedIndex = Integer.parseInt(v.getTag().toString());

        if (this.itemClickListener != null) {
            itemClickListener.onItemClick(v, selectedIndex);
        }

        // A full redraw is needed because both the previously selected item and the new one change
        // style.
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        // Nothing changes when parties is null.
        if (parties != null && parties.size() >= selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the container, text and spacer views once per inflated item, so binding does not
     * need to search for them again.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView textView;
        View spaceView;

        public SubjectViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.subject_layout);
            textView = (TextView) itemView.findViewById(R.id.subject_text);
            spaceView = itemView.findViewById(R.id.subject_space);
        }
    }

    /**
     * Called with the clicked container and its position after selectedIndex has been updated and
     * before the redraw.
     */
    public interface OnSubjectClickListener {
        void onItemClick(View itemView, int position);
    }
}
