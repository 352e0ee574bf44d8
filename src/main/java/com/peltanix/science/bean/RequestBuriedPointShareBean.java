/*
 * Holds the data for a share event: event_type and event_object at the top level, a CommonBean
 * with app, device, network and user details, and an EventInfoBean with share_channel, object_type
 * and object_id. A caller fills CommonBean and EventInfoBean, either through their full
 * constructors or through setters, then attaches them with setCommon and setEvent_info. Nothing
 * enforces that both are attached, so either may stay null. Field and accessor names keep their
 * underscores, so getEvent_type pairs with event_type; renaming a field without its accessors
 * breaks that pairing.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestBuriedPointShareBean implements Serializable {
    /**
     * event_type and event_object are plain ints, and no set of allowed values is checked here.
     */
    private int event_type;
    private int event_object;
    private CommonBean common;
    private EventInfoBean event_info;

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_object() {
        return event_object;
    }

    public void setEvent_object(int event_object) {
        this.event_object = event_object;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public EventInfoBean getEvent_info() {
        return event_info;
    }

    public void setEvent_info(EventInfoBean event_info) {
        this.event_info = event_info;
    }

    public static class EventInfoBean implements Serializable {
        private int share_channel;
        private int object_type;
        /**
         * object_id is a String, while the other two event fields are ints.
         */
        private String object_id;

        /**
         * Declaring the three-argument constructor removes Java's implicit default one. This empty
         * constructor is what keeps new EventInfoBean() and field-by-field filling through setters
         * possible.
         */
        public EventInfoBean() {
        }

        /**
         * Arguments go in field order: share_channel, object_type, object_id. The first two are
         * both ints, so swapping them still compiles and silently stores each value in the other's
         * field.
         */
        public EventInfoBean(int share_channel, int object_type, String object_id) {
            this.share_channel = share_channel;
            this.object_type = object_type;
            this.object_id = object_id;
        }

        public int getShare_channel() {
            return share_channel;
        }

        public void setShare_channel(int share_channel) {
            this.share_channel = share_channel;
        }

        public int getObject_type() {
            return object_type;
        }

        public void setObject_type(int object_type) {
            this.object_type = object_type;
        }

        public String getObject_id() {
            return object_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }
    }

    public static class CommonBean implements Serializable {
        private String app_version;
        private String device_id;
        private String phone_maker;
        private String network;
        /**
         * user_id is a String here, unlike the int userId in RegisterSixBean's data.
         */
        private String user_id;
        private String os_name;
        private String app_id;
        private String os_version;
        private String phone_model;
        private String ip;
        /**
         * event_time is the only long field, and it stays 0 unless set through the constructor or
         * setEvent_time.
         */
        private long event_time;
        private String channel;

        /**
         * Kept explicit for the same reason as in EventInfoBean: the twelve-argument constructor
         * would otherwise remove the default one.
         */
        public CommonBean() {
        }

        /**
         * Takes all twelve fields in declaration order. Eleven of them are Strings and only
         * event_time is a long, so a misordered String argument still compiles and lands in the
         * wrong field; for example, passing os_version where os_name belongs.
         */
        public CommonBean(String app_version, String device_id, String phone_maker, String network, String user_id, String os_name, String app_id, String os_version, String phone_model, String ip, long event_time, String channel) {
            this.app_version = app_version;
            this.device_id = device_id;
            this.phone_maker = phone_maker;
            this.network = network;
            this.user_id = user_id;
            this.os_name = os_name;
            this.app_id = app_id;
            this.os_version = os_version;
            this.phone_model = phone_model;
            this.ip = ip;
            this.event_time = event_time;
            this.channel = channel;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getPhone_maker() {
            return phone_maker;
        }

        public void setPhone_maker(String phone_maker) {
            this.phone_maker = phone_maker;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOs_name() {
            return os_name;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getOs_version() {
            return os_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public long getEvent_time() {
            return event_time;
        }

        public void setEvent_time(long event_time) {
            this.event_time = event_time;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
