// Stand-in for the Hyphenate SDK's EMGroupManager: the user's groups on the IM relay (a party's group holds its joiners).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMGroupManager {
    private volatile List<EMGroup> groups = Collections.emptyList();

    /**
     * Fetches the current user's groups (blocking); on failure the groups known so far stay.
     */
    public void loadAllGroups() {
        // Asks the relay every time, whereas the SDK's loadAllGroups only reads its local database
        // and getJoinedGroupsFromServer does the fetching.
        try {
            JSONArray list = EMClient.post("im/groups", "user", EMClient.getInstance().getCurrentUser()).getJSONArray("groups");
            List<EMGroup> loaded = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                loaded.add(new EMGroup(list.getJSONObject(i)));
            }
            groups = loaded;
        } catch (HyphenateException | JSONException e) {
            e.printStackTrace();
        }
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }

    public EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        try {
            return new EMGroup(EMClient.post("im/group", "groupid", groupId).getJSONObject("group"));
        } catch (JSONException e) {
            throw new HyphenateException(EMClient.SERVER_NOT_REACHABLE, e.toString());
        }
    }

    void clear() {
        groups = Collections.emptyList();
    }
}
