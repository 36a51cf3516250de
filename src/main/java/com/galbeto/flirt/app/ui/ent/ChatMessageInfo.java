/*
 * Holds one stored chat message as a mutable bean whose fields match the columns of the greenDAO
 * table. It can be built with the all-argument constructor or with the empty constructor followed
 * by setters. isPlay has two accessor pairs, getIsPlay/setIsPlay and isPlay/setPlay, over the same
 * field, so a change made through either pair shows through the other.
 */
package com.galbeto.flirt.app.ui.ent;

/**
 * A stored chat message (greenDAO table CHAT_MESSAGE_INFO, see ChatMessageInfoDao). isMe is 1 for
 * my own messages; id is unique; isPlay marks the voice note now playing.
 */
public class ChatMessageInfo {

    /**
     * The row key is boxed so it can hold null, unlike the int fields, which default to 0.
     */
    private Long autoincrementID;
    private int id;
    private int isMe;
    private long add_time;
    private int chat_id;
    private int chat_type;
    private int conversation_id;
    private int duration;
    private String msg;
    private String to_cloud_id;
    private int to_user_id;
    private int user_id;
    private boolean isPlay;

    /**
     * Many int parameters sit next to each other (id, isMe, chat_id, chat_type, conversation_id,
     * duration, to_user_id, user_id). Passing them in the wrong order still compiles and stores
     * wrong values, so callers must keep this exact order.
     */
    public ChatMessageInfo(Long autoincrementID, int id, int isMe, long add_time, int chat_id, int chat_type,
            int conversation_id, int duration, String msg, String to_cloud_id, int to_user_id, int user_id,
            boolean isPlay) {
        this.autoincrementID = autoincrementID;
        this.id = id;
        this.isMe = isMe;
        this.add_time = add_time;
        this.chat_id = chat_id;
        this.chat_type = chat_type;
        this.conversation_id = conversation_id;
        this.duration = duration;
        this.msg = msg;
        this.to_cloud_id = to_cloud_id;
        this.to_user_id = to_user_id;
        this.user_id = user_id;
        this.isPlay = isPlay;
    }

    /**
     * Needed to build an empty instance and fill it through the setters.
     */
    public ChatMessageInfo() {
    }

    public Long getAutoincrementID() {
        return autoincrementID;
    }

    public void setAutoincrementID(Long autoincrementID) {
        this.autoincrementID = autoincrementID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsMe() {
        return isMe;
    }

    public void setIsMe(int isMe) {
        this.isMe = isMe;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTo_cloud_id() {
        return to_cloud_id;
    }

    public void setTo_cloud_id(String to_cloud_id) {
        this.to_cloud_id = to_cloud_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Same field as isPlay(); this getter and setIsPlay form the second accessor pair.
     */
    public boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * Returns the same field as getIsPlay, so both getters always agree.
     */
    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Writes the same field as setIsPlay; the last call to either one wins.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }
}
