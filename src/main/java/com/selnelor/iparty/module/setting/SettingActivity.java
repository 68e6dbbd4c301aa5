/*
 * Measures the cache folder on an io thread and sends the formatted size through EventBus; a
 * MAIN-thread subscriber writes it into the label. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. Clearing follows the same path but deletes before
 * measuring, so the label shows what is left. Logout wipes the stored account and opens the login
 * screen in a fresh task.
 */
package com.selnelor.iparty.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.event.CacheSizeEvent;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.widget.TitleToolBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置: the size of the app's cache folder (measured off the main thread and posted as
 * CacheSizeEvent), clearing it, and logging out.
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Filled by SettingActivityMembersInjector; clickLogout is its only reader here.
     */
    DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        // Registered before the first updateCache, so its size event has a receiver.
        EventBus.getDefault().register(this);
        toolbar.setTitle("设置");
        updateCache(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheSize(CacheSizeEvent event) {
        tvCacheSize.setText(event.size);
    }

    @OnClick(R.id.item_clear_cache)
    void clickClearCache() {
        updateCache(true);
    }

    /**
     * On the io scheduler: optionally empties the cache folder, then posts its size.
     */
    private void updateCache(boolean clear) {
        // The subscriber runs on the io thread, so the size goes out through EventBus, whose MAIN
        // subscriber updates the view. No subscription is kept.
        Observable.just(clear)
                .map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean clear) {
                        if (clear) {
                            walk(getCacheDir(), true);
                        }
                        // Measured after any delete, so a clear reports the bytes that remain.
                        return Formatter.formatFileSize(SettingActivity.this, walk(getCacheDir(), false));
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String size) {
                        EventBus.getDefault().post(new CacheSizeEvent(size));
                    }
                });
    }

    /**
     * Walks the folder: the bytes of its files, which are deleted too when asked.
     */
    private long walk(File dir, boolean delete) {
        long size = 0;
        // listFiles returns null for something that is not a readable folder; that counts as 0
        // bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A subfolder is walked, and emptied when deleting, before its own delete, since a
                // folder must be empty to be deleted. Example: a 100-byte file plus a folder
                // holding 50 bytes gives 150.
                size += file.isDirectory() ? walk(file, delete) : file.length();
                if (delete) {
                    // The delete result is not checked; the file's bytes are counted either way.
                    file.delete();
                }
            }
        }
        return size;
    }

    /**
     * The counterpart of a login: IM logged out, the stored account cleared, then the log-in screen.
     */
    @OnClick(R.id.btn_logout)
    void clickLogout() {
        dataManager.getIMHelp().logout();
        AccountPreference accountPref = dataManager.getAccountPref();
        accountPref.setToken(null);
        accountPref.setUID(null);
        accountPref.setIMPassWord(null);
        accountPref.setPassword(null);
        accountPref.setAvater(null);
        accountPref.setExit(true);
        Account.INSTANCE.setLogin(false);
        Intent intent = LoginActivity.getStartIntent(this, false);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to
        // the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
