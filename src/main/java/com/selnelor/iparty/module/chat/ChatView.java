/*
 * MVP view contract for the chat screen; it adds nothing to MvpView.
 */
package com.selnelor.iparty.module.chat;

import com.selnelor.iparty.base.mvp.MvpView;

public interface ChatView extends MvpView {



}
