/*
 * Loads the signed-in user's profile and photo album for the personal screen and uploads new
 * photos to Qiniu storage. loadProfile fetches the profile with the stored token and uid, caches a
 * successful one as JSON under the "profile" key, and falls back to that cache when offline or
 * when the request fails. loadPhotoList passes the album list or an error code to the view through
 * a Retrofit callback. uploadPhotos fetches an upload token, then puts each compressed image and
 * posts an UploadPhotoEvent per finished file, which is how progress reaches the UI.
 */
package com.selnelor.iparty.module.me;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.entities.Profile;
import com.selnelor.iparty.model.event.UploadPhotoEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.QiniuTokenResponse;
import com.selnelor.iparty.model.response.UserAlbumResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.BitmapHelper;
import com.selnelor.iparty.utils.DateUtil;
import com.selnelor.iparty.utils.GsonUtil;
import com.selnelor.iparty.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PersonalPresenter extends BasePresenter<PersonalView> {

  private DataManager dataManager;
  /**
   * context is used only to read string resources for the messages shown to the view.
   */
  private final Context context;

  public PersonalPresenter(DataManager dataManager, Context context) {
    this.dataManager = dataManager;
    this.context = context;
  }

  public void loadProfile() {
    // When this check returns false, no request is made. The cached profile is shown if one
    // parses, and showMsg shows the no-connection message.
    if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
      // offline: show the cached profile if there is one
      showCachedProfile();
      getView().showMsg(context.getString(R.string.error_network_no_connect));
    } else {
      String token = dataManager.getAccountPref().getToken();
      String uid = dataManager.getAccountPref().getUID();
      addSubscription(NetworkClient.getAPIservice()
          .getUserInfo(token, uid)
          .compose(SchedulerTransformers.<Profile>ioToMain())
          .subscribe(new Action1<Profile>() {
            @Override
            public void call(Profile data) {
              // Only a succeeded profile is cached, so a failure reply leaves the earlier cached
              // copy in place and shows nothing new.
              if (data.isSucceeded()) {
                dataManager.cacheManager.put("profile", GsonUtil.toJson(data, false));
                getView().showProfile(data);
              } else {
                getView().hideLoading();
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // A failed request falls back to the cached profile, as offline does.
              getView().hideLoading();
              showCachedProfile();
              getView().showMsg(context.getString(R.string.interact_error));
            }
          })
      );
    }
  }

  private void showCachedProfile() {
    Profile data = GsonUtil.fromJson(this.dataManager.cacheManager.get("profile"),
        Profile.class);
    // A null result from GsonUtil.fromJson leaves the view unchanged.
    if (data != null) {
      getView().showProfile(data);
    }
  }

  public void loadPhotoList() {
    String token = dataManager.getAccountPref().getToken();
    String uid = dataManager.getAccountPref().getUID();
    NetworkClient.getAPIservice()
        .getUserPhotoList(token, uid)
        .enqueue(new Callback<UserAlbumResponse>() {

          @Override
          public void onResponse(Call<UserAlbumResponse> call,
              Response<UserAlbumResponse> response) {
            // body() is read only after isSuccessful, since Retrofit gives no body for a non-2xx
            // response; both an HTTP error and a reply that is not succeeded lead to
            // showCounts(false, -2).
            if (response.isSuccessful() && response.body().isSucceeded()) {
              UserAlbumResponse userAlbumResponse = response.body();
              getView().showAlbums(userAlbumResponse.photos);
            } else {
              getView().showCounts(false, -2);
            }
          }

          @Override
          public void onFailure(Call<UserAlbumResponse> call, Throwable t) {
            // Transport failures, such as no connection or an unreadable response, use -3, so the
            // view can tell them from the -2 server or HTTP failure.
            getView().showCounts(false, -3);
          }
        });
  }

  /**
   * Returns an Observable that, on subscribe, starts one Qiniu put per path in list order and
   * emits each uploaded URL, domain + key, as its put reports back. Each put is started without
   * waiting for the one before, so results may come back in any order.
   */
  private Observable<String> buildPhotoUploadObservable(final List<String> paths,
      final String domain, final String token) {
    final String uid = dataManager.getAccountPref().getUID();
    return Observable.create(new Observable.OnSubscribe<String>() {
      @Override
      public void call(final Subscriber<? super String> subscriber) {
        for (int i = 0; i < paths.size(); i++) {
          final String path = paths.get(i);
          final int index = i;
          File file = null;
          try {
            // A path whose compression throws leaves file null; it is logged and skipped, so it
            // gets no event and no URL.
            file = BitmapHelper.compressImageToFile(path);
          } catch (Exception e) {
            L.e("qiniuUpdateRX error", e);
          }

          long time = System.currentTimeMillis();
          // %S is the upper-case string conversion, so letters in the uid come out upper-case;
          // example: uid ab at millis 1000 gives user/p/AB/<today>/1000.jpg.
          final String key =
              String.format(
                  "user/p/%S/%S/%S.jpg",
                  uid,
                  DateUtil.getStringToday(),
                  String.valueOf(time));
          if (file != null) {
            dataManager.getUploadManager()
                .put(file, key, token,
                    new UpCompletionHandler() {
                      @Override
                      public void complete(String key, ResponseInfo info,
                          JSONObject response) {
                        // A refused or broken upload posts no event and ends the stream with an
                        // error.
                        if (!info.isOK()) {
                          subscriber.onError(new IOException(info.error));
                          return;
                        }
                        String avatar = domain + key;
                        EventBus.getDefault().post(
                            new UploadPhotoEvent(avatar, paths.size(), index));
                        subscriber.onNext(avatar);
                        // The stream completes when the put for the last index reports success.
                        if (index == paths.size() - 1) {
                          subscriber.onCompleted();
                        }
                      }
                    }, uploadOptions);
          }
        }
      }
    });
  }

  /**
   * Shared by every put this presenter starts: no extra params or mime type, checkCrc false,
   * progress ignored and never cancelled. As an instance field it is set during construction,
   * before any upload method can run.
   */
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

  public void uploadPhotos(final List<String> paths) {
    // Results reach the UI through UploadPhotoEvent. The subscriber below does nothing with
    // emitted URLs; an error closes the waiting state and is reported.
    getView().showProgressDialog("正在上传，请稍等");
    // Only the token is read here; the uid for the keys is read when buildPhotoUploadObservable is
    // called inside flatMap, after the token reply.
    String token = dataManager.getAccountPref().getToken();
    addSubscription(NetworkClient.getAPIservice()
        .getQiniuToken(token)
        .flatMap(new Func1<QiniuTokenResponse, Observable<String>>() {
          @Override
          public Observable<String> call(QiniuTokenResponse qiniuTokenResponse) {
            return buildPhotoUploadObservable(paths, qiniuTokenResponse.url,
                qiniuTokenResponse.token);
          }
        })
        .compose(SchedulerTransformers.<String>ioToMain())
        .subscribe(new Action1<String>() {
          @Override
          public void call(final String avatar) {

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            getView().hideLoading();
            getView().showMsg(context.getString(R.string.interact_error));
          }
        }));
  }
}
