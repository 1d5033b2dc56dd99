/*
 * Declares server endpoints for Retrofit: each method maps to one HTTP request, and the returned
 * RxJava Observable emits the response body converted into the declared bean type, so nothing is
 * sent until a caller subscribes. @Query values are appended to the URL even on POST, whereas
 * @FormUrlEncoded methods send @Field values in the form body and uploadPhoto sends a multipart
 * part. Paths starting with a slash resolve from the host root and ignore any path in the base
 * URL, while the others are appended to it. Vararg query values, as in getDirections, repeat the
 * parameter once per element.
 */
package com.draremex.sifaapplication.url;

import okhttp3.RequestBody;

import com.draremex.sifaapplication.bean.AdInfo;
import com.draremex.sifaapplication.bean.AlipayInfo;
import com.draremex.sifaapplication.bean.HistoryTask;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.SifaAds;
import com.draremex.sifaapplication.bean.UpdateVersion;
import com.draremex.sifaapplication.bean.UploadInfo;
import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.bean.WXpayInfo;
import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.bean.exam.ExamInfo;
import com.draremex.sifaapplication.bean.exam.GetCategoryIdResponse;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.bean.exam.PaperRecentHistoryRecord;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.bean.exam.TrueExamWrapInfo;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.bean.goods.GetGoodsAverageScore;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.GoodsExamListInfo;
import com.draremex.sifaapplication.bean.goods.GoodsModuleDetail;
import com.draremex.sifaapplication.bean.goods.NewLiveCourse;
import com.draremex.sifaapplication.bean.goods.OrderNew;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.SaveLiveAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.SingleLive;
import com.draremex.sifaapplication.bean.goods.TodayLive;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.goods.UserModules;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.PCVideoInfo;
import com.draremex.sifaapplication.bean.video.VideoListInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 将你的每个方法转换为一个API请求
 *
 * 使用Retrofit
 */
public interface ApiService {

    //获取验证码
    @POST("/sms/sendCaptcha.do")
    Observable<Object> getSmS(@Query("mobile") String mobile, @Query("type") Integer type);

    //登录
    @FormUrlEncoded
    @POST("/customer/login.do")
    Observable<UserInfo> getLoginByPwd(@Field("user") String user, @Field("password") String password, @Field("loginType") Integer loginType);

    //修改密码
    @FormUrlEncoded
    @POST("customer/resetPassword.do")
    Observable<UserInfo> getUser(@Field("newpassword") String newpassword, @Field("mobile") String mobile, @Field("key") String key, @Field("captcha") String captcha);


    //登出
    @POST("/customer/logout.do")
    Observable<Object> loginOut(@Query("uid") Integer uid);

    //验证用户
    @POST("/customer/canLoginDirecly.do")
    Observable<Object> getLogin(@Query("mobile") String mobile);

    //快速登录
    @POST("customer/loginDirecly.do")
    Observable<UserInfo> getLoginBySms(@Query("mobile") String mobile, @Query("key") String key, @Query("captcha") String captcha);

    //个人信息
    @POST("sys/getRegion.do")
    Observable<Object> getSigAdds(@Query("") String param);

    //个人信息保存用户信息
    @POST("customer/saveUserInfo.do")
    Observable<UserInfo> saveUser(@Query("nickName") String nickName, @Query("gendar") String gendar, @Query("provinceId") long provinceId, @Query("cityId") long cityId);

    //个人信息弹出添加地址
    @POST("customer/addDeliveryAddr.do")
    Observable<Object> addUserAddress(@Query("name") String name, @Query("mobile") String mobile, @Query("provinceId") long provinceId, @Query("cityId") long cityId, @Query("addr") String addr);

    //我的页面获取个人学习统计
    @POST("customer/getStatistic.do")
    Observable<UserStatistic> getUserStatic(@Query("categoryId") String categoryId);

    //我的页面获取个人信息
    @POST("customer/getUserInfo.do")
    Observable<UserInfo> getUserInfo(@Query("") String param);

    //我的页面更改上传头像
    @Multipart
    @POST("customer/uploadAvatar.do")
    Observable<UploadInfo> uploadPhoto(@Part("imgFile\"; filename=\"image.png") RequestBody file, @Query("categoryId") String categoryId);

