// Stands in for Tencent's TRTC cloud (the media rooms): the rooms of this process. The local
// TRTCCloud is one participant; others are played through the static calls below (tests).
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Keeps every media room as an in-memory map from room id to its participants in join order, so
 * rooms exist only in this process and vanish on reset or when the last member quits, unlike the
 * hosted TRTC service. Events reach only members that hold a local TRTCCloud, which posts them;
 * played members receive nothing. A joining member and each member already present are announced
 * to each other before it is added, so it never hears about itself.
 */
public final class TRTCServer {
    /** A participant; cloud is null for a played one. */
    private static final class Member {
        final String userId;
        final TRTCCloud cloud;
        boolean audio;
        boolean video;
        int volume;

        Member(String userId, TRTCCloud cloud, boolean audio, boolean video) {
            this.userId = userId;
            this.cloud = cloud;
            this.audio = audio;
            this.video = video;
        }
    }

    private static final Map<Integer, Map<String, Member>> ROOMS = new HashMap<>();

    private TRTCServer() {
    }

    public static synchronized void reset() {
        ROOMS.clear();
    }

    /** A played participant enters with its microphone on and no video. */
    public static void enter(int roomId, String userId) {
        join(roomId, userId, null, true, false);
    }

    public static void leave(int roomId, String userId) {
        quit(roomId, userId, 0);
    }

    public static synchronized void setVideoAvailable(int roomId, String userId, boolean available) {
        Member m = room(roomId).get(userId);
        publish(roomId, userId, m.audio, available);
    }

    /** The level (0-100) a participant speaks at; reported as 0 while its audio is off. */
    public static synchronized void setVolume(int roomId, String userId, int volume) {
        room(roomId).get(userId).volume = volume;
    }

    public static synchronized List<String> members(int roomId) {
        return new ArrayList<>(room(roomId).keySet());
    }

    public static synchronized boolean isAudioAvailable(int roomId, String userId) {
        Member m = room(roomId).get(userId);
        return m != null && m.audio;
    }

    public static synchronized boolean isVideoAvailable(int roomId, String userId) {
        Member m = room(roomId).get(userId);
        return m != null && m.video;
    }

    /** The view the local TRTCCloud renders userId's video into, or null. */
    public static TXCloudVideoView viewOf(String userId) {
        return TRTCCloud.sInstance == null ? null : TRTCCloud.sInstance.viewOf(userId);
    }

    public static int audioRoute() {
        return TRTCCloud.sInstance == null ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloud.sInstance.mAudioRoute;
    }

    static synchronized void join(int roomId, String userId, TRTCCloud cloud, boolean audio, boolean video) {
        Map<String, Member> room = room(roomId);
        Member m = new Member(userId, cloud, audio, video);
        for (Member o : room.values()) {
            announce(m, o);
            announce(o, m);
        }
        room.put(userId, m);
    }

    static synchronized void quit(int roomId, String userId, int reason) {
        Map<String, Member> room = room(roomId);
        if (room.remove(userId) == null) return;
        for (Member o : room.values()) notify(o, l -> l.onRemoteUserLeaveRoom(userId, reason));
        if (room.isEmpty()) ROOMS.remove(roomId);
    }

    static synchronized void publish(int roomId, String userId, boolean audio, boolean video) {
        Member m = room(roomId).get(userId);
        boolean audioChanged = m.audio != audio;
        boolean videoChanged = m.video != video;
        m.audio = audio;
        m.video = video;
        for (Member o : room(roomId).values()) {
            if (o == m) continue;
            if (audioChanged) notify(o, l -> l.onUserAudioAvailable(userId, audio));
            if (videoChanged) notify(o, l -> l.onUserVideoAvailable(userId, video));
        }
    }

    static synchronized ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes(int roomId) {
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
        for (Member m : room(roomId).values()) {
            TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
            info.userId = m.userId;
            info.volume = m.audio ? m.volume : 0;
            list.add(info);
        }
        return list;
    }

    /** Tells `to` that `who` is in the room, with its audio and video. */
    private static void announce(Member who, Member to) {
        notify(to, l -> l.onRemoteUserEnterRoom(who.userId));
        if (who.audio) notify(to, l -> l.onUserAudioAvailable(who.userId, true));
        if (who.video) notify(to, l -> l.onUserVideoAvailable(who.userId, true));
    }

    private static void notify(Member m, Consumer<TRTCCloudListener> event) {
        if (m.cloud != null) m.cloud.post(event);
    }

    private static Map<String, Member> room(int roomId) {
        Map<String, Member> room = ROOMS.get(roomId);
        if (room == null) {
            room = new LinkedHashMap<>();
            ROOMS.put(roomId, room);
        }
        return room;
    }
}
