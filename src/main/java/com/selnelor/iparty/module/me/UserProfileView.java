/*
 * Contract for a user profile screen: it receives the profile, albums and thumbs-up state with
 * count, and shows progress and messages.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.model.entities.Profile;

import java.util.List;

public interface UserProfileView extends MvpView {

    void showProfile(Profile profile);

    void showProgressDialog(String message);

    void showAlbums(List<Album> albums);

    void showCounts(boolean isThumbUp, int count);

    void showMsg(String msg);

    void hideLoading();
}
