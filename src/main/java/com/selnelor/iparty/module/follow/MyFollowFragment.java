/*
 * Shows the user's follow list in a pull-to-refresh EasyRecyclerView driven by an MVP presenter.
 * onCreate injects the presenter and onCreateView binds the views. onViewCreated builds the
 * adapter and shows the progress view, and onPresenterTaken starts the first load. Results come
 * back through showFollowList, which appends on a first load and replaces the list after a
 * pull-to-refresh, steered by the refreshing flag that onRefresh sets.
 */
package com.selnelor.iparty.module.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.base.mvp.MvpFragment;
import com.selnelor.iparty.model.entities.MyFollow;

import java.util.List;

import javax.inject.Inject;

public class MyFollowFragment extends MvpFragment<MyFollowView, MyFollowPresenter>
    implements MyFollowView{

    /**
     * Filled in onCreate by the activity component; createPresenter hands this same instance to
     * MvpFragment.
     */
    @Inject MyFollowPresenter presenter;

    @Bind(R.id.eRecyclerView)
    EasyRecyclerView eRecyclerView;
    private LinearLayoutManager layoutManager;

    private MyFollowAdapter adapter;

    /**
     * True from a pull-to-refresh until the next list or hideRefreshing. Only then does
     * showFollowList call adapter.clear() before adding data.
     */
    private boolean refreshing;

    public MyFollowFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, the host activity's component injects presenter; the host must be an
        // AppCompatActivityView, or the cast throws ClassCastException.
        super.onCreate(savedInstanceState);
        ((AppCompatActivityView)getActivity()).activityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_easy_recycler_view, container, false);
        // Binding here fills eRecyclerView before onViewCreated uses it in initRecyclerView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }


    @Override
    protected MyFollowPresenter createPresenter(MyFollowView mvpView) {
        // Returns the injected field, so injection in onCreate must already have run when
        // MvpFragment asks for the presenter.
        return presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initRecyclerView(){
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        eRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyFollowAdapter(getActivity());
        eRecyclerView.setProgressView(R.layout.layout_loadview);
        eRecyclerView.setEmptyView(R.layout.layout_emptyview);
        eRecyclerView.setAdapter(adapter);

        // The progress view stays until showFollowList receives non-null data and calls
        // showRecycler.
        eRecyclerView.showProgress();

        eRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the load request so that the matching showFollowList clears the old
                // rows.
                refreshing = true;
                getPresenter().loadFollowList();
            }
        });

    }

    @Override
    public void onPresenterTaken(BasePresenter presenter) {
        super.onPresenterTaken(presenter);
        // First load once the presenter is attached; refreshing is still false, so adapter.clear() is
        // skipped.
        getPresenter().loadFollowList();
    }

    @Override
    public void hideRefreshing() {
        // Clearing the flag here means the next list is appended to the current rows instead of
        // replacing them.
        refreshing = false;
        eRecyclerView.setRefreshing(false);
    }

    @Override
    public void showFollowList(List<MyFollow> data) {
        // Null data only stops the spinner and resets the flag; the rows and any progress view are
        // left unchanged.
        eRecyclerView.setRefreshing(false);
        if (data != null){
            System.out.println("showMyFollowList" + data.size());
            if (refreshing){
                adapter.clear();
            }
            // On a first load, or after hideRefreshing, the new entries are appended; after a
            // pull-to-refresh they replace the cleared rows and year headers.
            adapter.addAll(data);
            eRecyclerView.showRecycler();
            eRecyclerView.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
        refreshing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls eRecyclerView; if the view is recreated, onCreateView binds again and
        // initRecyclerView builds a new adapter.
        ButterKnife.unbind(this);
    }
}
