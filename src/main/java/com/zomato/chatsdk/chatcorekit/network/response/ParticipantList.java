/*
 * Gson reads a conversation's participant list from JSON into these nested holders: the list holds
 * Participant entries, each Participant has a Presence, and a Presence splits into a CurrentStatus
 * and a PresencePubsubInfo. There are no setters, so Gson fills the private fields and callers
 * read them only through the getters.
 */
package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The people in a conversation, each with ids, name, picture and presence: whether they are
 * online (status 1), when they were last seen, and the MQTT topic their presence is published on.
 */
public class ParticipantList implements Serializable {
    /**
     * Null when the JSON has no participants key; the getter hands back this same list, not a
     * copy.
     */
    @SerializedName("participants")
    @Expose
    private List<Participant> participants;

    public List<Participant> getParticipants() { return participants; }

    /**
     * Boxed fields such as the Integer clientId stay null for a missing key instead of defaulting
     * to 0.
     */
    public static class Participant implements Serializable {
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("clientId")
        @Expose
        private Integer clientId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
        /**
         * Callers reach the online flag through getPresence().getCurrentStatus().getStatus() and
         * must null-check each step.
         */
        @SerializedName("presence")
        @Expose
        private Presence presence;

        public String getUserId() { return userId; }
        public Integer getClientId() { return clientId; }
        public String getName() { return name; }
        public String getPhotoUrl() { return photoUrl; }
        public Presence getPresence() { return presence; }
    }

    public static class Presence implements Serializable {
        @SerializedName("currentStatus")
        @Expose
        private CurrentStatus currentStatus;
        @SerializedName("pubsubInfo")
        @Expose
        private PresencePubsubInfo presencePubsubInfo;

        public CurrentStatus getCurrentStatus() { return currentStatus; }
        public PresencePubsubInfo getPresencePubsubInfo() { return presencePubsubInfo; }
    }

    public static class CurrentStatus implements Serializable {
        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("lastSeenTime")
        @Expose
        private Long lastSeenTime;

        /** 1 while online. */
        public Integer getStatus() { return status; }
        /** Epoch millis; 0 when unknown. */
        public Long getLastSeenTime() { return lastSeenTime; }
    }

    /**
     * Topic and qos for subscribing to this participant's presence; qos is the MQTT delivery
     * level, 0, 1 or 2 by the MQTT standard.
     */
    public static class PresencePubsubInfo implements Serializable {
        @SerializedName("topic")
        @Expose
        private String topic;
        @SerializedName("qos")
        @Expose
        private Integer qos;

        public String getTopic() { return topic; }
        public Integer getQos() { return qos; }
    }
}
