package com.zomato.ui.android.aerobar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The aerobar API's answer: the aerobars to show, the server time, the live-update channel to
 * subscribe to, the app-built aerobars' settings and the aerobar config.
 */
public class AerobarApiResponse implements Serializable {
    @SerializedName("aerobars") @Expose
    public List<AeroBarApiDataV2> aeroBarList;
    @SerializedName("server_timestamp") @Expose
    public Long serverTimestamp;
    @SerializedName("subscriber_channel") @Expose
    public SubscriberChannel subscriberChannel;
    @SerializedName("local_aerobars") @Expose
    public List<LocalAerobarData> localAerobarDataList;
    @SerializedName("config") @Expose
    public ConfigData configData;

    /** The live-update channels (MQTT topics) and how to connect to them. */
    public static class SubscriberChannel implements Serializable {
        @SerializedName("name") @Expose
        public List<String> name;
        @SerializedName("qos") @Expose
        public int qos;
        @SerializedName("time") @Expose
        public long time;
        @SerializedName("client") @Expose
        public Client client;

        /** Whether the connection details are complete. */
        public boolean isClientValid() {
            return client != null && client.username != null && client.password != null;
        }
    }

    public static class Client implements Serializable {
        @SerializedName("username") @Expose
        public String username;
        @SerializedName("password") @Expose
        public String password;
        @SerializedName("keepalive") @Expose
        public int keepAliveInterval;
    }
}
