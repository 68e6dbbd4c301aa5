/*
 * Lists the user's parties in a pull-to-refresh recycler view and opens the group chat of a tapped
 * party. onCreate wires the list and asks the presenter for data. The presenter answers through
 * showMyPartyList with the items or through onFailure. Pulling to refresh repeats the same load.
 */
package com.selnelor.iparty.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.EaseConstant;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.model.entities.MyParty;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;

import java.util.List;

public class MyPartiesActivity extends AppCompatActivityView<MyPartiesView, MyPartiesPresenter> implements MyPartiesView {

    @Bind(R.id.eRecyclerView)
    EasyRecyclerView eRecyclerView;
    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    private LinearLayoutManager layoutManager;

    MyPartiesPresenter myPartiesPresenter;

    private MyPartiesAdapter partiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_parties);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        // Vertical and not reversed, so items appear top to bottom in list order.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        eRecyclerView.setLayoutManager(layoutManager);
        // These are the layouts EasyRecyclerView swaps in while loading and when it has nothing to
        // show.
        eRecyclerView.setProgressView(R.layout.layout_loadview);
        eRecyclerView.setEmptyView(R.layout.layout_emptyview);
        eRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myPartiesPresenter.loadMyParties();
            }
        });
        toolbar.setTitle(getResources().getString(R.string.personal_party));

        partiesAdapter = new MyPartiesAdapter(this);
        eRecyclerView.setAdapter(partiesAdapter);
        partiesAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                MyParty party = partiesAdapter.getItem(i);
                // ChatActivity gets the group chat type, the party's group id and name, and an empty last
                // argument.
                if (party != null) {
                    Intent intent = ChatActivity.getIntent(MyPartiesActivity.this, EaseConstant.CHATTYPE_GROUP, party.getGroupId(),
                            party.getPartyName(), "");
                    startActivity(intent);
                }
            }
        });
        // The progress view stays until showMyPartyList gets a non-empty list or onFailure runs.
        eRecyclerView.showProgress();
        myPartiesPresenter.loadMyParties();
    }

    @Override
    protected MyPartiesPresenter createPresenter(MyPartiesView view) {
        return myPartiesPresenter;
    }

    /**
     * No dialog is used on this screen; loading shows through the recycler's progress view and
     * refresh spinner.
     */
    public void showProgressDialog(String message) {

    }

    public void dismissProgressDialog() {

    }

    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Stops the refresh spinner and replaces the progress view with the current list, so
        // earlier items stay visible under the error toast.
        eRecyclerView.setRefreshing(false);
        eRecyclerView.showRecycler();
        ToastUtils.showToast(this, getString(R.string.interact_error));
    }

    @Override
    public void showMyPartyList(List<MyParty> list) {
        // A null or empty list changes nothing, so old items remain and the progress or refresh
        // state is left as it was.
        if (list != null && list.size() > 0) {
            // Clearing also resets the adapter's year-header map, so headers are assigned afresh
            // for the new list.
            partiesAdapter.clear();
            partiesAdapter.addAll(list);
            eRecyclerView.showRecycler();
            partiesAdapter.notifyDataSetChanged();
        }
    }
}
