/*
 * Stand-in for the Kakao SDK's KakaoLeaderboard: each player's game record (hearts, exp, public
 * and private data, best score), the friends' ranking and the game messages with hearts between
 * friends. The records live in the store of Kakao (SharedPreferences reached through the handler's
 * Context), keyed by user id; a message sent to a friend goes into that friend's messages.
 * Hearts below kakao.heart_max come back one every kakao.heart_regen_seconds; the total ranking
 * ranks the local player, the friends and the other players of kakao.players.
 */
package com.kakao.api;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoLeaderboard {
    /**
     * A friend can get the next message after three hours (seconds).
     */
    static final long MESSAGE_WAIT = 3600 * 3;
    private static KakaoLeaderboard instance;

    public static synchronized KakaoLeaderboard getInstance() {
        if (instance == null) {
            instance = new KakaoLeaderboard();
        }
        return instance;
    }

    /**
     * Answers heart, heart_remain_time (seconds to the next heart, 0 when none is coming), exp,
     * public_data, private_data ("" for a new player), message_blocked and scores[].best_score of
     * the local player.
     */
    public void loadGameMe(KakaoResponseHandler handler) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        try {
            JSONObject result = new JSONObject();
            putHeart(result, store, me);
            result.put("exp", store.getInt("exp." + me, 0));
            result.put("public_data", store.getString("public_data." + me, ""));
            result.put("private_data", store.getString("private_data." + me, ""));
            result.put("message_blocked", store.getBoolean("message_blocked." + me, false));
            JSONObject score = Kakao.json("leaderboard_key", "default");
            score.put("best_score", store.getInt("best_score." + me, 0));
            result.put("scores", new JSONArray().put(score));
            handler.complete(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the hearts and the two byte arrays (as Base64) of the local player. Answers heart
     * and heart_remain_time.
     */
    public void updateMe(KakaoResponseHandler handler, int itemId, int heart, byte[] publicData, byte[] privateData) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        String me = Kakao.myId();
        Kakao.store(handler.context).edit().putInt("heart." + me, heart)
                .putString("public_data." + me, Base64.encodeToString(publicData, Base64.NO_WRAP))
                .putString("private_data." + me, Base64.encodeToString(privateData, Base64.NO_WRAP)).commit();
        JSONObject result = new JSONObject();
        putHeart(result, Kakao.store(handler.context), me);
        handler.complete(result);
    }

    /**
     * Records a run: best_score keeps the higher score, exp adds up, and the data arrays that are
     * not null replace the stored ones. Answers score, best_score and exp.
     */
    public void updateResult(KakaoResponseHandler handler, int score, int exp, byte[] publicData, byte[] privateData) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        int bestScore = Math.max(score, store.getInt("best_score." + me, 0));
        int totalExp = store.getInt("exp." + me, 0) + exp;
        SharedPreferences.Editor editor = store.edit().putInt("best_score." + me, bestScore).putInt("exp." + me, totalExp);
        if (publicData != null) {
            editor.putString("public_data." + me, Base64.encodeToString(publicData, Base64.NO_WRAP));
        }
        if (privateData != null) {
            editor.putString("private_data." + me, Base64.encodeToString(privateData, Base64.NO_WRAP));
        }
        editor.commit();
        try {
            JSONObject result = Kakao.json("score", score);
            result.put("best_score", bestScore);
            result.put("exp", totalExp);
            handler.complete(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes count hearts from the local player. Answers the hearts left and heart_remain_time, or
     * status -100 when there are not enough.
     */
    public void useHeart(KakaoResponseHandler handler, int count) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        int heart = heart(store, me);
        if (heart < count) {
            handler.error(400, -100);
            return;
        }
        store.edit().putInt("heart." + me, heart - count).commit();
        JSONObject result = new JSONObject();
        putHeart(result, store, me);
        handler.complete(result);
    }

    /**
     * Answers app_friends_info (the local player and the friends who play, ranked by best score,
     * each with user_id, nickname, profile_image_url, rank, season_score, best_score,
     * message_blocked, last_message_sent_at) and friends_info (the friends to invite).
     */
    public void loadLeaderboard(KakaoResponseHandler handler) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        handler.complete(Kakao.friendsResult(handler.context, true));
    }

    /**
     * Answers scores: every player the stand-in knows (the local player, the friends who play and
     * the players of kakao.players), each with user_id, nickname, best_score and rank, ordered by
     * best score.
     */
    public void loadTotalLeaderboard(KakaoResponseHandler handler) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        List<JSONObject> players = new ArrayList<JSONObject>();
        try {
            JSONObject mine = Kakao.json("user_id", me);
            mine.put("nickname", Kakao.setting("kakao.nickname"));
            mine.put("best_score", store.getInt("best_score." + me, 0));
            players.add(mine);
            List<String[]> others = Kakao.settingList("kakao.friends");
            others.addAll(Kakao.settingList("kakao.players"));
            for (String[] entry : others) {
                JSONObject player = Kakao.json("user_id", entry[0]);
                player.put("nickname", entry[1]);
                player.put("best_score", store.getInt("best_score." + entry[0], Integer.parseInt(entry[2])));
                players.add(player);
            }
            Collections.sort(players, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return b.optInt("best_score") - a.optInt("best_score");
                }
            });
            for (int i = 0; i < players.size(); i++) {
                players.get(i).put("rank", i + 1);
            }
            handler.complete(Kakao.json("scores", new JSONArray(players)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts a message with heart hearts and data (stored as Base64, "" for null) into the friend's messages and
     * records the time, which the ranking reports as last_message_sent_at. Answers receiver_id and
     * message_id.
     */
    public void sendMessage(KakaoResponseHandler handler, String receiverId, String message, int heart, byte[] data) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        long now = System.currentTimeMillis() / 1000;
        String sentKey = "sent_at." + me + "." + receiverId;
        if (Kakao.find(Kakao.settingList("kakao.friends"), receiverId) == null) {
            handler.error(400, -13);
        } else if (store.getBoolean("message_blocked." + receiverId, false)) {
            handler.error(400, -14);
        } else if (now - store.getLong(sentKey, 0) < MESSAGE_WAIT) {
            handler.error(400, -31);
        } else {
            try {
                JSONObject sent = newMessage(store, me, Kakao.setting("kakao.nickname"), Kakao.setting("kakao.profile_image_url"), message, heart, data);
                JSONArray messages = messages(store, receiverId).put(sent);
                store.edit().putString("messages." + receiverId, messages.toString()).putLong(sentKey, now).commit();
                JSONObject result = Kakao.json("receiver_id", receiverId);
                result.put("message_id", sent.getString("message_id"));
                handler.complete(result);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Answers messages: the local player's messages, each with message_id, message, heart, data,
     * sender_id, sender_nickname, sender_profile_image_url and sent_at.
     */
    public void loadMessages(KakaoResponseHandler handler) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        handler.complete(Kakao.json("messages", messages(Kakao.store(handler.context), Kakao.myId())));
    }

    /**
     * Removes the message and adds its hearts to the local player's. Answers message_id, heart
     * (the hearts now) and heart_remain_time.
     */
    public void acceptMessage(KakaoResponseHandler handler, String messageId) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        SharedPreferences store = Kakao.store(handler.context);
        String me = Kakao.myId();
        JSONArray messages = messages(store, me);
        JSONArray kept = new JSONArray();
        int heart = heart(store, me);
        boolean found = false;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message.optString("message_id").equals(messageId)) {
                found = true;
                heart += message.optInt("heart");
            } else {
                kept.put(message);
            }
        }
        if (!found) {
            handler.error(400, -100);
            return;
        }
        store.edit().putString("messages." + me, kept.toString()).putInt("heart." + me, heart).commit();
        JSONObject result = Kakao.json("message_id", messageId);
        putHeart(result, store, me);
        handler.complete(result);
    }

    /**
     * Blocks (true) or allows messages to the local player. Answers message_blocked.
     */
    public void blockMessage(KakaoResponseHandler handler, boolean block) {
        if (!Kakao.loggedIn(handler.context)) {
            handler.error(401, -400);
            return;
        }
        Kakao.store(handler.context).edit().putBoolean("message_blocked." + Kakao.myId(), block).commit();
        handler.complete(Kakao.json("message_blocked", block));
    }

    /**
     * The local player's hearts after the ones that came back since the regen clock started. The
     * clock runs while the hearts are below kakao.heart_max and stops when they reach it.
     */
    static int heart(SharedPreferences store, String me) {
        int max = Integer.parseInt(Kakao.setting("kakao.heart_max"));
        long period = Long.parseLong(Kakao.setting("kakao.heart_regen_seconds"));
        long now = System.currentTimeMillis() / 1000;
        int heart = store.getInt("heart." + me, 0);
        long regenAt = store.getLong("heart_regen_at." + me, 0);
        if (heart >= max) {
            regenAt = 0;
        } else if (regenAt == 0) {
            regenAt = now;
        } else {
            long back = (now - regenAt) / period;
            if (heart + back >= max) {
                heart = max;
                regenAt = 0;
            } else {
                heart += (int) back;
                regenAt += back * period;
            }
        }
        store.edit().putInt("heart." + me, heart).putLong("heart_regen_at." + me, regenAt).commit();
        return heart;
    }

    /**
     * Puts heart and heart_remain_time (seconds to the next heart, 0 when none is coming).
     */
    private void putHeart(JSONObject result, SharedPreferences store, String me) {
        int heart = heart(store, me);
        long regenAt = store.getLong("heart_regen_at." + me, 0);
        long remain = 0;
        if (regenAt > 0) {
            remain = regenAt + Long.parseLong(Kakao.setting("kakao.heart_regen_seconds")) - System.currentTimeMillis() / 1000;
        }
        try {
            result.put("heart", heart);
            result.put("heart_remain_time", remain);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The stored messages of a player. The local player's first read adds the messages of the
     * kakao.messages setting (sender user_id:hearts), sent as hearts by those friends.
     */
    private JSONArray messages(SharedPreferences store, String userId) {
        try {
            JSONArray messages = new JSONArray(store.getString("messages." + userId, "[]"));
            if (userId.equals(Kakao.myId()) && !store.getBoolean("seeded." + userId, false)) {
                for (String[] entry : Kakao.settingList("kakao.messages")) {
                    String[] sender = Kakao.find(Kakao.settingList("kakao.friends"), entry[0]);
                    messages.put(newMessage(store, entry[0], sender == null ? "" : sender[1], "", "", Integer.parseInt(entry[1]), "normal".getBytes()));
                }
                store.edit().putString("messages." + userId, messages.toString()).putBoolean("seeded." + userId, true).commit();
            }
            return messages;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject newMessage(SharedPreferences store, String senderId, String senderNickname, String senderImageUrl,
            String message, int heart, byte[] data) throws JSONException {
        int messageId = store.getInt("message_seq", 0) + 1;
        store.edit().putInt("message_seq", messageId).commit();
        JSONObject sent = Kakao.json("message_id", String.valueOf(messageId));
        sent.put("message", message);
        sent.put("heart", heart);
        sent.put("data", data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP));
        sent.put("sender_id", senderId);
        sent.put("sender_nickname", senderNickname);
        sent.put("sender_profile_image_url", senderImageUrl);
        sent.put("sent_at", System.currentTimeMillis() / 1000);
        return sent;
    }
}
