/*
 * Turns an IM message's title, digest and img attributes into a read-only holder for a
 * picture-and-text row. build creates the holder and fills it in one call, so callers never see
 * the fields unset; the message is read once, and later changes to it are not reflected.
 */
package com.selnelor.iparty.model.command;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * A picture-and-text message from the system user: a text message whose "cmd" attribute is "H5",
 * with its title, digest and image in further attributes.
 */
public class H5_Command implements ICommand {

    private String title;
    private String digest;
    private String img;

    public static H5_Command build(EMMessage message) {
        H5_Command command = new H5_Command();
        command.parseMessage(message);
        return command;
    }

    @Override
    public void parseMessage(EMMessage message) {
        // The second argument is the fallback, so an absent attribute yields an empty string
        // rather than null.
        title = message.getStringAttribute("title", "");
        digest = message.getStringAttribute("digest", "");
        img = message.getStringAttribute("img", "");
    }

    @Override
    public void doCommand() {
    }

    @Override
    public void doCommand(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public String getDigest() {
        return digest;
    }

    public String getImg() {
        return img;
    }
}
