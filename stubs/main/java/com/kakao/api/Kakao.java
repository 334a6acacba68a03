/*
 * Stand-in for the Kakao SDK's Kakao client: login session, local user, friends, invitations and
 * push token. No Kakao server is called. Tokens, the push token and each player's game data are
 * kept in the app's SharedPreferences (STORE). The local player and the friends are the settings
 * in kakao-standin.properties on the class path; a System property of the same name wins.
 *
 * Error statuses (in the "status" of the error result): -400 not logged in, -13 not a friend,
 * -14 the receiver blocks messages, -31 already sent within the wait, -100 not enough hearts or
 * no such message.
 */
package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kakao {
    static final String STORE = "kakao_standin";
    static final String SETTINGS_FILE = "kakao-standin.properties";
    /**
     * An invitation can be sent to the same friend again after 31 days (seconds).
     */
    static final long INVITE_WAIT = 3600 * 24 * 31;
    private static Properties settings;

    private final Context context;

    public Kakao(Context context) {
        this.context = context;
    }

    public boolean hasTokens() {
        return loggedIn(context);
    }

    /**
     * Confirms the stored session. With none there is nothing to confirm: the player has to log in.
     */
    public void authorize(KakaoResponseHandler handler) {
        handler.start();
        if (hasTokens()) {
            handler.complete(json("access_token", store(context).getString("access_token", "")));
        } else {
            handler.error(401, -400);
        }
    }

    /**
     * Ignores the activity and shows no login screen: a new random token is stored and reported at
     * once, whereas the SDK's login goes through Kakao's own login screen.
     */
    public void login(Activity activity, KakaoResponseHandler handler) {
        handler.start();
        String accessToken = UUID.randomUUID().toString();
        store(context).edit().putString("access_token", accessToken).commit();
        handler.complete(json("access_token", accessToken));
    }

    /**
     * No login activity is started here, so a result only confirms the stored session or ends the
     * login with an error.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, KakaoResponseHandler handler) {
        if (resultCode == Activity.RESULT_OK && hasTokens()) {
            handler.complete(json("access_token", store(context).getString("access_token", "")));
        } else {
            handler.error(401, -400);
        }
        return true;
    }

    public void logout(KakaoResponseHandler handler) {
        store(context).edit().remove("access_token").commit();
        handler.complete(new JSONObject());
    }

    /**
     * Ends the session and deletes the local player's game data and push token.
     */
    public void unregister(KakaoResponseHandler handler) {
        if (!hasTokens()) {
            handler.error(401, -400);
            return;
        }
        String me = myId();
        store(context).edit().remove("access_token").remove("push_token")
                .remove("heart." + me).remove("heart_regen_at." + me).remove("exp." + me).remove("public_data." + me).remove("private_data." + me)
                .remove("best_score." + me).remove("message_blocked." + me).remove("messages." + me).commit();
        handler.complete(new JSONObject());
    }

    public void localUser(KakaoResponseHandler handler) {
        if (!hasTokens()) {
            handler.error(401, -400);
            return;
        }
        JSONObject result = json("user_id", myId());
        try {
            result.put("nickname", setting("kakao.nickname"));
            result.put("country_iso", setting("kakao.country_iso"));
            result.put("profile_image_url", setting("kakao.profile_image_url"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.complete(result);
    }

    public void friends(KakaoResponseHandler handler) {
        if (!hasTokens()) {
            handler.error(401, -400);
            return;
        }
        handler.complete(friendsResult(context, false));
    }

    /**
     * Invites a friend who does not play. Records the time, which friends() then reports as
     * last_message_sent_at.
     */
    public void sendInviteMessage(KakaoResponseHandler handler, String receiverId, String message) {
        if (!hasTokens()) {
            handler.error(401, -400);
            return;
        }
        if (find(settingList("kakao.invite_friends"), receiverId) == null) {
            handler.error(400, -13);
            return;
        }
        SharedPreferences store = store(context);
        long now = System.currentTimeMillis() / 1000;
        String sentKey = "sent_at." + myId() + "." + receiverId;
        if (now - store.getLong(sentKey, 0) < INVITE_WAIT) {
            handler.error(400, -31);
            return;
        }
        store.edit().putLong(sentKey, now).commit();
        handler.complete(json("receiver_id", receiverId));
    }

    public String getPushToken() {
        return store(context).getString("push_token", "");
    }

    /**
     * The stand-in has no push alert option; alerts are always on.
     */
    public boolean isPushAlert() {
        return true;
    }

    public void getPushInfo(KakaoResponseHandler handler) {
        if (!hasTokens()) {
            handler.error(401, -400);
            return;
        }
        String pushToken = getPushToken();
        JSONObject result = json("push_token", pushToken);
        try {
            result.put("need_reg", pushToken.length() == 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.complete(result);
    }

    /**
     * Stand-in only: GCMManager records the token it registered.
     */
    public void setPushToken(String pushToken) {
        store(context).edit().putString("push_token", pushToken).commit();
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    static boolean loggedIn(Context context) {
        return store(context).getString("access_token", "").length() > 0;
    }

    static String myId() {
        return setting("kakao.user_id");
    }

    static synchronized String setting(String key) {
        if (settings == null) {
            settings = new Properties();
            InputStream in = Kakao.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
            if (in != null) {
                try {
                    settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                    in.close();
                } catch (IOException e) {
                    throw new IllegalStateException(SETTINGS_FILE, e);
                }
            }
        }
        return System.getProperty(key, settings.getProperty(key, "")).trim();
    }

    /**
     * A list setting: entries split by ',', fields of an entry by ':'.
     */
    static List<String[]> settingList(String key) {
        List<String[]> list = new ArrayList<String[]>();
        for (String entry : setting(key).split(",")) {
            if (entry.trim().length() > 0) {
                list.add(entry.trim().split(":"));
            }
        }
        return list;
    }

    static String[] find(List<String[]> list, String userId) {
        for (String[] entry : list) {
            if (entry[0].equals(userId)) {
                return entry;
            }
        }
        return null;
    }

    static JSONObject json(String key, Object value) {
        JSONObject result = new JSONObject();
        try {
            result.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /**
     * The friends as app_friends_info (friends who play) and friends_info (friends to invite).
     * Ranked adds the local player to the app friends, with rank, season_score and best_score,
     * ordered by best score.
     */
    static JSONObject friendsResult(Context context, boolean ranked) {
        SharedPreferences store = store(context);
        String me = myId();
        List<JSONObject> appFriends = new ArrayList<JSONObject>();
        JSONArray friends = new JSONArray();
        try {
            if (ranked) {
                JSONObject mine = json("user_id", me);
                mine.put("nickname", setting("kakao.nickname"));
                mine.put("profile_image_url", setting("kakao.profile_image_url"));
                mine.put("message_blocked", store.getBoolean("message_blocked." + me, false));
                mine.put("last_message_sent_at", 0);
                mine.put("best_score", store.getInt("best_score." + me, 0));
                appFriends.add(mine);
            }
            for (String[] entry : settingList("kakao.friends")) {
                JSONObject friend = json("user_id", entry[0]);
                friend.put("nickname", entry[1]);
                friend.put("profile_image_url", "");
                friend.put("message_blocked", store.getBoolean("message_blocked." + entry[0], false));
                friend.put("last_message_sent_at", store.getLong("sent_at." + me + "." + entry[0], 0));
                friend.put("supported_device", true);
                if (ranked) {
                    friend.put("best_score", store.getInt("best_score." + entry[0], Integer.parseInt(entry[2])));
                }
                appFriends.add(friend);
            }
            for (String[] entry : settingList("kakao.invite_friends")) {
                JSONObject friend = json("user_id", entry[0]);
                friend.put("nickname", entry[1]);
                friend.put("profile_image_url", "");
                friend.put("message_blocked", false);
                friend.put("last_message_sent_at", store.getLong("sent_at." + me + "." + entry[0], 0));
                friend.put("supported_device", true);
                friends.put(friend);
            }
            if (ranked) {
                Collections.sort(appFriends, new Comparator<JSONObject>() {
                    public int compare(JSONObject a, JSONObject b) {
                        return b.optInt("best_score") - a.optInt("best_score");
                    }
                });
                for (int i = 0; i < appFriends.size(); i++) {
                    appFriends.get(i).put("rank", i + 1);
                    appFriends.get(i).put("season_score", appFriends.get(i).optInt("best_score"));
                }
            }
            JSONObject result = new JSONObject();
            result.put("app_friends_info", new JSONArray(appFriends));
            result.put("friends_info", friends);
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
