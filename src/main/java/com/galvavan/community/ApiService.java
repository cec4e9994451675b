/*
 * Declares the app's HTTP API as a Retrofit interface, with one method per server endpoint:
 * sign-up and login, tokens, posts and their states, comments and replies, follows, profile
 * settings, password reset, search, channels, balance, and VIP, subscription and recharge orders.
 * Each method binds an HTTP verb and path to a typed request model or URL parameters, and to the
 * model its response body is read into. The interface holds no state of its own, and no call
 * depends on another having run first. Any sequence, such as reset code, then verification, then
 * the new password, is left to the callers.
 */
package com.galvavan.community;

import com.galvavan.community.Post.Deliver.DeliverPost;
import com.galvavan.community.Post.Deliver.DeliverPostRes;
import com.galvavan.community.Post.Deliver.EditPostReq;
import com.galvavan.community.Post.Deliver.PolicyResp;
import com.galvavan.community.Util.AiAskReq;
import com.galvavan.community.Util.AiAskResp;
import com.galvavan.community.Util.BaseResp;
import com.galvavan.community.Util.ChangeBgReq;
import com.galvavan.community.Util.ChangeBgResp;
import com.galvavan.community.Util.ChangePasswordReq;
import com.galvavan.community.Util.ChangePasswordResp;
import com.galvavan.community.Util.ChangeShow;
import com.galvavan.community.Util.ChangeShowResp;
import com.galvavan.community.Util.ChannelResp;
import com.galvavan.community.Util.CommentReq;
import com.galvavan.community.Util.CommentResp;
import com.galvavan.community.Util.CreateChannelReq;
import com.galvavan.community.Util.CreateChannelResp;
import com.galvavan.community.Util.CreateOrderRequest;
import com.galvavan.community.Util.CreateOrderResponse;
import com.galvavan.community.Util.DeletePostResp;
import com.galvavan.community.Util.EmailCodeReq;
import com.galvavan.community.Util.EmailCodeResp;
import com.galvavan.community.Util.FeedCommentResp;
import com.galvavan.community.Util.FeedReplyCommentResp;
import com.galvavan.community.Util.FeedResp;
import com.galvavan.community.Util.FollowListResp;
import com.galvavan.community.Util.FollowStausResp;
import com.galvavan.community.Util.ForgetPasswordReq;
import com.galvavan.community.Util.ForgetPasswordRsp;
import com.galvavan.community.Util.LoginPwdReq;
import com.galvavan.community.Util.LoginPwdResp;
import com.galvavan.community.Util.MakeFollowReq;
import com.galvavan.community.Util.MakeFollowResp;
import com.galvavan.community.Util.OrderResponse;
import com.galvavan.community.Util.OrderStatusResponse;
import com.galvavan.community.Util.PasswordCodeReq;
import com.galvavan.community.Util.PasswordCodeResp;
import com.galvavan.community.Util.PasswordResetReq;
import com.galvavan.community.Util.PasswordResetResp;
import com.galvavan.community.Util.PostStateCountResp;
import com.galvavan.community.Util.RechargeOrder;
import com.galvavan.community.Util.RefreshReq;
import com.galvavan.community.Util.RefreshResp;
import com.galvavan.community.Util.RegisterReq;
import com.galvavan.community.Util.RegisterResp;
import com.galvavan.community.Util.ReplyCommentReq;
import com.galvavan.community.Util.ReplyCommentResp;
import com.galvavan.community.Util.SearchChannelResponse;
import com.galvavan.community.Util.SearchHistoryReq;
import com.galvavan.community.Util.SearchHistoryResp;
import com.galvavan.community.Util.SearchHistoryResponse;
import com.galvavan.community.Util.SearchPostResponse;
import com.galvavan.community.Util.SearchReq;
import com.galvavan.community.Util.SearchResult;
import com.galvavan.community.Util.SearchUserResponse;
import com.galvavan.community.Util.SendCodeReq;
import com.galvavan.community.Util.SigninRequest;
import com.galvavan.community.Util.SigninResponse;
import com.galvavan.community.Util.StateReq;
import com.galvavan.community.Util.StateResp;
import com.galvavan.community.Util.SubOrder;
import com.galvavan.community.Util.SubOrderStatusResp;
import com.galvavan.community.Util.SubscriptionCheckResp;
import com.galvavan.community.Util.SubscriptionReq;
import com.galvavan.community.Util.SubscriptionResp;
import com.galvavan.community.Util.UpdateAgeReq;
import com.galvavan.community.Util.UpdateAvatarReq;
import com.galvavan.community.Util.UpdateGenderReq;
import com.galvavan.community.Util.UpdateNameReq;
import com.galvavan.community.Util.UpdateSignatureReq;
import com.galvavan.community.Util.UserActionReq;
import com.galvavan.community.Util.UserActionResp;
import com.galvavan.community.Util.UserAssetsResponse;
import com.galvavan.community.Util.UserBackgroundResp;
import com.galvavan.community.Util.UserBalance;
import com.galvavan.community.Util.UserInfoResp;
import com.galvavan.community.Util.UserInformation;
import com.galvavan.community.Util.UserInformationResp;
import com.galvavan.community.Util.UserInformationreq;
import com.galvavan.community.Util.UserStateReq;
import com.galvavan.community.Util.UserStateResp;
import com.galvavan.community.Util.VerifyCodeReq;
import com.galvavan.community.Util.VerifyCodeResp;
import com.galvavan.community.Util.VerifyResp;
import com.galvavan.community.Util.VersionInfo;
import com.galvavan.community.Util.VipOrder;
import com.galvavan.community.Util.VipOrderStatusResp;
import com.galvavan.community.Util.VipRechargeReq;
import com.galvavan.community.Util.VipRechargeResp;
import com.galvavan.community.Util.isOwnerResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. Each method only returns a
 * Call, and nothing is sent until execute() runs it on the calling thread or enqueue() runs it in
 * the background and reports to a callback. A Call runs once, so retrying needs clone().
 */