    //更新APP
    @POST("sys/version.do")
    Observable<UpdateVersion> getNewAPK(@Query("apptype") String apptype);

    //首页顶部图片
    @POST("ad/getList.do")
    Observable<SifaAds> getAds(@Query("categoryId") long categoryId, @Query("position") int position);

    //处理底部子栏目函数
    @POST("goods/v1/getDirections.do")
    Observable<GetCategoryIdResponse> getDirections(@Query("categoryIds") long ...categoryIds);

    //查询之前直播（未登录）
    @POST("live/getByCategoryId.do")
    Observable<TodayLive> getTodayLive(@Query("categoryId") long categoryId,@Query("type") int type,@Query("hasPlayback") int hasPlayback,@Query("notWatched") int notWatched,@Query("sTime") long sTime,@Query("eTime") long eTime);

    //查询之前直播（登录）
    @POST("live/v1/getById.do")
    Observable<SingleLive> getLiveById(@Query("liveId") long liveId);

    /**
     * Shares the order-creation endpoint with createOrderByWeiXin; the two differ only in the bean
     * the response is converted into. That bean is chosen by the method called, not by payType, so
     * the payType passed should match this method. All three values go in the URL query even
     * though this is a POST.
     */
    @POST("order/v1/createOrder.do")
    Observable<AlipayInfo> createOrderByAli(@Query("payType") String payType,@Query("goodsIds") String goodsIds,@Query("strategyId") String strategyId);

    /**
     * Same request as createOrderByAli, with the response converted into WXpayInfo instead;
     * goodsIds and strategyId are Strings, so a null value is left out of the URL.
     */
    @POST("order/v1/createOrder.do")
    Observable<WXpayInfo> createOrderByWeiXin(@Query("payType") String payType,@Query("goodsIds") String goodsIds,@Query("strategyId") String strategyId);


     @POST("goods/v1/getListForSale.do")
     Observable<SailGoods> getGoodsList(@Query("categoryId") long categoryId,@Query("categoryChildId")long categoryChildId,@Query("page")String page,@Query("subjectId")String subjectId,@Query("strategyType")String strategyType);
    //实务课程
    @POST("goods/v1/getExperimentalGoods.do")
    Observable<SailGoods> getExpeGoods(@Query("categoryId") long categoryId,@Query("categoryChildId")long categoryChildId);

    //课程详情信息
     @POST("goods/getGoodsDetail.do")
     Observable<GoodsDetail> getGoodsDetail(@Query("goodsId")long goodsId);
    //获取新的课程详情
     @POST("goods/v1/getGoodsDetail.do")
     Observable<GoodsDetail> getGoodsDetailNew(@Query("goodsId")long goodsId);

    //我的课程
     @POST("goods/getsNew.do")
     Observable<UserGoods> getUserGoods(@Query("categoryId")long categoryId);

    //根据orderID提交收货地址
@POST("order/submitOrderWay.do")
Observable<Object> addUserOrderAddress(@Query("name") String name, @Query("mobile") String mobile, @Query("provinceId") long provinceId, @Query("cityId") long cityId, @Query("addr") String addr,@Query("orderId") long orderId);

    //查询分享或购买的番茄
    @POST("customerEvent/getList.do")
    Observable<ShareOrBuyTomato> getShareOrBuyTomato(@Query("type") int type, @Query("subType") int subType);

    //番茄事件记录
    @POST("customerEvent/tomatoEvent.do")
    Observable<Object> getTomatoRecord(@Query("data") String data);

    //获取用户番茄数个数
    @POST("customerEvent/getTomato.do")
    Observable<Object> getUserTomatoSize(@Query("userid") String userid);

    //模考中心
    @GET("exam/getPapers.do")
    Observable<TrueSubjectInfo> getTrueList(@Query("categoryId") long categoryId, @Query("subjectId") String subjectId, @Query("outlinId") String outlinId);


    //每日一练 智能出题
    @GET("exam/getExamIntelligent.do")
    Observable<ExamInfo> getDayTrueExam(@Query("categoryId") long categoryId,@Query("subjectId") int subjectId);

    //完成每日一练  上传
    @POST("exam/saveExamRecord.do")
    Observable<TrueExamRecordInfo> upLoadChapterExam(@Query("uid") long uid,@Query("paramsKey") String paramsKey);

