package app.yzb.com.yzb_billingking.net;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * describe：网络请求 接口
 */
public interface ApiService {

    /**
     * 获取 首页 banner 轮播图
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_BANNER)
    Observable<ResponseBody> getBannerData(@FieldMap HashMap<String, Object> map);


    /**
     * 获取城市列表
     */
    @FormUrlEncoded
    @POST(NetConfig.FIND_CITY_LIST)
    Observable<ResponseBody> getCityListResult(@FieldMap HashMap<String, Object> map);

    /**
     * 我的 - 自己 的资料
     */
    @FormUrlEncoded
    @POST(NetConfig.REGET_USER_INFO)
    Observable<ResponseBody> reGetUserInfo(@FieldMap HashMap<String, Object> map);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_CODE)
    Observable<ResponseBody> getCode(@FieldMap HashMap<String, Object> map);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(NetConfig.REGISTER)
    Observable<ResponseBody> registe(@FieldMap HashMap<String, Object> map);


    /**
     * 手机 登录
     */
    @FormUrlEncoded
    @POST(NetConfig.PHONE_LOGIN)
    Observable<ResponseBody> loginForPhone(@FieldMap HashMap<String, Object> map);

    /**
     * 用户名 登录
     */
    @FormUrlEncoded
    @POST(NetConfig.USERNAME_LOGIN)
    Observable<ResponseBody> loginForUserName(@FieldMap HashMap<String, Object> map);


    /**
     * 手机号密码登录
     */
    @FormUrlEncoded
    @POST(NetConfig.MOBILE_LOGIN)
    Observable<ResponseBody> loginForMobile(@FieldMap HashMap<String, Object> map);


    /**
     * 自动登录
     */
    @FormUrlEncoded
    @POST(NetConfig.AUTOMATIC_LOGIN)
    Observable<ResponseBody> automaticLogin(@FieldMap HashMap<String, Object> map);


    /**
     * 获取材料详情
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_MATERIAL_DETAILS)
    Observable<ResponseBody> getMaterialDetails(@FieldMap HashMap<String, Object> map);


    /**
     * 材料减免价
     */
    @FormUrlEncoded
    @POST(NetConfig.DIFFRENT_PRICE)
    Observable<ResponseBody> getPackageDiffrentPrice(@FieldMap HashMap<String, Object> map);

    /**
     * 密码修改
     */
    @FormUrlEncoded
    @POST(NetConfig.PASSWORD_CHANGE)
    Observable<ResponseBody> passwordChange(@FieldMap HashMap<String, Object> map);


    /**
     * 员工信息保存
     */
    @FormUrlEncoded
    @POST(NetConfig.STAFF_INFO_CHANGE)
    Observable<ResponseBody> staffInfoChange(@FieldMap HashMap<String, Object> map);


    /**
     * 我的客户
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_MY_CUSTOMER)
    Observable<ResponseBody> getMyCustomerResult(@FieldMap HashMap<String, Object> map);


    /**
     * 保存客户信息
     */
    @FormUrlEncoded
    @POST(NetConfig.SAVE_CUSTOMER_INFO)
    Observable<ResponseBody> saveCustomerInfo(@FieldMap HashMap<String, Object> map);


    /**
     * 删除客户
     */
    @FormUrlEncoded
    @POST(NetConfig.DELETE_CUSOMTER)
    Observable<ResponseBody> deleteCusomter(@FieldMap HashMap<String, Object> map);


    /**
     * 邀请好友列表
     */
    @FormUrlEncoded
    @POST(NetConfig.INVITE_LIST)
    Observable<ResponseBody> getInviteList(@FieldMap HashMap<String, Object> map);


    /**
     * 获取积分交易流水记录
     */
    @FormUrlEncoded
    @POST(NetConfig.TRADING_RECORD_LIST)
    Observable<ResponseBody> getTradingRecordList(@FieldMap HashMap<String, Object> map);

    /**
     * 完善资料信息
     */
    @FormUrlEncoded
    @POST(NetConfig.SAVE_COMPANY_MERCHANT)
    Observable<ResponseBody> getSaveMaterialResult(@FieldMap HashMap<String, Object> map);


    /**
     * 保存 | 完成修改 公司信息
     */
    @FormUrlEncoded
    @POST(NetConfig.SAVE_COMPLETION_DATA)
    Observable<ResponseBody> saveCompanyCompletionData(@FieldMap HashMap<String, Object> map);

    /**
     * 获取服务列表项目
     */
    @FormUrlEncoded
    @POST(NetConfig.SERVICE_LIST)
    Observable<ResponseBody> getServiceList(@FieldMap HashMap<String, Object> map);


    /**
     * 添加商家
     */
    @FormUrlEncoded
    @POST(NetConfig.ADD_MERCHANT)
    Observable<ResponseBody> addMerchant(@FieldMap HashMap<String, Object> map);


    /**
     * 添加工地
     */
    @FormUrlEncoded
    @POST(NetConfig.ADD_CONSTRUCTION)
    Observable<ResponseBody> addConstruction(@FieldMap HashMap<String, Object> map);

    /**
     * 单个工地
     */
    @FormUrlEncoded
    @POST("yzb_port/yzbHouse/findOne")
    Observable<ResponseBody> getAloneSiteInfo(@FieldMap HashMap<String, Object> map);

    /**
     * 删除工地
     */
    @FormUrlEncoded
    @POST(NetConfig.DELETE_CONSTURCTION)
    Observable<ResponseBody> deleteConsturction(@FieldMap HashMap<String, Object> map);


    /**
     * 查询自己的商家
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_SELF_MERCHANT)
    Observable<ResponseBody> getSelfMerchant(@FieldMap HashMap<String, Object> map);


    /**
     * 计划单列表
     */
    @FormUrlEncoded
    @POST(NetConfig.PLAN_ORDER_LIST)
    Observable<ResponseBody> getPlanOrderList(@FieldMap HashMap<String, Object> map);


    /**
     * 材料列表查询
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_MATERIAL_INFO)
    Observable<ResponseBody> getMaterialInfo(@FieldMap HashMap<String, Object> map);

    /**
     * 版本检测更新
     */
    @FormUrlEncoded
    @POST(NetConfig.VERSION_CODE)
    Observable<ResponseBody> getVersionCode(@FieldMap HashMap<String, Object> map);


    /**
     * 获取基本信息
     */
    @FormUrlEncoded
    @POST(NetConfig.BASE_INFO)
    Observable<ResponseBody> getBaseInfo(@FieldMap HashMap<String, Object> map);


    /**
     * 更多材料
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_MORE_MATERIAL)
    Observable<ResponseBody> getMoreMaterials(@FieldMap HashMap<String, Object> map);


    /**
     * 材料分类查询
     */
    @FormUrlEncoded
    @POST(NetConfig.METERIAL_CLASSIFY)
    Observable<ResponseBody> getMaterialClassify(@FieldMap HashMap<String, Object> map);


    /**
     * 材料规格型号
     */
    @FormUrlEncoded
    @POST(NetConfig.MATERIAL_SPECIFICATION)
    Observable<ResponseBody> getMaterialSpecification(@FieldMap HashMap<String, Object> map);


    /**
     * 根据订单id来获取我的计划单列表
     */
    @FormUrlEncoded
    @POST(NetConfig.ORDER_DETAIL)
    Observable<ResponseBody> getOrderDetails(@FieldMap HashMap<String, Object> map);


    /**
     * 工地查询
     */
    @FormUrlEncoded
    @POST(NetConfig.GET_CONSTRUCTION_INFO)
    Observable<ResponseBody> getConstructionInfo(@FieldMap HashMap<String, Object> map);


    /**
     * 获取套餐材料
     */
    @FormUrlEncoded
    @POST(NetConfig.PACKAGE_LIST)
    Observable<ResponseBody> getPackageList(@FieldMap HashMap<String, Object> map);


    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST(NetConfig.ORDER_LIST)
    Observable<ResponseBody> getOrderList(@FieldMap HashMap<String, Object> map);


    /**
     * 添加购物车
     */
    @FormUrlEncoded
    @POST(NetConfig.ADD_SHOPCARD)
    Observable<ResponseBody> addShopCard(@FieldMap HashMap<String, Object> map);


    /**
     * 商品是否存在于购物车中
     */
    @FormUrlEncoded
    @POST(NetConfig.CHECK_SHOPCARD)
    Observable<ResponseBody> checkShopCard(@FieldMap HashMap<String, Object> map);


    /**
     * 获取购物车信息
     */
    @FormUrlEncoded
    @POST(NetConfig.CART_LIST)
    Observable<ResponseBody> getCartList(@FieldMap HashMap<String, Object> map);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST(NetConfig.DELETE_CART_LIST)
    Observable<ResponseBody> deleteCartList(@FieldMap HashMap<String, Object> map);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST(NetConfig.COMMIT_ORDER)
    Observable<ResponseBody> commitOrder(@FieldMap HashMap<String, Object> map);


    /**
     * 获取套餐间信息
     */
    @FormUrlEncoded
    @POST(NetConfig.ROOM_PACKAGE_GOODS_LIST)
    Observable<ResponseBody> getPackageRoomGoodsList(@FieldMap HashMap<String, Object> map);


    /**
     * 获取免费间信息
     */
    @FormUrlEncoded
    @POST(NetConfig.ROOM_FREE_GOODS_LIST)
    Observable<ResponseBody> getFreeRoomGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST(NetConfig.ORDER_DELETE)
    Observable<ResponseBody> deleteOrder(@FieldMap HashMap<String, Object> map);


    /**
     * 导出订单
     */
    @FormUrlEncoded
    @POST(NetConfig.ORDER_EXPORT)
    Observable<ResponseBody> exportOrder(@FieldMap HashMap<String, Object> map);


    /**
     * 修改订单状态
     */
    @FormUrlEncoded
    @POST(NetConfig.ORDER_UPDATE_STATUS)
    Observable<ResponseBody> getUpdateOrderStatus(@FieldMap HashMap<String, Object> map);


    /**
     * 积分-兑换商品
     */
    @FormUrlEncoded
    @POST(NetConfig.INTEGRAL_EXCHANGE)
    Observable<ResponseBody> getIntegralExchange(@FieldMap HashMap<String, Object> map);

    /**
     * 积分-提现记录查询
     */
    @FormUrlEncoded
    @POST(NetConfig.INTEGRAL_WITHDRAWAL)
    Observable<ResponseBody> getIntegralWithdrawal(@FieldMap HashMap<String, Object> map);

    /**
     * 积分-积分明细查询
     */
    @FormUrlEncoded
    @POST(NetConfig.INTEGRAL_DETAIL)
    Observable<ResponseBody> getIntegralDetail(@FieldMap HashMap<String, Object> map);


    /**
     * 获取vip会员 成长值
     */
    @FormUrlEncoded
    @POST(NetConfig.VIP_GROW)
    Observable<ResponseBody> getVipGrow(@FieldMap HashMap<String, Object> map);


    /**
     * 获取vip会员 排名 值
     */
    @FormUrlEncoded
    @POST(NetConfig.RANK_NUM)
    Observable<ResponseBody> getRankNum(@FieldMap HashMap<String, Object> map);


    /**
     * 获取积分 兑换 列表
     */
    @FormUrlEncoded
    @POST(NetConfig.CREDITS_EXCHANGE_LIST)
    Observable<ResponseBody> getCreditsExchangeList(@FieldMap HashMap<String, Object> map);


    /**
     * 获取材料表
     */
    @FormUrlEncoded
    @POST(NetConfig.BILL_MATERIALINFO)
    Observable<ResponseBody> getBillMaterial(@FieldMap HashMap<String, Object> map);


}
