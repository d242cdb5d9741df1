package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int u_push_notification_banner_image = 2131231458;
        public static final int u_push_notification_content = 2131231459;
        public static final int u_push_notification_icon = 2131231460;
        public static final int u_push_notification_title = 2131231461;
        public static final int u_push_notification_top = 2131231462;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 2131427534;
        public static final int upush_notification_banner = 2131427536;
    }

    public static final class style {
        private style() {
        }

        public static final int UPushNotifyActivity = 2131821074;
    }
}
