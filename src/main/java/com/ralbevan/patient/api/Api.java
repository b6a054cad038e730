/*
 * Declares the server's HTTP endpoints for Retrofit, grouped by the app area each section heading
 * names, from accounts and appointments to knowledge, news, questions, topics, gold and the server
 * time offset. ApiServiceModule.getApi turns the interface into a proxy. Each call resolves its
 * relative path against the shared base URL and passes through that module's header and signature
 * interceptor. Every method returns an RxJava Observable of BaseModel with the payload type as its
 * parameter, and Retrofit's RxJava adapter sends the request only when the Observable is
 * subscribed. GET and DELETE methods carry input in the query string, form POSTs in @Field or
 * @FieldMap entries, and upload variants in a raw @Body.
 */
package com.ralbevan.patient.api;

import com.gensee.liveplay.config.PlayConfigModel;
import com.ralbevan.patient.home.model.AdModel;
import com.ralbevan.patient.home.model.AppointCalenderModel;
import com.ralbevan.patient.home.model.AppointSucModel;
import com.ralbevan.patient.home.model.DepartmentInfoModel;
import com.ralbevan.patient.home.model.DiseaseModel;
import com.ralbevan.patient.home.model.DoctorInfoModel;
import com.ralbevan.patient.home.model.DoctorListModel;
import com.ralbevan.patient.home.model.HospitalInfoModel;
import com.ralbevan.patient.home.model.PatientModel;
import com.ralbevan.patient.home.model.QuestionInfoModel;
import com.ralbevan.patient.home.model.QuestionModel;
import com.ralbevan.patient.home.model.QuestionReplyModel;
import com.ralbevan.patient.home.model.QuickDoctorModels;
import com.ralbevan.patient.home.model.QuickSelectDoctorModels;
import com.ralbevan.patient.home.model.ReservationModel;
import com.ralbevan.patient.knowledge.model.GoldCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeCommentModel;
import com.ralbevan.patient.knowledge.model.KnowledgeDetailModel;
import com.ralbevan.patient.knowledge.model.KnowledgeHotModel;
import com.ralbevan.patient.model.BaseModel;
import com.ralbevan.patient.model.CityModel;
import com.ralbevan.patient.model.VersionModel;
import com.ralbevan.patient.news.model.ChildTopicModel;
import com.ralbevan.patient.news.model.TopicCommentModel;
import com.ralbevan.patient.news.model.TopicModel;
import com.ralbevan.patient.service.model.BespeakModel;
import com.ralbevan.patient.user.model.FavourModule;
import com.ralbevan.patient.user.model.GoldModel;
import com.ralbevan.patient.user.model.LoginRegistModel;
import com.ralbevan.patient.user.model.ParamModel;
import com.ralbevan.patient.user.model.SingMeetingModule;
import com.ralbevan.patient.user.model.UserInfoModel;
import com.ralbevan.patient.user.model.UserMsgModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Api {

    /**
     * Interface fields are implicitly public static final, so Api.TAG is a compile-time constant
     * that other classes can use directly.
     */
    String TAG = "Api";


    /********************************系统模块**********************************/

    //注册
    @FormUrlEncoded
    @POST("1.0/mp/user/reg/")
    Observable<BaseModel<LoginRegistModel>> register(@FieldMap Map<String, String> params);

    //登录
    @FormUrlEncoded
    @POST("1.0/mp/user/login/")
    Observable<BaseModel<LoginRegistModel>> login(@FieldMap(encoded = true) Map<String, String> params);
    /*
       {
          expire      过期时间
          message     消息
          status      状态
          user_id     用户key，每接口上送
          utoken      凭证
      }*/

    //token登录
    @POST("1.0/mp/user/token/login/")
    Observable<BaseModel<LoginRegistModel>> loginToken();

    //退出登录
    @DELETE("1.0/mp/user/login/out/")
    Observable<BaseModel> logout();

    //忘记、重置密码
    @FormUrlEncoded
    @POST("1.0/mp/user/pwd/reset/")
    Observable<BaseModel> resetPwd(@FieldMap Map<String, String> params);

    //获取验证码
    @GET("1.0/mp/getverfycode/")
    Observable<BaseModel> getCode(@Query("phone") String phone, @Query("type") String type);
    /*
   *   phone                手机号码
        type                 注册-register 或者 修改密码-resetpwd
     */

    //获取参数接口
    @GET("1.0/mp/param/ids/list/")
    Observable<BaseModel<ArrayList<ParamModel>>> getParamInfo(@Query("ids") String ids);
/*
    参数id (例如：1.1 或者1.1,1.2)，多个id就逗号隔开
  */


    /********************************广告**********************************/

    //广告列表
    @GET("1.0/mp/ad/list/")
    Observable<BaseModel<List<AdModel>>> getAdList(@Query("type") String type);

    /**********************************疾病标签、医院、医生、科室********************************/

    //疾病标签列表
    @GET("1.0/mp/diseaseTag/list/")
    Observable<BaseModel<List<DiseaseModel>>> getDiseaseTag();

    //疾病标签列表(有序)
    @GET("1.0/mp/diseaseTag/ratelist/")
    Observable<BaseModel<List<DiseaseModel>>> getDiseaseTag2();

    //医院信息
    @GET("1.0/mp/hospital/info/")
    Observable<BaseModel<HospitalInfoModel>> getHospitalInfo(@Query("hospital_id") long hospital_id);
/*
  hospital_id            医院id
 */

    //医院列表
    @GET("1.0/mp/hospital/list/")
    Observable<BaseModel<ArrayList<HospitalInfoModel>>> getHospitalList(@QueryMap Map<String, String> map);
    /*
   disease_tag_id          疾病标签id(必填)
   city_id                 城市id
   district_id             区域id
   page                    页码
   rows                    数量
 */

    //（加入疾病标签，科室id）
    @GET("1.0/mp/doctor/list/")
    Observable<BaseModel<ArrayList<DoctorListModel>>> getDoctorReservationList(@QueryMap Map<String, String> map);

    //首页热门医生
    @GET("1.0/mp/doctor/hot/list/")
    Observable<BaseModel<ArrayList<DoctorListModel>>> getDoctorList(@QueryMap Map<String, String> map);

    //科室信息
    @GET("1.0/mp/department/info/")
    Observable<BaseModel<DepartmentInfoModel>> getDepartmentInfo(@Query("department_id") long departmentId);
/*
department_id           科室id
 */

    //医生信息
    @GET("1.0/mp/doctor/info/")
    Observable<BaseModel<DoctorInfoModel>> getDoctorInfo(@Query("doctor_id") long doctorId);
/*
doctor_id               医生id
 */

    //医生信息（按父标签）
    @GET("1.0/mp/doctor/infoByTagParent/")
    Observable<BaseModel<DoctorInfoModel>> getDoctorInfo2(@Query("doctor_id") long doctorId);

    /**********************************预约**************************************************/


    //快速预约（加入疾病标签、科室id、医生id（先不传）医院）
    @GET("1.0//mp/bespeak/doctor/new/")
    Observable<BaseModel<QuickSelectDoctorModels>> getBpDoctorList(@QueryMap Map<String, String> map);

//    科室ID：
//    传递：（1，2，3），多个科室用逗号隔开
//    就诊人:
//    需要预约的 【就诊人ID】  1-就诊人本人  2-就诊人的一级亲属
//    病种ID:
//    可有子标签和父标签进行预约：
//    如预约骨科：传 骨科父标签ID
//    如预约脊柱侧弯：传 脊柱侧弯子标签ID
//    如预约【腰椎间盘突出】，传【腰椎间盘突出的子标签ID】

    //获取预约标签列表
    @GET("1.0/mp/bespeak/doctors/")
    Observable<BaseModel<QuickDoctorModels>> getDoctor2(@QueryMap Map<String, String> map);

    //获取预约标签列表(未展开的子类不显示号源出来)
    @GET("1.0/mp/bespeak/doctor/")
    Observable<BaseModel<ReservationModel>> getDoctor(@QueryMap Map<String, String> map);
    /*
      disease_tag_id       //疾病Id
      hospital_id;         //医院id
      department_id;       //科室id
   */

    //（按父标签）
    @GET("1.0/mp/doctor/tarParentlist/")
    Observable<BaseModel<ArrayList<DoctorListModel>>> getDoctorReservationList2(@QueryMap Map<String, String> map);

    //月预约（加入疾病标签，科室id，医生id）
    @GET("1.0/mp/month/bespeak/status/")
    Observable<BaseModel<AppointCalenderModel>> getBespeak(@QueryMap Map<String, String> map);
     /*
     disease_tag_id       //疾病Id
      hospital_id;         //医院id
      department_id;       //科室id
    */

    //月预约（加入疾病标签）
    @GET("1.0/mp/month/quick/bespeak/status/")
    Observable<BaseModel<AppointCalenderModel>> getAppointmentCalender(@Query("disease_tag_id") String disease_tag_id, @Query("city_id") String city_id, @Query("month") String month);
     /*
   disease_tag_id   疾病标签id(必填)
   city_id          城市id
   month            月份（yyyy-MM）
  */

    //（加入科室id）
    @GET("1.0/mp/month/quick/bespeak/statusByDeparent/")
    Observable<BaseModel<AppointCalenderModel>> getAppointmentCalender2(@QueryMap Map<String, String> map);

    //快速预约
    @FormUrlEncoded
    @POST("1.0/mp/quick/bespeak/")
    Observable<BaseModel<AppointSucModel>> quickAppoint(@FieldMap Map<String, String> map);

    //快速预约
    @FormUrlEncoded
    @POST("1.0/mp/quick/bespeaks/")
    Observable<BaseModel<AppointSucModel>> quickAppoint2(@FieldMap Map<String, String> map);

    //预约详情 参数：预约id
    @GET("1.0/mp/bespeak/info/")
    Observable<BaseModel<ReservationModel>> getBespeakDetail(@Query("bespeak_id") String bespeakId);

    //预约列表（预约中、预约完成）
    @GET("1.0/mp/bespeak/list/")
    Observable<BaseModel<List<BespeakModel>>> getBespeakList(@QueryMap Map<String, String> map);

    //取消预约 参数：预约id字符串（逗号分隔）
    @GET("1.0/mp/bespeak/cancelBespeak/")
    Observable<BaseModel<String>> cancleBespeak(@Query("idArr") String idArr);


    /********************************用户模块**********************************/

    //获取用户信息
    @GET("1.0/mp/my/info/")
    Observable<BaseModel<UserInfoModel>> getUserInfo();

    //修改用户信息
    @FormUrlEncoded
    @POST("1.0/mp/my/update/")
    Observable<BaseModel<UserInfoModel>> updateUserInfo(@FieldMap Map<String, String> map);

    //修改用户信息(上传头像)
    @POST("1.0/mp/my/update/")
    Observable<BaseModel<UserInfoModel>> updateUserInfo(@Body RequestBody filds);

    //获取消息列表
    @GET("1.0/mp/message/list/")
    Observable<BaseModel<List<UserMsgModel>>> getUserMsgs(@QueryMap Map<String, String> map);

    //消息标为已读
    @FormUrlEncoded
    @POST("1.0/mp/message/read/")
    Observable<BaseModel> postMessageRead(@Field("message_id") int id);
    /*
    start                 起始行
    rows                  获取行数
    is_read               0-未读，1-已读
 */


    //获取就诊人列表
    @GET("1.0/mp/user/patient/list/")
    Observable<BaseModel<List<PatientModel>>> getPatientList();

    //就诊人信息查询（默认）
    @GET("1.0/mp/user/default/patient/info/")
    Observable<BaseModel<PatientModel>> getDefaultPatient();

    //新增就诊人
    @FormUrlEncoded
    @POST("1.0/mp/user/patient/add/")
    Observable<BaseModel<String>> addPatient(@FieldMap Map<String, String> params);
/*
  就诊人id（ 必填）
  就诊人名字 （必填）
  就诊人性别、就诊人身份证、就诊人关系
 */

    //就诊人信息修改
    @FormUrlEncoded
    @POST("1.0/mp/user/patient/update/")
    Observable<BaseModel<String>> updatePatient(@FieldMap Map<String, String> params);
/*
   就诊人id（ 必填）
   就诊人名字
   就诊人性别、就诊人身份证、就诊人关系
 */

    //删除就诊人信息
    @DELETE("1.0/mp/user/patient/delete/")
    Observable<BaseModel<String>> deletePatient(@Query("patient_id") long patient_id);

    //设置默认就诊人
    @FormUrlEncoded
    @POST("1.0/mp/user/default/patient/")
    Observable<BaseModel<String>> setDefaultPatient(@Field("patient_id") String patient_id);

    //修改密码
    @FormUrlEncoded
    @POST("1.0/mp/user/pwd/")
    Observable<BaseModel> changePwd(@FieldMap Map<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST("1.0/mp/feedback/add/")
    Observable<BaseModel> addFeedBack(@Field("content") String content);


    /********************************设置模块**********************************/
    //获取省市列表
    @GET("1.0/mp/city/list/")
    Observable<BaseModel<List<CityModel>>> getCityList();

    //获取支持的城市列表
    @GET("1.0/mp/support/city/list/")
    Observable<BaseModel<List<CityModel>>> getSurportCityList();

    //获取最新版本
    @GET("soft/newest/")
    Observable<BaseModel<VersionModel>> getUpdate(@Query("device_type") String device_type, @Query("channel") String channel);


    /********************************首页模块**********************************/
    //获取首页新闻标题
    @GET("1.0/mp/dailyNews/headMessage/")
    Observable<BaseModel<Map[]>> getHeadTitle();

    //获取首页新闻title列表
    @GET("1.0/mp/dailyNews/findHeadList/")
    Observable<BaseModel<List<String>>> getHeadNewsList();


    /********************************骨科金知识模块**********************************/
    //骨科分类，知识库，新闻列表
    @GET("1.0/mp/knowledge/list/")
    Observable<BaseModel<List<KnowledgeHotModel>>> getKnowledgeList(@QueryMap Map<String, String> map);

    /**
     * Calls the dailyNews list path with the same map-driven paging as getKnowledgeList and
     * decodes into the same List<KnowledgeHotModel>, so callers handle news and knowledge entries
     * with one model. Each map entry becomes a query pair as given. A null key or value in the map
     * makes Retrofit throw when the call is built instead of dropping the entry.
     */
    @GET("1.0/mp/dailyNews/list/")
    Observable<BaseModel<List<KnowledgeHotModel>>> getNewsList(@QueryMap Map<String, String> map);

    //我评论过的知识
    @GET("1.0/mp/my/knowledge/comment/list/")
    Observable<BaseModel<List<KnowledgeHotModel>>> getCommentedKnowledgeList(@QueryMap Map<String, String> map);
/*
    knowledgeTag_id        骨科分类id
    rows                   每页数量
    page                   页数
 */


    //知识库详情
    @GET("1.0/mp/knowledge/info/")
    Observable<BaseModel<KnowledgeDetailModel>> getKnowledgeDetail(@Query("knowledge_id") long knowledge_id);

    /**
     * News detail decodes into KnowledgeDetailModel, the same type as getKnowledgeDetail. The id
     * travels as the dailyNews_id query parameter, and the long is written in decimal, so 42
     * becomes ?dailyNews_id=42 before the interceptor appends its timestamp and sign.
     */
    @GET("1.0/mp/dailyNews/info/")
    Observable<BaseModel<KnowledgeDetailModel>> getNewsDetail(@Query("dailyNews_id") long dailyNews_id);
    /*
    knowledge_id    知识库id
    */

    //知识库点赞
    @FormUrlEncoded
    @POST("1.0/mp/knowledge/like/")
    Observable<BaseModel> knowledgeLike(@Field("knowledge_id") long knowledge_id);

    /**
     * Form-encoded POST whose body is the single pair dailyNews_id=<id>, for example
     * dailyNews_id=42. It is undone by newsLikeCancel, which sends the same id through a DELETE
     * query string because that method declares no body.
     */
    @FormUrlEncoded
    @POST("1.0/mp/dailyNews/like/")
    Observable<BaseModel> newsLike(@Field("dailyNews_id") long dailyNews_id);

    //知识库取消点赞
    @DELETE("1.0/mp/knowledge/like/cancel/")
    Observable<BaseModel> knowledgeLikeCancel(@Query("knowledge_id") long knowledge_id);

    /**
     * DELETE with the id in the query string, for example
     * .../dailyNews/like/cancel/?dailyNews_id=42. Because that URL already contains a question
     * mark, the interceptor appends &timestamp=...&sign=... rather than starting a new query.
     */
    @DELETE("1.0/mp/dailyNews/like/cancel/")
    Observable<BaseModel> newsLikeCancel(@Query("dailyNews_id") long dailyNews_id);


    //知识库评论列表
    @GET("1.0/mp/knowledge/comment/list/")
    Observable<BaseModel<List<KnowledgeCommentModel>>> getKnowledgeComments(@QueryMap Map<String, String> map);

    /**
     * Reads the comment list for a news item through the dailyNews path and decodes it into the
     * same KnowledgeCommentModel list as getKnowledgeComments. The map supplies the item id and
     * the start and rows paging keys listed below.
     */
    @GET("1.0/mp/dailyNews/comment/list/")
    Observable<BaseModel<List<KnowledgeCommentModel>>> getNewsComments(@QueryMap Map<String, String> map);
/*
   knowledge_id    知识库id
   start                  起始页
   rows                  每页行数
 */

    //评论知识库
    @FormUrlEncoded
    @POST("1.0/mp/knowledge/comment/add/")
    Observable<BaseModel<GoldCommentModel>> knowledgeComment(@Field("knowledge_id") long knowledge_id, @Field("content") String content);


    @FormUrlEncoded
    @POST("1.0/mp/dailyNews/comment/add/")
    Observable<BaseModel<GoldCommentModel>> newsComment(@Field("dailyNews_id") long dailyNews_id, @Field("content") String content);
    /*
    knowledge_id    知识库id
    content         评论内容
 */
    //删除评论
    @DELETE("1.0/mp/knowledge/comment/delete/")
    Observable<BaseModel> knowledgeCommentDelete(@Query("knowledge_comment_id") long knowledge_comment_id);
    /*
     knowledge_comment_id    知识库评论id
 */

    /******** ***********医疗咨询模块**********************************/

    //添加问题接口(单个问题提交)
    @FormUrlEncoded
    @POST("1.0/mp/ask/add/")
    Observable<BaseModel> postQuestion(@Field("content") String content);
    /*
     --content                          必填内容
     */

    //添加问题接口(多个问题提交)
    @POST("1.0/mp/ask/add/")
    Observable<BaseModel> postQuestion(@Body MultipartBody multipartBody);

    //获取问题列表
    @GET("1.0/mp/my/ask/list/")
    Observable<BaseModel<List<QuestionModel>>> getQuestionList(@Query("start") long start, @Query("rows") int rows);
    /*
    start                起始行
    rows                 每页 个数
  */

    //获取问题详情
    @GET("1.0/mp/my/ask/info/")
    Observable<BaseModel<QuestionInfoModel>> getQuestionInfo(@Query("ask_id") long ask_id);

    /*
     ask_id                主题id
     */

    //追加问题
    @FormUrlEncoded
    @POST("1.0/mp/my/ask/reply/")
    Observable<BaseModel> replayQuestion(@FieldMap Map<String, Object> map);

    /**
     * Raw-body twin of the form overload above. The caller must build the MultipartBody with every
     * part, including ask_id and content, because nothing here adds them, and its multipart
     * content type and boundary are sent unchanged. In the form overload the Map<String, Object>
     * values are turned into strings before encoding, so a Long 7 is sent as 7.
     */
    @POST("1.0/mp/my/ask/reply/")
    Observable<BaseModel> replayQuestion(@Body MultipartBody params);

    /*
    ask_id                    主题Id
	content                   追加问题内容
    */


    //获取问题追问或评价列表
    @GET("1.0/mp/my/ask/reply/list/")
    Observable<BaseModel<List<QuestionReplyModel>>> getQuestionReplayList(@QueryMap Map<String, Object> map);
    /*
	ask_id    问题id
    start     起始行
    rows      每页 个数
	*/

    //问题评价
    @FormUrlEncoded
    @POST("1.0/mp/my/ask/evaluate/")
    Observable<BaseModel> evaluateQuestionAnswer(@FieldMap Map<String, String> map);
    /*
    ask_id                问题id
    ask_evaluate          问题星级
	ask_evaluateContent   问题评价内容
    ask_reply_id          问题追问id
	*/


    /********************************首页新闻**********************************/
    //大家正在关注
    @GET("1.0/mp/huati/list/")
    Observable<BaseModel<List<TopicModel>>> getTopicList(@QueryMap Map<String, String> map);
    /*
      rows          记录数               提交数量【可不填】
      page          页码                   提交页码【可不填】
     */


    //获取大家话题详情
    @GET("1.0/mp/huati/info/")
    Observable<BaseModel<TopicModel>> getTopicInfo(@Query("huati_id") int huati_id);

    /*
    huati_id   大家话题话题ID

     */


    //订阅话题
    @FormUrlEncoded
    @POST("1.0/mp/my/huati/add/")
    Observable<BaseModel> addTopic(@Field("huati_id") long huati_id);
     /*
     huati_id               【必填】话题id
    */

    //取消订阅话题
    @DELETE("1.0/mp/my/huati/cancel/")
    Observable<BaseModel> quitTopic(@Query("huati_id") long huati_id);
    /*
  huati_id               话题id
    */

    //我订阅的话题
    @GET("1.0/mp/my/huati/list/")
    Observable<BaseModel<List<TopicModel>>> getMyTopicList(@QueryMap Map<String, String> map);
/*
   start                   记录起始位置
   rows                    提交数量【可不填】
 */

    //获取大家话题更多 大咖列表
    @GET("1.0/mp/huati/moreKingHuati/")
    Observable<BaseModel<List<Map>>> getMoreKingHuati(@QueryMap Map<String, String> map);
    /*
    huati_id              大家话题ID
    start                 记录起始位置
    rows                  提交数量【可不填】
 */


    //获取大家话题楼层评论列表
    @GET("1.0/mp/ziHuati/comment/list/")
    Observable<BaseModel<List<TopicCommentModel>>> getTopicComments(@QueryMap Map<String, String> map);
    /*
  huati_id              大家话题ID
    start                 记录起始位置
    rows                  提交数量【可不填】
 */

    //添加楼下评论列表
    @FormUrlEncoded
    @POST("1.0/mp/ziHuati/comment/add/")
    Observable<BaseModel<GoldCommentModel>> topicComment(@FieldMap Map<String, String> map);

    /**
     * Posts the same kind of form map as topicComment but to the comment/adds/ path, and decodes
     * the same GoldCommentModel reply. The keys below, huati_id, ziHuati_id and the required
     * content, must be put into the map by the caller. Values are percent-encoded, and a null
     * value makes Retrofit throw when the call is built.
     */
    @FormUrlEncoded
    @POST("1.0/mp/ziHuati/comment/adds/")
    Observable<BaseModel<GoldCommentModel>> topicComment2(@FieldMap Map<String, String> map);
    /*
    huati_id              话题ID
    ziHuati_id            子话题话题ID
    content               【必填】评论内容
    */

    //楼下评论列表的某个评论的子评论
    @GET("1.0/mp/ziHuati/comment/info/")
    Observable<BaseModel<TopicCommentModel>> getTopicCommentsChild(@Query("id") long id);
    /* id                  评论id
    * */

    //楼下评论  点赞
    @FormUrlEncoded
    @POST("1.0/mp/zihuatiComment/like/")
    Observable<BaseModel> commentLike(@Field("commentId") int commentId);

    //楼下评论  取消点赞
    @DELETE("1.0/mp/zihuatiComment/like/cancel/")
    Observable<BaseModel> commentLikeCancel(@Query("commentId") int commentId);
    /* commentId              评论id
     */


    //大家话题保持联系
    @FormUrlEncoded
    @POST("1.0/mp/ziHuati/like/")
    Observable<BaseModel> topicLike(@Field("huati_id") int huati_id, @Field("ziHuati_id") int ziHuati_id);

    /**
     * Reverses topicLike by moving both ids from form fields into the DELETE query string. For
     * example, huati_id 3 and ziHuati_id 9 produce ?huati_id=3&ziHuati_id=9, and the interceptor
     * then appends &timestamp=...&sign=... to it.
     */
    @DELETE("1.0/mp/ziHuati/like/cancel/")
    Observable<BaseModel> topicLikeCancel(@Query("huati_id") int huati_id, @Query("ziHuati_id") int ziHuati_id);
    /*
    huati_id              话题id
	ziHuati_id            子话题id
     */

    //获取子话题列表
    @GET("1.0/mp/ziHuati/list/")
    Observable<BaseModel<List<ChildTopicModel>>> getChildTopicList(@QueryMap Map<String, String> map);
    /*
   huati_id              话题id
	 */

    //获取子话题信息
    @GET("1.0/mp/ziHuati/info/")
    Observable<BaseModel<ChildTopicModel>> getChildTopicInfo(@Query("ziHuati_id") int ziHuati_id);
    /*
   ziHuati_id              子话题id
	 */

    //添加大家话题
    @POST("1.0/mp/ziHuati/add/")
    Observable<BaseModel> addChildTopic(@Body MultipartBody multipartBody);


    /********************************签到抽奖**********************************/
    //获取签到抽奖信息接口
    @GET("1.0/mp/sign/find/")
    Observable<BaseModel<SingMeetingModule>> getSignMmeetingInfo();

    //签到
    @GET("1.0/mp/sign/add/")
    Observable<BaseModel<SingMeetingModule>> signMmeeting();

    /********************************福利**********************************/
    //获取金币福利信息
    @GET("1.0/mp/gold/find/")
    Observable<BaseModel<GoldModel>> getGoldData();

    //分享获取金币
    @GET("1.0/mp/gold/shareAdd/")
    Observable<BaseModel<GoldModel>> getShareGold();


    /********************************直播**********************************/
    @GET("1.0/mp/showView/find/")
    Observable<BaseModel<PlayConfigModel>> getLiveInfo();

    /********************************会所Favour**********************************/
    @GET("1.0/mp/favour/find")
    Observable<BaseModel<List<FavourModule>>> findFavour();

    /********************************时间**********************************/
    //获取服务器与设备的时间差
    @GET("system/timestamp/between/")
    Observable<BaseModel<Long>> getTimeUnit(@Query("device_time") String device_time);
}
