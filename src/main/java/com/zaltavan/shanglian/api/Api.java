/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so the request code comes
 * from the annotations and is built at run time. Every method is a POST whose relative path is
 * resolved against the base URL set where the Retrofit instance is built. Most methods send
 * form-encoded fields, many of them including a token field; the rest send a caller-built
 * RequestBody or multipart parts. Each reply is converted into HttpResult with the model type the
 * method names, so the registered converter must be able to build those types. Observable methods
 * need an RxJava 2 call adapter and issue their request on subscription, while Call methods are
 * run with execute or enqueue. Several paths are declared by more than one method with different
 * fields or reply types, so a change to one path's contract can reach several methods.
 */
package com.zaltavan.shanglian.api;

import com.zaltavan.shanglian.bean.BannerItem;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.bean.inter.activity.HotSearch;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;
import com.zaltavan.shanglian.db.connection.GroupMember;
import com.zaltavan.shanglian.mvp.model.CommodityDetail;
import com.zaltavan.shanglian.mvp.model.IMLogin;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.mvp.model.activity.Article;
import com.zaltavan.shanglian.mvp.model.activity.ArticleComment;
import com.zaltavan.shanglian.mvp.model.activity.CollageDetail;
import com.zaltavan.shanglian.mvp.model.activity.CommentList;
import com.zaltavan.shanglian.mvp.model.activity.Location;
import com.zaltavan.shanglian.mvp.model.activity.Login;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;
import com.zaltavan.shanglian.mvp.model.activity.MoreComment;
import com.zaltavan.shanglian.mvp.model.activity.MyTieZi;
import com.zaltavan.shanglian.mvp.model.activity.PayInfo;
import com.zaltavan.shanglian.mvp.model.activity.Register;
import com.zaltavan.shanglian.mvp.model.activity.ShopCart;
import com.zaltavan.shanglian.mvp.model.activity.TopLine;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.model.activity.connection.ChatMoments;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.activity.connection.NearBy;
import com.zaltavan.shanglian.mvp.model.activity.connection.NewFriend;
import com.zaltavan.shanglian.mvp.model.activity.connection.UserDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.About;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;
import com.zaltavan.shanglian.mvp.model.activity.my.BusinessOrder;
import com.zaltavan.shanglian.mvp.model.activity.my.Commission;
import com.zaltavan.shanglian.mvp.model.activity.my.Integral;
import com.zaltavan.shanglian.mvp.model.activity.my.Logistics;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;
import com.zaltavan.shanglian.mvp.model.activity.my.MyRefund;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderCount;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.Partner;
import com.zaltavan.shanglian.mvp.model.activity.my.TransactionDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.Withdraw;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ApplySetupShopInfo;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.BillDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponManage;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponMoney;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CustomManage;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Evaluate;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Income;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Refund;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.SetupShop;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopBinaryCode;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopDecoration;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopSetting;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopStatistics;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.WriteLogistics;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageInfo;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageList;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageOrder;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.model.fragment.my.CommodityCollection;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;
import com.zaltavan.shanglian.mvp.model.fragment.my.Order;
import com.zaltavan.shanglian.mvp.model.fragment.my.ShopCollection;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {

    @POST("Store/save_goods")
    Observable<HttpResult<Map<String, String>>> commodityAddOrEdit(@Body RequestBody requestBody);

    /**
     * This uses the same path as addCommoditySpecificationsForm, which sends form fields instead of a
     * prebuilt body. Changing the path here means changing both methods.
     */
    @POST("Store/edit_save_spec")
    Observable<HttpResult<Object>> addCommoditySpecifications(@Body RequestBody requestBody);

    /**
     * Posts to the same Circle/chat_send path as chatSend, but with a caller-built body instead of
     * form fields, and it reads the reply data only as Object where chatSend expects a
     * ResponseBean of a string map.
     */
    @POST("Circle/chat_send")
    Observable<HttpResult<Object>> chatSendFile(@Body RequestBody requestBody);

    @Multipart
    @POST("HeadlineArticle/index_slide_add")
    Observable<HttpResult<Object>> shopDecorationAdd(@Part("token") RequestBody token, @Part MultipartBody.Part file, @Part("slide") RequestBody slide);

    /**
     * Matches shopDecorationAdd plus a file_id part. Here file_id is a caller-built text part,
     * while shopDecorationDelete sends file_id as an Integer form field, so the two callers build
     * that value in different ways.
     */
    @Multipart
    @POST("HeadlineArticle/index_slide_modify")
    Observable<HttpResult<Object>> shopDecorationModify(@Part("token") RequestBody token, @Part MultipartBody.Part file, @Part("slide") RequestBody slide, @Part("file_id") RequestBody file_id);

    /**
     * Store/store_setting is also used by shopSettingInfo, shopSettingModifyOtherInfo and
     * shopSettingModifyServiceMobile. Those send form fields that include a type Integer; this one
     * sends a prebuilt body. All four read the reply as ShopSetting, so a change to that model
     * affects each of them.
     */
    @POST("Store/store_setting")
    Observable<HttpResult<ShopSetting>> shopSettingModifyPhoto(@Body RequestBody requestBody);

    /**
     * MemberIndex/change_user_info is shared with modifySex, modifyAccountInfo, secretSetting and
     * modifyUserRemark. Each of those sends a type Integer with the fields it changes, whereas
     * this variant sends whatever the caller put into the body.
     */
    @POST("MemberIndex/change_user_info")
    Observable<HttpResult<Object>> modifyPhoto(@Body RequestBody requestBody);

    /**
     * Sends only the token and reads the reply as IMLogin.
     */
    @FormUrlEncoded
    @POST("Circle/im_login")
    Observable<HttpResult<IMLogin>> iMLogin(@Field("token") String token);

    /**
     * Returns a Call, not an Observable, so the caller runs it with execute, which blocks the
     * calling thread, or with enqueue. The Java parameter is named group_type but goes out as
     * cg_name. group() posts the same path and field as an Observable.
     */
    @FormUrlEncoded
    @POST("Circle/get_group_list")
    Call<HttpResult<List<Groups>>> groupList(@Field("token") String token,
                                             @Field("cg_name") String group_type);

    /**
     * Call version of Circle/get_group_info. getGroupDetail posts the same fields to the same path
     * but reads the data as a string map instead of Groups.
     */
    @FormUrlEncoded
    @POST("Circle/get_group_info")
    Call<HttpResult<Groups>> groupDetail(@Field("token") String token,
                                         @Field("cg_id") String groupId);

    /**
     * Call version of Circle/query_group, with the reply parsed into GroupMember.
     * getGroupMemberList posts the same fields and reads a ResponseBean of string maps instead.
     */
    @FormUrlEncoded
    @POST("Circle/query_group")
    Call<HttpResult<GroupMember>> groupMemberList(@Field("token") String token,
                                                  @Field("cg_id") String groupId);

    /**
     * The parameter named type is sent as the keyword field, so whatever text the caller passes is
     * the search term.
     */
    @FormUrlEncoded
    @POST("Circle/get_search_group")
    Call<HttpResult<List<Groups>>> searchGroup(@Field("token") String token,
                                               @Field("keyword") String type);

    @FormUrlEncoded
    @POST("ApiLogin/login")
    Observable<HttpResult<Login>> login(@Field("member_mobile") String username, @Field("password") String password, @Field("verify") String verify, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Shares ApiLogin/get_sys_info and its single id field with about(). The two differ only in
     * whether the reply is parsed as Web or About, so the id the caller passes must suit the model
     * it expects back.
     */
    @FormUrlEncoded
    @POST("ApiLogin/get_sys_info")
    Observable<HttpResult<Web>> webRule(@Field("id") Integer id);

    /**
     * Same request as webRule, parsed as About. An Integer id of null is omitted, which leaves a
     * form request with no fields at all.
     */
    @FormUrlEncoded
    @POST("ApiLogin/get_sys_info")
    Observable<HttpResult<About>> about(@Field("id") Integer id);

    /**
     * Sends mobile, verify code and inviter code but no password. The password goes in a separate
     * call, registerNext, to ApiLogin/user_register_two along with a token.
     */
    @FormUrlEncoded
    @POST("ApiLogin/user_register")
    Observable<HttpResult<Register>> register(@Field("member_mobile") String phone, @Field("verify") String code, @Field("inviter_code") String invite_code);

    /**
     * The Integer type is sent as its decimal text, so type 2 sends type=2. A null type is
     * omitted, leaving only member_mobile.
     */
    @FormUrlEncoded
    @POST("ApiLogin/send_verify")
    Observable<HttpResult<List<Object>>> getVerifyCode(@Field("member_mobile") String phone, @Field("type") Integer type);

    /**
     * Sends mobile, verify code and the new password together in one form. Unlike registration,
     * there is no token step.
     */
    @FormUrlEncoded
    @POST("ApiLogin/forget_pw")
    Observable<HttpResult<Object>> findBackPassword(@Field("member_mobile") String username, @Field("verify") String code, @Field("password") String password);


    /**
     * Sends the token and password to the second registration path, and the reply data is read
     * only as a list of Object.
     */
    @FormUrlEncoded
    @POST("ApiLogin/user_register_two")
    Observable<HttpResult<List<Object>>> registerNext(@Field("token") String token, @Field("password") String password);

    /**
     * Returns a Call. Latitude is the fourth parameter and longitude the fifth, the reverse of
     * login's order, so positional arguments must be swapped relative to login. The parameter
     * union_id is sent as openid_new.
     */
    @FormUrlEncoded
    @POST("ApiLogin/thirdparty_login")
    Call<HttpResult<Register>> otherLogin(@Field("type") Integer type, @Field("openid") String open_id, @Field("openid_new") String union_id, @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * Nine fields in one form; sex is an Integer and images a String. Any argument passed as null
     * is left out of the request rather than sent empty.
     */
    @FormUrlEncoded
    @POST("ApiLogin/thirdparty_reg")
    Observable<HttpResult<Register>> otherRegister(@Field("member_mobile") String phone, @Field("type") Integer type, @Field("openid") String open_id, @Field("openid_new") String union_id, @Field("verify") String code, @Field("nick_name") String nick_name, @Field("sex") Integer sex, @Field("images") String images, @Field("inviter_code") String invite_code);

    /**
     * Sends only goods_id, with no token, and parses the reply as CollageDetail.
     */
    @FormUrlEncoded
    @POST("ApiShop/ajax_group_info_new")
    Observable<HttpResult<CollageDetail>> collageDetailNew(@Field("goods_id") String goodsId);

    /**
     * Sends only cType. getOneSetupToken hits the same path with an extra token field.
     */
    @FormUrlEncoded
    @POST("ApiShop/get_one_setup")
    Observable<HttpResult<Map<String, String>>> getOneSetup(@Field("cType") String type);

    /**
     * Because null fields are omitted, getOneSetupToken(type, null) produces the same request body
     * as getOneSetup(type).
     */
    @FormUrlEncoded
    @POST("ApiShop/get_one_setup")
    Observable<HttpResult<Map<String, String>>> getOneSetupToken(@Field("cType") String type, @Field("token") String token);

    /**
     * Coordinates go as strings in lng and lat. Place names are sent alongside, and any null among
     * the five fields is dropped from the form.
     */
    @FormUrlEncoded
    @POST("ApiShop/index")
    Observable<HttpResult<Business>> homePage(@Field("token") String token,
                                              @Field("lng") String lng,
                                              @Field("lat") String lat,
                                              @Field("city_name") String city_name,
                                              @Field("province_name") String province_name);

    /**
     * Posts to ApiShop/store_class_list, which is a different path from Store/store_class_list
     * used by shopClassify, despite the shared suffix.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_class_list")
    Observable<HttpResult<SecondShopList>> secondHomePage(@Field("lng") String lng,
                                                          @Field("lat") String lat,
                                                          @Field("sc_id") String sc_id,
                                                          @Field("city_name") String city_name,
                                                          @Field("province_name") String province_name);

    /**
     * Page number p is an Integer, so page 1 sends p=1. The sort choice travels as two strings,
     * order_field and order_type.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_list")
    Observable<HttpResult<SecondShopList>> shopList(@Field("lng") String lng,
                                                    @Field("lat") String lat,
                                                    @Field("sc_id") String sc_id,
                                                    @Field("order_field") String order_field,
                                                    @Field("order_type") String order_type,
                                                    @Field("p") Integer p);

    @POST("ApiShop/get_province_city")
    Observable<HttpResult<Location>> location();

    /**
     * Shares ApiShop/goods_list with search(); this one also sends limit. Passing a null limit
     * here gives the same request as search with the same other arguments.
     */
    @FormUrlEncoded
    @POST("ApiShop/goods_list")
    Observable<HttpResult<Search>> homeGoodsList(@Field("keyword") String keyword,
                                                 @Field("recommend_type") Integer recommendtype,
                                                 @Field("p") Integer p,
                                                 @Field("store_id") String store_id,
                                                 @Field("limit") String limit);

    /**
     * Same path and fields as homeGoodsList but without limit, so the server's default page size
     * applies.
     */
    @FormUrlEncoded
    @POST("ApiShop/goods_list")
    Observable<HttpResult<Search>> search(@Field("keyword") String keyword,
                                          @Field("recommend_type") Integer recommendtype,
                                          @Field("p") Integer p,
                                          @Field("store_id") String store_id);

    /**
     * Only keyword and page; no token is sent, and the reply uses the same Search model as goods
     * search.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_search")
    Observable<HttpResult<Search>> searchShop(@Field("keyword") String keyword,
                                              @Field("p") Integer p);

    /**
     * Unlike most paged methods here, p and limit are Strings, so callers pass text such as "1"
     * rather than Integer values.
     */
    @FormUrlEncoded
    @POST("ApiShop/article_list")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> articleList(@Field("ac_id") String ac_id,
                                                                                @Field("p") String p,
                                                                                @Field("limit") String limit);

    /**
     * The reply nests a ResponseBean of a single string map inside HttpResult, so callers unwrap
     * two levels to reach the article fields.
     */
    @FormUrlEncoded
    @POST("ApiShop/article_list_view")
    Observable<HttpResult<ResponseBean<Map<String, String>>>> getArticleDetails(@Field("article_id") String article_id);

    /**
     * Sends only class_id and reads a ResponseBean of string maps, one map per banner entry.
     */
    @FormUrlEncoded
    @POST("ApiShop/get_banner")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> getBanner(@Field("class_id") String class_id);

    /**
     * Field names are case-sensitive on the wire. This method sends versionId and VersionCode
     * exactly as written, while weChatPayDetail sends VersionId and updateInfo sends version_id,
     * so these spellings cannot be unified without changing the request.
     */
    @FormUrlEncoded
    @POST("ApiShop/camp_list")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> campList(@Field("class_id") String class_id,
                                                                             @Field("p") String p,
                                                                             @Field("limit") String limit,
                                                                             @Field("versionId") String versionId,
                                                                             @Field("VersionCode") String VersionCode,
                                                                             @Field("codeFrom") String codeFrom,
                                                                             @Field("token") String token);

    /**
     * The splash request is keyed by an article_id field and reads the reply as a flat string map.
     */
    @FormUrlEncoded
    @POST("ApiShop/get_splash_pic")
    Observable<HttpResult<Map<String, String>>> getSplashPic(@Field("article_id") String article_id);

    /**
     * The parameter named goods_id is actually sent as cart_id, so callers must pass a cart entry
     * id. The quantity goes as a String.
     */
    @FormUrlEncoded
    @POST("ApiShop/update_cart")
    Observable<HttpResult<Object>> modifyShopCartCount(@Field("token") String token,
                                                       @Field("cart_id") String goods_id,
                                                       @Field("quantity") String number);

    /**
     * Uses the same cType field name as getOneSetup, on a different path, and reads a string map
     * back.
     */
    @FormUrlEncoded
    @POST("ApiShop/to_vip_url")
    Observable<HttpResult<Map<String, String>>> toVipUrl(@Field("cType") String type);

    /**
     * Token comes first and goods_id second; both are strings.
     */
    @FormUrlEncoded
    @POST("ApiShop/goods_view")
    Observable<HttpResult<CommodityDetail>> commodityDetail(@Field("token") String token,
                                                            @Field("goods_id") String goods_id);

    /**
     * The argument order is goods id first and token second, the reverse of shopCollection.
     * Swapping the two strings would compile, so callers must keep that order.
     */
    @FormUrlEncoded
    @POST("ApiShop/favoritesgoods")
    Observable<HttpResult<List<Object>>> commodityCollection(@Field("goods_id") String commodityId,
                                                             @Field("token") String token);

    /**
     * Token first, then the shop id, which is sent as store_id.
     */
    @FormUrlEncoded
    @POST("ApiShop/favoritesstore")
    Observable<HttpResult<List<Object>>> shopCollection(@Field("token") String token,
                                                        @Field("store_id") String shop_id);

    /**
     * The reply model Shop is also used by moreShopList, on a different path. stc_id may be null,
     * in which case it is omitted.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_index")
    Observable<HttpResult<Shop>> shopDetail(@Field("store_id") String store_id,
                                            @Field("token") String token,
                                            @Field("stc_id") String stc_id);

    /**
     * Sends only store_id, with no token, and parses the reply as ShopBinaryCode.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_qrcode")
    Observable<HttpResult<ShopBinaryCode>> shopBinaryCode(@Field("store_id") String store_id);

    /**
     * The parameter collage_id goes out as store_group_id. This is ApiShop/make_group_info, a
     * separate path from Store/make_group_info used by collageEdit.
     */
    @FormUrlEncoded
    @POST("ApiShop/make_group_info")
    Observable<HttpResult<Map<String, String>>> launchCollage(@Field("token") String token,
                                                              @Field("goods_id") String goods_id,
                                                              @Field("store_group_id") String collage_id);

    /**
     * The parameter collage_id is sent under the field name group_id.
     */
    @FormUrlEncoded
    @POST("ApiShop/group_success")
    Observable<HttpResult<CollageInfo>> collageInfo(@Field("token") String token,
                                                    @Field("group_id") String collage_id);

    /**
     * The Integer parameter named type is sent as group_id, and the reply is a ResponseBean of one
     * string map.
     */
    @FormUrlEncoded
    @POST("ApiShop/my_qrcode")
    Observable<HttpResult<ResponseBean<Map<String, String>>>> myBinaryCode(@Field("token") String token,
                                                                           @Field("group_id") Integer type);

    /**
     * Paged by the Integer p; token and goods_id identify the list.
     */
    @FormUrlEncoded
    @POST("ApiShop/goods_group_list")
    Observable<HttpResult<MoreCollage>> moreCollageList(@Field("token") String token,
                                                        @Field("goods_id") String goods_id,
                                                        @Field("p") Integer p);

    /**
     * Sends no token, only goods_id and page.
     */
    @FormUrlEncoded
    @POST("ApiShop/goods_comment_list")
    Observable<HttpResult<CommentList>> commodityComment(@Field("goods_id") String goods_id,
                                                         @Field("p") Integer p);

    /**
     * Paged by p and parsed as Commission.
     */
    @FormUrlEncoded
    @POST("ApiShop/affiliate_log")
    Observable<HttpResult<Commission>> commissionList(@Field("token") String token,
                                                      @Field("p") Integer p);

    /**
     * Seven fields; the Java parameter page becomes the form field p. Any of the string filters
     * passed as null are left out of the request.
     */
    @FormUrlEncoded
    @POST("ApiShop/store_goods_list")
    Observable<HttpResult<Shop>> moreShopList(@Field("store_id") String store_id,
                                              @Field("stc_id") String stc_id,
                                              @Field("key") String key,
                                              @Field("type") String type,
                                              @Field("order") String order,
                                              @Field("p") Integer page,
                                              @Field("cate_id") String cate_id);

    @POST("ApiShop/hot_search")
    Observable<HttpResult<HotSearch>> hotSearch();

    /**
     * Identifies the item by goods_id, whereas modifyShopCartCount and deleteShopCart identify
     * cart entries by cart_id. Quantity is a String.
     */
    @FormUrlEncoded
    @POST("ApiShop/add_cart")
    Observable<HttpResult<Object>> addShopCart(@Field("token") String token,
                                               @Field("goods_id") String goods_id,
                                               @Field("quantity") String quantity);

    /**
     * The app version goes out as version_id, a different field name from the VersionId and
     * versionId used elsewhere.
     */
    @FormUrlEncoded
    @POST("ApiShop/app_version_info")
    Observable<HttpResult<Map<String, String>>> updateInfo(@Field("version_id") String version);

    /**
     * The parameter user_id is sent as member_id.
     */
    @FormUrlEncoded
    @POST("Circle/get_friend_info")
    Observable<HttpResult<UserDetail>> userInfo(@Field("token") String token,
                                                @Field("member_id") String user_id);

    /**
     * Observable counterpart of groupDetail on the same path, returning the group data as a string
     * map.
     */
    @FormUrlEncoded
    @POST("Circle/get_group_info")
    Observable<HttpResult<Map<String, String>>> getGroupDetail(@Field("token") String token,
                                                               @Field("cg_id") String group_id);

    /**
     * Observable counterpart of groupMemberList, returning members as a ResponseBean list of
     * string maps.
     */
    @FormUrlEncoded
    @POST("Circle/query_group")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> getGroupMemberList(@Field("token") String token,@Field("cg_id") String group_id );

    /**
     * Every member id travels in the one group_member_ids string, so the caller joins several ids
     * into that value before calling.
     */
    @FormUrlEncoded
    @POST("Circle/join_group")
    Observable<HttpResult<Object>> addMembersToGroup(@Field("token") String token,
                                                     @Field("cg_id") String group_id,
                                                     @Field("group_member_ids") String group_member_ids);

    /**
     * Mirrors addMembersToGroup on Circle/move_out_group, with the same single-string
     * group_member_ids field.
     */
    @FormUrlEncoded
    @POST("Circle/move_out_group")
    Observable<HttpResult<Object>> removeMembersFromGroup(@Field("token") String token,
                                                          @Field("cg_id") String group_id,
                                                          @Field("group_member_ids") String group_member_ids);

    /**
     * Pairs with removeBlackList; both send token and member_id.
     */
    @FormUrlEncoded
    @POST("Circle/add_black_list")
    Observable<HttpResult<Object>> addBlackList(@Field("token") String token,
                                                @Field("member_id") String user_id);

    /**
     * Same fields as quitGroup, on a different path.
     */
    @FormUrlEncoded
    @POST("Circle/dismiss_group")
    Observable<HttpResult<Object>> dismissGroup(@Field("token") String token,
                                                @Field("cg_id") String group_id);

    /**
     * Sends only the token and cg_id.
     */
    @FormUrlEncoded
    @POST("Circle/quit_group")
    Observable<HttpResult<Object>> quitGroup(@Field("token") String token,
                                             @Field("cg_id") String group_id);

    /**
     * Reverses addBlackList using the same two fields.
     */
    @FormUrlEncoded
    @POST("Circle/remove_black_list")
    Observable<HttpResult<Object>> removeBlackList(@Field("token") String token,
                                                   @Field("member_id") String user_id);

    /**
     * Parameters longitude and latitude are sent as lng and lat, in that order, followed by page
     * p.
     */
    @FormUrlEncoded
    @POST("Circle/nearby_member")
    Observable<HttpResult<NearBy>> nearbyList(@Field("token") String token,
                                              @Field("lng") String longitude,
                                              @Field("lat") String latitude,
                                              @Field("p") Integer p);

    /**
     * Paged by the Integer p; the reply is ChatMoments.
     */
    @FormUrlEncoded
    @POST("Circle/get_circle_article")
    Observable<HttpResult<ChatMoments>> chatMomentsList(@Field("token") String token,
                                                        @Field("p") Integer p);

    /**
     * Takes a caller-built body, so any images or text must be packed into the RequestBody before
     * the call.
     */
    @POST("Circle/publish_circle_article")
    Observable<HttpResult<Object>> publishChatMoments(@Body RequestBody requestBody);

    /**
     * The reply id field is spelled replay_id on the wire. A null replayId is omitted, which
     * leaves a comment addressed only to the article given by ca_id. The reply data is read as a
     * String.
     */
    @FormUrlEncoded
    @POST("Circle/comment_circle_article")
    Observable<HttpResult<String>> chatMomentsComment(@Field("token") String token,
                                                      @Field("ca_id") String id,
                                                      @Field("content") String content,
                                                      @Field("replay_id") String replayId);

    /**
     * Identifies the comment by cac_id, while the article operations use ca_id.
     */
    @FormUrlEncoded
    @POST("Circle/delete_comment")
    Observable<HttpResult<Object>> chatMomentsCommentDelete(@Field("token") String token,
                                                            @Field("cac_id") String cac_id);

    /**
     * laud_type is an Integer sent as text, and the reply data is read as a string map.
     */
    @FormUrlEncoded
    @POST("Circle/laud_circle_article")
    Observable<HttpResult<Map<String, String>>> chatMomentsZan(@Field("token") String token,
                                                               @Field("ca_id") String id,
                                                               @Field("laud_type") Integer laud_type);

    /**
     * Identifies the article by ca_id, like the comment and laud calls.
     */
    @FormUrlEncoded
    @POST("Circle/delete_article")
    Observable<HttpResult<Object>> chatMomentsDelete(@Field("token") String token,
                                                     @Field("ca_id") String id);

    /**
     * Sends only the token and reads a ResponseBean list of string maps.
     */
    @FormUrlEncoded
    @POST("Circle/chat_expression")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> chatExpression(@Field("token") String token);

    /**
     * friend_id and group_id are both Integer. Passing null for one leaves that field out, so a
     * call can name just a friend or just a group.
     */
    @FormUrlEncoded
    @POST("Circle/chat_list")
    Observable<HttpResult<ResponseBean<List<Map<String, String>>>>> chatList(@Field("token") String token,
                                                                             @Field("friend_id") Integer friend_id,
                                                                             @Field("group_id") Integer group_id,
                                                                             @Field("p") Integer p,
                                                                             @Field("show_type") String show_type);

    /**
     * Same friend_id and group_id handling as chatList, with null fields omitted. The Integer
     * msg_type is sent as text, and the reply is a ResponseBean of one string map.
     */
    @FormUrlEncoded
    @POST("Circle/chat_send")
    Observable<HttpResult<ResponseBean<Map<String, String>>>> chatSend(@Field("token") String token,
                                                                       @Field("friend_id") Integer friend_id,
                                                                       @Field("group_id") Integer group_id,
                                                                       @Field("content") String content,
                                                                       @Field("msg_type") Integer msg_type);

    /**
     * Uses the camel-case field name addMessage, unlike the snake-case names used elsewhere.
     */
    @FormUrlEncoded
    @POST("Circle/friend_apply")
    Observable<HttpResult<Object>> applyAddFriend(@Field("token") String token,
                                                  @Field("friend_id") String friend_id,
                                                  @Field("addMessage") String addMessage);

    /**
     * Same shape as applyAddFriend, with group_id in place of friend_id.
     */
    @FormUrlEncoded
    @POST("Circle/group_apply")
    Observable<HttpResult<Object>> applyAddGroup(@Field("token") String token,
                                                 @Field("group_id") String group_id,
                                                 @Field("addMessage") String addMessage);

    /**
     * The reply data is a list of NewFriend, not a wrapper object.
     */
    @FormUrlEncoded
    @POST("Circle/friend_apply_list")
    Observable<HttpResult<List<NewFriend>>> newFriends(@Field("token") String token);

    /**
     * Sends only the token and reads a string map.
     */
    @FormUrlEncoded
    @POST("Circle/not_add_friend")
    Observable<HttpResult<Map<String, String>>> noPassFriend(@Field("token") String token);

    /**
     * Approves by member_id; agreeNewGroupFriend adds group_id for group requests.
     */
    @FormUrlEncoded
    @POST("Circle/pass_friend_apply")
    Observable<HttpResult<Object>> agreeNewFriend(@Field("token") String token,
                                                  @Field("member_id") String member_id);

    /**
     * Same as agreeNewFriend plus group_id, on its own path.
     */
    @FormUrlEncoded
    @POST("Circle/pass_group_friend_apply")
    Observable<HttpResult<Object>> agreeNewGroupFriend(@Field("token") String token,
                                                       @Field("member_id") String member_id,
                                                       @Field("group_id") String group_id);

    /**
     * Observable counterpart of groupList on Circle/get_group_list, with the same cg_name field.
     */
    @FormUrlEncoded
    @POST("Circle/get_group_list")
    Observable<HttpResult<List<Groups>>> group(@Field("token") String token,
                                               @Field("cg_name") String group_name);

    /**
     * Caller-built body; the reply data is read as a String.
     */
    @POST("Circle/create_group")
    Observable<HttpResult<String>> createGroup(@Body RequestBody requestBody);

    /**
     * Caller-built body, posted to Circle/update_group_value; the reply data is ignored as Object.
     */
    @POST("Circle/update_group_value")
    Observable<HttpResult<Object>> groupOperation(@Body RequestBody requestBody);



    /**
     * Returns a Call. limit is an Integer; a null limit is omitted.
     */
    @FormUrlEncoded
    @POST("Circle/friend_list")
    Call<HttpResult<FriendList>> friendList(@Field("token") String token,
                                                   @Field("limit") Integer limit);

    /**
     * The phone parameter is sent as member_mobile, and the reply shares the FriendList model with
     * friendList.
     */
    @FormUrlEncoded
    @POST("Circle/search_member")
    Observable<HttpResult<FriendList>> searchFriendByMobile(@Field("token") String token,
                                                                   @Field("member_mobile") String phone);

    /**
     * The registration id and version are sent alongside the token, and the reply is a
     * ResponseBean of one string map.
     */
    @FormUrlEncoded
    @POST("Circle/update_registration")
    Observable<HttpResult<ResponseBean<Map<String, String>>>> updateRegistration(@Field("token") String token,
                                                                                 @Field("registration_id") String registration_id,
                                                                                 @Field("version_id") String version_id);

    /**
     * Sends token and group_id and reads a ResponseBean of one string map.
     */
    @FormUrlEncoded
    @POST("Circle/is_join_group")
    Observable<HttpResult<ResponseBean<Map<String, String>>>> isJoinGroup(@Field("token") String token,
                                                                                 @Field("group_id") String group_id
    );


    /**
     * hac_id and p are both Integer, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/article_list")
    Observable<HttpResult<TopLine>> tieZi(@Field("hac_id") Integer hac_id,
                                          @Field("p") Integer p);

    /**
     * The reply is parsed into a single BannerItem, not a list.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/get_ad_list")
    Observable<HttpResult<BannerItem>> tieZiTopBanner(@Field("hac_id") Integer hac_id);

    /**
     * Token first, then article_id.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/article_content")
    Observable<HttpResult<Article>> article(@Field("token") String token,
                                            @Field("article_id") String article_id);

    /**
     * articleCommentList and moreComment send the same four fields to different paths and read
     * different reply models.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/comment_list")
    Observable<HttpResult<ArticleComment>> articleCommentList(@Field("token") String token,
                                                              @Field("article_id") String article_id,
                                                              @Field("comment_id") String comment_id,
                                                              @Field("p") Integer p);

    /**
     * Same fields as articleCommentList, posted to HeadlineArticle/comment_ctn_list and parsed as
     * MoreComment.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/comment_ctn_list")
    Observable<HttpResult<MoreComment>> moreComment(@Field("token") String token,
                                                    @Field("article_id") String article_id,
                                                    @Field("comment_id") String comment_id,
                                                    @Field("p") Integer p);

    /**
     * parent_id is a String; a null value is omitted from the form.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/comment_add")
    Observable<HttpResult<Object>> addArticleComment(@Field("token") String token,
                                                     @Field("article_id") String article_id,
                                                     @Field("parent_id") String parent_id,
                                                     @Field("comment_message") String comment_message);

    /**
     * up is an Integer whose text form is what gets sent.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/ajax_article_up")
    Observable<HttpResult<Object>> articleUpOrDown(@Field("token") String token,
                                                   @Field("article_id") String article_id,
                                                   @Field("up") Integer up);

    /**
     * Same up field as articleUpOrDown, keyed by comment_id.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/ajax_comment_up")
    Observable<HttpResult<Object>> commentUpOrDown(@Field("token") String token,
                                                   @Field("comment_id") String comment_id,
                                                   @Field("up") Integer up);

    /**
     * Goods are named by a single commonid string, and the Integer status is sent with it.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/goods_operation")
    Observable<HttpResult<Object>> batchOperation(@Field("token") String token,
                                                  @Field("commonid") String commonid,
                                                  @Field("status") Integer status);

    /**
     * HeadlineArticle/goods_management is shared with commodityClassify and commodityManage. All
     * three parse CommodityManage but send different filter fields.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/goods_management")
    Observable<HttpResult<CommodityManage>> commoditySearch(@Field("token") String token,
                                                            @Field("keywords") String keywords,
                                                            @Field("p") Integer p);

    /**
     * Paged by p and parsed as MyTieZi.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/my_article")
    Observable<HttpResult<MyTieZi>> myTieZi(@Field("token") String token,
                                            @Field("p") Integer p);

    /**
     * Four Integer filters plus a search string. Any of them passed as null is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/management")
    Observable<HttpResult<CustomManage>> customManage(@Field("token") String token,
                                                      @Field("screen") Integer screen,
                                                      @Field("order_by") Integer order_by,
                                                      @Field("search_btn") Integer search_btn,
                                                      @Field("search") String search,
                                                      @Field("p") Integer p);

    /**
     * Same path and reply as commoditySearch, filtered by goods_stcids and the Integer
     * stcids_status.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/goods_management")
    Observable<HttpResult<CommodityManage>> commodityClassify(@Field("token") String token,
                                                              @Field("goods_stcids") String goods_stcids,
                                                              @Field("stcids_status") Integer stcids_status,
                                                              @Field("p") Integer p);

    /**
     * goods_commissions is a primitive int, so it cannot be null and is sent on every call, while
     * the Integer and String filters before it are dropped when null.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/goods_management")
    Observable<HttpResult<CommodityManage>> commodityManage(@Field("token") String token,
                                                            @Field("order_id") Integer order_id,
                                                            @Field("goods_commend") Integer goods_commend,
                                                            @Field("is_new") Integer is_new,
                                                            @Field("goods_state") Integer goods_state,
                                                            @Field("goods_stcids") String goods_stcids,
                                                            @Field("p") Integer p,
                                                            @Field("goods_commissions") int goods_commissions);

    /**
     * The reply is a list of ShopStatistics, selected by the Integer time_status.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/statistics_store")
    Observable<HttpResult<List<ShopStatistics>>> shopStatistics(@Field("token") String token,
                                                                @Field("time_status") Integer time_status);

    /**
     * The Integer slide is sent as text, and the reply is a list of ShopDecoration.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/index_slide")
    Observable<HttpResult<List<ShopDecoration>>> shopDecoration(@Field("token") String token,
                                                                @Field("slide") Integer slide);

    /**
     * Sends file_id and slide as Integer form fields, where the add and modify calls send them as
     * multipart text parts.
     */
    @FormUrlEncoded
    @POST("HeadlineArticle/del_index_slide")
    Observable<HttpResult<Object>> shopDecorationDelete(@Field("token") String token,
                                                        @Field("file_id") Integer file_id,
                                                        @Field("slide") Integer slide);

    /**
     * Sends stc_name and stc_id; a null stc_id is omitted from the form.
     */
    @FormUrlEncoded
    @POST("Store/goods_class_save")
    Observable<HttpResult<Object>> commodityClassifyAdd(@Field("token") String token,
                                                        @Field("stc_name") String stc_name,
                                                        @Field("stc_id") String stc_id);

    /**
     * The category is identified by class_id here, not stc_id as in commodityClassifyAdd.
     */
    @FormUrlEncoded
    @POST("Store/drop_goods_class")
    Observable<HttpResult<Object>> commodityClassifyDelete(@Field("token") String token,
                                                           @Field("class_id") String class_id);

    /**
     * Sends only the token; the reply is a list of CommodityClassify.
     */
    @FormUrlEncoded
    @POST("Store/store_goods_class")
    Observable<HttpResult<List<CommodityClassify>>> commodityClassifyList(@Field("token") String token);

    /**
     * shipping_express_id is an Integer. The express companies come from expressCompany as
     * WriteLogistics entries.
     */
    @FormUrlEncoded
    @POST("Store/deliver_send")
    Observable<HttpResult<Object>> writeLogistics(@Field("token") String token,
                                                  @Field("order_id") String order_id,
                                                  @Field("shipping_code") String shipping_code,
                                                  @Field("shipping_express_id") Integer shipping_express_id,
                                                  @Field("deliver_explain") String deliver_explain);

    /**
     * The reply text goes in geval_explain, tied to the evaluation by geval_id.
     */
    @FormUrlEncoded
    @POST("Store/explain_save")
    Observable<HttpResult<Object>> evaluateExplain(@Field("token") String token,
                                                   @Field("geval_id") String geval_id,
                                                   @Field("geval_explain") String geval_explain);

    /**
     * Posts to Store/change_state, while cancelOrConfirmOrder posts the same field names to
     * MemberIndex/change_state.
     */
    @FormUrlEncoded
    @POST("Store/change_state")
    Observable<HttpResult<Object>> modifyOrder(@Field("token") String token,
                                               @Field("state_type") String state_type,
                                               @Field("order_id") String order_id);

    /**
     * seller_state is an Integer and seller_message a String; a null message is omitted.
     */
    @FormUrlEncoded
    @POST("Store/refund_edit")
    Observable<HttpResult<Object>> handleRefund(@Field("token") String token,
                                                @Field("order_id") String order_id,
                                                @Field("seller_state") Integer seller_state,
                                                @Field("seller_message") String seller_message);

    /**
     * type, is_new and goods_commend are Integer; any passed as null are left out, so a call can
     * send just the fields it changes.
     */
    @FormUrlEncoded
    @POST("Store/ajax_edit_goods")
    Observable<HttpResult<Object>> commodityManageDetailEdit(@Field("token") String token,
                                                             @Field("goods_commonid") String goods_commonid,
                                                             @Field("type") Integer type,
                                                             @Field("goods_stcids") String goods_stcids,
                                                             @Field("is_new") Integer is_new,
                                                             @Field("goods_commend") Integer goods_commend);

    /**
     * Store/store_goods_info is shared with collageEditInfo, which adds goods_id; both parse
     * CommodityEditDetail.
     */
    @FormUrlEncoded
    @POST("Store/store_goods_info")
    Observable<HttpResult<CommodityEditDetail>> commodityEditDetail(@Field("token") String token,
                                                                    @Field("goods_commonid") String goods_commonid);

    /**
     * Payment/order_paid is shared with orderPay and aliPayDetail. Here order_id comes first and
     * token third, and the parameter named type is sent as VersionId, so positional arguments
     * differ from orderPay.
     */
    @FormUrlEncoded
    @POST("Payment/order_paid")
    Observable<HttpResult<WeChatPayDetail>> weChatPayDetail(@Field("order_id") String order_id,
                                                            @Field("payment_code") String payment_code,
                                                            @Field("token") String token,
                                                            @Field("VersionId") String type);

    /**
     * Token comes first here; the parameter order_pay is sent as payment_code, and the reply data
     * is ignored as Object.
     */
    @FormUrlEncoded
    @POST("Payment/order_paid")
    Observable<HttpResult<Object>> orderPay(@Field("token") String token,
                                            @Field("order_id") String order_id,
                                            @Field("payment_code") String order_pay);

    /**
     * Same argument order as weChatPayDetail but without VersionId, with the reply parsed as a
     * string map.
     */
    @FormUrlEncoded
    @POST("Payment/order_paid")
    Observable<HttpResult<Map<String, String>>> aliPayDetail(@Field("order_id") String order_id,
                                                             @Field("payment_code") String payment_code,
                                                             @Field("token") String token);


    /**
     * Five string fields; a null in any of them removes that field from the request.
     */
    @FormUrlEncoded
    @POST("Predeposit/bind_bank")
    Observable<HttpResult<Object>> addBankCard(@Field("token") String token,
                                               @Field("pdc_bank_no") String pdc_bank_no,
                                               @Field("pdc_bank_name") String pdc_bank_name,
                                               @Field("pdc_bank_user") String pdc_bank_user,
                                               @Field("pdc_bank_mobile") String pdc_bank_mobile);

    /**
     * Predeposit/recharge_add is shared with aliRecharge. recharge_type is a primitive int, so it
     * is sent on every call; the type parameter goes out as VersionId.
     */
    @FormUrlEncoded
    @POST("Predeposit/recharge_add")
    Observable<HttpResult<WeChatPayDetail>> weChatRecharge(@Field("token") String token,
                                                           @Field("pdr_amount") String pdr_amount,
                                                           @Field("pay_type") String pay_type,
                                                           @Field("recharge_type") int recharge_type,
                                                           @Field("VersionId") String type);

    /**
     * Same fields as weChatRecharge without VersionId, parsed as a string map.
     */
    @FormUrlEncoded
    @POST("Predeposit/recharge_add")
    Observable<HttpResult<Map<String, String>>> aliRecharge(@Field("token") String token,
                                                            @Field("pdr_amount") String pdr_amount,
                                                            @Field("pay_type") String pay_type,
                                                            @Field("recharge_type") int recharge_type);

    /**
     * The Integer type is sent as text, and the amount and pay password are strings.
     */
    @FormUrlEncoded
    @POST("Predeposit/pd_cash_add")
    Observable<HttpResult<Object>> withDraw(@Field("token") String token,
                                            @Field("pdc_amount") String pdc_amount,
                                            @Field("member_paypwd") String member_paypwd,
                                            @Field("type") Integer type,
                                            @Field("target") String target,
                                            @Field("account_number") String account_number);

    /**
     * Paged by p and parsed as BillDetail.
     */
    @FormUrlEncoded
    @POST("Store/bill_list")
    Observable<HttpResult<BillDetail>> billDetail(@Field("token") String token,
                                                  @Field("p") Integer p);

    /**
     * Returns a Call and sends only the token.
     */
    @FormUrlEncoded
    @POST("MemberIndex/index")
    Call<HttpResult<AccountInfo>> accountInfo(@Field("token") String token );

    /**
     * Sends only the token and parses the reply as SetupShop.
     */
    @FormUrlEncoded
    @POST("Store/index")
    Observable<HttpResult<SetupShop>> setupShop(@Field("token") String token);

    /**
     * Returns a Call and sends a caller-built body.
     */
    @POST("Store/join")
    Call<HttpResult<Object>> applySetupShop(@Body RequestBody requestBody);

    /**
     * Sends only the token and parses the reply as ApplySetupShopInfo.
     */
    @FormUrlEncoded
    @POST("Store/join_store_info")
    Observable<HttpResult<ApplySetupShopInfo>> applySetupShopInfo(@Field("token") String token);

    /**
     * order_type is a primitive int and is sent on every call; order_sn and state_type are dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("Store/order_list")
    Observable<HttpResult<BusinessOrder>> businessOrderList(@Field("token") String token,
                                                            @Field("order_type") int order_type,
                                                            @Field("state_type") String state_type,
                                                            @Field("order_sn") String order_sn,
                                                            @Field("p") Integer p);

    /**
     * Keyed by order_id along with the token.
     */
    @FormUrlEncoded
    @POST("Store/evaluate_list")
    Observable<HttpResult<Evaluate>> evaluateList(@Field("token") String token,
                                                  @Field("order_id") String order_id);

    /**
     * Every coupon field is a String, so numbers such as the total or limit are formatted by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("Store/templateadd")
    Observable<HttpResult<Object>> addCoupon(@Field("token") String token,
                                             @Field("txt_template_title") String txt_template_title,
                                             @Field("txt_template_enddate") String txt_template_enddate,
                                             @Field("select_template_price") String select_template_price,
                                             @Field("txt_template_total") String txt_template_total,
                                             @Field("eachlimit") String eachlimit,
                                             @Field("txt_template_limit") String txt_template_limit,
                                             @Field("txt_template_describe") String txt_template_describe);

    /**
     * The coupon is identified by tid.
     */
    @FormUrlEncoded
    @POST("Store/templatedell")
    Observable<HttpResult<Object>> deleteCoupon(@Field("token") String token,
                                                @Field("tid") String tid);

    /**
     * Paged by p and parsed as CouponManage.
     */
    @FormUrlEncoded
    @POST("Store/store_voucher_list")
    Observable<HttpResult<CouponManage>> couponManageList(@Field("token") String token,
                                                          @Field("p") Integer p);

    /**
     * Sends only the token and parses the reply as Income.
     */
    @FormUrlEncoded
    @POST("Store/store_income")
    Observable<HttpResult<Income>> setupShopIncome(@Field("token") String token);

    /**
     * Store/shop_goods_class returns a list of ShopClassify, while shopClassify posts to
     * Store/store_class_list and parses a single ShopClassify.
     */
    @FormUrlEncoded
    @POST("Store/shop_goods_class")
    Observable<HttpResult<List<ShopClassify>>> shopClassifyList(@Field("token") String token);

    /**
     * Same reply model as shopClassifyList, but on a different path and parsed as one object, not
     * a list.
     */
    @FormUrlEncoded
    @POST("Store/store_class_list")
    Observable<HttpResult<ShopClassify>> shopClassify(@Field("token") String token);

    /**
     * The reply is a list of CouponMoney, read with only the token sent.
     */
    @FormUrlEncoded
    @POST("Store/coupon_price_list")
    Observable<HttpResult<List<CouponMoney>>> couponMoneyList(@Field("token") String token);

    /**
     * Read variant of Store/store_setting; only token and the Integer type are sent.
     */
    @FormUrlEncoded
    @POST("Store/store_setting")
    Observable<HttpResult<ShopSetting>> shopSettingInfo(@Field("token") String token,
                                                        @Field("type") Integer type);

    /**
     * Sends five shop strings plus type; any null string is left out, so a partial update sends
     * fewer fields.
     */
    @FormUrlEncoded
    @POST("Store/store_setting")
    Observable<HttpResult<ShopSetting>> shopSettingModifyOtherInfo(@Field("token") String token,
                                                                   @Field("store_name") String store_name,
                                                                   @Field("store_phone") String store_phone,
                                                                   @Field("store_zy") String store_zy,
                                                                   @Field("store_price") String store_price,
                                                                   @Field("store_unit") String store_unit,
                                                                   @Field("type") Integer type);

    /**
     * Sends customer_service_id and type to the shared store_setting path.
     */
    @FormUrlEncoded
    @POST("Store/store_setting")
    Observable<HttpResult<ShopSetting>> shopSettingModifyServiceMobile(@Field("token") String token,
                                                                       @Field("customer_service_id") String customer_service_id,
                                                                       @Field("type") Integer type);

    /**
     * Member-side counterpart of modifyOrder with identical field names on
     * MemberIndex/change_state.
     */
    @FormUrlEncoded
    @POST("MemberIndex/change_state")
    Observable<HttpResult<Object>> cancelOrConfirmOrder(@Field("token") String token,
                                                        @Field("state_type") String state_type,
                                                        @Field("order_id") String order_id);

    /**
     * type is a primitive int, always sent; picture names the image as a string.
     */
    @FormUrlEncoded
    @POST("Store/delete_store_picture")
    Observable<HttpResult<Object>> commodityImgDelete(@Field("token") String token,
                                                      @Field("goods_commonid") String goods_commonid,
                                                      @Field("type") int type,
                                                      @Field("picture") String picture);


    /**
     * The group is identified by group_id.
     */
    @FormUrlEncoded
    @POST("Store/delete_group")
    Observable<HttpResult<Object>> collageDelete(@Field("token") String token,
                                                 @Field("group_id") String group_id);


    /**
     * Store/make_group_info, not the ApiShop path used by launchCollage. Number, price and times
     * are all strings formatted by the caller.
     */
    @FormUrlEncoded
    @POST("Store/make_group_info")
    Observable<HttpResult<Object>> collageEdit(@Field("token") String token,
                                               @Field("goods_id") String goods_id,
                                               @Field("goods_jingle") String goods_jingle,
                                               @Field("group_number") String group_number,
                                               @Field("start_time") String start_time,
                                               @Field("end_time") String end_time,
                                               @Field("group_price") String group_price);

    /**
     * Sends token and group_id to Store/make_group_order.
     */
    @FormUrlEncoded
    @POST("Store/make_group_order")
    Observable<HttpResult<Object>> justCollage(@Field("token") String token,
                                               @Field("group_id") String group_id);

    /**
     * Paged by p for one group_id, parsed as CollageOrder.
     */
    @FormUrlEncoded
    @POST("Store/group_order_list")
    Observable<HttpResult<CollageOrder>> collageOrder(@Field("token") String token,
                                                      @Field("group_id") String group_id,
                                                      @Field("p") Integer p);

    /**
     * group_type is a primitive int, always sent, and is taken from the parameter named type.
     */
    @FormUrlEncoded
    @POST("Store/group_list")
    Observable<HttpResult<CollageList>> collageList(@Field("token") String token,
                                                    @Field("group_type") int type,
                                                    @Field("p") Integer p);

    /**
     * Receiver name is sent under the field spelled reciver_name; seven address fields plus
     * order_id.
     */
    @FormUrlEncoded
    @POST("Store/buyer_address_save")
    Observable<HttpResult<Object>> modifyOrderAddress(@Field("token") String token,
                                                      @Field("reciver_name") String reciver_name,
                                                      @Field("mobile_phone") String mobile_phone,
                                                      @Field("province") String province,
                                                      @Field("city") String city,
                                                      @Field("area") String area,
                                                      @Field("address") String address,
                                                      @Field("order_id") String order_id);

    /**
     * Same path as commodityEditDetail with an extra goods_id; a null goods_id gives the same
     * request as commodityEditDetail.
     */
    @FormUrlEncoded
    @POST("Store/store_goods_info")
    Observable<HttpResult<CommodityEditDetail>> collageEditInfo(@Field("token") String token,
                                                                @Field("goods_commonid") String goods_commonid,
                                                                @Field("goods_id") String goods_id);

    /**
     * Sends only the token; the reply is a list of WriteLogistics entries.
     */
    @FormUrlEncoded
    @POST("Store/deliver_express")
    Observable<HttpResult<List<WriteLogistics>>> expressCompany(@Field("token") String token);

    /**
     * Each of the name, price and stock fields is one string, so the caller combines every spec
     * entry into those three values before the call.
     */
    @FormUrlEncoded
    @POST("Store/edit_save_spec")
    Observable<HttpResult<Object>> addCommoditySpecificationsForm(@Field("token") String token,
                                                                  @Field("spec_name_str") String spec_name_str,
                                                                  @Field("spec_price_str") String spec_price_str,
                                                                  @Field("spec_stock_str") String spec_stock_str,
                                                                  @Field("goods_commonid") String goods_commonid);

    /**
     * order_id comes before token, the reverse of most methods here.
     */
    @FormUrlEncoded
    @POST("Store/get_return_info")
    Observable<HttpResult<Refund>> orderRefundDetail(@Field("order_id") String order_id,
                                                     @Field("token") String token);

    /**
     * Sends only the token; the reply data is read as a list of Object.
     */
    @FormUrlEncoded
    @POST("MemberIndex/account_cancellation")
    Observable<HttpResult<List<Object>>> accountCancellation(@Field("token") String token);

    /**
     * Despite the method name, the reply is parsed as Withdraw.
     */
    @FormUrlEncoded
    @POST("MemberIndex/member_bind_info")
    Observable<HttpResult<Withdraw>> bankCard(@Field("token") String token);

    /**
     * Sends token and order_id and parses the reply as Logistics.
     */
    @FormUrlEncoded
    @POST("MemberIndex/search_deliver")
    Observable<HttpResult<Logistics>> logistics(@Field("token") String token,
                                                @Field("order_id") String order_id);

    /**
     * Shared change_user_info path; type and member_sex are Integer values sent as text.
     */
    @FormUrlEncoded
    @POST("MemberIndex/change_user_info")
    Observable<HttpResult<Object>> modifySex(@Field("token") String token,
                                             @Field("type") Integer type,
                                             @Field("member_sex") Integer member_sex);

    /**
     * Sends only the token and reads a string map.
     */
    @FormUrlEncoded
    @POST("MemberIndex/posters_qrcode")
    Observable<HttpResult<Map<String, String>>> inviteCodeData(@Field("token") String token);

    /**
     * Sends only the token and parses the reply as OrderCount.
     */
    @FormUrlEncoded
    @POST("MemberIndex/order_list_count")
    Observable<HttpResult<OrderCount>> getEachOrderCount(@Field("token") String token);

    /**
     * state_type selects the list; a null value is omitted from the form.
     */
    @FormUrlEncoded
    @POST("MemberIndex/order_list")
    Observable<HttpResult<Order>> order(@Field("token") String token,
                                        @Field("state_type") String state_type,
                                        @Field("p") Integer p);

    /**
     * Six optional strings plus type. Because null fields are dropped, a call that fills only
     * member_truename sends just token, type and member_truename.
     */
    @FormUrlEncoded
    @POST("MemberIndex/change_user_info")
    Observable<HttpResult<List<Object>>> modifyAccountInfo(@Field("token") String token,
                                                           @Field("type") Integer type,
                                                           @Field("member_truename") String member_truename,
                                                           @Field("member_mobile") String member_mobile,
                                                           @Field("verify") String verify,
                                                           @Field("member_paypwd") String member_paypwd,
                                                           @Field("member_email") String member_email,
                                                           @Field("member_passwd") String member_passwd);

    /**
     * p comes first and token last, unlike most paged calls.
     */
    @FormUrlEncoded
    @POST("MemberIndex/voucher_list")
    Observable<HttpResult<MyCoupon>> coupon(@Field("p") Integer p,
                                            @Field("select_detail_state") Integer select_detail_state,
                                            @Field("token") String token);

    /**
     * Overloaded with the body variant below; Java picks by argument types, and the two post to
     * different paths.
     */
    @FormUrlEncoded
    @POST("MemberIndex/add_refund_express")
    Observable<HttpResult<Object>> orderBack(@Field("token") String token,
                                             @Field("refund_id") String refund_id,
                                             @Field("express_code") String express_code,
                                             @Field("express_id") Integer express_id);

    /**
     * Same Java name as the form orderBack, but this one posts a caller-built body to
     * MemberIndex/add_refund_all_new.
     */
    @POST("MemberIndex/add_refund_all_new")
    Observable<HttpResult<Object>> orderBack(@Body RequestBody requestBody);

    /**
     * type and p are Integer, sent as text.
     */
    @FormUrlEncoded
    @POST("MemberIndex/my_partner")
    Observable<HttpResult<Partner>> partner(@Field("token") String token,
                                            @Field("type") Integer type,
                                            @Field("p") Integer p);

    /**
     * Paged by p and parsed as MyRefund.
     */
    @FormUrlEncoded
    @POST("MemberIndex/member_refund")
    Observable<HttpResult<MyRefund>> myRefundList(@Field("token") String token,
                                                  @Field("p") Integer p);

    /**
     * state and p are Integer, sent as text.
     */
    @FormUrlEncoded
    @POST("MemberIndex/points_log")
    Observable<HttpResult<Integral>> integral(@Field("token") String token,
                                              @Field("state") Integer state,
                                              @Field("p") Integer p);

    /**
     * Sends only the token; the reply data is read as a list of Object.
     */
    @FormUrlEncoded
    @POST("MemberIndex/logout")
    Observable<HttpResult<List<Object>>> logout(@Field("token") String token);

    /**
     * The reply values are Integer, not String, unlike the other map replies here.
     */
    @FormUrlEncoded
    @POST("MemberIndex/member_circle_info")
    Observable<HttpResult<Map<String, Integer>>> getSecretSetting(@Field("token") String token);

    /**
     * Sends both display statuses on the shared change_user_info path; a null status is left out.
     */
    @FormUrlEncoded
    @POST("MemberIndex/change_user_info")
    Observable<HttpResult<Object>> secretSetting(@Field("token") String token,
                                                 @Field("type") Integer type,
                                                 @Field("friend_display_status") Integer friend_display_status,
                                                 @Field("nearby_display_status") Integer nearby_display_status);

    /**
     * Sends member_id and the remark name under im_member_remark_name.
     */
    @FormUrlEncoded
    @POST("MemberIndex/change_user_info")
    Observable<HttpResult<Object>> modifyUserRemark(@Field("token") String token,
                                                    @Field("type") Integer type,
                                                    @Field("member_id") String member_id,
                                                    @Field("im_member_remark_name") String im_member_remark_name);

    /**
     * Paged by p and parsed as CommodityCollection.
     */
    @FormUrlEncoded
    @POST("MemberFavorites/favorites_list")
    Observable<HttpResult<CommodityCollection>> commodityCollectionList(@Field("token") String token,
                                                                        @Field("p") Integer p);

    /**
     * fav_type comes first and token last; all three are strings.
     */
    @FormUrlEncoded
    @POST("MemberFavorites/favorites_del")
    Observable<HttpResult<List<Object>>> cancelCollection(@Field("fav_type") String fav_type,
                                                          @Field("fav_id") String fav_id,
                                                          @Field("token") String token);

    /**
     * fav_id is one string, so several ids are joined by the caller.
     */
    @FormUrlEncoded
    @POST("MemberFavorites/favorites_batch_del")
    Observable<HttpResult<List<Object>>> deleteBatchCollection(@Field("token") String token,
                                                               @Field("fav_id") String fav_id,
                                                               @Field("type") String type);

    /**
     * Paged by p and parsed as ShopCollection.
     */
    @FormUrlEncoded
    @POST("MemberFavorites/store_list")
    Observable<HttpResult<ShopCollection>> shopCollectionList(@Field("token") String token,
                                                              @Field("p") Integer p);

    /**
     * source is a String filter; a null value is omitted.
     */
    @FormUrlEncoded
    @POST("MemberAddress/address_list")
    Observable<HttpResult<MyAddress>> address(@Field("token") String token,
                                              @Field("source") String source);

    /**
     * The reply data is read as a list of Object.
     */
    @FormUrlEncoded
    @POST("MemberAddress/address_del")
    Observable<HttpResult<List<Object>>> deleteAddress(@Field("token") String token,
                                                       @Field("address_id") String address_id);

    /**
     * Same fields as addNewAddress plus address_id; is_default is an Integer.
     */
    @FormUrlEncoded
    @POST("MemberAddress/address_edit")
    Observable<HttpResult<Object>> editAddress(@Field("token") String token,
                                               @Field("province") String province,
                                               @Field("city") String city,
                                               @Field("area") String area,
                                               @Field("true_name") String true_name,
                                               @Field("mob_phone") String mob_phone,
                                               @Field("address") String address,
                                               @Field("is_default") Integer is_default,
                                               @Field("address_id") String address_id);

    /**
     * Same fields as editAddress without address_id; the reply is a string map.
     */
    @FormUrlEncoded
    @POST("MemberAddress/address_add")
    Observable<HttpResult<Map<String, String>>> addNewAddress(@Field("token") String token,
                                                              @Field("province") String province,
                                                              @Field("city") String city,
                                                              @Field("area") String area,
                                                              @Field("true_name") String true_name,
                                                              @Field("mob_phone") String mob_phone,
                                                              @Field("address") String address,
                                                              @Field("is_default") Integer is_default);

    /**
     * Paged by p and parsed as TransactionDetail.
     */
    @FormUrlEncoded
    @POST("Predeposit/pd_log_list")
    Observable<HttpResult<TransactionDetail>> transactionDetail(@Field("token") String token,
                                                                @Field("p") Integer p);

    /**
     * Sends token and order_id to ApiShop/show_order.
     */
    @FormUrlEncoded
    @POST("ApiShop/show_order")
    Observable<HttpResult<OrderDetail>> orderDetail(@Field("token") String token,
                                                    @Field("order_id") String order_id);

    /**
     * Sends only the token; the reply data is ignored as Object.
     */
    @FormUrlEncoded
    @POST("ApiShop/sign_in")
    Observable<HttpResult<Object>> signIn(@Field("token") String token);

    /**
     * Identifies the cart entry by cart_id, like modifyShopCartCount.
     */
    @FormUrlEncoded
    @POST("ApiShop/del_cart_goods")
    Observable<HttpResult<Object>> deleteShopCart(@Field("token") String token,
                                                  @Field("cart_id") String cart_id);

    /**
     * Sends only the token and parses the reply as ShopCart.
     */
    @FormUrlEncoded
    @POST("ApiShop/cart_index")
    Observable<HttpResult<ShopCart>> shopCart(@Field("token") String token);

    /**
     * ifcart is an Integer; the parameter named type goes out as order_type, and null cart_id or
     * group_id fields are omitted.
     */
    @FormUrlEncoded
    @POST("ApiShop/checkout")
    Observable<HttpResult<PayInfo>> shopCartPayInfo(@Field("token") String token,
                                                    @Field("cart_id") String cart_id,
                                                    @Field("group_id") String group_id,
                                                    @Field("ifcart") Integer ifcart,
                                                    @Field("order_type") String type);

    /**
     * ApiShop/order_pay is shared by shopCartPay, shopCartWeChatPay and shopCartAliPay,
     * which differ only in how the reply is parsed. The caller must choose the method that matches
     * the payment channel set in the body.
     */
    @POST("ApiShop/order_pay")
    Observable<HttpResult<Object>> shopCartPay(@Body RequestBody requestBody);

    /**
     * Same body and path as shopCartPay, with the reply parsed as WeChatPayDetail.
     */
    @POST("ApiShop/order_pay")
    Observable<HttpResult<WeChatPayDetail>> shopCartWeChatPay(@Body RequestBody requestBody);

    /**
     * Same body and path, with the reply parsed as a string map.
     */
    @POST("ApiShop/order_pay")
    Observable<HttpResult<Map<String, String>>> shopCartAliPay(@Body RequestBody requestBody);

    /**
     * Posts vid to ApiShop/receive_coupons and reads a list of Object.
     */
    @FormUrlEncoded
    @POST("ApiShop/receive_coupons")
    Observable<HttpResult<List<Object>>> gainCoupon(@Field("token") String token,
                                                    @Field("vid") String vid);

    /**
     * Same fields as gainCoupon but posted to ApiShop/receive_index_coupons, with the reply read
     * as Object.
     */
    @FormUrlEncoded
    @POST("ApiShop/receive_index_coupons")
    Observable<HttpResult<Object>> HomeGainCoupon(@Field("token") String token,
                                                    @Field("vid") String vid);

    /**
     * Sends only the token to ApiShop/receive_index_coupons_invite.
     */
    @FormUrlEncoded
    @POST("ApiShop/receive_index_coupons_invite")
    Observable<HttpResult<Object>> couponInvite(@Field("token") String token);
}
