/*
 * Feeds a RecyclerView with one fixed header row followed by one row per friend-circle post.
 * Position 0 is the header, whose single holder is built in the constructor and returned by
 * onCreateViewHolder. Every later position p shows circles.get(p - 1): posts with at least one
 * photo get an image row, the rest a text row. Row holders remember their index into circles so
 * that their click handlers can open a chat, the poster's details or a photo viewer. The header
 * shows the user's own info, signature and avatar, and forwards clicks on its edit button to a
 * listener set from outside.
 */
package com.selnelor.iparty.module.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.treasure.Treasure;
import com.hyphenate.easeui.EaseConstant;
import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.model.entities.FriendCircle;
import com.selnelor.iparty.model.entities.MyInfo;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.module.main.ViewPhotosActivity;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.utils.DateUtil;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.RandomLabelView;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends RecyclerView.Adapter {

    /**
     * Created once and returned whenever the header type is requested, so there is one header view
     * per adapter; callers reach it directly to fill in the user's info.
     */
    public HeaderViewHolder header;

    /**
     * View type codes, returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int typeHeader = 0, typeImage = 1, typeText = 2;

    List<FriendCircle> circles = new ArrayList<>();

    public FriendCircleAdapter(Context context){
        header = new HeaderViewHolder(context);
    }

    public void setCircles(List<FriendCircle> circles){
        // A null or empty list leaves the old posts in place instead of clearing them. Otherwise
        // the items are copied into the adapter's own list, and the caller must notify the
        // RecyclerView itself.
        if(circles == null || circles.size() == 0){
            return;
        }
        this.circles.clear();
        this.circles.addAll(circles);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any type other than header or image falls through to a text row.
        if(viewType == typeHeader){
            viewHolder = header;
        }else if (viewType == typeImage){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_image_item, parent, false);
            viewHolder = new ImageViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item, parent, false);
            viewHolder = new TextViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is skipped because its content is set through its own methods, not from
        // circles.
        if(!(holder instanceof TextViewHolder)){
            return;
        }
        // Positions are shifted by one for the header, so position 1 shows circles.get(0).
        FriendCircle circle = circles.get(position - 1);

        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // The stored index lets the click listeners find this row's post without asking the
        // adapter for a position.
        textViewHolder.position = position - 1;

        //头像
        GlideUtil.loadAvatar(circle.getAvatar(), textViewHolder.avatar);

        //名字
        textViewHolder.name.setText(circle.getNickname());
        //个性签名
        textViewHolder.signature.setText(circle.getSignature());
        //时间
        textViewHolder.time.setText(DateUtil.getFriendlyTime(circle.getTime()));
        //状态
        textViewHolder.status.setText(circle.getStatus());

        // ImageViewHolder extends TextViewHolder, so it gets the shared text fields filled above
        // and then its photos.
        if(holder instanceof ImageViewHolder){
            ((ImageViewHolder)holder).bindPhotos(circle.getPhotos());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return typeHeader;
        }
        else {
            // Example: with two posts where only the second has photos, positions 0, 1 and 2 yield
            // typeHeader, typeText and typeImage.
            List<Album> photos = circles.get(position-1).getPhotos();
            if(photos != null && photos.size() > 0){
                return typeImage;
            }
            return typeText;
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty list still shows the header.
        return circles.size() + 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private View.OnClickListener clickListener;
        /**
         * These initializers run after the super constructor has set itemView, so findById
         * searches the inflated header layout.
         */
        public TextView tagView = ButterKnife.findById(itemView, R.id.tv_tag);
        public RandomLabelView labelView = ButterKnife.findById(itemView, R.id.randomTag);
        public TextView sexView = ButterKnife.findById(itemView, R.id.sextext);
        public TextView charmView = ButterKnife.findById(itemView, R.id.meilizhi);
        public TextView rankingView;//排名
        public CircularImageView avatarView = ButterKnife.findById(itemView, R.id.avatar);
        public ImageButton editButton = ButterKnife.findById(itemView, R.id.btn_edit_tag); //编辑tag

        public HeaderViewHolder(Context context) {
            // Inflated with no parent, because the header is built in the adapter's constructor
            // before it is attached to any RecyclerView.
            super(LayoutInflater.from(context).inflate(R.layout.layout_friend_circle_header,null,false));

            editButton.setOnClickListener(this);
            rankingView = ButterKnife.findById(itemView, R.id.ranking);


            float density = context.getResources().getDisplayMetrics().density;
            // A 3 dp white border; at density 2.0 that is (int)(3 * 2.0) = 6 pixels.
            avatarView.setBorder((int)(3 * density), Color.WHITE);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the details of the locally stored User for the current account's UID,
                    // and does nothing when no such User is saved.
                    User user = User.getUser(Treasure.get(XApp.instance, AccountPreference.class).getUID());
                    if(user != null) {
                        PersonDetailsActivity.openActivity(v.getContext(), user.userid);
                    }
                }
            });
        }

        public void bindInfo(MyInfo info, String sex){
            // Any sex value other than "1", including null, shows the female text.
            String sexStr = "的女生";
            if(sex != null && sex.equals("1")){
                sexStr = "的男生";
            }
            sexView.setText(sexStr);
            // ranking is shown followed by a percent sign, so 12 becomes "12%"; score becomes text
            // by string concatenation.
            rankingView.setText(info.ranking+"%");
            charmView.setText(info.score+"");

            labelView.setLabel(info.labels);

            // The hint is set in both branches. Only a non-empty signature replaces the text, so
            // an empty one leaves the previous text in place.
            if(!TextUtils.isEmpty(info.signature)){
                tagView.setText(info.signature);
                tagView.setHint("点这里发表您的心情");
            }else{
                tagView.setHint("点这里发表您的心情");
            }
        }

        /**
         * set signature from outside
         */
        public void setSignature(String signature){

            tagView.setText(signature);
        }

        public void setAvatar(String url){
            GlideUtil.loadAvatar(url, avatarView);
        }

        public void setEditClickListener(View.OnClickListener listener){
            this.clickListener = listener;
        }

        @Override
        public void onClick(View v) {

            // The outside listener receives tagView, not the edit button that was tapped, so it
            // can read and change the signature text.
            if(clickListener != null){

                clickListener.onClick(tagView);
            }
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.portrait)
        CircularImageView avatar;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.signature)
        TextView signature;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.freind_info_item)
        LinearLayout freind_info_item;

        /**
         * Index into circles (adapter position minus one), written by onBindViewHolder.
         */
        int position;

        public TextViewHolder(View itemView) {
            super(itemView);
            // This also binds the shared fields for ImageViewHolder, whose constructor then binds
            // again for its extra field.
            ButterKnife.bind(this, itemView);

            freind_info_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is read at click time, so it holds whatever the last bind stored
                    // for this holder.
                    FriendCircle circle = circles.get(position);
                    AccountPreference accountPreference = Treasure.get(XApp.getInstance(), AccountPreference.class);
                    String uid = accountPreference.getUID();
                    // A post with no user id, or one by another account, opens a one-to-one chat;
                    // the user's own post shows a toast instead.
                    if(TextUtils.isEmpty(circle.getUserId()) || !circle.getUserId().equals(uid)) {
                        Intent intent = ChatActivity.getIntent(getContext(), EaseConstant.CHATTYPE_SINGLE, circle.getUserId(), circle.getNickname(), circle.getAvatar());
                        getContext().startActivity(intent);
                    }else{
                        ToastUtils.showToast(getContext(), "不能和自己聊天");
                    }
                }
            });

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendCircle circle = circles.get(position);
                    PersonDetailsActivity.openActivity(getContext(), circle.getUserId());
                }
            });
        }

        public Context getContext(){
            return itemView.getContext();
        }

    }

    public class ImageViewHolder extends TextViewHolder implements View.OnClickListener {

        @Bind(R.id.imageLayout)
        ImageLayout imageLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            imageLayout.setImageOnClick(this);
        }

        public void bindPhotos(List<Album> photos){
            // The loop fills exactly ImageLayout's three children. A slot i with no photo is
            // cleared so a recycled row shows no stale image, and photos past the third are not
            // shown.
            for(int i=0; i<3; i++){
                ImageView view = (ImageView) imageLayout.getChildAt(i);
                if(photos == null || i >= photos.size()){
                    view.setImageDrawable(null);
                    continue;
                }

                String url = photos.get(i).getImg();
                GlideUtil.loadImage(url, view, 200, R.drawable.empty_img);
            }
        }


        @Override
        public void onClick(View v) {

            // ImageLayout gives its children the ids 0, 1 and 2, so the tapped view's id is the
            // photo index the viewer opens at.
            int position = v.getId();
            FriendCircle circle = circles.get(this.position);

            List<Album> photos = circle.getPhotos();

            // getStartIntent takes an ArrayList, hence the cast of the photo list.
            ArrayList<Album> pics = (ArrayList<Album>) photos;

            if(pics != null && pics.size() > 0){
                Intent intent = ViewPhotosActivity.getStartIntent(getContext(), position, pics, false);
                getContext().startActivity(intent);
            }


        }
    }

}
