/*
 * Callbacks a profile-edit screen gets when an update request succeeds or fails.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.base.mvp.MvpView;

public interface ModifyUserInfoView  extends MvpView {
    void onSuccess();

    void onFailure();
}
