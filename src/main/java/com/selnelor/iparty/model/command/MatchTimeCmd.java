/*
 * Holds a party's id, name and time read from a chat message's attributes. build() creates an
 * instance and fills it at once, and parseMessage never throws.
 */
package com.selnelor.iparty.model.command;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class MatchTimeCmd implements ICommand {

    public String cmd;
    public int partyId;
    public String partyName;
    public String partyTime;
    /**
     * Returns a fully parsed instance, so callers never see unset fields.
     */
    public static MatchTimeCmd build(EMMessage message) {
        MatchTimeCmd timeCmd = new MatchTimeCmd();
        timeCmd.parseMessage(message);
        return timeCmd;
    }

    @Override
    public void parseMessage(EMMessage message) {
        // Missing attributes fall back to defaults: "" for the strings and 0 for partyid.
        cmd = message.getStringAttribute("cmd", "");
        partyId = message.getIntAttribute("partyid", 0);
        partyName = message.getStringAttribute("name", "");
        partyTime = message.getStringAttribute("time", "");
    }

    @Override
    public void doCommand() {

    }

    @Override
    public void doCommand(Context context) {
    }
}
