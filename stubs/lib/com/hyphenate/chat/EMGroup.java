// Stand-in for the Hyphenate SDK's EMGroup: a group of the IM relay (a party's joiners and system user "1").
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final List<String> members = new ArrayList<>();

    EMGroup(JSONObject json) throws JSONException {
        groupId = json.getString("groupid");
        groupName = json.optString("name");
        JSONArray list = json.getJSONArray("members");
        for (int i = 0; i < list.length(); i++) {
            members.add(list.getString(i));
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getMembers() {
        return Collections.unmodifiableList(members);
    }
}