public interface ApiService {
   @POST("register")
   Call<RegisterResp> register(@Body RegisterReq registerReq);

   @POST("send-code")
   Call<BaseResp> sendCode(@Body SendCodeReq sendCodeReq);

   @POST("email/code")
   Call<EmailCodeResp> getEmailCode(@Body EmailCodeReq req);

   @POST("login")
   Call<LoginPwdResp> loginPwd(@Body LoginPwdReq loginPwdReq);

   @POST("token/refresh")
   Call<RefreshResp> refreshToken(@Body RefreshReq refreshReq);

   /**
    * The header value is sent exactly as given, so the caller must build the whole Authorization
    * string, including any scheme prefix. Retrofit leaves the header out if the value is null.
    */
   @POST("token/verify")
   Call<VerifyResp> verifyToken(@Header("Authorization") String authHeader);

   @GET("user/info")
   Call<UserInfoResp> getUserInfo(@Header("Authorization") String authHeader);

   /**
    * Paged lists send page and size as query parameters. For example, getUserPosts(7, 2, 20)
    * requests user/7/getpost?page=2&size=20 relative to the base URL. Whether pages start at 0 or
    * 1 is settled by the server, not here.
    */
   @GET("user/{id}/getpost")
   Call<FeedResp> getUserPosts(@Path("id") int id, @Query("page") int page, @Query("size") int size);

   @POST("post/state")
   Call<StateResp> updateState(@Body StateReq stateReq);

   /**
    * Post ids are typed long across this interface, while user ids and channel ids are int.
    * Passing a post id through an int parameter would need a narrowing cast that could truncate
    * large ids.
    */
   @GET("post/{id}/state")
   Call<PostStateCountResp> getPostState(@Path("id") long id);

   @GET("user/{id}/postlike")
   Call<FeedResp> getUserLikedPosts(@Path("id") int id, @Query("page") int page, @Query("size") int size);

   @GET("user/{id}/postfavorite")
   Call<FeedResp> getUserFavoritePosts(@Path("id") int id, @Query("page") int page, @Query("size") int size);

   @GET("user/{id}/postview")
   Call<FeedResp> getUserViewPosts(@Path("id") int id, @Query("page") int page, @Query("size") int size);

   @GET("profile/{id}/getpost")
   Call<FeedResp> getProfilePosts(@Path("id") int id, @Query("page") int page, @Query("size") int size);

   @POST("deliver/post")
   Call<DeliverPostRes> deliverPost(@Body DeliverPost deliverPost);

   /**
    * The post id goes into the path and the viewer's user id into the query. This lets one request
    * return comments that depend on that viewer.
    */
   @GET("comment/{id}/getcomment")
   Call<FeedCommentResp> getPostComment(@Path("id") long id, @Query("userId") int userId);

   /**
    * Both the path id and the body reach the server. The body carries the reply content, and the
    * path selects the post or comment the reply belongs to.
    */
   @POST("comment/{id}/reply")
   Call<ReplyCommentResp> makeReplyComment(@Path("id") long id, @Body ReplyCommentReq replyCommentReq);

   /**
    * The path placeholder is named parentId but is bound to an int parameter called id. Unlike
    * makeComment's long, this comment id is typed int.
    */
   @GET("comment/{parentId}/replies")
   Call<FeedReplyCommentResp> getReplyComment(@Path("parentId") int id, @Query("page") int page, @Query("size") int size);

   @POST("comment/{id}/comment")
   Call<CommentResp> makeComment(@Path("id") long id, @Body CommentReq commentReq);