    //获取做题统计
    @POST("exam/getStatistic.do")
    Observable<StatisticBean> getStatistic(@Query("categoryId") long categoryId, @Query("subjectId") String subjectId);

    //模拟考场
    @GET("exam/getPaperById.do")
    Observable<TrueExamWrapInfo> getPapers(@Query("categoryId") long categoryId, @Query("subjectId") int subjectId, @Query("paperId") int paperId);

    //三级大纲
    @GET("exam/getOutlineTree.do")
    Observable<OutLineTreeWrapper> getExamList(@Query("uid") long uid, @Query("categoryId") long categoryId, @Query("subjectId") String subjectId);

    //按章节练习
    @GET("exam/getsByOutlineId.do")
    Observable<ExamInfo> getChapter(@Query("categoryId") long categoryId, @Query("subjectId") int subjectId, @Query("outlineId") long outlineId);

    //模考交卷
    @FormUrlEncoded
    @POST("exam/savePaperResult.do")
    Observable<TrueExamRecordInfo> upLoadTrueExam(@Field("paramsKey") String paramsKey);

    //模考历史记录
    @GET("exam/v1/getRecentRecords.do")
    Observable<PaperRecentHistoryRecord> getRecentRecords(@Query("paperId") int paperId);

    //我的错题
    @GET("exam/getErrorOutlineTree.do")
    Observable<OutLineTreeWrapper> getError(@Query("categoryId") long categoryId, @Query("subjectId") String subjectId);

    /**
     * Overloads the outline-tree getError: the Java argument types decide which one runs. This
     * one, taking an int subject and an outline id, fetches the wrong-answer questions under a
     * single outline node instead of the tree.
     */
    @GET("exam/getErrorExamByOutline.do")
    Observable<ExamInfo> getError(@Query("categoryId") long categoryId, @Query("subjectId") int subjectId, @Query("outlineId") long outlineId);

    /**
     * Removes one entry, identified by itemId, from the wrong-answer set; the result is parsed
     * into the same TrueExamRecordInfo used by the other exam write calls.
     */
    @POST("exam/deleteError.do")
    Observable<TrueExamRecordInfo> removeErrorExam(@Query("itemId") long itemId);

    //我的收藏
    @POST("exam/addFavorite.do")
    Observable<TrueExamRecordInfo> addCollectedExam(@Query("questionId") long questionId, @Query("parentId") long categoryId);

    /**
     * Takes the same arguments as addCollectedExam; the Java parameter named categoryId is sent
     * under the query name parentId, because the annotation, not the parameter name, sets the name
     * on the wire.
     */
    @POST("exam/deleteFavorite.do")
    Observable<TrueExamRecordInfo> deleteCollectedExam(@Query("questionId") long questionId, @Query("parentId") long categoryId);

    /**
     * Question-level counterpart of getCollectedExamTree, as getChapter and the int-subject
     * getError are for their trees; here subjectId is an int whereas the tree call takes a String.
     */
    @GET("exam/getFavoriteByOutline.do")
    Observable<ExamInfo> getCollectedExam(@Query("categoryId") long categoryId, @Query("subjectId") int subjectId, @Query("outlineId") long outlineId);

    //大纲2级
    @GET("exam/getFavoriteOutlineTree.do")
    Observable<OutLineTreeWrapper> getCollectedExamTree(@Query("categoryId") long categoryId, @Query("subjectId") String subjectId);


    //报错
    @POST("exam/addExamError.do")
    Observable<TrueExamRecordInfo> reportExamError(@Query("errorType") String errorType, @Query("errorDesc") String errorDesc, @Query("questionId") long questionId);

    //录播小课 点击 视频直播
     @POST("goods/v1/getGoodsVideoList.do")
     Observable<NewLiveCourse> getLiveCause(@Query("goodsId") long goodsId);
    //获取视频直播密令码
    @POST("viewOnPC/v1/generateCode.do")
    Observable<PCVideoInfo> getLiveCodeOnPC(@Query("type") int type,@Query("subType") int subType,@Query("involvedId") long involvedId);

    //开启小课录播加密密令
    @POST("video/gnerateViewCode.do")
    Observable<PCVideoInfo> getPCVideoCode(@Query("videoId") long videoId,@Query("moduleId") long moduleId,@Query("type") int type);

