/*
 * Drives the profile-edit screen: it uploads a new avatar to Qiniu storage and sends single-field
 * profile edits to the server, reporting each outcome to the attached PersonalInfoView. An avatar
 * upload first fetches an upload token and domain, then puts the file under a key built from the
 * uid, today's date and the current millis, and the resulting URL is saved to preferences and the
 * local User row. Each update method builds a map of userid plus one field and passes it to
 * updateUserInfo, which queues it on the shared UPDATES thread and saves the returned user on
 * success.
 */
package com.selnelor.iparty.module.me;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.event.UserAvatarEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.QiniuTokenResponse;
import com.selnelor.iparty.model.response.UserInfoResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.DateUtil;
import com.selnelor.iparty.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

  /**
   * Profile edits are sent one after another. Each reply carries the whole user and is saved, so
   * the reply to an earlier edit must not land after a later one (a sex and its default height).
   */
  private static final Scheduler UPDATES = Schedulers.from(Executors.newSingleThreadExecutor());

  /**
   * Both fields are set only by the constructor; accountPref supplies the token and uid for every
   * request, and dataManager supplies the upload manager.
   */
  AccountPreference accountPref;
  DataManager dataManager;

  public PersonalInfoPresenter(AccountPreference accountPref, DataManager dataManager) {
    this.accountPref = accountPref;
    this.dataManager = dataManager;
  }

  /**
   * 上传头像
   */
  public void uploadAvatar(final String filePath) {
    getView().showProgressDialog("正在上传头像");
    String token = accountPref.getToken();
    final String uid = accountPref.getUID();
    NetworkClient.getAPIservice()
        .getQiniuToken(token)
        .flatMap(new Func1<QiniuTokenResponse, Observable<String>>() {
          @Override
          public Observable<String> call(QiniuTokenResponse qiniuTokenResponse) {
            // flatMap chains the upload onto the token reply: the reply's url becomes the domain
            // prefix of the avatar URL, and its token authorises the put.
            return buildAvatarUploadObservable(filePath, uid, qiniuTokenResponse.url,
                qiniuTokenResponse.token);
          }
        })
        .compose(SchedulerTransformers.<String>ioToMain())
        .subscribe(new Action1<String>() {
          @Override
          public void call(final String avatar) {
            //存入数据库
            accountPref.setAvater(avatar);
            // The new avatar URL is stored in preferences first, then in the saved User row (when
            // one is stored), then posted so other screens can refresh.
            User user = User.getUser(accountPref.getUID());
            if (user != null) {
              user.avatar = avatar;
              user.save();
            }
            getView().onSuccess();
            // The event is posted after the view hears of success, so receivers get the same URL
            // already stored in accountPref.
            EventBus.getDefault().post(new UserAvatarEvent(true, avatar));
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            L.e("updateUserInfo error:", throwable);
            // Token or upload errors can arrive after the screen has closed, so the view is called
            // only while it is attached.
            if (isViewAttached()) {
              getView().onFailure();
            }
          }
        });
  }

  /**
   * Wraps one asynchronous Qiniu put in an Observable that emits a single URL, domain + key, and
   * then completes, or errors with an IOException carrying info.error. The put starts anew each
   * time the Observable is subscribed.
   */
  private Observable<String> buildAvatarUploadObservable(final String filePath, final String uid,
      final String domain, final String token) {
    return Observable.create(new Observable.OnSubscribe<String>() {
      @Override
      public void call(final Subscriber<? super String> subscriber) {
        File file = new File(filePath);
        L.d(file.getAbsolutePath());
        long time = System.currentTimeMillis();
        // Example: uid 42 at millis 1000 gives user/h/42/<today>/1000.jpg, where <today> is
        // DateUtil.getStringToday(); the millis part keeps repeated uploads on the same day apart.
        final String key =
            new StringBuilder().append("user/h/").append(uid)
                .append("/").append(DateUtil.getStringToday()).append("/")
                .append(time).append(".jpg").toString();
        // Null params and mime type, checkCrc false, a progress handler that ignores updates and a
        // signal that never cancels, so a started put runs to its end.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
            new UpProgressHandler() {
              @Override
              public void progress(String key, double percent) {
              }
            }, new UpCancellationSignal() {
          @Override
          public boolean isCancelled() {
            return false;
          }
        });
        dataManager.getUploadManager().put(file, key, token,
            new UpCompletionHandler() {
              @Override
              public void complete(String key, ResponseInfo info,
                  JSONObject response) {
                // A refused or broken upload ends the stream with an error instead of a URL.
                if (!info.isOK()) {
                  subscriber.onError(new IOException(info.error));
                  return;
                }
                final String avatar = domain + key;
                L.d("avatar = " + avatar);
                subscriber.onNext(avatar);
                subscriber.onCompleted();
              }
            }, uploadOptions);
      }
    });
  }

  /**
   * 更新用户信息
   */
  private void updateUserInfo(Map<String, String> maps) {
    // The token is read once, when the edit is queued, not when the UPDATES thread finally sends
    // it.
    final String token = accountPref.getToken();
    // subscribeOn(UPDATES) sits nearest the source, and in RxJava the subscribeOn nearest the
    // source decides where just and the map step run, so a scheduler added by the later compose
    // does not move the blocking call off UPDATES.
    Observable.just(maps)
        .map(new Func1<Map<String, String>, UserInfoResponse>() {
          @Override
          public UserInfoResponse call(Map<String, String> edit) {
            // The API's own Observable runs on the io pool, so the UPDATES thread waits for the
            // reply before it takes the next edit.
            return NetworkClient.getAPIservice().updateUserInfoObservable(token, edit).toBlocking().single();
          }
        })
        .subscribeOn(UPDATES)
        .compose(SchedulerTransformers.<UserInfoResponse>ioToMain())
        .subscribe(new Action1<UserInfoResponse>() {
          @Override
          public void call(final UserInfoResponse response) {
            // A reply with isSucceeded false goes to onFailure and saves nothing; on success the
            // returned user, when present, is saved before the view hears of it.
            if (response.isSucceeded()) {
              final User userDB = response.userinfo;
              if (userDB != null) {
                userDB.save();
              }
              getView().onSuccess();
            } else {
              getView().onFailure();
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            L.e("updateUserInfo error:", throwable);
            // Errors from the blocking call land here, and the attach check keeps a closed screen
            // from being called.
            if (isViewAttached()) {
              getView().onFailure();
            }
          }
        });
  }

  /**
   * 更新用户生日信息
   */
  public void updateBirth(String birth) {
    // A null or empty birth makes no request and gives the view no callback.
    if (!TextUtils.isEmpty(birth)) {
      String uid = accountPref.getUID();
      // The map holds only userid and the changed field; the reply carries the whole user, which
      // updateUserInfo saves.
      Map<String, String> maps = new HashMap<>();
      maps.put("userid", uid);
      maps.put("birth", birth);
      updateUserInfo(maps);
    }
  }

  /**
   * 更新用户身高
   */
  public void updateHeight(String height) {
    if (!TextUtils.isEmpty(height)) {
      // Besides null and empty, only the exact string "0" is skipped; "00" is still sent.
      if (!height.equals("0")) {
        String uid = accountPref.getUID();
        Map<String, String> maps = new HashMap<>();
        maps.put("userid", uid);
        maps.put("height", height);
        updateUserInfo(maps);
      }
    }
  }

  /**
   * 更新用户性别
   */
  public void updateSex(String sex) {
    if (!TextUtils.isEmpty(sex)) {
      String uid = accountPref.getUID();
      Map<String, String> maps = new HashMap<>();
      maps.put("userid", uid);
      maps.put("sex", sex);
      updateUserInfo(maps);
    }
  }

  /**
   * 更新所在城市
   */
  public void updateRegion(String region, String regionId) {
    // There is no empty check here. Only regionId is sent, as regionid; region is not used.
    String uid = accountPref.getUID();
    Map<String, String> maps = new HashMap<>();
    maps.put("userid", uid);
    // HashMap accepts a null value, so a null regionId is still queued as a request.
    maps.put("regionid", regionId);
    updateUserInfo(maps);
  }
}
