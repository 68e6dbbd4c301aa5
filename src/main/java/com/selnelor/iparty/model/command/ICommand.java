/*
 * Contract for commands that read a chat message, then run.
 */
package com.selnelor.iparty.model.command;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public interface ICommand {
    void parseMessage(EMMessage message);
    void doCommand();

    void doCommand(Context context);
}
