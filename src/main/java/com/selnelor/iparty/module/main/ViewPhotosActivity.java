/*
 * Shows a list of Album photos from the Intent in a ViewPager, one image page per photo, with a
 * page counter in the toolbar and the like count of the photo on screen. Each button click reads
 * the photo under the current page and passes its file key to the presenter. The ViewPhotosView
 * callbacks then update that same photos list and redraw the counter. The isMine extra decides
 * which buttons appear. A successful delete shrinks the list, rebuilds the pages and posts
 * UserPhotoEvent on RxBus.
 */
package com.selnelor.iparty.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.R;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.model.entities.Poller;
import com.selnelor.iparty.model.event.UserPhotoEvent;
import com.selnelor.iparty.rxbus.RxBus;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;
import com.selnelor.iparty.widget.dialog.LikeListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos full screen, one per page. My own photos can be deleted and their likers listed; a
 * friend's photo can be liked.
 */
public class ViewPhotosActivity extends AppCompatActivityView<ViewPhotosView, ViewPhotosPresenter> implements ViewPhotosView {

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_like_count)
    TextView tvLikeCount;
    @Bind(R.id.btn_likers)
    TextView btnLikers;
    @Bind(R.id.btn_delete)
    TextView btnDelete;
    @Bind(R.id.btn_like)
    TextView btnLike;

    ViewPhotosPresenter viewPhotosPresenter;
    DataManager dataManager;

    private ArrayList<Album> photos;

    /**
     * The extra keys written here must match the ones onCreate reads; position is the page shown
     * first.
     */
    public static Intent getStartIntent(Context context, int position, ArrayList<Album> photos, boolean isMine) {
        Intent intent = new Intent(context, ViewPhotosActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photos", photos);
        intent.putExtra("isMine", isMine);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photos);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        // getSerializableExtra returns a Serializable, hence the unchecked cast. This list is the
        // adapter's data and is changed in place by onDeleteSuccess and showPollerNumber.
        photos = (ArrayList<Album>) getIntent().getSerializableExtra("photos");
        boolean isMine = getIntent().getBooleanExtra("isMine", false);
        // Own photos get the likers and delete buttons; someone else's photos get only the like
        // button.
        btnLikers.setVisibility(isMine ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(isMine ? View.VISIBLE : View.GONE);
        btnLike.setVisibility(isMine ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        // ViewPager clamps this index into the page range.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // When the start position is 0, the item is already current and no page-change callback
        // fires, so the first page is drawn explicitly here.
        showPage();
    }

    @Override
    protected ViewPhotosPresenter createPresenter(ViewPhotosView view) {
        return viewPhotosPresenter;
    }

    /**
     * Reads the page on screen at the moment of the call, not the page that was showing when a
     * request was made.
     */
    private Album currentPhoto() {
        return photos.get(viewPager.getCurrentItem());
    }

    private void showPage() {
        // The index is zero-based, so index 0 of 5 photos reads "1/5".
        toolbar.setTitle((viewPager.getCurrentItem() + 1) + "/" + photos.size());
        tvLikeCount.setText("赞 " + currentPhoto().getPolls());
    }

    @OnClick(R.id.btn_delete)
    void clickDelete() {
        // The current index is sent along so that onDeleteSuccess can remove the same list entry.
        getPresenter().deletePhoto(currentPhoto().getFilekey(), currentPhoto().getImg(), viewPager.getCurrentItem());
    }

    @OnClick(R.id.btn_likers)
    void clickLikers() {
        getPresenter().loadPollers(currentPhoto().getFilekey());
    }

    @OnClick(R.id.btn_like)
    void clickLike() {
        getPresenter().loadPollNumber(currentPhoto().getFilekey());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgressDialog(String message) {
        ProgressDialogHelper.getInstance(this).show(message);
    }

    @Override
    public void onSuccess() {
        ProgressDialogHelper.getInstance(this).dismiss();
    }

    @Override
    public void onFailure() {
        ProgressDialogHelper.getInstance(this).dismiss();
        ToastUtils.showToast(this, "请求错误");
    }

    /**
     * The album strip of the Me tab reloads through UserPhotoEvent; the last photo gone closes
     * this screen.
     */
    @Override
    public void onDeleteSuccess(int position) {
        // position is the index captured when delete was clicked.
        photos.remove(position);
        // Because getItemPosition returns POSITION_NONE, every page is destroyed and rebuilt
        // against the shorter list, and the current item is pulled back into range.
        viewPager.getAdapter().notifyDataSetChanged();
        // The event is posted before the empty check, so listeners hear of the delete even when
        // this screen closes.
        RxBus.getInstance().post(new UserPhotoEvent(true));
        // With no photos left, showPage would have nothing to index, so the screen closes instead.
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // Example: with 3 photos, deleting index 2 leaves 2 photos, current item 1 and the title
        // "2/2".
        showPage();
    }

    @Override
    public void showPoller(List<Poller> pollers) {
        LikeListDialog.newInstance().setPollers(pollers).show(this);
    }

    @Override
    public void showPollerNumber(int number) {
        // Writes into the Album of the page on screen, so the new count is still there when the
        // user swipes back. ispolled 1 marks the photo as liked.
        currentPhoto().setPolls(number);
        currentPhoto().setIspolled(1);
        showPage();
    }

    /**
     * Each page is a plain ImageView created per position and removed when ViewPager drops it. The
     * page object is the view itself, which isViewFromObject compares by identity.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            GlideUtil.loadImage(photos.get(position).getImg(), imageView, 0);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Pages are rebuilt after a delete, so the removed photo's page goes away.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
