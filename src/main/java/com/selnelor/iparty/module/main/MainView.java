package com.selnelor.iparty.module.main;

import com.selnelor.iparty.base.mvp.MvpView;

public interface MainView extends MvpView {
}
