/*
 * Shows a party's signed-in men and women, lets the user sign in, and displays the party game's
 * current task. Every network call goes through request, whose success path rebuilds the member
 * rows, sign-in button, game name and next-task button from the returned sign-in list before it
 * shows any task the response carries. When the list says a game is running but carries no task,
 * request chains a task-info call through the same path. gameState, overwritten by each successful
 * response, decides whether the compere's button starts or advances the game.
 */
package com.selnelor.iparty.module.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.entities.PartyTask;
import com.selnelor.iparty.model.entities.SignIner;
import com.selnelor.iparty.model.event.PartyGameEvent;
import com.selnelor.iparty.model.event.PartySignEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.network.PartyAPIService;
import com.selnelor.iparty.model.response.PartyTaskResponse;
import com.selnelor.iparty.model.response.SignInListResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.RxUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.SignMemberLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 派对互动：签到名单、签到，以及主持人带领的派对游戏
 */
public class PartyInteractActivity extends BaseActivity {

    /**
     * Indexed by member position modulo 3: members 0, 1 and 2 go left, centre and right, and
     * member 4 gives 4 % 3 = 1, centre again.
     */
    private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};

    /**
     * Assigned by the Dagger members injector in onCreate; token and user id are read through it.
     */
    DataManager dataManager;

    @Bind(R.id.sml_mens)
    SignMemberLayout smlMens;
    @Bind(R.id.sml_womens)
    SignMemberLayout smlWomens;
    @Bind(R.id.btn_sign_in)
    Button btnSignIn;
    @Bind(R.id.tv_game)
    TextView tvGame;
    @Bind(R.id.tv_task_index)
    TextView tvTaskIndex;
    @Bind(R.id.tv_task_title)
    TextView tvTaskTitle;
    @Bind(R.id.tv_task_content)
    TextView tvTaskContent;
    @Bind(R.id.btn_next_task)
    Button btnNextTask;

    /**
     * Collects every request subscription so onDestroy can cancel all outstanding calls at once.
     */
    rx.subscriptions.CompositeSubscription subscription;
    /**
     * Read from the start intent; 0 when the extra is absent.
     */
    private int partyId;
    /**
     * 0 not started, 1 running, 2 over.
     */
    private int gameState;

    /**
     * Stores the party id under the same key onCreate reads back.
     */
    public static Intent getStartIntent(Context context, int partyId) {
        Intent intent = new Intent(context, PartyInteractActivity.class);
        intent.putExtra("partyId", partyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_interact);
        // Injection must come before request below, because token() reads dataManager.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        partyId = getIntent().getIntExtra("partyId", 0);
        // Must run before the first request, which adds its subscription to this field.
        subscription = RxUtil.getNewCompositeSubIfUnsubscribed(subscription);
        // Registered so onEventMainThread receives game tasks; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // First load of the sign-in list; signIn is false, so no PartySignEvent is posted.
        request(api().getSignInList(token(), partyId), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels pending calls so their callbacks no longer update this screen's views.
        RxUtil.unsubscribeIfNotNull(subscription);
    }

    @OnClick(R.id.btn_sign_in)
    void clickSignIn() {
        // The reply is a sign-in list; passing signIn true posts PartySignEvent once it succeeds.
        request(api().checkInParty(token(), partyId, 1), true);
    }

    /**
     * Only the compere sees this button: it starts the game, then moves it on.
     */
    @OnClick(R.id.btn_next_task)
    void clickNextTask() {
        // gameState 0 asks getPartyTaskInit and any other value getPartyTaskNext; once the init
        // reply sets gameState to 1, the next tap calls getPartyTaskNext.
        request(gameState == 0 ? api().getPartyTaskInit(token(), partyId) : api().getPartyTaskNext(token(), partyId), false);
    }

    /**
     * The compere's next task reaches the other members as the nextTask IM command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PartyGameEvent event) {
        // showTask blanks the three task views when the task is null.
        showTask(event.data);
    }

    private PartyAPIService api() {
        return NetworkClient.getPartyAPIService();
    }

    private String token() {
        // Every party call sends this account token.
        return dataManager.getAccountPref().getToken();
    }

    /**
     * Every call answers with the sign-in list; the task calls add the task. A successful sign-in
     * tells the party tab to reload.
     */
    private void request(Observable<? extends SignInListResponse> call, final boolean signIn) {
        // The compose casts the stream to SignInListResponse, so one subscriber handles plain
        // lists and PartyTaskResponse alike; the subscriber touches views directly, so it relies
        // on ioToMain delivering on the main thread.
        subscription.add(call.compose(SchedulerTransformers.<SignInListResponse>ioToMain())
                .subscribe(new Action1<SignInListResponse>() {
                    @Override
                    public void call(SignInListResponse response) {
                        // A failed response shows the server's message and leaves every view and
                        // gameState as they were.
                        if (!response.isSucceeded()) {
                            ToastUtils.showToast(PartyInteractActivity.this, response.msg);
                            return;
                        }
                        // Runs first so gameState is already updated when the branch below reads
                        // it.
                        showSignInList(response);
                        if (signIn) {
                            EventBus.getDefault().post(new PartySignEvent(partyId, true));
                        }
                        // A plain list while gameState is 1 asks getPartyTaskInfo for the running
                        // task, whose reply comes back through this same callback.
                        if (response instanceof PartyTaskResponse) {
                            showTask(((PartyTaskResponse) response).data);
                        } else if (gameState == 1) {
                            request(api().getPartyTaskInfo(token(), partyId), false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures are logged and shown as a generic toast; the
                        // views keep their last state.
                        L.e("party interact,error", throwable);
                        ToastUtils.showToast(PartyInteractActivity.this, getString(R.string.interact_error));
                    }
                }));
    }

    private void showSignInList(SignInListResponse response) {
        // gameState always follows the latest successful response, never a local change.
        gameState = response.gamestate;
        // The non-short-circuit | makes both lists always rebuild, even when the user is already
        // found among the men.
        boolean signed = showMembers(smlMens, response.mens) | showMembers(smlWomens, response.womens);
        btnSignIn.setVisibility(signed ? View.GONE : View.VISIBLE);
        tvGame.setText(response.game == null ? "" : response.game.name);
        // Visible only when iscompere is 1 and gameState is 0 or 1; at 2 the button hides.
        btnNextTask.setVisibility(response.iscompere == 1 && gameState < 2 ? View.VISIBLE : View.GONE);
        // Start text while the game has not begun, next-task text afterwards.
        btnNextTask.setText(gameState == 0 ? R.string.interact_game_start : R.string.interact_game_next);
    }

    /**
     * Three members to a row, left, centre and right; returns whether the user is among them
     * signed in.
     */
    private boolean showMembers(SignMemberLayout layout, List<SignIner> members) {
        // Each response rebuilds the rows from scratch, so old items are removed first.
        layout.removeAllViews();
        boolean signed = false;
        String uid = dataManager.getAccountPref().getUID();
        // A null list is treated as empty, adds nothing and returns false.
        for (int i = 0; members != null && i < members.size(); i++) {
            SignIner member = members.get(i);
            View item = getLayoutInflater().inflate(R.layout.item_sign_member, layout, false);
            ((FrameLayout.LayoutParams) item.getLayoutParams()).gravity = GRAVITIES[i % 3];
            GlideUtil.loadAvatar(member.getAvatar(), (ImageView) item.findViewById(R.id.avatar));
            // The compere label wins over the sign-in state, so a signed-in compere still reads as
            // compere.
            int state = member.getCompere() == 1 ? R.string.interact_compere
                    : member.getSignin() == 1 ? R.string.interact_signed : R.string.interact_unsigned;
            ((TextView) item.findViewById(R.id.tv_name)).setText(getString(R.string.interact_member, member.getNickname(), getString(state)));
            layout.addView(item);
            // Counts only an entry that is signed in and whose user id equals the logged-in uid;
            // getUserid must not return null here.
            signed |= member.getSignin() == 1 && member.getUserid().equals(uid);
        }
        return signed;
    }

    private void showTask(PartyTask task) {
        // The index string is formatted from index and total, for example 2 and 5.
        tvTaskIndex.setText(task == null ? "" : getString(R.string.interact_task_index, task.index, task.total));
        tvTaskTitle.setText(task == null ? "" : task.title);
        tvTaskContent.setText(task == null ? "" : task.content);
    }
}
