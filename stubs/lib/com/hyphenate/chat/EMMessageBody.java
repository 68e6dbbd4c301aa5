// Stand-in for the Hyphenate SDK's EMMessageBody.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
