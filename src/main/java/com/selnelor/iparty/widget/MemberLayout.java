/*
 * Builds two rows of three CircularImageViews in the constructor, one per seat, and setMembers
 * fills the male and female seats from the two lists. joiners records what each seat shows, so a
 * click reports the member seated at that moment.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.Joiner;

import java.util.List;

/**
 * 派对成员：上排三个男生座位，下排三个女生座位。空座位显示灰色圆，点击回调该成员（空座位为null）。
 */
public class MemberLayout extends LinearLayout {

    private static final int SEATS = 3;
    private static final int MALE_COLOR = 0xFF3F8EFC;
    private static final int FEMALE_COLOR = 0xFFFF4F8C;
    private static final int EMPTY_COLOR = 0xFFE0E0E0;

    // Men in 0..2, women in 3..5; joiners holds who sits in each seat.
    private final CircularImageView[] seats = new CircularImageView[SEATS * 2];
    private final Joiner[] joiners = new Joiner[SEATS * 2];
    private OnMemberClickListener memberClickListener;

    public MemberLayout(Context context) {
        this(context, null);
    }

    public MemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addRow(0, MALE_COLOR);
        addRow(SEATS, FEMALE_COLOR);
        // Starts with every seat grey and null in joiners before any list arrives.
        setMembers(null, null);
    }

    public interface OnMemberClickListener {
        void onMemberClick(Joiner joiner);
    }

    public void setOnMemberClick(OnMemberClickListener listener) {
        this.memberClickListener = listener;
    }

    /**
     * Either list may be null; seats past a list's end stay empty.
     */
    public void setMembers(List<Joiner> mens, List<Joiner> womens) {
        fillSeats(0, mens);
        fillSeats(SEATS, womens);
    }

    private void addRow(int first, int ringColor) {
        float density = getResources().getDisplayMetrics().density;
        // 56dp seats; at density 3 that is 168 px.
        int size = (int) (56 * density);
        int margin = (int) (4 * density);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = first; i < first + SEATS; i++) {
            // A final copy of the index for the listener to read.
            final int seat = i;
            seats[i] = new CircularImageView(getContext());
            // A 2dp ring in the row's color.
            seats[i].setBorder((int) (2 * density), ringColor);
            seats[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (memberClickListener != null) {
                        // joiners is read at click time, so later setMembers calls are seen; an
                        // empty seat reports null.
                        memberClickListener.onMemberClick(joiners[seat]);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            // 12dp on each side and 4dp above and below.
            params.setMargins(margin * 3, margin, margin * 3, margin);
            row.addView(seats[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void fillSeats(int first, List<Joiner> list) {
        for (int i = 0; i < SEATS; i++) {
            // Only the first three of a list are seated; a shorter or null list leaves the rest
            // empty.
            Joiner joiner = list != null && i < list.size() ? list.get(i) : null;
            CircularImageView seat = seats[first + i];
            joiners[first + i] = joiner;
            if (joiner == null) {
                // Cancels any avatar load still pending for this seat, so it cannot land after the
                // seat became empty.
                Glide.clear(seat);
                seat.setImageDrawable(new ColorDrawable(EMPTY_COLOR));
            } else {
                // Loaded as utils.GlideUtil.loadAvatar loads avatars.
                Glide.with(getContext()).load(joiner.avatar)
                        .placeholder(R.drawable.avatar_default)
                        .error(R.drawable.avatar_default)
                        .into(seat);
            }
        }
    }
}
