/*
 * Constants for the app's network and storage locations, with no state or logic. BASE_HOST ends in
 * a slash and no endpoint path begins with one, so plain concatenation of the host and a path
 * gives exactly one separator. The PATH_ constants are single folder segments with a trailing
 * slash, and the NSA_ constants are folder paths with slashes at both ends. The endpoint paths
 * begin with either "api/" or "push/", and the server may treat path casing as significant, so
 * copy each value exactly when adding or editing one.
 */
package com.galbeto.flirt.app.data;

/**
 * App相关的配置，服务器请求地址
 */
public class AppConfig {

    /**
     * Ends with a slash, so every relative path below is written without a leading one.
     */
    public static final String BASE_HOST = "https://www.datingservice.example/";

    /**
     * This is the only WebSocket location here. It uses the ws scheme and an explicit port, and
     * its host is the same one used by PUSH_BASE_HOST.
     */
    public static final String SOKET_IP = "ws://chatserver.example:8282";
    /**
     * Plain http on the same host as SOKET_IP, also ending with a slash.
     */
    public static final String PUSH_BASE_HOST = "http://chatserver.example/";

    //Get version
    public static final String version = "api/user/version";

    //Register
    public static final String reg = "api/user/register";

    //Get user info
    public static final String getUser = "api/user/getUser";

    //Get secret user info
    public static final String getSecretUser = "api/user/getSecretUser";

    //Delete user info
    public static final String delUser = "api/user/delete";

    //Get user info lists
    public static final String recommend = "api/user/recommend";

    //UserInfo
    public static final String userInfo = "api/user/userInfo";

    //Recommend like
    public static final String like = "api/event/like";

    //Who like me
    public static final String likeList = "api/event/likeList";

    public static final String viewList = "api/event/NewViewList";
    public static final String matchList = "api/event/NewMatch";

    /** 喜欢我的接口*/
    public static final String likeListMe = "api/event/NewLikeList";

    public static final String deleteList = "api/event/DeleteList";

    /**
     * The push endpoints mostly use "push/Push/" with a capital P, but updateOffline and push_read
     * use lowercase "push/push/". Keep each exactly as written.
     */
    public static final String chatList = "push/Push/chatList";
    public static final String search = "api/community/search";


    public static final String pricInfo = "api/order/price";
    public static final String chatUser = "api/user/ChatUser";

    //Who i like
    public static final String myLike = "api/event/myLike";
    public static final String update = "api/user/update";

    public static final String getNewPublicPhotos = "api/user/getNewPublicPhotos";
    public static final String getUserPhotos = "api/user/getUserPhotos";

    //新认证
    public static final String getAuth = "api/user/getAuth";
    public static final String setAuth = "api/user/setAuth";
    public static final String newHead = "api/user/newHead";
    //Add
    public static final String newAdd = "api/user/newPhotos";
    public static final String secret_reply = "api/user/setReply";

    public static final String delPhotos = "api/user/delPhotos";
    //登录
    public static final String login = "api/user/login";
    //解密
    public static final String getkeys = "api/user/getKey";

    //Read handle
    public static final String read = "api/user/read";

    public static final String sendMsg = "push/Push/NewSendMsg";
    public static final String getReply = "api/user/getReply";
    public static final String secretInfo = "api/user/secretInfo";
    public static final String asynchUser = "api/user/verifyUser";

    //忘记密码  改变密码
    public static final String forgetPassword = "api/user/forgetPassword";
    public static final String asynchEmail = "api/user/verifyEmail";
    public static final String resetPassword = "api/user/resetPassword";

    //Reply notice
    public static final String notice = "api/user/notice";
    public static final String contrastCode = "api/user/contrastCode";

    //Clear reply
    public static final String delReply = "api/user/delReply";
    //绑定推送
    public static final String bind = "push/Push/bind";
    public static final String unreadCount = "api/user/unreadCount";
    /**
     * Hmac.enAndDeCode searches decoded image text for the literal segments "head/", "photos/",
     * "chat_img/" and "chat_voice/". If any of PATH_HEAD, PATH_PHOTOS, PATH_CHAT_IMG or
     * PATH_CHAT_VOICE is renamed, change the matching text there too.
     */
    public static final String PATH_PHOTOS = "photos/";
    public static final String PATH_HEAD = "head/";
    /**
     * These begin with a slash as well as ending with one. They are nested: the cache and voice
     * folders sit under NSA_PATH.
     */
    public static final String NSA_PATH = "/Flirt/";
    public static final String NSA_PATH_CACHE = "/Flirt/cache/";
    public static final String NSA_PATH_VOICE = "/Flirt/voice/";

    public static final String PATH_AUTH = "verify/";

    public static final String PATH_CHAT_VOICE = "chat_voice/";
    public static final String PATH_CHAT_IMG = "chat_img/";

    /**
     * This is a mail address, not a URL path, unlike its neighbours.
     */
    public static final String GMAIL_PATH = "support@datingservice.example";
    public static final String automaticLogin = "api/user/automaticLogin";

    public static final String delChat = "push/Push/delChat";

    public static final String updateDesc = "api/user/setDesc";
    public static final String report = "api/user/report";
    public static final String noticeStatus = "api/user/updateNotice";
    public static final String createChat = "push/Push/createChat";
    public static final String updateOffline = "push/push/pullStatus";
    public static final String getDescription = "api/user/getDescription";
    public static final String notRead = "push/Push/notRead";
    public static final String authPsd = "api/user/authPsd";
    public static final String POST_GOOGLE_PAY = "api/order/google_pay";
    public static final String UPDATE_TOKEN = "api/user/updateToken";
    public static final String delBlocked = "api/user/delBlocked";
    public static final String createBlocked = "api/user/createBlocked";
    public static final String listBlocked = "api/user/listBlocked";
    /**
     * Support Head
     */
    public static final String SUPPORT_HEAD = "aHR0cDovL2QyYm91enA5bW9vM2NkLmNsb3VkZnJvbnQubmV0LzE1OTk1NTEyOTAvaGVhZC9zdXBwb3J0MTIucG5n";
    /**
     * These two are absolute https URLs and are used as they stand, without BASE_HOST.
     */
    public static final String PRIVACY_PROTOCOL_URL = "https://www.datingservice.example/privacy.html";
    public static final String OPERATION_MANUAL_URL = "https://www.datingservice.example/terms.html";
    public static final String push_read = "push/push/read";
}
