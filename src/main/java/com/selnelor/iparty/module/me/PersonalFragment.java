/*
 * Shows the signed-in user's profile page: avatar, nickname, company, career, a sex icon and a
 * horizontal strip of photo albums, plus menu entries that open other screens or share an image.
 * The presenter and DataManager come from injection in onCreate; once the presenter is taken, a
 * logged-in account triggers loadProfile, and the view callbacks showProfile and showAlbums both
 * end in updatePhotoList. New photos go from a picker dialog through GalleryFinal to uploadPhotos,
 * and an UploadPhotoEvent on EventBus closes the flow by reloading the profile. Edits made on
 * other screens arrive as EventBus events and an RxBus UserPhotoEvent; registration happens in
 * onCreateView and is undone in onDestroyView along with the view unbinding.
 */
package com.selnelor.iparty.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.base.mvp.MvpFragment;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.model.entities.Profile;
import com.selnelor.iparty.model.event.ToolBarEvent;
import com.selnelor.iparty.model.event.UploadPhotoEvent;
import com.selnelor.iparty.model.event.UserAvatarEvent;
import com.selnelor.iparty.model.event.UserInfoModifyEvent;
import com.selnelor.iparty.model.event.UserPhotoEvent;
import com.selnelor.iparty.module.follow.MyHougongActivity;
import com.selnelor.iparty.module.main.AboutActivity;
import com.selnelor.iparty.module.main.H5DetailsActivity;
import com.selnelor.iparty.module.main.ViewPhotosActivity;
import com.selnelor.iparty.module.setting.SettingActivity;
import com.selnelor.iparty.rxbus.RxBus;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.FileUtil;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.ViewSelectionListener;
import com.selnelor.iparty.widget.decoration.ItemDecorationBuilder;
import com.selnelor.iparty.widget.dialog.OptionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalFragment extends MvpFragment<PersonalView, PersonalPresenter> implements PersonalView {

    @Bind(R.id.portrait)
    ImageView portrait;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_career)
    TextView tvCareer;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.iv_no_photo)
    ImageView ivNoPhoto;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_photo_count)
    TextView tvPhotoCount;

    private PhotoAdapter photoAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Filled by the inject call in onCreate and handed out as-is by createPresenter.
     */
    PersonalPresenter presenter;
    DataManager dataManager;
    /**
     * Order matters: showPhotoPickDialog treats index 0 as the camera and index 1 as the gallery.
     */
    private final String[] pickOptions = new String[]{"拍照", "图库"};
    /**
     * Shared by the camera and gallery pickers; the request code is ignored, and a failure does
     * nothing.
     */
    private GalleryFinal.OnHanlderResultCallback photoSelectCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null or empty selection uploads nothing; otherwise paths keep the picker's order,
            // e.g. three gallery picks become one uploadPhotos call with three paths.
            if (resultList != null && resultList.size() > 0) {
                List<String> paths = new ArrayList<>();
                for (PhotoInfo info : resultList) {
                    paths.add(info.getPhotoPath());
                }
                getPresenter().uploadPhotos(paths);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Subscribed when the fragment instance is constructed, before any view exists, with delivery
     * moved to the main thread; it is unsubscribed in onDestroyView.
     */
    Subscription userPhotoSubscription = RxBus.getInstance()
            .toObservable(UserPhotoEvent.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<UserPhotoEvent>() {
                @Override
                public void call(UserPhotoEvent userPhotoEvent) {
                    onPhotoEvent(userPhotoEvent);
                }

                public void onPhotoEvent(UserPhotoEvent event) {
                    // Only events flagged isNeedFresh reload the photo list; others are ignored.
                    if (event.isNeedFresh) {
                        getPresenter().loadPhotoList();
                    }
                }
            });


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivityView) getActivity()).activityComponent().inject(this);
    }

    @Override
    protected PersonalPresenter createPresenter(PersonalView mvpView) {
        // Returns the injected instance rather than building one, so it is null if reached before
        // inject runs in onCreate.
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding must happen before onViewCreated, because initRecyclerView there reads
        // recyclerView and ivNoPhoto.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView so each view lifecycle registers exactly once;
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    @OnClick({R.id.item_personalInfo, R.id.item_party, R.id.settings,
            R.id.item_hougong, R.id.item_recommend, R.id.item_about,
            R.id.iv_add_photo, R.id.item_advise})
    public void viewClick(View view) {
        // Each case matches an id listed in the @OnClick annotation; the ids not matched here fall
        // to default and do nothing.
        switch (view.getId()) {
            case R.id.item_personalInfo:
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.settings:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.iv_add_photo:
                //添加照片
                showPhotoPickDialog();
                break;
            case R.id.item_party:
                Intent myPartiesIntent = new Intent(getActivity(), MyPartiesActivity.class);
                startActivity(myPartiesIntent);
                break;
            case R.id.item_hougong:
                Intent myHougongIntent = new Intent(getActivity(), MyHougongActivity.class);
                startActivity(myHougongIntent);
                break;
            case R.id.item_advise:
                // The stored login token is passed along with the fixed feedback page address and
                // title so the web page can identify the user.
                String token = dataManager.getAccountPref().getToken();
                String fullUrl = "https://www.app-host.example/iparty/user/feedback/view?";
                startActivity(H5DetailsActivity.getStartIntent(getContext(), fullUrl, "用户留言", token));

                break;
            case R.id.item_about:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.item_recommend:
                // Sharing continues asynchronously: the asset is read into a File first, then the
                // share sheet opens.
                shareAssetImage("shareImg.jpg");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPresenterTaken(BasePresenter presenter) {
        super.onPresenterTaken(presenter);
        // Without a logged-in account no profile is requested, and the header keeps its layout
        // defaults.
        if (Account.INSTANCE.isLogin()) {
            getPresenter().loadProfile();
        }
    }

    private void initRecyclerView() {
        // Horizontal and not reversed, so the first album appears at the left.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemDecorationBuilder(getContext(), 3).build());
        photoAdapter = new PhotoAdapter();
        photoAdapter.setItemClickListener(new ViewSelectionListener() {
            @Override
            public void onViewSelected(View view, int position) {
                // Opens the viewer at the tapped position over the adapter's whole album list.
                Intent intent = ViewPhotosActivity.getStartIntent(getContext(), position, (ArrayList<Album>) photoAdapter.getAlbums(), true);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(photoAdapter);
        // The placeholder starts hidden; updatePhotoList shows it only after a load returns no
        // albums.
        ivNoPhoto.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog(String message) {
        ProgressDialogHelper.getInstance(getActivity()).show(message);
    }

    @Override
    public void hideLoading() {
        ProgressDialogHelper.getInstance(getActivity()).dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void showCounts(boolean isFollow, int counts) {

    }

    @Override
    public void showProfile(Profile profile) {
        // A profile without user info changes nothing, including the photo strip.
        User user = profile.getUserinfo();
        if (user != null) {
            // An empty nickname shows the placeholder text, whereas an empty company or career
            // keeps whatever text is already shown.
            if (!TextUtils.isEmpty(user.nickname)) {
                tvNickname.setText(user.nickname);
            } else {
                tvNickname.setText("未填写");
            }
            if (!TextUtils.isEmpty(user.company)) {
                tvCompany.setText(user.company);
            }
            if (!TextUtils.isEmpty(user.career)) {
                tvCareer.setText(user.career);
            }
            if (!TextUtils.isEmpty(user.avatar)) {
                GlideUtil.loadAvatar(user.avatar, portrait);
            } else {
                GlideUtil.loadRes(R.drawable.avatar_default, portrait, 0);
            }
            // "1" selects the male icon and "2" the female one; any other value, including null,
            // clears the icon, and calling equals on the literal avoids a null check.
            if ("1".equals(user.sex)) {
                sex.setImageResource(R.drawable.ic_male);
            } else if ("2".equals(user.sex)) {
                sex.setImageResource(R.drawable.ic_female);
            } else {
                sex.setImageDrawable(null);
            }
            // The profile's photos go through the same path as showAlbums, so either load
            // refreshes the strip and count.
            updatePhotoList(profile.getPhotos());
        }
    }

    @Override
    public void showAlbums(List<Album> photoList) {
        updatePhotoList(photoList);
    }

    /**
     * Shared by profile and album loads. A null or empty list shows the placeholder, an empty
     * strip and no count. For example, 4 albums show "(4)".
     */
    private void updatePhotoList(List<Album> photoList) {
        if (photoList != null && photoList.size() > 0) {
            ivNoPhoto.setVisibility(View.GONE);
            tvPhotoCount.setText("(" + photoList.size() + ")");
            photoAdapter.setAlbums(photoList);
            photoAdapter.notifyDataSetChanged();
        } else {
            ivNoPhoto.setVisibility(View.VISIBLE);
            tvPhotoCount.setText("");
            // The adapter's current list is emptied and redrawn rather than replaced.
            photoAdapter.getAlbums().clear();
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the three registrations: view fields nulled, EventBus subscriber removed, and the
        // RxBus subscription ended.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        userPhotoSubscription.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingClick(ToolBarEvent.SettingEvent event) {
        // Only events with isClick set open the settings screen.
        if (event.isClick) {
            //点击设置跳转到SettingActivity
            Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
            startActivity(settingIntent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(UserInfoModifyEvent event) {
        // Only the first non-empty field is applied, in the order name, sex, company, career; an
        // event carrying both a name and a company updates just the nickname. A sex value other
        // than "1" or "2" leaves the icon unchanged, unlike showProfile, which clears it.
        if (!TextUtils.isEmpty(event.name)) {
            tvNickname.setText(event.name);
        } else if (!TextUtils.isEmpty(event.sex)) {
            //1 男,2 女
            if (event.sex != null && "1".equals(event.sex)) {
                sex.setImageResource(R.drawable.ic_male);
            } else if (event.sex != null && "2".equals(event.sex)) {
                sex.setImageResource(R.drawable.ic_female);
            }
        } else if (!TextUtils.isEmpty(event.company)) {
            tvCompany.setText(event.company);
        } else if (!TextUtils.isEmpty(event.career)) {
            tvCareer.setText(event.career);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(UploadPhotoEvent event) {
        // Acts only when the reported position reaches the last item: with totalNum 3, currentNum
        // 2 gives 3 <= 3 and finishes, while currentNum 1 gives 3 <= 2 and keeps waiting.
        // Finishing dismisses the progress dialog, shows the success toast and reloads the
        // profile, which also refreshes the photo strip.
        if (event.totalNum <= event.currentNum + 1) {
            ProgressDialogHelper.getInstance(getActivity()).dismiss();
            ToastUtils.showToast(getContext().getString(R.string.photo_upload_success));
            getPresenter().loadProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserAvatarEvent event) {
        // Swaps the avatar directly, without reloading the whole profile.
        GlideUtil.loadAvatar(event.avatar, portrait);
    }

    private void showPhotoPickDialog() {
        OptionDialog dialog = OptionDialog.newInstance(pickOptions);
        dialog.setOnOptionClickListener(new OptionDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(int which, View view) {
                // Option 0 opens the camera for a single uncropped photo; option 1 opens a
                // multi-select gallery limited to 10. Both report to photoSelectCallback, so their
                // distinct request codes make no difference there.
                if (0 == which) {
                    //拍照
                    GalleryFinal.openCamera(1000, new FunctionConfig.Builder().setEnableCrop(false).setMutiSelectMaxSize(1).build(), photoSelectCallback);
                } else if (1 == which) {
                    GalleryFinal.openGalleryMuti(1001, new FunctionConfig.Builder().setMutiSelectMaxSize(10).build(), photoSelectCallback);
                }
            }
        });
        dialog.show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void shareAssetImage(String assetPath) {
        // The asset is copied out to a File, and the share sheet needs a real file path.
        Observable<File> results = FileUtil.readAssetImage(assetPath);
        results.compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        onImageLoaded(file);
                    }

                    public void onImageLoaded(File file) {
                        // A null file means no share sheet is shown and nothing is reported to the
                        // user.
                        if (null != file) {
                            shareImage(file.getAbsolutePath());
                        }
                    }
                });
    }


    private void shareImage(String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 关闭ShareSDK的toast提示
        oks.setShowToast(false);
        // Only the image path is set here; no title, text or link accompanies the shared image.
        oks.setImagePath(imagePath);
        //提供自定义回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A successful share is only logged, while errors and cancellations are shown to
                // the user as toasts.
                L.d("platform.getName" + platform.getName() + ",platform.getId = " + platform.getId());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(getActivity(), platform.getName() + "分享出错");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast(getActivity(), "取消分享");
            }
        });
        // The sheet is shown on the hosting activity, which must still be attached when the asset
        // read completes.
        oks.show(getActivity());
    }
}