    //关闭pc视频
    @POST("video/endViewOnPC.do")
    Observable<Object> stopPCVideo(@Query("") String param);

    //关闭pc直播
    @POST("viewOnPC/v1/endViewOnPC.do")
    Observable<Object> stopLivePlayOnPC(@Query("type") int type);

    //获取用户选课列表
    @POST("goods/getModules.do")
    Observable<UserModules> getUserModules(@Query("goodsId") long goodsId);

    /**
     * Hits the same endpoint as getUserModules, but the response is converted into GoodsDetail
     * rather than UserModules, so callers pick the method by the bean they need.
     */
    @POST("goods/getModules.do")
    Observable<GoodsDetail> getGoodsModules(@Query("goodsId") long goodsId);

    //上传小课视频记录
    @POST("video/changeVideo.do")
    Observable<Object> changePCVideo(@Query("videoId") long videoId,@Query("moduleId") long moduleId,@Query("type") int type);

    //查询直播间平均评分
    @GET("goods/v1/getAverageScore.do")
    Observable<GetGoodsAverageScore> getAverageScore(@Query("goodsId") long goodsId);

    //主动查询直播评论
    @GET("goods/v1/getGoodsAppraise.do")
    Observable<GetGoodsAppraiseResponse> getGoodsAppraises(@Query("goodsId") long goodsId,@Query("pageSize") long pageSize,@Query("currentPage") long currentPage,@Query("minScore") long minScore,@Query("minLength") long minLength);

    //动态任务清单
    @POST("task/getList.do")
    Observable<HistoryTask> getTaskList(@Query("categoryId") long categoryLong);

    //查询课程模考
    @POST("goods/v1/getExamModules.do")
    Observable<GoodsExamListInfo> getGoodsExamModule(@Query("goodsId") long goodsId);

    /**
     * All three ids are primitive longs, so each is always present in the query; none can be
     * omitted by passing null, as the String parameters elsewhere can.
     */
    @POST("goods/v1/getModuleDetail.do")
    Observable<GoodsModuleDetail> getGoodsModuleDetail(@Query("goodsId") long goodsId, @Query("goodsCatalogId") long goodsCatalogId, @Query("moduleId") long moduleId);

    //提交评价
    @POST("live/v1/saveLiveAppraise.do")
    Observable<SaveLiveAppraiseResponse> saveLiveAppraise(@Query("webcastAppraiseData") String webcastAppraiseData);

    /**
     * A GET, so both values travel in the URL; a null orderStatus drops that parameter, while
     * categoryChildId is always sent.
     */
    @GET("order/v1/getUserOrder.do")
    Observable<OrderNew> getUserOrderNew(@Query("orderStatus") String orderStatus,@Query("categoryChildId") long categoryChildId);

    /**
     * Takes moduleId as a String, unlike the long module ids of the video and goods calls, so a
     * null value omits the parameter entirely.
     */
    @POST("module/getModuleVideos.do")
    Observable<VideoListInfo> getVideos(@Query("moduleId") String moduleId);

    //获取录播回放时间
    @POST("goods/synRecordByVideo.do")
    Observable<Object> getVideoRecord(@Query("data") String data);

    /**
     * Uses POST with query parameters, like most calls here; subjectId is a String, so a null
     * subject leaves the parameter out and sends only categoryId.
     */
    @POST("exam/getOne.do")
    Observable<DayExam> getOneInfo(@Query("categoryId") long categoryId,@Query("subjectId") String subjectId);

    /**
     * Follows the type plus involvedId pattern of getLiveCodeOnPC, adding contentType and a
     * receiver string; the response is left untyped as Object.
     */
    @POST("mail/v1/send.do")
    Observable<Object> sendEmailToUser(@Query("contentType") int contentType,@Query("type") int type,@Query("involvedId") long involvedId,@Query("receiver") String receiver);

    /**
     * Versioned sibling of getAds: position is a String here rather than an int, so it can be
     * omitted with null, and the response is parsed into AdInfo instead of SifaAds.
     */
    @POST("ad/v1/getList.do")
    Observable<AdInfo> getADList(@Query("categoryId") long categoryId,@Query("position") String position);
}
