/*
 * Reads party details from a chat message, then, given a Context, opens the party interaction
 * screen for that party. parseMessage must run first (build() does this), because
 * doCommand(Context) relies on partyid.
 */
package com.selnelor.iparty.model.command;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.selnelor.iparty.module.game.PartyInteractActivity;

public class SignInTimeCmd implements ICommand {

    private String cmd;
    private int partyid;
    private String partyName;
    private String partyTime;

    public static SignInTimeCmd build(EMMessage message) {
        SignInTimeCmd timeCmd = new SignInTimeCmd();
        timeCmd.parseMessage(message);
        return timeCmd;
    }

    /**
     * The getters throw when an attribute is absent. Parsing then stops at that point, and the
     * later fields keep their defaults.
     */
    @Override
    public void parseMessage(EMMessage message) {
        try {
            // If "cmd" is present but "partyid" is absent, partyid stays 0 and name and time stay
            // null. If only "name" is absent, partyid is already set, so the screen still opens.
            cmd = message.getStringAttribute("cmd");
            partyid = message.getIntAttribute("partyid");
            partyName = message.getStringAttribute("name");
            partyTime = message.getStringAttribute("time");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doCommand() {
    }

    @Override
    public void doCommand(Context context) {
        // Opens the party interaction screen for partyid; 0 means parsing failed before that field
        // and there is no party to open.
        if (partyid == 0) {
            return;
        }
        // The screen receives only the party id, not the parsed name or time.
        Intent intent = PartyInteractActivity.getStartIntent(context, partyid);
        context.startActivity(intent);
    }
}
