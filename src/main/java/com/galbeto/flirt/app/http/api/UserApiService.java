/*
 * Declares the app's server endpoints as a Retrofit interface: Retrofit implements each method,
 * sending a POST to the given path resolved against its base URL and parsing the reply body into
 * the declared entity type. All but the last two are multipart, with each PartMap entry sent as
 * one form-data part named by its key; the last two send URL-encoded form fields instead. Every
 * method returns an RxJava 1 Observable, and the request is made when it is subscribed, not when
 * the method is called, so an unsubscribed result sends nothing. Method names often differ from
 * the path they hit.
 */
package com.galbeto.flirt.app.http.api;

import com.galbeto.flirt.app.ui.ent.AuthEnt;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.ChatListEnt;
import com.galbeto.flirt.app.ui.ent.ChatUserEnt;
import com.galbeto.flirt.app.ui.ent.CreateChatEnt;
import com.galbeto.flirt.app.ui.ent.DescriptionEnt;
import com.galbeto.flirt.app.ui.ent.IndexBlockedEnt;
import com.galbeto.flirt.app.ui.ent.LikeViewMatchesEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.ent.NewPublicPhotosEnt;
import com.galbeto.flirt.app.ui.ent.NotReadEnt;
import com.galbeto.flirt.app.ui.ent.NoticeNoticeEnt;
import com.galbeto.flirt.app.ui.ent.PhotoEnt;
import com.galbeto.flirt.app.ui.ent.PricInfo;
import com.galbeto.flirt.app.ui.ent.ReplyGiveEnt;
import com.galbeto.flirt.app.ui.ent.ReplyListList;
import com.galbeto.flirt.app.ui.ent.SearchEnt;
import com.galbeto.flirt.app.ui.ent.SecretEnt;
import com.galbeto.flirt.app.ui.ent.SendMsgEnt;
import com.galbeto.flirt.app.ui.ent.UserPhotosEnt;
import com.galbeto.flirt.app.ui.ent.VersionEnt;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface UserApiService {

    /**
     * The map holds every form field of the request; an empty map fails when the request is built,
     * since a multipart body needs at least one part, and a null key or value is rejected.
     */
    @Multipart
    @POST("api/user/login")
    Observable<LoginEnt> login(@PartMap Map<String, RequestBody> credentials);

    /**
     * Declared with a raw BaseEnt, so any data in the reply has no declared type.
     */
    @Multipart
    @POST("api/user/read")
    Observable<BaseEnt> read(@PartMap Map<String, RequestBody> credentials);

    /**
     * This path starts with push/push in lower case while most push calls use push/Push; the
     * string is sent exactly as written.
     */
    @Multipart
    @POST("push/push/read")
    Observable<BaseEnt> push_read(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getKey")
    Observable<BaseEnt> getkeys(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/authPsd")
    Observable<BaseEnt> authPsd(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/forgetPassword")
    Observable<BaseEnt> forgetPassword(@PartMap Map<String, RequestBody> credentials);

    /**
     * The Java name differs from the path: this posts to newPhotos.
     */
    @Multipart
    @POST("api/user/newPhotos")
    Observable<BaseEnt> newAdd(@PartMap Map<String, RequestBody> credentials);

    /**
     * BaseEnt is parameterized with PhotoEnt here, so its generic content is parsed as that type.
     */
    @Multipart
    @POST("api/user/newHead")
    Observable<BaseEnt<PhotoEnt>> newHead(@PartMap Map<String, RequestBody> credentials);

    /**
     * Shares LoginEnt with login, userInfo, getUser and automaticLogin, so a change to that class
     * affects all five replies.
     */
    @Multipart
    @POST("api/user/register")
    Observable<LoginEnt> reg(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/userInfo")
    Observable<LoginEnt> userInfo(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/delPhotos")
    Observable<BaseEnt> delPhotos(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/delete")
    Observable<BaseEnt> delUser(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/delReply")
    Observable<BaseEnt> delReply(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/update")
    Observable<BaseEnt> update(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getAuth")
    Observable<AuthEnt> getAuth(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/version")
    Observable<VersionEnt> version(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/resetPassword")
    Observable<BaseEnt> resetPassword(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/recommend")
    Observable<BaseEnt> recommend(@PartMap Map<String, RequestBody> credentials);

    /**
     * Java name and path differ: secret_reply hits api/user/setReply.
     */
    @Multipart
    @POST("api/user/setReply")
    Observable<BaseEnt> secret_reply(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/setAuth")
    Observable<BaseEnt> setAuth(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/secretInfo")
    Observable<SecretEnt> secretInfo(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getUserPhotos")
    Observable<UserPhotosEnt> getUserPhotos(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getNewPublicPhotos")
    Observable<NewPublicPhotosEnt> getNewPublicPhotos(@PartMap Map<String, RequestBody> credentials);

    /**
     * ReplyListList is the type whose nested ListDTO entries fill rows in TeamViewHolder.
     */
    @Multipart
    @POST("api/user/getReply")
    Observable<ReplyListList> getReply(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/report")
    Observable<BaseEnt> report(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/delBlocked")
    Observable<BaseEnt> delBlocked(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/listBlocked")
    Observable<IndexBlockedEnt> listBlocked(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/createBlocked")
    Observable<BaseEnt> createBlocked(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/unreadCount")
    Observable<BaseEnt> unreadCount(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/event/like")
    Observable<BaseEnt> like(@PartMap Map<String, RequestBody> credentials);

    /**
     * likeListMe posts to NewLikeList; it and the four event lists after it all parse into
     * LikeViewMatchesEnt, so they share one response shape.
     */
    @Multipart
    @POST("api/event/NewLikeList")
    Observable<LikeViewMatchesEnt> likeListMe(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/event/NewViewList")
    Observable<LikeViewMatchesEnt> viewList(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/event/NewMatch")
    Observable<LikeViewMatchesEnt> matchList(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/event/myLike")
    Observable<LikeViewMatchesEnt> myLike(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/event/likeList")
    Observable<LikeViewMatchesEnt> likeList(@PartMap Map<String, RequestBody> credentials);

    /**
     * Chat calls go under push/Push with a capital P; sendMsg itself posts to NewSendMsg.
     */
    @Multipart
    @POST("push/Push/NewSendMsg")
    Observable<SendMsgEnt> sendMsg(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("push/Push/chatList")
    Observable<ChatListEnt> chatList(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("push/Push/createChat")
    Observable<CreateChatEnt> createChat(@PartMap Map<String, RequestBody> credentials);

    /**
     * Unlike the chat calls around it, ChatUser lives under api/user.
     */
    @Multipart
    @POST("api/user/ChatUser")
    Observable<ChatUserEnt> ChatUser(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("push/Push/bind")
    Observable<BaseEnt> bind(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("push/Push/delChat")
    Observable<BaseEnt> delChat(@PartMap Map<String, RequestBody> credentials);

    /**
     * updateOffline posts to pullStatus under the lower-case push/push prefix.
     */
    @Multipart
    @POST("push/push/pullStatus")
    Observable<BaseEnt> updateOffline(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("push/Push/notRead")
    Observable<NotReadEnt> notRead(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getUser")
    Observable<LoginEnt> getUser(@PartMap Map<String, RequestBody> credentials);

    /**
     * getSecretUser parses into ReplyGiveEnt, not SecretEnt like secretInfo.
     */
    @Multipart
    @POST("api/user/getSecretUser")
    Observable<ReplyGiveEnt> getSecretUser(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/getDescription")
    Observable<DescriptionEnt> getDescription(@PartMap Map<String, RequestBody> credentials);

    /**
     * updateDesc posts to setDesc.
     */
    @Multipart
    @POST("api/user/setDesc")
    Observable<BaseEnt> updateDesc(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/notice")
    Observable<NoticeNoticeEnt> notice(@PartMap Map<String, RequestBody> credentials);

    /**
     * noticeStatus posts to updateNotice.
     */
    @Multipart
    @POST("api/user/updateNotice")
    Observable<BaseEnt> noticeStatus(@PartMap Map<String, RequestBody> credentials);


    /**
     * asynchUser and asynchEmail post to verifyUser and verifyEmail respectively.
     */
    @Multipart
    @POST("api/user/verifyUser")
    Observable<BaseEnt> asynchUser(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/verifyEmail")
    Observable<BaseEnt> asynchEmail(@PartMap Map<String, RequestBody> credentials);

    @Multipart
    @POST("api/user/contrastCode")
    Observable<BaseEnt> contrastCode(@PartMap Map<String, RequestBody> credentials);

    /**
     * The only call under api/community.
     */
    @Multipart
    @POST("api/community/search")
    Observable<SearchEnt> search(@PartMap Map<String, RequestBody> credentials);

    /**
     * Posts to DeleteList under api/event, with a capital D as written.
     */
    @Multipart
    @POST("api/event/DeleteList")
    Observable<BaseEnt> deleteList(@PartMap Map<String, RequestBody> credentials);


    @Multipart
    @POST("api/user/automaticLogin")
    Observable<LoginEnt> automaticLogin(@PartMap Map<String, RequestBody> credentials);

    /**
     * One of two calls under api/order, alongside postGoogle_pay.
     */
    @Multipart
    @POST("api/order/price")
    Observable<PricInfo> price(@PartMap Map<String, RequestBody> credentials);

    /**
     * Form-encoded rather than multipart: each map value is turned into text with toString and
     * sent as name=value in the body, and a null key or value makes Retrofit reject the request.
     */
    @FormUrlEncoded
    @POST("api/order/google_pay")
    Observable<BaseEnt> postGoogle_pay(@FieldMap Map<String, Object> credentials);

    /**
     * Same form encoding as postGoogle_pay, so values may be any Object whose toString gives the
     * text to send.
     */
    @FormUrlEncoded
    @POST("api/user/updateToken")
    Observable<BaseEnt> updateToken(@FieldMap Map<String, Object> credentials);
}
