/*
 * Hosts the main tabs and reacts to app-wide events. Checking a radio button maps its index in
 * rgTabs to a tab; showTab hides the previous fragment, shows or adds the new one, and switches
 * the toolbar actions that belong to the chat and Me tabs. EventBus delivers city updates for the
 * title, new-message notices for the unread badge, and match-time commands that ask the presenter
 * for pending party ratings; a rating found opens ImpressionActivity. Toolbar action taps are
 * posted back out as ToolBarEvents for whichever fragment listens.
 */
package com.selnelor.iparty.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.module.chat.ChatConversationListFragment;
import com.selnelor.iparty.module.friends.FriendCircleFragment;
import com.selnelor.iparty.module.me.PersonalFragment;
import com.selnelor.iparty.module.party.PartyFragment;
import com.selnelor.iparty.model.command.MatchTimeCmd;
import com.selnelor.iparty.model.entities.PartyRate;
import com.selnelor.iparty.model.event.MessageEvent;
import com.selnelor.iparty.model.event.ToolBarEvent;
import com.selnelor.iparty.module.impression.ImpressionActivity;
import com.selnelor.iparty.widget.TitleToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: four tabs (parties, chats, friends, me) under a toolbar titled with the city.
 * A tab's fragment is added on its first visit and then only hidden and shown, so its view lives
 * as long as this screen.
 */
public class MainActivity extends AppCompatActivityView<MainView, MainPresenter> implements MainView {

    /**
     * Read once in onCreate to pick the first tab.
     */
    private static final String EXTRA_ME_FIRST = "meFirst";
    /**
     * Fragment tags are this prefix plus the tab index, such as tab2 for friends, which is how
     * showTab finds added fragments again.
     */
    private static final String TAB_TAG = "tab";
    /**
     * These values must match the order of the radio buttons inside rgTabs, because showTab's
     * index comes from indexOfChild.
     */
    private static final int TAB_PARTY = 0;
    private static final int TAB_CHAT = 1;
    private static final int TAB_FRIENDS = 2;
    private static final int TAB_ME = 3;

    /**
     * Injected in onCreate; createPresenter returns this instance.
     */
    MainPresenter mainPresenter;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    @Bind(R.id.tv_group)
    TextView tvGroup;

    @Bind(R.id.tv_add_user)
    TextView tvAddUser;

    @Bind(R.id.tv_setting)
    TextView tvSetting;

    @Bind(R.id.rg_tabs)
    RadioGroup rgTabs;

    @Bind(R.id.tv_unread)
    TextView tvUnread;

    /**
     * -1 means no tab shown yet, so the first showTab finds no fragment tagged tab-1 to hide.
     */
    private int currentTab = -1;

    public static Intent getStartIntent(Context context, boolean isLogin) {
        return getStartIntent(context, isLogin, false);
    }

    /**
     * isLogin: every caller passes true and nothing reads it. meFirst opens the Me tab, as after
     * registering. An earlier main screen under the caller is replaced by this one.
     */
    public static Intent getStartIntent(Context context, boolean isLogin, boolean meFirst) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra(EXTRA_ME_FIRST, meFirst);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before rgTabs.check below, which reaches getPresenter through showTab when the
        // party tab is chosen.
        activityComponent().inject(this);
        toolbar.setLeftViewVisibility(View.GONE);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked id into a position: the third button gives 2,
                // TAB_FRIENDS.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Checking fires the listener above, so this call is what shows the first tab.
        rgTabs.check(getIntent().getBooleanExtra(EXTRA_ME_FIRST, false) ? R.id.rb_me : R.id.rb_party);
        if (Account.INSTANCE.isLogin()) {
            getPresenter().loadPartyRate(); // also asked for while this screen was closed
        }
    }

    @Override
    protected MainPresenter createPresenter(MainView view) {
        return mainPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume so the badge matches the IM unread count after returning from
        // other screens.
        refreshMessageCircle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return; // RadioGroup.check reports the same tab twice
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // With currentTab still -1 this looks up tab-1, finds nothing and hides nothing.
        Fragment current = manager.findFragmentByTag(TAB_TAG + currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = manager.findFragmentByTag(TAB_TAG + index);
        // createTab never returns null, so a tab without a fragment always gets one added.
        if (fragment != null) {
            transaction.show(fragment);
        } else if ((fragment = createTab(index)) != null) {
            transaction.add(R.id.fl_content, fragment, TAB_TAG + index);
        }
        // commit is asynchronous; the transaction runs later unless forced below.
        transaction.commit();
        if (index == TAB_PARTY) {
            // Running the commit now makes the party fragment exist before location starts.
            manager.executePendingTransactions(); // the party tab hears the located city
            getPresenter().startLocation();
        }
        // Updated after the transaction so the next call hides this tab.
        currentTab = index;
        // The chat tab shows the group and add-user actions, Me shows settings, and party and
        // friends show none.
        tvGroup.setVisibility(index == TAB_CHAT ? View.VISIBLE : View.GONE);
        tvAddUser.setVisibility(index == TAB_CHAT ? View.VISIBLE : View.GONE);
        tvSetting.setVisibility(index == TAB_ME ? View.VISIBLE : View.GONE);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_PARTY:
                return new PartyFragment();
            case TAB_CHAT:
                return new ChatConversationListFragment();
            case TAB_FRIENDS:
                return new FriendCircleFragment();
            // Covers TAB_ME and any other index, so an unexpected index still yields
            // PersonalFragment.
            default:
                return new PersonalFragment();
        }
    }

    @OnClick(R.id.tv_group)
    void clickGroup() {
        // Only posts the tap; a listening fragment, not this screen, acts on it.
        EventBus.getDefault().post(new ToolBarEvent.GroupEvent(true));
    }

    @OnClick(R.id.tv_add_user)
    void clickAddUser() {
        EventBus.getDefault().post(new ToolBarEvent.AddUserEvent(true));
    }

    @OnClick(R.id.tv_setting)
    void clickSetting() {
        EventBus.getDefault().post(new ToolBarEvent.SettingEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityUpdate(ToolBarEvent.CityUpdateEvent event) {
        // The toolbar title is the city carried by the event.
        updateCity(event.city);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageEvent event) {
        // A new message only triggers a recount; the event's content is not read.
        refreshMessageCircle();
    }

    /**
     * After a party the server asks, over IM, for ratings of its members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchTime(MatchTimeCmd cmd) {
        getPresenter().loadPartyRate();
    }

    @Override
    public void showPartyRate(PartyRate partyRate) {
        // The presenter calls this only with a non-empty users list.
        startActivity(ImpressionActivity.getStartIntent(this, partyRate.partyId, partyRate.users));
    }

    public void updateCity(String city) {
        toolbar.setTitle(city);
    }

    /**
     * Opens the Me tab, where the profile can be completed.
     */
    public void showMyFirst(boolean show) {
        // false does nothing; true checks the Me button, whose listener then calls showTab.
        if (show) {
            rgTabs.check(R.id.rb_me);
        }
    }

    public void refreshMessageCircle() {
        int count = getPresenter().getUnreadCount();
        // A count of 0 hides the badge, so its text is only seen when positive.
        tvUnread.setText(String.valueOf(count));
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
