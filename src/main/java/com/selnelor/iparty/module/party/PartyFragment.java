/*
 * Shows the parties of one city at a time, with an advert banner, a horizontal list of parties,
 * and a detail area for the party at selectedIndex. The injected presenter is handed to the MVP
 * base through createPresenter. It loads data when onPresenterTaken runs and on pull-to-refresh,
 * then calls back into the show methods, which fill the list and render the selected party through
 * showParty. Clicks on the list, the join and exit buttons, and the location and subject texts all
 * read the party back from the adapter by selectedIndex, so that index and the adapter's list must
 * stay in step. Sign and location events arrive through EventBus while the view exists.
 */
package com.selnelor.iparty.module.party;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.base.mvp.MvpFragment;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.entities.Advert;
import com.selnelor.iparty.model.entities.BLocation;
import com.selnelor.iparty.model.entities.Joiner;
import com.selnelor.iparty.model.entities.Party;
import com.selnelor.iparty.model.entities.PartyLocation;
import com.selnelor.iparty.model.entities.Topic;
import com.selnelor.iparty.model.event.PartySignEvent;
import com.selnelor.iparty.module.game.PartyInteractActivity;
import com.selnelor.iparty.module.main.H5DetailsActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.map.PartyMapActivity;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.utils.DateUtil;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.MemberLayout;
import com.selnelor.iparty.widget.SwipeRefreshView;
import com.selnelor.iparty.widget.banner.BannerAdapter;
import com.selnelor.iparty.widget.banner.BannerLayout;
import com.selnelor.iparty.widget.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyFragment extends MvpFragment<PartyView,PartyListPresenter> implements PartyView{

    /**
     * These fields are filled by PartyFragment$$ViewBinder and set back to null in onDestroyView,
     * so they may only be touched while the view exists.
     */
    @Bind(R.id.banner)
    BannerLayout banner;
    @Bind(R.id.rv_subjects)
    RecyclerView rvSubjects;
    @Bind(R.id.tv_session)
    TextView tvSession;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.textview_subject)
    TextView textview_subject;
    @Bind(R.id.tv_place)
    TextView tvPlace;
    @Bind(R.id.partyImage)
    ImageView partyImage;
    @Bind(R.id.member_layout)
    MemberLayout memberLayout;
    @Bind(R.id.btn_exit_party)
    Button btnExitParty;
    @Bind(R.id.tv_restaurant)
    TextView tv_restaurant;
    @Bind(R.id.swipeRefreshView)
    SwipeRefreshView swipeRefreshView;
    @Bind(R.id.btn_join)
    Button btn_join;
    @Bind(R.id.tv_subject_desc)
    TextView tvSubjectDesc;

    /**
     * Both injected fields are filled by the activity component in onCreate, and createPresenter
     * returns this presenter instance to the MVP base.
     */
    @Inject
    AccountPreference accountPreference;
    @Inject
    PartyListPresenter presenter;

    /**
     * Kept across onCreateView calls of the retained instance, which reuses it when the context
     * matches.
     */
    private View rootView;
    private SubjectAdapter partyAdapter;
    private AdvertBannerAdapter advertAdapter;
    private Party selectedParty;

    /**
     * Position of the shown party in partyAdapter; every click handler looks the party up by it,
     * and the show callbacks update or reset it.
     */
    private int selectedIndex = 0;
    private String subjectUrl;
    private String subjectTitle;
    /**
     * Time string from the last party-list load; DateUtil.compareNowTime on it decides whether a
     * reload is due, and it is null until the first load.
     */
    private String serverTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the fields below, such as selectedIndex,
        // survive activity recreation.
        setRetainInstance(true);
        ((AppCompatActivityView) getActivity()).activityComponent().inject(this);
    }

    /**
     * Returns the injected instance instead of building one, so it only works once onCreate has
     * run the injection.
     */
    @Override
    protected PartyListPresenter createPresenter(PartyView view) {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated earlier by this retained instance for the same activity, with
        // its list set up once; a recreated activity gets a new view, as the old one holds the
        // destroyed activity. Fields are still re-bound every time, because onDestroyView unbinds
        // them.
        if (rootView == null || rootView.getContext() != inflater.getContext()) {
            rootView = inflater.inflate(R.layout.fragment_party, container, false);
            ButterKnife.bind(this, rootView);
            initSubjectList();
        } else {
            ButterKnife.bind(this, rootView);
        }
        // Delivers PartySignEvent and BLocation to the @Subscribe methods below on the main
        // thread, for as long as the view stands: onDestroyView unregisters.
        EventBus. getDefault().register(this);
        return  rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after each onCreateView, on the freshly bound fields.
        super.onViewCreated(view, savedInstanceState);
        memberLayout.setOnMemberClick(new MemberLayout.OnMemberClickListener() {
            @Override
            public void onMemberClick(Joiner joiner) {
                String cityName = accountPreference.getLastCityName();
                MobclickAgent.onEvent(getContext(), String.format("clickjoineduser", cityName));
                // A null joiner still logs the analytics event but opens nothing.
                if (joiner != null)
                    PersonDetailsActivity.openActivity(getContext(), joiner.userid);
            }
        });
        swipeRefreshView.setHorizontalScrollChild(banner);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads both the adverts and the party list; stopRefreshing or the show
                // callbacks end the spinner.
                getPresenter().loadAdverts();
                getPresenter().loadLastCityPartyList();
            }
        });
        banner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.RIGHT);
        banner.setIndicatorSize(6);
        // Join clicks are handled here rather than by the ViewBinder, since btn_join has no
        // @OnClick.
        bindJoinButton();

    }

    /**
     * Runs only when a new root view is inflated, so the adapter, layout manager, click listener
     * and item decoration are attached once per view.
     */
    private void initSubjectList() {
        partyAdapter = new SubjectAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false);
        rvSubjects.setLayoutManager(layoutManager);
        rvSubjects.setAdapter(partyAdapter);
        partyAdapter.setItemClickListener(new SubjectAdapter.OnSubjectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // selectedIndex is set before showParty, so later button clicks act on this party.
                selectedIndex = position;
                Party party = partyAdapter.getParty(position);
                L.d("partyid = " + party.partyid);
                showParty(party);

                //每次点击是做局的时间是否有更新
                if(DateUtil.compareNowTime(serverTime)){
                    getPresenter().loadLastCityPartyList();
                }

                String cityName = accountPreference.getLastCityName();
                MobclickAgent.onEvent(getContext(), String.format("clickparty（%S）", cityName));

            }
        });

        // Added once, with the retained root view.
        rvSubjects.addItemDecoration(new SpacingDecoration());

        // partyImage is part of the root view, so this listener stays with it when the view is
        // reused.
        partyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedParty is read again from the adapter on every tap, and a party with an
                // empty location url opens nothing.
                selectedParty = partyAdapter.getParty(selectedIndex);
                if (!TextUtils.isEmpty(selectedParty.partyLocation.url)) {
                    Intent intent = H5DetailsActivity.getStartIntent(getActivity(), selectedParty.partyLocation.url, selectedParty.partyLocation.shopname);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Reloads the last city's parties only when a server time is known and
     * DateUtil.compareNowTime(serverTime) returns true; before the first load it does nothing.
     */
    public void refreshIfNeeded() {
        if (!TextUtils.isEmpty(serverTime) && DateUtil.compareNowTime(serverTime)) {
            getPresenter().loadLastCityPartyList();
        }
    }

    /**
     * Renders one party into the detail views and sets the join button's label and state; a null
     * party leaves every view as it was.
     */
    private void showParty(Party party) {
        if (party != null) {
            // R.string.party_session is a format string filled with party.getNumber(), and the
            // result is wrapped in bold monospace HTML after the label.
            String session = String.format(getActivity().getResources().getString(R.string.party_session), party.getNumber());
            tvSession.setText(Html.fromHtml("场次：" + "<b><tt>" + session + "</tt></b>"));
            Topic topic = party.topic;
            // subjectTitle and subjectUrl are kept for onSubjectDescClick; a party without a topic
            // clears both the description text and the url.
            subjectTitle = party.partyName;
            if ( topic!= null) {
                tvSubjectDesc.setText(topic.desc);
                subjectUrl = topic.url;
            } else {
                tvSubjectDesc.setText(null);
                subjectUrl = null;
            }
            String restaurant = "";
            // The location's shop name is preferred, with the party name used when it is null;
            // party.getPartyLocation() must be non-null, since it is dereferenced here and again
            // below.
            if ((party.getPartyLocation()).shopname != null) {
                restaurant = party.getPartyLocation().shopname;
            } else {
                restaurant = party.getPartyName();
            }
            String restaurantPartyName = "地点：" + restaurant;
            tv_restaurant.setText(Html.fromHtml(restaurantPartyName));
            tvPlace.setText(party.getPartyLocation().addrStr);
            showTime(party.time);
            GlideUtil.loadImage(party.partyImg, partyImage, 400, R.drawable.default_party);

            memberLayout.setMembers(party.mens, party.womens);
            // The label supplied with the party is set first, and only the full-party case below
            // replaces it.
            btn_join.setText(party.partyBtn);
            // States 0, 5 and 6 disable the button and any state other than 1 enables it. In state
            // 1 it depends on the count: for example 4 men and 2 women give 6, so the button is
            // disabled and relabelled, while 5 members leave it enabled.
            if (party.partyState == 0 || party.partyState == 5 || party.partyState == 6){
                btn_join.setEnabled(false);
            } else if (party.partyState == 1){
                int memberCount = countMembers(party);
                if (memberCount == 6) {
                    btn_join.setEnabled(false);
                    btn_join.setText("已满员");
                } else {
                    btn_join.setEnabled(true);
                }
            } else {
                btn_join.setEnabled(true);
            }
        }
    }

    /**
     * Formats month-day and 24-hour time in the default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private void showTime(String time) {
        // time must hold epoch milliseconds as a decimal string; a null or non-numeric value
        // throws NumberFormatException.
        Long timeInMillis = Long.parseLong(time );
        String timeText = dateFormat.format(new Date(timeInMillis));
        // The text from DateUtil.getDay goes before the formatted time, separated by one space.
        String timeNext = DateUtil.getDay(timeInMillis) + " " + timeText;
        String event_time = "时间："+ "<b><tt>" + timeNext + "</tt></b>";
        tvTime.setText(Html.fromHtml(event_time));
        // textview_subject is hidden on every render, so once a party has been shown it stays
        // hidden.
        textview_subject.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_subject_desc)
    public void onSubjectDescClick() {
        String cityName = accountPreference.getLastCityName();
        MobclickAgent.onEvent(getContext(), String.format("clicksubject（%S）", cityName));
        startActivity(H5DetailsActivity.getStartIntent(getActivity(), subjectUrl, subjectTitle));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus. getDefault().unregister(this);
    }

    @Override
    public void onPresenterTaken(BasePresenter presenter) {
        super.onPresenterTaken(presenter);
        getPresenter().loadAdverts();
        if (TextUtils.isEmpty(accountPreference.getLastCityName())) {
            ((MainActivity) getActivity()).updateCity("深圳");
            getPresenter().loadPartyList(77);
        } else {
            int cityId = accountPreference.getLastCityId();
            ((MainActivity) getActivity()).updateCity(accountPreference.getLastCityName());
            getPresenter().loadPartyList(cityId);
        }
    }

    public void dismissProgressDialog() {
        ProgressDialogHelper.getInstance(getActivity()).dismiss();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshView.setRefreshing(false);
        dismissProgressDialog();
    }

    @Override
    public void showPartiesByCity(List<Party> list, String time) {
        // serverTime is stored on every load so that refreshIfNeeded and list clicks can compare
        // against it.
        this.serverTime = time;
        swipeRefreshView.setRefreshing(false);
        partyAdapter.setParties(list);
        // A shorter list no longer holds the picked position: the first party is shown instead.
        if (partyAdapter.getParty(selectedIndex) == null) {
            selectedIndex = 0;
            partyAdapter.setSelectedIndex(0);
        }
        // If getParty(0) is also null, showParty does nothing and the detail views keep their old
        // content.
        showParty(partyAdapter.getParty(selectedIndex));
    }

    @Override
    public void showPartiesWithIndex(List<Party> list, int index, String time) {
        this.serverTime = time;
        swipeRefreshView.setRefreshing(false);
        partyAdapter.setParties(list);
        partyAdapter.setSelectedIndex(index);
        selectedIndex = index;
        showParty(partyAdapter.getParty(selectedIndex));
    }

    @Override
    public void showAdverts(List<Advert> list) {
        swipeRefreshView.setRefreshing(false);
        advertAdapter = new AdvertBannerAdapter(list);
        banner.setBannerAdapter(advertAdapter);
        advertAdapter.setOnItemClickListener(new BannerAdapter.ItemClickListener<Advert>() {
            @Override
            public void onItemClick(int position, Advert item) {
                Intent intent = H5DetailsActivity.getStartIntent(getActivity(), item.url, item.title);
                startActivity(intent);
                MobclickAgent.onEvent(getContext(), String.format("clickad（%S）", item.adid));
            }
        });
        banner.startAutoPlay();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessageWithCode(String message, int code) {
        // Code 2012 gets a dialog whose OK reloads the parties for the saved city. When the saved
        // name is empty or the id is not above 0, it uses city id 77 with a fixed name instead.
        // Any other code shows the message as a toast.
        if (code == 2012) {
            ConfirmDialog dialog = ConfirmDialog.createWithContent("您当前所在的地区暂时还不支持");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String accountCity = accountPreference.getLastCityName();
                    if (!TextUtils.isEmpty(accountCity) && accountPreference.getLastCityId() > 0) {
                        getPresenter().loadPartyList(accountPreference.getLastCityId());
                        ((MainActivity)getActivity()).updateCity(accountPreference.getLastCityName());
                    } else {
                        getPresenter().loadPartyList(77);
                        ((MainActivity)getActivity()).updateCity("深圳");
                    }
                }
            });
            dialog.show(getActivity());
        } else {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    @Override
    public void openPartyInteract(int partyId) {
        startActivity(PartyInteractActivity.getStartIntent(getActivity(), partyId));
    }

    @Override
    public void showCitySwitchDialog(final int cityId, final String cityName) {
        ConfirmDialog dialog = ConfirmDialog.createWithContent(
                String.format(getString(R.string.dialog_info_city), cityName));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadPartyListByCity(cityId, cityName);
            }
        });
        dialog.show(getActivity());
    }

    void bindJoinButton() {
        // join button clicks, throttled to one per second
        com.jakewharton.rxbinding.view.RxView.clicks(btn_join)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // A logged-out user is sent to LoginActivity and the click ends there.
                        if (!Account.INSTANCE.isLogin()) {
                            startActivity(LoginActivity.getStartIntent(getActivity(), true));
                            return;
                        }
                        // The party is read by selectedIndex at click time, so the click acts on
                        // whichever party was last shown.
                        Party party = partyAdapter.getParty(selectedIndex);
                        L.d("party.partyid = " + party.partyid);
                        L.d("party.partyState = " + party.partyState);
                        // partyState 1 joins and 2 asks to exit. States 3 and 4 ask the presenter
                        // to check the state, passing the current value. Any other state does
                        // nothing.
                        switch (party.partyState) {
                            case 1:
                                joinParty(party);
                                break;
                            case 2:
                                exitParty();
                                break;
                            case 3:
                                getPresenter().checkPartyState(party.getPartyid(), party.partyState);
                                break;
                            case 4:
                                getPresenter().checkPartyState(party.getPartyid(), party.partyState);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * A user missing sex, nickname or avatar gets MainActivity.showMyFirst(true) instead of
     * joining; only a complete profile with a non-null party reaches presenter.joinParty.
     */
    private void joinParty(Party party) {
        String cityName = accountPreference.getLastCityName();
        MobclickAgent.onEvent(getContext(), String.format("clickjoin（%S）", cityName));
        User user = User.getUser(accountPreference.getUID());
        if (TextUtils.isEmpty(user.sex) || TextUtils.isEmpty(user.nickname) || TextUtils.isEmpty(user.avatar)) {
            ((MainActivity) getActivity()).showMyFirst(true);
        } else if (party != null) {
            presenter.joinParty(party.partyid);
        }
    }

    @OnClick(R.id.btn_exit_party)
    void exitParty() {
        String cityName = accountPreference.getLastCityName();
        MobclickAgent.onEvent(getContext(), String.format("clickcanceljoin（%S）", cityName));
        final Party party = partyAdapter.getParty(selectedIndex);
        // When DateUtil.compareNowTime on the party's time returns true, only the timeout toast
        // shows; otherwise the exit request is sent after the user confirms, for the party
        // captured here.
        if (DateUtil.compareNowTime(party.getTime())) {
            ToastUtils.showToast(getContext(), getString(R.string.msg_party_timeout));
        } else {
            ConfirmDialog dialog = ConfirmDialog.createWithContent(getString(R.string.party_exit_prompt));
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (party != null) {
                        presenter.exitParty(party.partyid);
                    }
                }
            });
            dialog.show(getActivity());
        }
    }

    @OnClick({R.id.tv_place, R.id.tv_restaurant})
    void clickPartyLocation() {
        String cityName = accountPreference.getLastCityName();
        MobclickAgent.onEvent(getContext(), String.format("clickaddress（%S）", cityName));
        PartyLocation location = partyAdapter.getParty(selectedIndex).partyLocation;
        startActivity(PartyMapActivity.getStartIntent(getActivity(), location));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PartySignEvent event) {
        if (event.isSignSuccessful){
            getPresenter().loadLastCityPartyList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BLocation event) {
        if (event != null && !TextUtils.isEmpty(event.city)) {
            getPresenter().resolveLocationCity(event);
        }
    }
    /**
     * Spaces the horizontal subject list so that nine items of equal width fill the list's width
     * with ten equal gaps.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Spacing is measured from the first item laid out, with unspecified measure specs
            // (0), so the item reports its natural width. A result of 0 is measured again on the
            // next call.
            if (spacing == 0) {
                view.measure(0, 0);
                int width = view.getMeasuredWidth();
                // Example: a 1080-pixel list and 100-pixel items give (1080 - 900) / 10 = 18.
                spacing = (parent.getWidth() - 9 * width) / 10;
            }

            // Only adapter position 0 gets a left gap, while every item gets a right gap, so nine
            // items have ten gaps: 9 × 100 + 10 × 18 = 1080.
            outRect.set(parent.getChildAdapterPosition(view) == 0 ? spacing : 0, 0, spacing, 0);

        }
    }
    /**
     * Adds the sizes of the women and men lists, counting a null list or a null party as 0;
     * showParty compares the sum with 6.
     */
    private int countMembers(Party party) {
        int count = 0;
        if (party != null) {
            if (party.womens != null) {
                count += party.womens.size();
            }
            if (party.mens != null) {
                count += party.mens.size();
            }
        }
        return count;
    }
}