   @GET("user/followers")
   Call<FollowListResp> getFollowers(@Query("userId") int id, @Query("page") int page, @Query("size") int size);

   @GET("user/following")
   Call<FollowListResp> getFollowing(@Query("userId") int id, @Query("page") int page, @Query("size") int size);

   /**
    * These query names are all lowercase, userid and touserid, unlike the userId used by the other
    * endpoints. The server matches names exactly, so they must stay as written.
    */
   @GET("follow/status")
   Call<FollowStausResp> getFollowStaus(@Query("userid") int uid, @Query("touserid") int touserid);

   @POST("background/change")
   Call<ChangeBgResp> changeBg(@Body ChangeBgReq changebgreq);

   /**
    * The three user/show endpoints share the ChangeShow body and ChangeShowResp reply. They differ
    * only in which profile section, liked, collected or follow list, the path targets.
    */
   @POST("user/show/like")
   Call<ChangeShowResp> changeShowLike(@Body ChangeShow req);

   @POST("user/show/collect")
   Call<ChangeShowResp> changeShowCollect(@Body ChangeShow req);

   @POST("user/show/followList")
   Call<ChangeShowResp> changeShowFollow(@Body ChangeShow req);

   @GET("background/user")
   Call<UserBackgroundResp> getBg(@Query("userId") int id);

   @POST("follow/action")
   Call<MakeFollowResp> makeFollow(@Body MakeFollowReq req);

   @POST("user/information")
   Call<UserInformation> getUserInformation(@Body UserInformationreq req);

   /**
    * This sends the Authorization header and a postId query parameter together. The server can
    * then check the post against the user behind the token.
    */
   @GET("post/isOwner")
   Call<isOwnerResp> isOwner(@Header("Authorization") String authHeader, @Query("postId") long id);

   @POST("password/code")
   Call<PasswordCodeResp> getPasswordCode(@Body PasswordCodeReq passwordCodeReq);

   @POST("password/change")
   Call<ChangePasswordResp> ChangePassword(@Body ChangePasswordReq req);

   /**
    * The forget-password endpoints send-code, verify-code and reset are separate requests.
    * Whatever links them, such as the email or code, must be carried by the caller in each request
    * model.
    */
   @POST("forget-password/send-code")
   Call<ForgetPasswordRsp> sendResetCode(@Body ForgetPasswordReq req);

   @POST("forget-password/verify-code")
   Call<VerifyCodeResp> verifyResetCode(@Body VerifyCodeReq req);

   @POST("forget-password/reset")
   Call<PasswordResetResp> resetPassword(@Body PasswordResetReq req);

   /**
    * The keyword is percent-encoded into a path segment. A keyword of "a b" becomes
    * search/post/a%20b, and a slash inside it is escaped rather than splitting the path.
    */
   @GET("search/post/{kw}")
   Call<FeedResp> searchPosts(@Path("kw") String kw, @Query("page") int page, @Query("size") int size);

   @GET("channel/list")
   Call<ChannelResp> getChannelList(@Query("page") int page, @Query("size") int size);

   @GET("channel/{channelId}/posts")
   Call<FeedResp> getChannelPosts(@Path("channelId") int channelId, @Query("page") int page, @Query("size") int size);

   @GET("feed")
   Call<FeedResp> getFeed(@Query("page") int page, @Query("size") int size);

   @POST("channel/create")
   Call<CreateChannelResp> CreateChannel(@Body CreateChannelReq req);

   @POST("user/update/avatar")
   Call<BaseResp> updateAvatar(@Body UpdateAvatarReq req);

   @POST("user/update/age")
   Call<BaseResp> updateAge(@Body UpdateAgeReq req);

   @POST("user/update/gender")
   Call<BaseResp> updateGender(@Body UpdateGenderReq req);

   @POST("user/update/signature")
   Call<BaseResp> updateSignature(@Body UpdateSignatureReq req);

   @POST("user/update/name")
   Call<BaseResp> updateName(@Body UpdateNameReq req);

   @POST("user/state")
   Call<UserStateResp> updateUserState(@Body UserStateReq req);

   /**
    * The app's own version code goes out as a query parameter. VersionInfo carries the server's
    * answer about available updates.
    */
   @GET("version/check")
   Call<VersionInfo> checkUpdate(@Query("versionCode") int versionCode);

   @GET("user/balance")
   Call<UserBalance> getBalance(@Query("id") int id);

   @GET("balance/assets")
   Call<UserAssetsResponse> getUserAssets(@Query("uid") int uid);

   @POST("user/signin")
   Call<SigninResponse> doSign(@Body SigninRequest req);

   @POST("ai/help")
   Call<AiAskResp> askAi(@Body AiAskReq req);

