/*
 * Persists app and session state in one private SharedPreferences file, and turns stored numeric
 * codes into display labels and back. Writes go through put, which picks the typed setter from the
 * runtime class of the value. put flushes through the nested compat helper, which uses the
 * asynchronous apply when it can and otherwise a synchronous commit; the list helpers commit
 * directly. The no-context getters read fixed keys through BaseApplication.getInstance(). savaInfo
 * copies a login response into those keys and clearInfo removes most of them again. The lookup
 * methods at the end take a result flag: true maps a numeric code string to its label, false maps
 * a label back to its code.
 */
package com.galbeto.flirt.app.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All members are static and every read or write opens the same FILE_NAME store, so a value
 * written through one method is visible to every other method here under the same key.
 */
public class PreferencesUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "new_flirt_android_db";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {

        // The runtime type chosen below decides which typed getter can read the value later; for
        // example an Integer saved here must be read with getIntValue.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double 1.5, is stored as its toString() text "1.5" and
            // must be read back with get, not a numeric getter. A null object matches no branch
            // and reaches object.toString(), so it throws NullPointerException and nothing is
            // written.
            editor.putString(key, object.toString());
        }

        // Nothing is stored until the editor is flushed; with apply the value is visible to
        // readers in this process at once, but may reach disk later.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Reads the count from key+"size", which is 0 when absent and gives an empty list, then each
     * key+i in index order. An index whose entry is missing adds null, so the returned list always
     * has exactly size elements.
     */
    public static List<String> getStrListValue(Context context, String key) {
        List<String> strList = new ArrayList<String>();
        int size = getIntValue(context, key + "size", 0);
        String strItem;
        for (int i = 0; i < size; i++) {
            // The store is looked up again on each pass; the framework caches SharedPreferences
            // per file name, so this returns the same instance each time.
            strItem = context
                    .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                    .getString(key + i, null);
            strList.add(strItem);
        }
        return strList;
    }

    // 列表按 key+序号 逐项保存，长度保存在 key+"size" 中
    public static void putStrListValue(Context context, String key, List<String> strList) {
        SharedPreferences preference = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor;
        // A null list returns before anything is removed, so the previously saved list stays
        // intact.
        if (strList == null) {
            return;
        }
        // Old entries are cleared first so a shorter list leaves no stale items behind. For
        // example, replacing a 3-item list with a 1-item list removes key0 to key2 and the size
        // key, then writes key0 and a size of 1.
        removeStrList(context, key);
        int size = strList.size();
        for (int i = 0; i < size; i++) {
            // Each item gets its own editor and a synchronous commit, so saving n items means n
            // separate writes on the calling thread.
            prefsPrivateEditor = preference.edit();
            prefsPrivateEditor.putString(key + i, strList.get(i));
            prefsPrivateEditor.commit();
        }
        // The count is written only after every item has been committed. Example: key "tags" with
        // ["a","b"] stores tags0="a", tags1="b" and tagssize=2.
        prefsPrivateEditor = preference.edit();
        prefsPrivateEditor.putInt(key + "size", size);
        prefsPrivateEditor.commit();
    }

    /**
     * A size of 0, which also covers an absent size key, means there is nothing to remove.
     * Otherwise the size key and each item key below that size are removed, each through its own
     * remove call and editor. Because apply updates the in-memory store at once, a put that
     * follows sees these removals.
     */
    public static void removeStrList(Context context, String key) {
        int size = getIntValue(context, key + "size", 0);
        if (size == 0) {
            return;
        }
        remove(context, key + "size");
        for (int i = 0; i < size; i++) {
            remove(context, key + i);
        }
    }

    /**
     * Returns defValue only when the key is absent. If the key holds a value of another type, such
     * as a String written by put, getInt throws ClassCastException instead of returning the
     * default.
     */
    public static int getIntValue(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /**
     * Same absent-key rule as getIntValue; the value must have been stored as a Float, since an
     * Integer under the same key is not converted.
     */
    public static float getFloatValue(Context context, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    /**
     * Returns defValue only when the key is absent; the stored value must be a Boolean, as
     * savaInfo writes for is_vip.
     */
    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Despite its name, reads only String values. defaultObject is returned when the key is absent
     * and may itself be null.
     */
    public static String get(Context context, String key, String defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        return sp.getString(key, defaultObject);

    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        // Removing an absent key leaves the store unchanged, but the editor is still flushed.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Wipes every key in FILE_NAME, including list entries and the keys that clearInfo leaves
        // in place.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否已经存在
     */
    public static boolean contains(Context context, String key) {
        // True even when the stored value equals a getter's default, so this separates an absent
        // key from a stored default.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        // Values come back with the types they were stored as. A list saved by putStrListValue
        // appears as separate key+i String entries plus an Integer key+"size".
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used. Null means the editor has no public
         * apply method, and every flush then uses commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds only public methods, including those declared on the Editor
                // interface. An absent method throws NoSuchMethodException, which is caught so the
                // lookup returns null instead of failing class initialization.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        // 如果找到则使用apply执行，否则使用commit
        public static void apply(SharedPreferences.Editor editor) {
            // Any reflection failure is swallowed and falls through to commit, so the edits are
            // still written, synchronously, rather than dropped.
            try {
                if (sApplyMethod != null) {
                    // apply returns at once and writes in the background; a disk error is not
                    // reported to the caller.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is unavailable or its invocation threw; the boolean result of
            // commit is ignored.
            editor.commit();
        }
    }

    /**
     * Each getter below reads one fixed key through the application instance and returns its
     * listed default when the key was never written or was removed. For instance, token reads as
     * an empty string after clearInfo.
     */
    public static String getToken() {
        return get(BaseApplication.getInstance(), "token", "");
    }

    /**
     * user_id is read with getIntValue, so it must have been stored as an Integer; 0 is returned
     * when absent.
     */
    public static int getUserId() {
        return getIntValue(BaseApplication.getInstance(), "user_id", 0);
    }

    /**
     * password, login_name and login_password are not in the list of keys clearInfo removes, so
     * these values survive clearInfo and are removed only by remove or clear.
     */
    public static String getPassword() {
        return get(BaseApplication.getInstance(), "password", "");
    }

    public static String getLogin_name() {
        return get(BaseApplication.getInstance(), "login_name", "");
    }

    public static String getLogin_password() {
        return get(BaseApplication.getInstance(), "login_password", "");
    }

    public static String getCountry() {
        return get(BaseApplication.getInstance(), "country", "");
    }

    public static String getState() {
        return get(BaseApplication.getInstance(), "state", "");
    }

    public static String getCity() {
        return get(BaseApplication.getInstance(), "city", "");
    }

    public static String getNikeName() {
        return get(BaseApplication.getInstance(), "nickname", "");
    }

    public static int getVerify() {
        return getIntValue(BaseApplication.getInstance(), "verify", 0);
    }

    /**
     * The stored desc is passed through Hmac.enAndDeCode with both flags false, then trimmed. An
     * absent key gives an empty string, which is still passed to the decoder.
     */
    public static String getDesc() {
        String desc = "";
        try {
            desc = get(BaseApplication.getInstance(), "desc", "");
            // If this call or trim throws, desc still holds the raw stored string, and that raw
            // value is returned.
            desc = Hmac.enAndDeCode(desc, false, false).trim();
        } catch (Exception e) {
        }
        return desc;

    }

    /**
     * Reads transaction_id, one of the purchase keys clearInfo removes along with receipt,
     * signature, product_id and type.
     */
    public static String getTransaction_id_Transaction_id() {
        return get(BaseApplication.getInstance(), "transaction_id", "");
    }

    public static String getHead() {
        return get(BaseApplication.getInstance(), "head", "");
    }

    public static int getHead_Status() {
        return getIntValue(BaseApplication.getInstance(), "head_status", 0);
    }

    /**
     * sex is read as an int; getSexStr turns 1, 2 or 3 into a label and 0, the absent default,
     * into an empty string.
     */
    public static int getSex() {
        return getIntValue(BaseApplication.getInstance(), "sex", 0);
    }

    public static int getStatus() {
        return getIntValue(BaseApplication.getInstance(), "status", 0);
    }

    /**
     * savaInfo stores is_vip as a Boolean that is true only when the server flag equals 1, which
     * matches this getBooleanValue read; false when absent.
     */
    public static boolean getIsVip() {
        return getBooleanValue(BaseApplication.getInstance(), "is_vip", false);
    }

    public static int getUnreadCountNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_count_num", 0);
    }

    public static int getUnreadLikeNum() {
        // Defaults to -1 rather than 0 when the key is absent, so an unset like count reads
        // differently from a stored zero; the other unread counters default to 0.
        return getIntValue(BaseApplication.getInstance(), "unread_like_count", -1);
    }

    public static int getUnreadViewNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_views_count", 0);
    }

    public static int getUnreadMatchNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_match_count", 0);
    }

    public static int getUnreadChatNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_chat_num", 0);
    }

    /**
     * savaInfo stores cloud_id and cloud_token through StringUtils.isStringNull, and clearInfo
     * removes both; an absent key reads as an empty string.
     */
    public static String getCloudID() {
        return get(BaseApplication.getInstance(), "cloud_id", "");
    }

    public static String getCloudToken() {
        return get(BaseApplication.getInstance(), "cloud_token", "");
    }

    public static int getRemoveUserOrNew() {
        // -1 is returned when absent; setRemoveUserOrNew below writes the same key as an Integer.
        return getIntValue(BaseApplication.getInstance(), "remove_user_or_new", -1);
    }

    public static int getOpenLiksePos() {
        return getIntValue(BaseApplication.getInstance(), "open_likes_pos", 0);
    }

    public static void setOpenLiksePos(int Pos) {
        // put stores the int as an Integer, which matches the getIntValue read in getOpenLiksePos.
        put(BaseApplication.getInstance(), "open_likes_pos", Pos);
    }

    public static void setRemoveUserOrNew(int Pos) {
        put(BaseApplication.getInstance(), "remove_user_or_new", Pos);
    }

    public static int getHeight_small() {
        // These search-range defaults apply only until savaInfo stores values from a login
        // response: height 140 to 220 and age 18 to 100.
        return getIntValue(BaseApplication.getInstance(), "height_small", 140);
    }

    public static int getHeight_max() {
        return getIntValue(BaseApplication.getInstance(), "height_max", 220);
    }

    public static int getAge_small() {
        return getIntValue(BaseApplication.getInstance(), "age_small", 18);
    }

    public static int getAge_max() {
        return getIntValue(BaseApplication.getInstance(), "age_max", 100);
    }

    public static String getLookingfor() {
        // The default "1,2,3" becomes "Male, Female, Couple" when passed to getLookingSexStr.
        return get(BaseApplication.getInstance(), "lookingfor", "1,2,3");
    }

    public static int getBody_type() {
        // body_type holds the user's own figure code and defaults to 0, which getBodyType(true,
        // "0") maps to "none".
        return getIntValue(BaseApplication.getInstance(), "body_type", 0);
    }

    public static String getFind_figure() {
        // Stored as text with default "0". getSearchBodyType(true, "0") turns that default into an
        // empty string, because no digit from 1 to 8 appears in it.
        return get(BaseApplication.getInstance(), "find_figure", "0");
    }

    // verify information
    public static int getVerify_user_id() {
        // Returns 0 when the key is absent; clearInfo does not remove this key.
        return getIntValue(BaseApplication.getInstance(), "verify_user_id", 0);
    }

    public static void putVerify_user_id(int user_id) {
        // Stores the int as an Integer, which getVerify_user_id reads back.
        put(BaseApplication.getInstance(), "verify_user_id", user_id);
    }

    public static String getPurpose() {
        // purpose defaults to "1" and, unlike most profile keys that savaInfo writes, is not
        // removed by clearInfo.
        return get(BaseApplication.getInstance(), "purpose", "1");
    }

    public static void savaInfo(Activity mAty, LoginEnt loginEnt) {
        // A null loginEnt, data or user throws NullPointerException here, before anything is
        // written. Each put below flushes on its own, so an exception partway through leaves the
        // earlier keys saved. String fields pass through StringUtils.isStringNull first. Other
        // fields go straight to put, so the type each one returns decides which getter can read it
        // back.
        put(mAty, "desc", StringUtils.isStringNull(loginEnt.getData().getUser().getDesc()));
        put(mAty, "verify", loginEnt.getData().getUser().getAuth_status());
        put(mAty, "nickname", loginEnt.getData().getUser().getNickname());
        put(mAty, "user_id", loginEnt.getData().getUser().getId());
        put(mAty, "head", StringUtils.isStringNull(loginEnt.getData().getUser().getHead()));
        put(mAty, "sex", loginEnt.getData().getUser().getSex());
        put(mAty, "head_status", loginEnt.getData().getUser().getHead_status());
        put(mAty, "status", loginEnt.getData().getUser().getStatus());
        // Stored as a Boolean, true only when the server flag equals 1, for getIsVip.
        put(mAty, "is_vip", loginEnt.getData().getUser().getIs_vip() == 1);
        put(mAty, "country", StringUtils.isStringNull(loginEnt.getData().getUser().getCountry()));
        put(mAty, "state", StringUtils.isStringNull(loginEnt.getData().getUser().getState()));
        put(mAty, "city", StringUtils.isStringNull(loginEnt.getData().getUser().getCity()));
        put(mAty, "cloud_id", StringUtils.isStringNull(loginEnt.getData().getUser().getCloud_id()));
        put(mAty, "cloud_token", StringUtils.isStringNull(loginEnt.getData().getUser().getCloud_token()));
        put(mAty, "like_notice", loginEnt.getData().getUser().getLike_notice());
        put(mAty, "chat_notice", loginEnt.getData().getUser().getChat_notice());
        put(mAty, "reply_notice", loginEnt.getData().getUser().getReply_notice());
        put(mAty, "birthday", loginEnt.getData().getUser().getBirthday());
        put(mAty, "height", loginEnt.getData().getUser().getHeight());
        put(mAty, "body_type", loginEnt.getData().getUser().getFigure());
        put(mAty, "Occupation", loginEnt.getData().getUser().getOccupation());
        put(mAty, "Education", loginEnt.getData().getUser().getEducation());
        put(mAty, "Ethnicity", loginEnt.getData().getUser().getEthnicity());
        put(mAty, "Eye_color", loginEnt.getData().getUser().getEye_color());
        put(mAty, "Hair_color", loginEnt.getData().getUser().getHair_color());
        put(mAty, "Relationship", loginEnt.getData().getUser().getRelationship());
        put(mAty, "Drinking", loginEnt.getData().getUser().getDrinking());
        put(mAty, "Smoking", loginEnt.getData().getUser().getSmoking());

        // The search preferences are overwritten from the same user record on every call.
        put(mAty, "height_small", loginEnt.getData().getUser().getHeight_small());
        put(mAty, "height_max", loginEnt.getData().getUser().getHeight_max());
        put(mAty, "age_small", loginEnt.getData().getUser().getAge_small());
        put(mAty, "age_max", loginEnt.getData().getUser().getAge_max());
        put(mAty, "lookingfor", loginEnt.getData().getUser().getLookingfor());
        // search_country, search_state and search_city are copied from the user's own country,
        // state and city, so each call resets the saved search location to the home location.
        put(mAty, "search_country", StringUtils.isStringNull(loginEnt.getData().getUser().getCountry()));
        put(mAty, "search_state", StringUtils.isStringNull(loginEnt.getData().getUser().getState()));
        put(mAty, "search_city", StringUtils.isStringNull(loginEnt.getData().getUser().getCity()));
        put(mAty, "find_figure", loginEnt.getData().getUser().getFind_figure());
        put(mAty, "purpose", loginEnt.getData().getUser().getPurpose());

    }

    public static void clearInfo(Activity mAty) {
        // Removes session, profile, search and purchase keys one at a time, each with its own
        // flush. Keys not listed here, such as purpose, password, the unread counters,
        // open_likes_pos, remove_user_or_new, verify_user_id and any saved string lists, stay in
        // the store; clear wipes everything instead.
        PreferencesUtils.remove(mAty, "token");
        PreferencesUtils.remove(mAty, "desc");
        PreferencesUtils.remove(mAty, "verify");
        PreferencesUtils.remove(mAty, "nickname");
        PreferencesUtils.remove(mAty, "user_id");
        PreferencesUtils.remove(mAty, "head");
        PreferencesUtils.remove(mAty, "sex");
        PreferencesUtils.remove(mAty, "head_status");
        PreferencesUtils.remove(mAty, "status");
        PreferencesUtils.remove(mAty, "is_vip");
        PreferencesUtils.remove(mAty, "country");
        PreferencesUtils.remove(mAty, "state");
        PreferencesUtils.remove(mAty, "city");
        PreferencesUtils.remove(mAty, "cloud_id");
        PreferencesUtils.remove(mAty, "cloud_token");
        PreferencesUtils.remove(mAty, "like_notice");
        PreferencesUtils.remove(mAty, "chat_notice");
        PreferencesUtils.remove(mAty, "reply_notice");
        PreferencesUtils.remove(mAty, "birthday");
        PreferencesUtils.remove(mAty, "height");
        PreferencesUtils.remove(mAty, "body_type");
        PreferencesUtils.remove(mAty, "Occupation");
        PreferencesUtils.remove(mAty, "Education");
        PreferencesUtils.remove(mAty, "Ethnicity");
        PreferencesUtils.remove(mAty, "Eye_color");
        PreferencesUtils.remove(mAty, "Hair_color");
        PreferencesUtils.remove(mAty, "Relationship");
        PreferencesUtils.remove(mAty, "Drinking");
        PreferencesUtils.remove(mAty, "Smoking");

        PreferencesUtils.remove(mAty, "height_small");
        PreferencesUtils.remove(mAty, "height_max");
        PreferencesUtils.remove(mAty, "age_small");
        PreferencesUtils.remove(mAty, "age_max");
        PreferencesUtils.remove(mAty, "lookingfor");
        PreferencesUtils.remove(mAty, "search_country");
        PreferencesUtils.remove(mAty, "search_state");
        PreferencesUtils.remove(mAty, "search_city");
        PreferencesUtils.remove(mAty, "find_figure");
        // These purchase keys are not written by savaInfo; of them, only transaction_id has a
        // getter in this class.
        PreferencesUtils.remove(mAty, "receipt");
        PreferencesUtils.remove(mAty, "signature");
        PreferencesUtils.remove(mAty, "product_id");
        PreferencesUtils.remove(mAty, "transaction_id");
        PreferencesUtils.remove(mAty, "type");

    }

    /**
     * Each part that StringUtils.isNull does not reject is appended with a trailing ", ", then the
     * last two characters are cut off. For example, "Canada", "Ontario", "Toronto" gives "Canada,
     * Ontario, Toronto", and if City is rejected the result is "Canada, Ontario".
     */
    public static String getLocationStr(String Country, String State, String City) {
        String LocationStr = "";
        if (!StringUtils.isNull(Country)) {
            LocationStr = LocationStr + Country + ", ";
        }
        if (!StringUtils.isNull(State)) {
            LocationStr = LocationStr + State + ", ";
        }
        if (!StringUtils.isNull(City)) {
            LocationStr = LocationStr + City + ", ";
        }
        // With all three parts rejected the string is empty and is returned directly, since
        // substring(0, -2) would throw.
        if (LocationStr.length() > 0) {
            return LocationStr.substring(0, LocationStr.length() - 2);
        } else {
            return "";
        }
    }

    /**
     * Codes 1, 2 and 3 map to labels; 0, negative numbers and anything else give an empty string.
     */
    public static String getSexStr(int sex) {
        if (sex == 1) {
            return "Male";
        } else if (sex == 2) {
            return "Female";
        } else if (sex == 3) {
            return "Couple";
        } else {
            return "";
        }
    }

    /**
     * Matches digits with contains rather than by splitting, so any occurrence counts. "1,2,3"
     * gives "Male, Female, Couple", "2" gives "Female", and a string with none of 1, 2 or 3 gives
     * "". Labels always come out in the order Male, Female, Couple, whatever the input order. A
     * null Looking throws NullPointerException.
     */
    public static String getLookingSexStr(String Looking) {
        String SexStr = "";
        if (Looking.contains("1")) {
            SexStr = SexStr + "Male, ";
        }
        if (Looking.contains("2")) {
            SexStr = SexStr + "Female, ";
        }
        if (Looking.contains("3")) {
            SexStr = SexStr + "Couple, ";
        }
        if (SexStr.length() > 0) {
            return SexStr.substring(0, SexStr.length() - 2);
        } else {
            return "";
        }
    }

    /**
     * With result true, body_type must be a decimal integer string: 1 to 8 map to labels, any
     * other number gives "none", and text that is not a number makes Integer.parseInt throw
     * NumberFormatException. With result false, an exact label maps back to its code, for example
     * "Slim" to "5", and anything else, including a change of case, gives "0". A null body_type
     * throws in either mode.
     */
    public static String getBodyType(boolean result, String body_type) {
        if (result) {
            // The string is parsed again in each branch; every parse gives the same int, so the
            // chain works like a switch on that value.
            if (Integer.parseInt(body_type) == 1) {
                return "Athletic";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Stocky";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Full-figured";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Average";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Slim";
            } else if (Integer.parseInt(body_type) == 6) {
                return "Petite";
            } else if (Integer.parseInt(body_type) == 7) {
                return "Curvy";
            } else if (Integer.parseInt(body_type) == 8) {
                return "Fit";
            } else {
                return "none";
            }
        } else {
            // The two branches must list the same code-label pairs; a label edited in only one
            // branch makes a round trip end in "none" or "0".
            if (body_type.equals("Athletic")) {
                return "1";
            } else if (body_type.equals("Stocky")) {
                return "2";
            } else if (body_type.equals("Full-figured")) {
                return "3";
            } else if (body_type.equals("Average")) {
                return "4";
            } else if (body_type.equals("Slim")) {
                return "5";
            } else if (body_type.equals("Petite")) {
                return "6";
            } else if (body_type.equals("Curvy")) {
                return "7";
            } else if (body_type.equals("Fit")) {
                return "8";
            } else {
                return "0";
            }
        }
    }

    /**
     * Same contract as getBodyType, over codes 1 to 22, with the parameter still named body_type.
     * The reverse lookup needs the exact label that the forward branch returns, for example
     * "Retail" gives "19"; a label spelled any other way gives "0".
     */
    public static String getOccupation(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Student";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Sales/Marketing";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Administration";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Executive/Management";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Labor/Construction";
            } else if (Integer.parseInt(body_type) == 6) {
                return "Architecture/Design";
            } else if (Integer.parseInt(body_type) == 7) {
                return "Technology/Science/Engineering";
            } else if (Integer.parseInt(body_type) == 8) {
                return "Art/Music/Writing";
            } else if (Integer.parseInt(body_type) == 9) {
                return "Enterainment/Media";
            } else if (Integer.parseInt(body_type) == 10) {
                return "Banking/Finance/Accounting";
            } else if (Integer.parseInt(body_type) == 11) {
                return "Nonprofit organization/Philanthropy";
            } else if (Integer.parseInt(body_type) == 12) {
                return "Education";
            } else if (Integer.parseInt(body_type) == 13) {
                return "Hospitality";
            } else if (Integer.parseInt(body_type) == 14) {
                return "Medical/Dental/Health";
            } else if (Integer.parseInt(body_type) == 15) {
                return "Military";
            } else if (Integer.parseInt(body_type) == 16) {
                return "Politics/Government";
            } else if (Integer.parseInt(body_type) == 17) {
                return "Travel/Transportation";
            } else if (Integer.parseInt(body_type) == 18) {
                return "Legal";
            } else if (Integer.parseInt(body_type) == 19) {
                return "Retail";
            } else if (Integer.parseInt(body_type) == 20) {
                return "Self-employed/Entrepreneur";
            } else if (Integer.parseInt(body_type) == 21) {
                return "Retired";
            } else if (Integer.parseInt(body_type) == 22) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Student")) {
                return "1";
            } else if (body_type.equals("Sales/Marketing")) {
                return "2";
            } else if (body_type.equals("Administration")) {
                return "3";
            } else if (body_type.equals("Executive/Management")) {
                return "4";
            } else if (body_type.equals("Labor/Construction")) {
                return "5";
            } else if (body_type.equals("Architecture/Design")) {
                return "6";
            } else if (body_type.equals("Technology/Science/Engineering")) {
                return "7";
            } else if (body_type.equals("Art/Music/Writing")) {
                return "8";
            } else if (body_type.equals("Enterainment/Media")) {
                return "9";
            } else if (body_type.equals("Banking/Finance/Accounting")) {
                return "10";
            } else if (body_type.equals("Nonprofit organization/Philanthropy")) {
                return "11";
            } else if (body_type.equals("Education")) {
                return "12";
            } else if (body_type.equals("Hospitality")) {
                return "13";
            } else if (body_type.equals("Medical/Dental/Health")) {
                return "14";
            } else if (body_type.equals("Military")) {
                return "15";
            } else if (body_type.equals("Politics/Government")) {
                return "16";
            } else if (body_type.equals("Travel/Transportation")) {
                return "17";
            } else if (body_type.equals("Legal")) {
                return "18";
            } else if (body_type.equals("Retail")) {
                return "19";
            } else if (body_type.equals("Self-employed/Entrepreneur")) {
                return "20";
            } else if (body_type.equals("Retired")) {
                return "21";
            } else if (body_type.equals("Other")) {
                return "22";
            } else {
                return "0";
            }
        }
    }

    /**
     * Codes 1 to 6: "4" gives "Bachelors Degree" and "Bachelors Degree" gives "4". An empty code
     * string throws NumberFormatException when result is true.
     */
    public static String getEducation(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "High School";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Some College";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Associates Degree";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Bachelors Degree";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Graduate Degree";
            } else if (Integer.parseInt(body_type) == 6) {
                return "Ph.D.(Post Doctoral)";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("High School")) {
                return "1";
            } else if (body_type.equals("Some College")) {
                return "2";
            } else if (body_type.equals("Associates Degree")) {
                return "3";
            } else if (body_type.equals("Bachelors Degree")) {
                return "4";
            } else if (body_type.equals("Graduate Degree")) {
                return "5";
            } else if (body_type.equals("Ph.D.(Post Doctoral)")) {
                return "6";
            } else {
                return "0";
            }
        }
    }

    /**
     * Codes 1 to 10; the reverse branch compares against the same literals the forward branch
     * returns, so both lists must stay identical.
     */
    public static String getEthnicity(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Caucasian/Whote";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Black";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Asian";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Hispanic/Latino";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Indian";
            } else if (Integer.parseInt(body_type) == 6) {
                return "Mixed";
            } else if (Integer.parseInt(body_type) == 7) {
                return "Arabic/Middle Eastern";
            } else if (Integer.parseInt(body_type) == 8) {
                return "Native American";
            } else if (Integer.parseInt(body_type) == 9) {
                return "Pacific Islander";
            } else if (Integer.parseInt(body_type) == 10) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Caucasian/Whote")) {
                return "1";
            } else if (body_type.equals("Black")) {
                return "2";
            } else if (body_type.equals("Asian")) {
                return "3";
            } else if (body_type.equals("Hispanic/Latino")) {
                return "4";
            } else if (body_type.equals("Indian")) {
                return "5";
            } else if (body_type.equals("Mixed")) {
                return "6";
            } else if (body_type.equals("Arabic/Middle Eastern")) {
                return "7";
            } else if (body_type.equals("Native American")) {
                return "8";
            } else if (body_type.equals("Pacific Islander")) {
                return "9";
            } else if (body_type.equals("Other")) {
                return "10";
            } else {
                return "0";
            }
        }
    }

    /**
     * Codes 1 to 7. "Black" is code 1 here but code 2 in getHair_color, so a code means something
     * only together with the method that produced it.
     */
    public static String getEye_color(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Black";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Blue";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Brown";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Gray";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Green";
            } else if (Integer.parseInt(body_type) == 6) {
                return "Hazel";
            } else if (Integer.parseInt(body_type) == 7) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Black")) {
                return "1";
            } else if (body_type.equals("Blue")) {
                return "2";
            } else if (body_type.equals("Brown")) {
                return "3";
            } else if (body_type.equals("Gray")) {
                return "4";
            } else if (body_type.equals("Green")) {
                return "5";
            } else if (body_type.equals("Hazel")) {
                return "6";
            } else if (body_type.equals("Other")) {
                return "7";
            } else {
                return "0";
            }
        }
    }

    /**
     * Codes 1 to 7, ending with "Other" as 7 like getEye_color; an unknown label gives "0".
     */
    public static String getHair_color(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Auburn";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Black";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Blonde";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Light Brown";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Grey";
            } else if (Integer.parseInt(body_type) == 6) {
                return "White";
            } else if (Integer.parseInt(body_type) == 7) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Auburn")) {
                return "1";
            } else if (body_type.equals("Black")) {
                return "2";
            } else if (body_type.equals("Blonde")) {
                return "3";
            } else if (body_type.equals("Light Brown")) {
                return "4";
            } else if (body_type.equals("Grey")) {
                return "5";
            } else if (body_type.equals("White")) {
                return "6";
            } else if (body_type.equals("Other")) {
                return "7";
            } else {
                return "0";
            }
        }
    }

    /**
     * Codes 1 to 5: "3" gives "Separated" and "Other" gives "5".
     */
    public static String getRelationship(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Single";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Married";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Separated";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Engaged";
            } else if (Integer.parseInt(body_type) == 5) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Single")) {
                return "1";
            } else if (body_type.equals("Married")) {
                return "2";
            } else if (body_type.equals("Separated")) {
                return "3";
            } else if (body_type.equals("Engaged")) {
                return "4";
            } else if (body_type.equals("Other")) {
                return "5";
            } else {
                return "0";
            }
        }
    }

    /**
     * Uses the same four labels and codes as getSmoking, so both scales convert alike; for example
     * "2" gives "Socially".
     */
    public static String getDrinking(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Never";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Socially";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Moderately";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Never")) {
                return "1";
            } else if (body_type.equals("Socially")) {
                return "2";
            } else if (body_type.equals("Moderately")) {
                return "3";
            } else if (body_type.equals("Other")) {
                return "4";
            } else {
                return "0";
            }
        }
    }

    /**
     * Same table as getDrinking: a code outside 1 to 4 gives "none", and an unknown label gives
     * "0".
     */
    public static String getSmoking(boolean result, String body_type) {
        if (result) {
            if (Integer.parseInt(body_type) == 1) {
                return "Never";
            } else if (Integer.parseInt(body_type) == 2) {
                return "Socially";
            } else if (Integer.parseInt(body_type) == 3) {
                return "Moderately";
            } else if (Integer.parseInt(body_type) == 4) {
                return "Other";
            } else {
                return "none";
            }
        } else {
            if (body_type.equals("Never")) {
                return "1";
            } else if (body_type.equals("Socially")) {
                return "2";
            } else if (body_type.equals("Moderately")) {
                return "3";
            } else if (body_type.equals("Other")) {
                return "4";
            } else {
                return "0";
            }
        }
    }

    /**
     * Only 0 and 2 have labels, each with an embedded newline so it shows on two lines where
     * rendered; 1 and every other value give an empty string.
     */
    public static String getImgType(int type) {
        if (type == 0) {
            return "Photo \nreviewed";
        } else if (type == 2) {
            return "Photo \nremoved";
        } else {
            return "";
        }
    }

    /**
     * With result true, body_type is a set of codes tested with contains: "1,4" gives "Athletic,
     * Average", and labels follow the fixed order 1 to 8, not the input order. The digits 0 and 9
     * add nothing, so "0" gives "". With result false, the whole string is compared with one label
     * at a time, so at most one code comes back, for example "Curvy" gives "7", and a comma list
     * of labels gives "".
     */
    public static String getSearchBodyType(boolean result, String body_type) {
        if (result) {
            String bodyTypes = "";
            if (body_type.contains("1")) {
                bodyTypes = bodyTypes + "Athletic, ";
            }
            if (body_type.contains("2")) {
                bodyTypes = bodyTypes + "Stocky, ";
            }
            if (body_type.contains("3")) {
                bodyTypes = bodyTypes + "Full-figured, ";
            }
            if (body_type.contains("4")) {
                bodyTypes = bodyTypes + "Average, ";
            }
            if (body_type.contains("5")) {
                bodyTypes = bodyTypes + "Slim, ";
            }
            if (body_type.contains("6")) {
                bodyTypes = bodyTypes + "Petite, ";
            }
            if (body_type.contains("7")) {
                bodyTypes = bodyTypes + "Curvy, ";
            }
            if (body_type.contains("8")) {
                bodyTypes = bodyTypes + "Fit, ";
            }

            // Strips the ", " left after the last label; an empty result means no code matched.
            if (bodyTypes.length() > 0) {
                return bodyTypes.substring(0, bodyTypes.length() - 2);
            } else {
                return "";
            }
        } else {
            String bodyTypes = "";
            if (body_type.equals("Athletic")) {
                bodyTypes = bodyTypes + "1,";
            }
            if (body_type.equals("Stocky")) {
                bodyTypes = bodyTypes + "2,";
            }
            if (body_type.equals("Full-figured")) {
                bodyTypes = bodyTypes + "3,";
            }
            if (body_type.equals("Average")) {
                bodyTypes = bodyTypes + "4,";
            }
            if (body_type.equals("Slim")) {
                bodyTypes = bodyTypes + "5,";
            }
            if (body_type.equals("Petite")) {
                bodyTypes = bodyTypes + "6,";
            }
            if (body_type.equals("Curvy")) {
                bodyTypes = bodyTypes + "7,";
            }
            if (body_type.equals("Fit")) {
                bodyTypes = bodyTypes + "8,";
            }

            // Strips the single trailing comma; the forward branch strips two characters because
            // its separator is ", ".
            if (bodyTypes.length() > 0) {
                return bodyTypes.substring(0, bodyTypes.length() - 1);
            } else {
                return "";
            }

        }
    }
}
