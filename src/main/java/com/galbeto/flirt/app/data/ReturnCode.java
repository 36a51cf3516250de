/*
 * String constants naming the keys under which values are stored or exchanged; the class has no
 * state or logic. Each value is a distinct key, and most are lowercase snake case. A few (Smoking,
 * Drinking, Ethnicity, Hair_color, Eye_color, Relationship, Occupation, Education) use capitals,
 * and that text is matched exactly. Changing a value means data saved or sent under the old text
 * is no longer found under the new key.
 */
package com.galbeto.flirt.app.data;

/**
 * 服务的约定和本地值的保存
 */
public class ReturnCode {
    //Reply Notice
    public static final String CHAT_NOTICE = "chat_notice";
    /**
     * These three notice keys follow CHAT_NOTICE's pattern of a topic name plus "_notice".
     */
    public static final String LIKE_NOTICE = "like_notice";
    public static final String REPLY_NOTICE = "reply_notice";
    public static final String USER_ID = "user_id";
    //Verify
    public static final String VERIFY = "verify";
    public static final String NEW_DATA_TYPE = "new_data_type";
    public static final String LIKES_DATA_TYPE = "likes_data_type";
    public static final String OPEN_LIKES_POS = "open_likes_pos";
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    public static final String SEX = "sex";
    /**
     * Its value differs from VERIFY's, so the two keys hold separate entries.
     */
    public static final String Verify_user_id = "verify_user_id";
    // 手机的cloudPushService 推送ID
    public static final String CLOUD_ID = "cloud_id";
    // 手机推送 的 Token
    public static final String CLOUD_TOKEN = "cloud_token";

    public static final String HEAD = "head";
    public static final String STATE = "state";
    public static final String HEAD_STATUS = "head_status";
    /**
     * The value is "nickname"; the constant's name does not change the key text.
     */
    public static final String NIKE_NAME = "nickname";
    public static final String DESC = "desc";
    public static final String STATUS = "status";
    public static final String TOKEN = "token";
    public static final String Birthday = "birthday";
    public static final String SEARCH_CITY = "search_city";
    public static final String SEARCH_COUNTRY = "search_country";
    public static final String SEARCH_STATE = "search_state";
    public static final String Find_figure = "find_figure";
    /**
     * These values start with a capital letter, unlike their neighbours, and must be kept as
     * written.
     */
    public static final String Smoking = "Smoking";
    public static final String Drinking = "Drinking";
    public static final String Purpose = "purpose";
    public static final String Lookingfor = "lookingfor";

    /**
     * LOGIN_PASSWORD and PASSWORD are separate keys with different text, so values stored under
     * one are not read through the other.
     */
    public static final String IS_REMEMBER_PASSWORD = "remember_password";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String PASSWORD = "password";
    public static final String IS_VIP = "is_vip";
    //unread_chat_num
    public static final String UNREAD_CHAT_NUM = "unread_chat_num";
    public static final String UNREAD_COUNT_NUM = "unread_count_num";
    /**
     * These constants end in NUM, but their values end in "_count". The value is what counts as
     * the key.
     */
    public static final String UNREAD_LIKE_NUM = "unread_like_count";
    public static final String UNREAD_VIEWS_NUM = "unread_views_count";
    public static final String UNREAD_MATCH_NUM = "unread_match_count";
    /**
     * These are lower and upper bounds stored as separate keys. Height is a single value, distinct
     * from the Height_small and Height_max pair.
     */
    public static final String Age_small = "age_small";
    public static final String Age_max = "age_max";
    public static final String Height_small = "height_small";
    public static final String Height_max = "height_max";
    public static final String Height = "height";
    public static final String Type_Type = "type";
    public static final String Body_type = "body_type";
    public static final String Ethnicity = "Ethnicity";
    public static final String Hair_color = "Hair_color";
    public static final String Eye_color = "Eye_color";
    public static final String Relationship = "Relationship";
    public static final String Occupation = "Occupation";
    public static final String Education = "Education";
    public static final String Signature_Signature = "signature";
    /**
     * Each constant's name repeats its value's word, but only the lowercase value text is the key.
     */
    public static final String Receipt_Receipt = "receipt";
    public static final String Product_id_Product_id = "product_id";
    public static final String Transaction_id_Transaction_id = "transaction_id";

    /**
     * The value text differs from the constant name and is the actual key.
     */
    public static final String REMOVE_USER_NEW = "remove_user_or_new";
    public static final String SEND_MSG_NUM = "send_msg_num";

}
