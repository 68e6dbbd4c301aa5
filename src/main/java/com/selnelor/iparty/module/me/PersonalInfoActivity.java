/*
 * Shows and edits the signed-in user's profile. On each resume it fills the rows from the locally
 * stored User for the account's id. A tap on a row opens a dialog, a picker page or the photo
 * flow, and each chosen value is shown at once and sent through PersonalInfoPresenter. Text edits
 * and the city choice come back through onActivityResult, keyed by request code, and avatar
 * changes arrive as a UserAvatarEvent. Nickname, career, company and sex changes are broadcast as
 * UserInfoModifyEvent.
 */
package com.selnelor.iparty.module.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.config.GalleryFunctionConfig;
import com.selnelor.iparty.config.GlideImageLoader;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.event.UserAvatarEvent;
import com.selnelor.iparty.model.event.UserInfoModifyEvent;
import com.selnelor.iparty.module.city.CitySelecterActivity;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;
import com.selnelor.iparty.widget.dialog.ConfirmDialog;
import com.selnelor.iparty.widget.dialog.DatePickerDialog;
import com.selnelor.iparty.widget.dialog.HeightPickerDialog;
import com.selnelor.iparty.widget.dialog.OptionDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class PersonalInfoActivity extends AppCompatActivityView<PersonalInfoView, PersonalInfoPresenter> implements PersonalInfoView {

    private static final int REQUEST_CODE_CAMERA_STATE = 2;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.tv_career)
    TextView tvCareer;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    /**
     * Filled by activityComponent().inject in onCreate, and null until then.
     */
    @Inject
    PersonalInfoPresenter personalInfoPresenter;

    @Inject
    AccountPreference mAccountPref;

    /**
     * Passed as the already selected list in the photo picker config; nothing in this class adds
     * to it.
     */
    private List<PhotoInfo> mPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Views are bound before showUser runs in onResume, because showUser writes into them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so avatar events are received for the
        // whole life of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
        activityComponent().inject(this);
        toolbar.setTitle("我的资料");
    }

    @Override
    protected PersonalInfoPresenter createPresenter(PersonalInfoView view) {
        // Returns the injected field, so it gives null if asked for before inject has run in
        // onCreate.
        return personalInfoPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes saved to the local User while another screen
        // was in front.
        showUser();
    }

    private void showUser() {
        User user = User.getUser(mAccountPref.getUID());
        if(user == null)
            return;
        // The avatar is only loaded when a URL is stored; otherwise the ImageView keeps its
        // current image.
        if(!TextUtils.isEmpty(user.avatar))
            GlideUtil.loadAvatar(user.avatar, avatar);
        setItemText(tvNickname, user.nickname);
        setItemText(tvCareer, user.career);
        setItemText(tvCompany, user.company);
        setItemText(tvBirthday, user.birth);
        setTvSexText(tvSex,user.sex);
        // Height is shown as the bare value, without the cm suffix that the pickers add.
        setItemText(tvHeight, String.valueOf(user.height));
        // The city row is only filled when it is empty, because onActivityResult runs before
        // onResume and may already have placed a newly chosen city that the stored User does not
        // hold yet.
        if(TextUtils.isEmpty(tvCity.getText()))
            setItemText(tvCity, user.city);
    }

    /**
     * Accepts both the display word and the code the sex picker sends, so a stored "1" or "2"
     * shows the same as the word. An empty value shows the unset label; any other non-empty value,
     * such as "0", leaves the text as it was.
     */
    private void setTvSexText(TextView textView, String sex) {
        if(!TextUtils.isEmpty(sex)){
            if("男".equals(sex) || "1".equals(sex)) {
                textView.setText("男");
            }else if("女".equals(sex) || "2".equals(sex)){
                textView.setText("女");
            }
        }else {
            textView.setText("未设置");
        }
    }

    /**
     * Null or empty text leaves the row untouched rather than blanking it.
     */
    private void setItemText(TextView textView, String text) {
        if(!TextUtils.isEmpty(text))
            textView.setText(text);
    }

    @OnClick({R.id.avatar_item, R.id.nickname_item, R.id.birthday_item, R.id.sex_item, R.id.height_item,
            R.id.career_item, R.id.company_item, R.id.city_item})
    public void itemClick(View view) {
        // Each case matches one of the ids in @OnClick. The three text rows share startModifyPage
        // and differ only in title, current text and request code 1003, 1004 or 1005, which
        // onModifyTextResult uses to route the result.
        switch (view.getId()) {
            case R.id.avatar_item:
                // Camera and storage access are requested together; the emitted boolean is true
                // only if both are granted, and only then does the avatar flow start.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean> () {
                            @Override
                            public void call(Boolean granted) {
                                handlePermissionResult(granted);
                            }

                            public void handlePermissionResult(Boolean granted) {
                                if (granted) {
                                    changeAvatar();
                                } else {
                                    ToastUtils.showToast("您需要授权应用能力,应用才能正确运行。");
                                }
                            }
                        });
                break;
            case R.id.nickname_item:
                startModifyPage(getString(R.string.modify_nickname), tvNickname.getText().toString(), 1003);
                break;
            case R.id.sex_item:
                selectSex();
                break;
            case R.id.height_item:
                selectHeight();
                break;
            case R.id.birthday_item:
                selectDate();
                break;
            case R.id.city_item:
                selectCity();
                break;
            case R.id.career_item:
                startModifyPage(getString(R.string.modify_career), tvCareer.getText().toString(), 1004);
                break;
            case R.id.company_item:
                startModifyPage(getString(R.string.modify_company), tvCompany.getText().toString(), 1005);
                break;
        }
    }

    /**
     * Sex can be set only once. No stored User, empty or "0" counts as unset; any other stored
     * value blocks a change.
     */
    private void selectSex() {
        User user = User.getUser(mAccountPref.getUID());
        if(user != null && !TextUtils.isEmpty(user.sex) && !user.sex.equals("0")){
            ToastUtils.showToast(this,"性别不能重复修改");
            return;
        }
        // A confirmation dialog comes first; the choice dialog only opens from its OK button.
        ConfirmDialog confirmDialog = ConfirmDialog.createWithButtons("好的", "", "性别只能设置一次，且设置后不能修改");
        confirmDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] genders = new String[]{"男", "女"};
                OptionDialog optionDialog = OptionDialog.newInstance(genders);
                optionDialog.setOnOptionClickListener(new OptionDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(int position, View view) {
                        String gender = "";
                        UserInfoModifyEvent event = new UserInfoModifyEvent();
                        // The choice is stored as a code, "1" for position 0 and "2" for position
                        // 1, while the row shows the word.
                        if (position == 0) {
                            gender = genders[0];
                            event.sex = "1";
                            // A height text shorter than two characters counts as unset, for
                            // example "0" from showUser, and gets a default of 175 here or 160
                            // below; a real value such as "170" or "170cm" is kept.
                            if(tvHeight.getText().length() < 2)
                                setDefaultHeight("175");
                        } else if (position == 1) {
                            gender = genders[1];
                            event.sex = "2";
                            if(tvHeight.getText().length() < 2)
                                setDefaultHeight("160");
                        }
                        // The server update, the row text and the broadcast event all use the same
                        // choice; the event carries only the sex field.
                        personalInfoPresenter.updateSex(event.sex);
                        tvSex.setText(gender);

                        EventBus.getDefault().post(event);
                    }
                });
                optionDialog.show(PersonalInfoActivity.this);
            }
        });
        confirmDialog.show(this);
    }

    /**
     * Sends the default to the server as well as showing it, so the stored height matches the row.
     */
    private void setDefaultHeight(String height) {
        personalInfoPresenter.updateHeight(height);
        tvHeight.setText(height + "cm");
    }

    private void selectHeight() {
        HeightPickerDialog dialog = new HeightPickerDialog();
        dialog.setOnHeightSelectedListener(new HeightPickerDialog.OnHeightSelectedListener() {
            @Override
            public void onHeightSelected(String height) {
                // The same string goes to the presenter unchanged and to the row with cm appended.
                personalInfoPresenter.updateHeight(height);
                tvHeight.setText(height + "cm");
            }
        });
        dialog.showDialog(this);
    }

    private void selectDate() {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // Joins the parts with dashes in the given order, so strings Y, M and D give
                // Y-M-D; any zero padding must already be in the strings.
                String time = year + "-" + month + "-" + day;
                tvBirthday.setText(time);
                personalInfoPresenter.updateBirth(time);
            }
        });
        dialog.showDialog(this);
    }

    private void startModifyPage(String title, String text, int requestCode) {
        // The request code is both handed to the edit page and used for startActivityForResult, so
        // the result comes back under the same code.
        startActivityForResult(ModifyUserInfoActivity.getIntent(this, title, text, requestCode),
                requestCode);
    }

    private void selectCity() {
        Intent intent = CitySelecterActivity.getStartIntent(this);
        // Passes the current city text to the picker; the result comes back under request code
        // 1002.
        intent.putExtra("city", tvCity.getText());
        startActivityForResult(intent, 1002);
    }

    private void changeAvatar() {
        OptionDialog optionDialog = OptionDialog.newInstance(new String[]{"拍照", "图库"});
        optionDialog.setOnOptionClickListener(new OptionDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position, View view) {
                if(position == 0){
                    // The camera branch (request code 1000) first re-initialises GalleryFinal
                    // through setupGalleryFinal and uses the returned config; the gallery branch
                    // uses request code 1001. Both report to mOnHanlderResultCallback, which does
                    // not check which one the result came from.
                    GalleryFinal.openCamera(1000, setupGalleryFinal(), mOnHanlderResultCallback);
                }else if(position == 1){
                    GalleryFinal.openGallerySingle(1001, mOnHanlderResultCallback);
                }
            }
        });
        optionDialog.show(this);
    }

    @Override
    public void showProgressDialog(String progressMessage) {
        ProgressDialogHelper.getInstance(this).show(progressMessage);
    }

    public void dismissProgressDialog() {
        ProgressDialogHelper.getInstance(this).dismiss();
    }

    @Override
    public void onSuccess() {
        ProgressDialogHelper.getInstance(this).dismiss();
    }

    @Override
    public void onFailure() {
        // Besides closing the dialog, a failure shows a toast; the row keeps the value that was
        // already shown.
        ProgressDialogHelper.getInstance(this).dismiss();
        ToastUtils.showToast(this,"请求错误");
    }

    /**
     * Delivered on the main thread, so the ImageView can be updated directly; an empty avatar in
     * the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserAvatarEvent event) {
        if(!TextUtils.isEmpty(event.avatar)){
            GlideUtil.loadAvatar(event.avatar, avatar);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so the rows keep their previous text.
        if(resultCode == Activity.RESULT_OK){
            onModifyTextResult(requestCode, data);
        }
    }

    private void onModifyTextResult(int requestCode, Intent data) {
        if(data != null) {
            // Code 1002 is the city picker. Every other code reads a text extra and updates the
            // row whose code matches, so an unknown code reads the extra and does nothing else.
            if(requestCode == 1002){
                if(data != null) {
                    String region = data.getStringExtra("cityName");
                    // The id falls back to 77 when the result carries no cityId.
                    int cityId = data.getIntExtra("cityId", 77);
                    String addId = data.getStringExtra("addId");
                    // The row shows only the city name, while the presenter receives the name with
                    // addId appended when present: name N and addId A are sent as NA.
                    tvCity.setText(region);
                    if(!TextUtils.isEmpty(addId)){
                        region = region + addId;
                    }
                    getPresenter().updateRegion(region,String.valueOf(cityId));
                }
            }else {
                String text = data.getStringExtra("text");
                if(requestCode == 1003){
                    tvNickname.setText(text);
                    // Each text result posts a new event with only the matching field set.
                    UserInfoModifyEvent event = new UserInfoModifyEvent();
                    event.name = text;
                    EventBus.getDefault().post(event);
                }
                if(requestCode == 1004){
                    tvCareer.setText(text);
                    UserInfoModifyEvent event = new UserInfoModifyEvent();
                    event.career = text;
                    EventBus.getDefault().post(event);
                }
                if(requestCode == 1005){
                    tvCompany.setText(text);
                    UserInfoModifyEvent event = new UserInfoModifyEvent();
                    event.company = text;
                    EventBus.getDefault().post(event);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first photo in the result is uploaded, by its local path; an empty or null list,
     * and any failure, leave the avatar unchanged here.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if(resultList != null && resultList.size() > 0){
                PhotoInfo photoInfo = resultList.get(0);
                getPresenter().uploadAvatar(photoInfo.getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Builds a single-photo configuration that forces a square 200 by 200 crop and enables camera,
     * editing and rotation. It installs that configuration globally through GalleryFinal.init,
     * together with a Glide image loader and the title bar colour, and returns the function config
     * for openCamera.
     */
    private FunctionConfig setupGalleryFinal(){
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(R.color.colorPrimaryDark).build();

        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setForceCrop(true)
                .setEnableRotate(true)
                .setMutiSelectMaxSize(1)
                .setCropSquare(true)
                .setForceCropEdit(false)
                .setSelected(mPhotoList)
                .setCropHeight(200)
                .setCropWidth(200)
                .build();

        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GalleryFunctionConfig(false,true))
                .build();
        // Runs on every camera choice, so the global GalleryFinal setup is replaced each time.
        GalleryFinal.init(coreConfig);
        return functionConfig;
    }
}
