/*
 * Shows the user's matches list in a pull-to-refresh EasyRecyclerView driven by an MVP presenter.
 * The presenter is injected in onCreate, views are bound in onCreateView and set up in
 * onViewCreated, and onPresenterTaken triggers the first loadMatchList. Each non-null list that
 * arrives through showMatchList stops the refresh spinner and replaces the rows, so both the first
 * load and a pull-to-refresh show only the newest data.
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
import com.selnelor.iparty.model.entities.MyMatch;

import java.util.List;

import javax.inject.Inject;

public class MyMatchesFragment extends MvpFragment<MyMatchesView, MyMatchesPresenter>
    implements MyMatchesView{

    /**
     * Injected in onCreate and returned by createPresenter.
     */
    @Inject MyMatchesPresenter presenter;

    @Bind(R.id.eRecyclerView)
    EasyRecyclerView eRecyclerView;
    private LinearLayoutManager layoutManager;

    private MyMatchesAdapter adapter;

    public MyMatchesFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, the activity component injects presenter; the host must be an
        // AppCompatActivityView, or the cast throws ClassCastException.
        super.onCreate(savedInstanceState);
        ((AppCompatActivityView)getActivity()).activityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_easy_recycler_view, container, false);
        // Fills eRecyclerView before initRecyclerView runs from onViewCreated.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected MyMatchesPresenter createPresenter(MyMatchesView mvpView) {
        // Returns the field set in onCreate, so injection must come before MvpFragment asks for a
        // presenter.
        return presenter;
    }

    void initRecyclerView(){
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        eRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyMatchesAdapter(getActivity());
        eRecyclerView.setProgressView(R.layout.layout_loadview);
        eRecyclerView.setEmptyView(R.layout.layout_emptyview);
        eRecyclerView.setAdapter(adapter);

        eRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only reloads; renderMatches clears the old rows, so no refreshing flag
                // is needed here.
                getPresenter().loadMatchList();
            }
        });

    }
    @Override
    public void onPresenterTaken(BasePresenter presenter) {
        super.onPresenterTaken(presenter);
        // First load, once the presenter is attached.
        getPresenter().loadMatchList();
    }

    /**
     * Left empty because showMatchList stops the refresh spinner itself.
     */
    @Override
    public void hideRefreshing() {

    }

    @Override
    public void showMatchList(List<MyMatch> data) {
        // Stops the spinner even for null data, which renderMatches ignores.
        eRecyclerView.setRefreshing(false);
        renderMatches(data);
    }

    /**
     * Null data leaves the list as it was. Otherwise adapter.clear() always runs before
     * adapter.addAll(data).
     */
    private void renderMatches(List<MyMatch> data){
        if (data != null){
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            eRecyclerView.showRecycler();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