   @POST("post/action")
   Call<UserActionResp> getUserAction(@Body UserActionReq req);

   @GET("user/informa")
   Call<UserInformationResp> getUserInforma(@Query("authorId") int uid);

   @POST("post/{postId}/delete")
    Call<DeletePostResp> DeletePost(@Path("postId") long postId);

   @POST("deliver/post/edit")
   Call<DeliverPostRes> editPost(@Body EditPostReq req);

   /**
    * A path starting with "/" is resolved from the host root and drops any path the base URL has.
    * With a base URL ending in /v1/, this call goes to /api/subscription/create-order, while the
    * relative path on the next method goes to /v1/api/subscription/check/5?uid=3.
    */
   @POST("/api/subscription/create-order")
   Call<SubscriptionResp> CreateSubscriptionOrder(@Body SubscriptionReq req);

   @GET("api/subscription/check/{touid}")
   Call<SubscriptionCheckResp> checkSubscription(@Path("touid") int targetUserId,@Query("uid") int uid);

   /**
    * OrderResponse is generic over the order record, so VIP, recharge and subscription histories
    * share one wrapper. Each is paged the same way by uid, page and size.
    */
   @GET("/order/vip")
   Call<OrderResponse<VipOrder>> getVipOrders(@Query("uid") int uid, @Query("page") int page, @Query("size") int size);

   /**
    * GET and POST on /search/hot hit the same path and are told apart only by the verb. The same
    * holds for /search/history: GET reads the stored list, and POST sends a SearchHistoryReq.
    */
   @GET("/search/hot")
   Call<SearchHistoryResponse> getHot();

   /**
    * For a String query value, Retrofit leaves the parameter out of the URL when the value is
    * null. An empty string is still sent.
    */
   @GET("/search/post")
   Call<SearchPostResponse> searchPost(@Query("keyword") String keyword,
                                       @Query("uid") int uid,
                                       @Query("page") int page,
                                       @Query("size") int size);

   @GET("/search/user")
   Call<SearchUserResponse> searchUser(@Query("keyword") String keyword,
                                       @Query("uid") int uid,
                                       @Query("page") int page,
                                       @Query("size") int size);

   @GET("/search/channel")
   Call<SearchChannelResponse> searchChannel(@Query("keyword") String keyword,
                                             @Query("page") int page,
                                             @Query("size") int size);


   @GET("/search/history")
   Call<SearchHistoryResponse> getSearchHistory(@Query("userId") int userId);

   @POST("/search/history")
   Call<SearchHistoryResp> changeHistory(
           @Body SearchHistoryReq req
   );

   @POST("/search/hot")
   Call<SearchHistoryResp>recordHot(
           @Body SearchHistoryReq req
   );
   @POST("/search/history/delete")
   Call<SearchHistoryResp> deleteSearchHistory(
           @Body SearchHistoryReq req
   );

   /**
    * Unlike the GET search endpoints with keyword query parameters, this one posts a whole
    * SearchReq object. The results come back as a single SearchResult.
    */
   @POST("/search")
   Call<SearchResult>searchList(
           @Body SearchReq searchReq
   );

   /**
    * This is one of three status lookups, along with subscription and VIP orders, that take a
    * String order number as a query parameter. They differ only in path and response model.
    */
   @GET("/recharge/order/status")
   Call<OrderStatusResponse> getOrderStatus(
           @Query("orderNo") String orderNo
   );

    @GET("/order/recharge")
    Call<OrderResponse<RechargeOrder>> getRechargeOrders(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("size") int size
    );

   @GET("/api/subscription/order/status")
   Call<SubOrderStatusResp> getSubOrderStatus(
           @Query("orderNo") String orderNo
   );

   /**
    * Creating a VIP order returns a VipRechargeResp. Its status is then queried through
    * getVipOrderStatus, which uses a separate path and response type.
    */
   @POST("/vip/create-order")
   Call<VipRechargeResp> CreateVipOrder(@Body VipRechargeReq req);

    @GET("/order/sub")
    Call<OrderResponse<SubOrder>>getSubOrders(
            @Query("uid") int uid,
            @Query("page") int page,
            @Query("size") int size
    );

   @GET("/vip/order/status")
   Call<VipOrderStatusResp> getVipOrderStatus(
           @Query("orderNo") String orderNo
   );

    /**
     * This takes no parameters and always requests the same URL. The result is parsed into a
     * PolicyResp from the post-delivery package.
     */
    @GET("/sts")
    Call<PolicyResp>getSts();

    /**
     * This creates a recharge order from a CreateOrderRequest. Its status endpoint is
     * /recharge/order/status, declared above.
     */
    @POST("/recharge/order/create")
    Call<CreateOrderResponse> createOrder(
            @Body CreateOrderRequest req
    );

}
