/*
 * Shows group members as rows with avatar, nickname, signature, career, height and an age line
 * with a sex icon, plus a delete icon that can be shown or hidden. The owner supplies the list
 * through setMembers and the click listeners through the setters. Rows report clicks back as
 * adapter positions, while an avatar tap opens that member's detail screen directly. A view type
 * of -1 builds a separate exit row whose button gets the exit listener.
 */
package com.selnelor.iparty.module.group;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.FriendProfile;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.ViewSelectionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean deleteVisible = false;
    /**
     * Starts empty so getItemCount works before setMembers is called.
     */
    private List<FriendProfile> members = new ArrayList<>();
    private ViewSelectionListener itemClickListener;
    private ViewSelectionListener deleteClickListener;
    private View.OnClickListener exitClickListener;

    public GroupMemberAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Listeners are attached here, when a holder is created, so each setter must be called
        // before the rows are first laid out; holders already created keep the listeners they had.
        if (viewType == -1) {
            View exitView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_exit, parent, false);
            viewHolder = new ExitViewHolder(exitView);
            if (exitClickListener != null) {
                viewHolder.itemView.findViewById(R.id.btn_exit).setOnClickListener(exitClickListener);
            }
        } else {
            final ViewHolder memberViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false));
            viewHolder = memberViewHolder;
            if (itemClickListener != null) {
                memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than when the holder is
                        // created, because a recycled holder shows a different member later.
                        int position = memberViewHolder.getAdapterPosition();
                        itemClickListener.onViewSelected(v, position);
                    }
                });
            }
            if (deleteClickListener != null) {
                memberViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = memberViewHolder.getAdapterPosition();
                        deleteClickListener.onViewSelected(v, position);
                    }
                });
            }
            // Avatar taps are wired on every member row, whether or not any listener was set, and
            // open the details screen for that row's user id.
            memberViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = memberViewHolder.getAdapterPosition();
                    // NO_POSITION while the data set changes before the next layout.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FriendProfile profile = members.get(position);
                    PersonDetailsActivity.openActivity(v.getContext(), profile.userId);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder memberViewHolder = (ViewHolder) holder;
            FriendProfile profile = members.get(position);
            // A null entry skips bind, so the row keeps whatever text and avatar it last showed.
            if (profile != null) {
                memberViewHolder.bind(profile);
            }

            // Visibility is set on each bind, in both branches, because recycled holders carry the
            // state of the row they showed before.
            if (deleteVisible) {
                memberViewHolder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                memberViewHolder.ivDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the flag; rows show the change when they are next bound, for example after
     * setMembers or a notify call.
     */
    public void setDeleteVisible(boolean visible) {
        deleteVisible = visible;
    }


    /**
     * Keeps the caller's list itself rather than a copy, so the list must not be null and later
     * changes to it appear on the next bind; the whole list is then redrawn.
     */
    public void setMembers(List<FriendProfile> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.avatar)
        CircularImageView avatar;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_age)
        TextView tvAge;
        @Bind(R.id.tv_height)
        TextView tvHeight;
        @Bind(R.id.tv_career)
        TextView tvCareer;
        private FriendProfile profile;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(FriendProfile profile) {
            this.profile = profile;

            GlideUtil.loadAvatar(profile.avatar, avatar);
            name.setText(profile.nickname);
            tvTag.setText(profile.signature);
            tvCareer.setText(profile.career);
            // The height number gets a fixed unit suffix, e.g. 175 becomes 175cm.
            tvHeight.setText(profile.height + "cm");

            Resources resources = tvAge.getResources();
            // A sex of 1 picks the male icon; any other value picks the female icon.
            Drawable leftDrawable = resources.getDrawable((profile.sex == 1 ? R.drawable.ic_male : R.drawable.ic_female));
            // Bounds must be set before setCompoundDrawables, which draws the drawable at the
            // bounds it already has; here it goes into the right slot, after the age text.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
//            参数的顺序是左、上、右、下
            tvAge.setCompoundDrawables(null, null, leftDrawable, null);

            // Age counts only the year: current year minus the first four characters of birth. A
            // member whose birthday is still ahead this year shows one year older. Those
            // characters must be digits or parseInt throws. A null birth, or one of four or fewer
            // characters, shows no age.
            if (profile.birth != null && profile.birth.length() > 4) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                String birthYearStr = profile.birth.substring(0, 4);
                int birthYear = Integer.parseInt(birthYearStr);
                int age = currentYear - birthYear;
                tvAge.setText(age + "岁");
            } else {
                tvAge.setText("");
            }
        }
    }

    class ExitViewHolder extends RecyclerView.ViewHolder {

        public ExitViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stored for holders created later; the listener receives the clicked row view and its adapter
     * position.
     */
    public void setOnItemClickListener(final ViewSelectionListener listener) {
        itemClickListener = listener;
    }

    public void setOnDeleteClickListener(final ViewSelectionListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setOnExitClickListener(final View.OnClickListener exitClickListener) {
        this.exitClickListener = exitClickListener;
    }
}
