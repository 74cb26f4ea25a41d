/*
 * Declares the client's HTTP API as Retrofit service interfaces, one method per server call, with
 * no logic of its own. Each method is a form-encoded POST to a relative path. Its annotated
 * parameters become the request body, and it returns an RxJava Observable of HttpResult wrapping
 * the typed response bean. Most calls carry key, sign and timeStamp fields, which the caller must
 * compute and pass in for every request. Several server paths (login, cart list, materials query,
 * order save) are reached through more than one method, each sending a different set of fields or
 * parsing into a different bean.
 */
package app.yzb.com.yzb_billingking;

import app.yzb.com.yzb_billingking.ui.bean.AddCustomResult;
import app.yzb.com.yzb_billingking.ui.bean.AddMerchantResult;
import app.yzb.com.yzb_billingking.ui.bean.AddNewShoppingResult;
import app.yzb.com.yzb_billingking.ui.bean.AddSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.CanWithDrawResult;
import app.yzb.com.yzb_billingking.ui.bean.CityResult;
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.CodeResult;
import app.yzb.com.yzb_billingking.ui.bean.DeleteCustomResult;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionShoppingCarResult;
import app.yzb.com.yzb_billingking.ui.bean.ExportOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.GetCustomListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.GoodsInteialsResult;
import app.yzb.com.yzb_billingking.ui.bean.GrowResult;
import app.yzb.com.yzb_billingking.ui.bean.HttpResult;
import app.yzb.com.yzb_billingking.ui.bean.InterialsDeatilsResult;
import app.yzb.com.yzb_billingking.ui.bean.LoginResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialPlusResult;
import app.yzb.com.yzb_billingking.ui.bean.MerchantResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.ui.bean.OrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.PlusDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.ui.bean.RoomListResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.SaveStaffResult;
import app.yzb.com.yzb_billingking.ui.bean.SefeBrandResult;
import app.yzb.com.yzb_billingking.ui.bean.ShareUtils;
import app.yzb.com.yzb_billingking.ui.bean.ShoppingCarResult;
import app.yzb.com.yzb_billingking.ui.bean.SpecificatiopnResult;
import app.yzb.com.yzb_billingking.ui.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.ui.bean.getBarndResult;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.utils.materialPriceResult;

import io.reactivex.Observable;

import java.util.Objects;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Acts only as a namespace that holds the two nested service interfaces. It has no fields or
 * methods of its own. Nested interfaces are implicitly static, so each can be handed to
 * Retrofit.create on its own without an ApiService instance. Because every method returns an
 * RxJava Observable, the Retrofit instance that builds these services needs an RxJava call adapter
 * registered, or creating the proxy or calling a method fails.
 */
public class ApiService {
    public interface newLogin {
        /****
         * 验证码登录
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/login")
        Observable<HttpResult<LoginResult>> getLoginMobileCode(
                @Field("mobile") String mobile,
                @Field("validateCode") String validateCode,
                @Field("sign") String sign,
                @Field("codeKey") String codeKey,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 用户名密码登录
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/login")
        Observable<HttpResult<LoginResult>> getLoginUserNamePassWord(
                @Field("loginName") String loginName,
                @Field("password") String password,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 手机号密码登录
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/login")
        Observable<HttpResult<LoginResult>> getLoginPhonePassWord(
                @Field("mobile") String mobile,
                @Field("password") String password,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         *修改密码用的短信验证码
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/getNoteValidataCode")
        Observable<HttpResult<CodeResult>> getSmsCodeForPassWord(
                @Field("mobile") String mobile,
                @Field("type") String type,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         *获取短信验证码
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/getNoteValidataCode")
        Observable<HttpResult<CodeResult>> getSmsCode(
                @Field("mobile") String mobile,
                @Field("type") String type,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 公司登录修改密码
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/updatePassword")
        Observable<HttpResult<Object>> getRechangePassWord(
                @Field("id") String id,
                @Field("oldPassword") String oldPassword,
                @Field("newPassword") String newPassword,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 重置密码
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/updatePassword")
        Observable<HttpResult<Object>> getResetPassWord(
                @Field("id") String id,
                @Field("newPassword") String newPassword,
                @Field("mobile") String mobile,
                @Field("codeKey") String codeKey,
                @Field("validateCode") String validateCode,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 查询信息更新接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/getUserInfo")
        Observable<HttpResult<LoginResult>> getWorkInfo(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 员工客户管理获客户列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyCustom/getCompanyCustom")
        Observable<HttpResult<GetCustomListResult>> getCustomListResult(
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("pageSize") int pageSize,
                @Field("worker") String worker,
                @Field("store") String store,
                @Field("jobType") String jobType,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp);

        /****
         * 员工客户管理删除客户接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyCustom/del")
        Observable<HttpResult<DeleteCustomResult>> getDeleteCustomResult(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp);

        /**
         * 获取城市地区表数据
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/findCityList")
        Observable<HttpResult<CityResult>> getCityListResult(@Field("") String field);

        /***
         * 新建工地站点接口
         * * @param store 账号类型
         * * @param plotName 小区名字
         * * @param roomNo 门牌号
         * * @param space 户型
         * * @param custom.id 客户ID
         * * @param lon 经度
         * * @param lat 维度
         * * @param address 地址
         * * @param id 主键
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbHouse/psave")
        Observable<HttpResult<AddSiteResult>> getAddSiteInfo(
                @Field("store.id") String store,
                @Field("space") String space,
                @Field("plotName") String plotName,
                @Field("roomNo") String roomNo,
                @Field("custom.id") String custom,
                @Field("lon") String lon,
                @Field("lat") String lat,
                @Field("address") String address,
                @Field("id") String id,
                @Field("workerId") String workerId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 查询工地站点接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbHouse/findList")
        Observable<HttpResult<GetSiteListResult>> getSiteListInfo(
                @Field("store.id") String store,
                @Field("pageSize") int pageSize,
                @Field("pageNo") int pageNo,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("workerId") String workerId,
                @Field("jobType") String jobType,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 查询单一工地站点
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbHouse/findOne")
        Observable<HttpResult<AloneSiteResult>> getAloneSiteInfo(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 删除工地站点
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbHouse/del")
        Observable<HttpResult<Object>> getDeleteSiteInfo(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 员工公司位置信息保存
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbRegister/save")
        Observable<HttpResult<LoginResult>> getCompanyRegister(
                @Field("mobile") String mobile,
                @Field("userName") String userName,
                @Field("password") String password,
                @Field("validateCode") String validateCode,
                @Field("codeKey") String codeKey,
                @Field("province.id") String provinceId,
                @Field("city.id") String cityId,
                @Field("district.id") String districtId,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 新建订单接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/saveOrUpdate")
        Observable<HttpResult<Object>> getCompanyOrder(
                @Field("data") String data,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("orderStatus") String orderStatus,
                @Field("orderType") String orderType
        );

        /****
         * 获取员工详情
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/findWorkerList")
        Observable<HttpResult<ShareUtils>> getShareList(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         *删除订单
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/del")
        Observable<HttpResult<Object>> getDeleteOrderResult(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 修改订单接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/saveOrUpdate")
        Observable<HttpResult<Object>> getCompanyFreeOrder(
                @Field("data") String data,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 更新订单状态接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/updateOrderStatus")
        Observable<HttpResult<Object>> getUpdataOrderStatus(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("orderStatus") String orderStatus
        );

        /**
         * 获取订单列表接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/findList")
        Observable<HttpResult<getAllOrderListResult>> getAllOrderListResult(
                @Field("storeId") String storeId,
                @Field("pageSize") int pageSize,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("orderStatus") String orderStatus,
                @Field("workerId") String workerId,
                @Field("jobType") String jobType,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );


        /****
         *  积分成长值变更明细接口
         */
        @FormUrlEncoded
        @POST("yzb_port/getChangeDetail")
        Observable<HttpResult<InterialsDeatilsResult>> getChangeDetailResult(
                @Field("worker.id") String worker,
                @Field("type") String type,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         *  获取每个月订单量接口
         */
        @FormUrlEncoded
        @POST("yzb_port/getOrderCount")
        Observable<HttpResult<OrderRecordResult>> getOrderRecordResult(
                @Field("workerId") String worker,
                @Field("month") String month,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 积分商城产品列表
         */
        @FormUrlEncoded
        @POST("yzb_port/exchange")
        Observable<HttpResult<GoodsInteialsResult>> getCreditsExchangeGoods(
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 积分提现
         */
        @FormUrlEncoded
        @POST("yzb_port/exchangeGoods")
        Observable<HttpResult<Object>> getWithDrawInterials(
                @Field("worker.id") String worker,
                @Field("contact") String contact,
                @Field("address") String address,
                @Field("tel") String tel,
                @Field("type") int type,
                @Field("money") String money,
                @Field("validateCode") String validateCode,
                @Field("key") String key,
                @Field("codeKey") String codeKey,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("mobile") String mobile
        );

        /***
         * 积分提现日限额
         */
        @FormUrlEncoded
        @POST("yzb_port/withdrawCount")
        Observable<HttpResult<CanWithDrawResult>> getWithDrawInterialsLimit(
                @Field("workerId") String worker,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 积分换实物商品接口
         */
        @FormUrlEncoded
        @POST("yzb_port/exchangeGoods")
        Observable<HttpResult<Object>> getExchangeGoodsResult(
                @Field("goods.id") String goodsId,
                @Field("worker.id") String workerId,
                @Field("contact") String contact,
                @Field("address") String address,
                @Field("tel") String tel,
                @Field("type") int type,
                @Field("money") String money,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("goodsCount") String goodsCount
        );

        /***
         * 修改员工个人信息接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/changeWorkerPassword")
        Observable<HttpResult<LoginResult>> getUpdataPassWord(
                @Field("id") String id,
                @Field("mobile") String mobile,
                @Field("loginName") String loginName,
                @Field("password") String password,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp

        );

        /***
         *  获取品牌接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMerchant/pFindList")
        Observable<HttpResult<MerchantResult>> getMaterialAndBrandResult(
                @Field("id") String value,
                @Field("category.id") String id,
                @Field("city.id") String cityId,
                @Field("pageSize") int pageSize,
                @Field("sign") String sign,
                @Field("isshow") String isshow,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 主材、辅材、服务 列表分类接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterialsCategory/getMaterialsCategory")
        Observable<HttpResult<ClassifyResult>> getMaterialClassifyResult(
                @Field("pageSize") int pageSize,
                @Field("parent.id") String id,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 主材、辅材、服务 列表筛选
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterials/getMaterials")
        Observable<HttpResult<MaterialListResult>> getMaterialList(
                @Field("key") String key,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("pageSize") int pageSize,
                @Field("name") String name,
                @Field("merchant") String merchant,
                @Field("city.id") String cityId,
                @Field("sortType") String sortType,
                @Field("store.id") String storeId,
                @Field("category") String category,
                @Field("beginPriceShow") String beginPriceShow,
                @Field("endPriceShow") String endPriceShow,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("materialsType") String materialsType
        );

        /**
         * Hits the same getMaterials path as getMaterialList but sends a smaller field set: there
         * is no mobileFlag, name filter on merchant, sort type or price range. Here pageSize and
         * pageNo are Strings, so a null leaves them out of the form entirely. materialsType is a
         * primitive int, so it is always sent; passing 0 sends "0" rather than omitting the
         * filter. Callers switching between the two methods must convert paging values between int
         * and String themselves.
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterials/getMaterials")
        Observable<HttpResult<MaterialListResult>> getMaterialList2(
                @Field("key") String key,
                @Field("pageSize") String pageSize,
                @Field("name") String name,
                @Field("city.id") String cityId,
                @Field("materialsType") int type,
                @Field("pageNo") String pageNo,
                @Field("store.id") String storeId,
                @Field("category") String category,
                @Field("timeStamp") String timeStamp,
                @Field("sign") String sign);


        /***
         * 单一产品详情接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterials/findMaterials")
        Observable<HttpResult<MaterialDetailsResult>> getAloneMaterials(
                @Field("id") String id,
                @Field("storeId") String storeId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 按套餐查询单一产品详情
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterials/findMaterials")
        Observable<HttpResult<CodeMaterialsResult>> getMaterialsDetails(
                @Field("sign") String sign,
                @Field("packageId") String packageId,
                @Field("id") String id,
                @Field("storeId") String storeId,
                @Field("key") String key,
                @Field("timeStamp") String timeStamp
        );


        /****
         * 执行公司套餐接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyService/getComService")
        Observable<HttpResult<ExecutionListResult>> getExecutionListInfo(
                @Field("store") String store,
                @Field("pageSize") int pageSize,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("sortType") String sortType,
                @Field("category") String category,
                @Field("beginCusPrice") String beginCusPrice,
                @Field("endCusPrice") String endCusPrice,
                @Field("name") String name,
                @Field("type") String type,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 执行员工购物车列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/getCartList")
        Observable<HttpResult<ExecutionShoppingCarResult>> getExecutionShoppingCarListInfo(
                @Field("store") String store,
                @Field("worker") String worker,
                @Field("type") String type,
                @Field("pageSize") int pageSize,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 添加购物车积极接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/saveCartList")
        Observable<HttpResult<AddNewShoppingResult>> getAddExecutionShoppingCarInfo(
                @Field("buyCount") String buyCount,
                @Field("store") String store,
                @Field("worker") String worker,
                @Field("type") String type,
                @Field("service") String service,
                @Field("intro") String intro,
                @Field("unitType") String unitType,
                @Field("materialsType") String materialsType,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp

        );

        /****
         * 执行员工购物车删除单一商品
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/delCartList")
        Observable<HttpResult<Object>> getDeleteShoppingCarInfo(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp

        );


        /***
         * 公司内产品获取 产品价格列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbOrderPlusdata/getCusPrice")
        Observable<HttpResult<materialPriceResult>> getCusPrice(
                @Field("key") String key,
                @Field("mid") String mid,
                @Field("storeId") String storeId,
                @Field("packageId") String packageId,
                @Field("timeStamp") String timeStamp,
                @Field("sign") String sign
        );

        /***
         * 公司内产品获取 产品列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlusMaterialist/getPlusMaterialist")
        Observable<HttpResult<materialPlusResult>> getMaterialPlusList(
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("pageSize") int pageSize,
                @Field("city.id") String cityId,
                @Field("materials.name") String materialsName,
                @Field("packageId") String packageId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * Posts to getMoreMaterials but parses into the same materialPlusResult bean as
         * getMaterialPlusList, so a change to that bean affects both endpoints. Unlike
         * getMaterialPlusList it sends storeId and no mobileFlag. pageSize and pageNo are ints, so
         * they are always present in the request, for example pageNo 1 and pageSize 20 go out as
         * "1" and "20".
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterials/getMoreMaterials")
        Observable<HttpResult<materialPlusResult>> getMaterialsMore(
                @Field("pageSize") int pageSize,
                @Field("city.id") String cityId,
                @Field("key") String key,
                @Field("pageNo") int pageNo,
                @Field("packageId") String packageId,
                @Field("materials.name") String materialsName,
                @Field("storeId") String storeId,
                @Field("timeStamp") String timeStamp,
                @Field("sign") String sign);

        /**
         * Same getPlusMaterialist path and response bean as getMaterialPlusList. It differs in
         * dropping the mobileFlag field and adding storeId, so the server receives the store scope
         * only through this variant. The parameter order differs from the first variant, so
         * callers passing positional arguments must match this signature, not the other one.
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlusMaterialist/getPlusMaterialist")
        Observable<HttpResult<materialPlusResult>> getMaterialPlusList2(
                @Field("pageNo") int pageNo,
                @Field("pageSize") int pageSize,
                @Field("city.id") String cityId,
                @Field("storeId") String storeId,
                @Field("materials.name") String materialsName,
                @Field("packageId") String packageId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         *  新建购物车修改接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/saveCartList")
        Observable<HttpResult<AddNewShoppingResult>> getAddShoppingCarInfo(
                @Field("buyCount") String buyCount,
                @Field("store") String store,
                @Field("worker") String worker,
                @Field("type") String type,
                @Field("materials") String service,
                @Field("materialsType") String materialsType,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp

        );


        /***
         *  公司购物车列表修改接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/getCartList")
        Observable<HttpResult<NewCarListResult>> getNewShoppingCarListInfo(
                @Field("store.id") String store,
                @Field("worker.id") String worker,
                @Field("pageSize") int pageSize,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 计划书产品信息接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbOrderPlusdata/getOrderData")
        Observable<HttpResult<OrderDetailsResult>> getOrderingDetails(
                @Field("orderId") String orderId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 计划书
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbOrderPlusdata/getPlanOrder")
        Observable<HttpResult<PlanOrderDetailsResult>> getPlanOrderDetails(
                @Field("orderId") String orderId,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 套餐列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlus/getMaterialsPlus")
        Observable<HttpResult<MaterialPlusResult>> getMaterialPlusResult(
                @Field("pageSize") int pageSize,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("store") String store,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 套餐详情
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlus/getMaterialsPlusDetails")
        Observable<HttpResult<PlusDetailsResult>> getPlusDetailsAct(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 套餐房间
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlus/getPlusRoom")
        Observable<HttpResult<RoomListResult>> getRoomListResult(
                @Field("plus") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 套餐产品
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlus/getPlusRoomProList")
        Observable<HttpResult<RoomMaterialsPlusResult>> getRoomMaterialsPlus(
                @Field("plus") String plus,
                @Field("roomTypes") String roomTypes,
                @Field("pageSize") int pageSize,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /****
         * 成长值转换
         */
        @FormUrlEncoded
        @POST("yzb_port/getGrow")
        Observable<HttpResult<GrowResult>> getGroupUpValueResult(
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("growth") String growth,
                @Field("lv") String lv
        );


        /****
         * 获取等级称呼和对应成长值等级
         */
        @FormUrlEncoded
        @POST("yzb_port/getRank")
        Observable<HttpResult<RankUtilsResults>> getBrankValueResult(
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("id") String id,
                @Field("store.id") String store
        );

        /**
         * 获取规格
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList")
        Observable<HttpResult<SpecificatiopnResult>> getSpecificatiopnList(
                @Field("yzbSpecification") String id,
                @Field("pageSize") int pageSize,
                @Field("pageNo") int pageNo,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 品牌信息
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbComMerchant/findList")
        Observable<HttpResult<SefeBrandResult>> getSefeBrandResult(
                @Field("id") String id,
                @Field("category.id") String categoryId,
                @Field("pageSize") int pageSize,
                @Field("store") String store,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 空间
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbPlus/getPlusRoomProList")
        Observable<HttpResult<RoomMaterialsPlusResultNew>> getRoomMaterialsPlusNew(
                @Field("plus") String plus,
                @Field("roomTypes") String roomTypes,
                @Field("pageSize") int pageSize,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 保存订单 新接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbOrderPlusdata/psave")
        Observable<HttpResult<Object>> getSaveOrderResult(
                @Field("orderId") String orderId,
                @Field("arrCategoryA") String arrCategoryA,
                @Field("arrMaterialsId") String arrMaterialsId,
                @Field("arrMaterialsName") String arrMaterialsName,
                @Field("arrMaterialsCount") String arrMaterialsCount,
                @Field("arrMaterialsRemarks") String arrMaterialsRemarks,
                @Field("arrMaterialsImageUrl") String arrMaterialsImageUrl,
                @Field("arrMaterialsIntro") String arrMaterialsIntro,
                @Field("arrMaterialsUnitType") String arrMaterialsUnitType,
                @Field("arrMaterialsPriceShow") String arrMaterialsPriceShow,
                @Field("arrMaterialsPriceSell") String arrMaterialsPriceSell,
                @Field("arrMaterialsPriceCost") String arrMaterialsPriceCost,
                @Field("arrMaterialsPriceCustom") String arrMaterialsPriceCustom,
                @Field("arrMaterialsType") String arrMaterialsType,
                @Field("arrMaterialsSizetype") String arrMaterialsSizetype,
                @Field("arrMaterialsPriceAdd") String arrMaterialsPriceAdd,
                @Field("arrMerchantId") String arrMerchantId,
                @Field("arrMerchantBrand") String arrMerchantBrand,
                @Field("arrServicesId") String arrServicesId,
                @Field("arrServicesCount") String arrServicesCount,
                @Field("arrServicesType") String arrServicesType,
                @Field("arrServicesUnitType") String arrServicesUnitType,
                @Field("arrServicesIntro") String arrServicesIntro,
                @Field("arrServicesName") String arrServicesName,
                @Field("arrPackageName") String arrPackageName,
                @Field("arrServicesCusPrice") String arrServicesCusPrice,
                @Field("arrServicesRoomType") String arrServicesRoomType,
                @Field("key") String key
        );

        /**
         * 保存订单数据标准化
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbMaterialsCompanyAdd/psave")
        Observable<HttpResult<Objects>> getSaveMaterialResult(
                @Field("store") String store,
                @Field("name") String name,
                @Field("categorya.id") String categoryA,
                @Field("categoryb.id") String categoryB,
                @Field("categoryc.id") String categoryC,
                @Field("categoryd.id") String categoryD,
                @Field("priceShow") String priceShow,
                @Field("priceCustom") String priceCustom,
                @Field("priceCost") String priceCost,
                @Field("thumbnailUrl") String thumbnailUrl,
                @Field("images") String images,
                @Field("merchant") String merchant,
                @Field("yzbSpecification") String yzbSpecification,
                @Field("unitType") String unitType,
                @Field("createBy") String createBy,
                @Field("updateBy") String updateBy,
                @Field("count") String count,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 品牌列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbComMerchant/findList")
        Observable<HttpResult<getBarndResult>> getMerchantBrandList(
                @Field("store") String store,
                @Field("mobileFlag") boolean mobileFlag,
                @Field("pageNo") int pageNo,
                @Field("pageSize") int pageSize,
                @Field("brandName") String brandName,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /***
         * 品牌添加
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbComMerchant/psave")
        Observable<HttpResult<AddMerchantResult>> getAddMerchantList(
                @Field("logoUrl") String logoUrl,
                @Field("name") String name,
                @Field("category.id") String categoryId,
                @Field("brandName") String brandName,
                @Field("contacts") String contacts,
                @Field("tel") String tel,
                @Field("intro") String intro,
                @Field("store") String store,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 保存员工个人信息
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbWorker/psave")
        Observable<HttpResult<SaveStaffResult>> getSaveWorker(
                @Field("id") String id,
                @Field("sex") int sex,
                @Field("tel") String tel,
                @Field("email") String email,
                @Field("qq") String qq,
                @Field("intro") String intro,
                @Field("headUrl") String headUrl,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 注册 完善信息
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbRegister/save")
        Observable<HttpResult<Object>> getCompanyCompletionData(
                @Field("id") String id,
                @Field("comName") String comName,
                @Field("comAddress") String comAddress,
                @Field("contacts") String contacts,
                @Field("licenseUrl") String licenseUrl,
                @Field("setUpTime") String setUpTime,
                @Field("size") String size,
                @Field("output") String output,
                @Field("idcardpicUrlF") String idcardpicUrlF,
                @Field("idcardpicUrlB") String idcardpicUrlB,
                @Field("practitionersTime") String practitionersTime,
                @Field("type") int type,
                @Field("isCheck") int isCheck,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("idcardNo") String idcardNo
        );

        /***
         * 修改 保存客户
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyCustom/createCustom")
        Observable<HttpResult<AddCustomResult>> getAddCustomResult(
                @Field("id") String id,
                @Field("worker") String worker,
                @Field("store") String store,
                @Field("mobile") String mobile,
                @Field("headUrl") String headUrl,
                @Field("realName") String realName,
                @Field("qq") String qq,
                @Field("intro") String intro,
                @Field("sex") int sex,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 版本更新
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbVersion/getNewestVer")
        Observable<HttpResult<VersionCodeResult>> getVersionCode(
                @Field("systemType") String systemType,
                @Field("appname") String appName,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 保存订单 总订单存储接口
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCompanyOrder/exportOrder")
        Observable<HttpResult<ExportOrderResult>> getExportOrderResult(
                @Field("id") String id,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

        /**
         * 自由组合
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbFreeTemplateProject/pFindList")
        Observable<HttpResult<FreedomRoomResult>> getFreedomRoomBillng(
                @Field("store") String store,
                @Field("roomTypes") String roomTypes,
                @Field("pageSize") int pageSize,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp,
                @Field("freeType") int freeType
        );

        /**
         * 购物车列表
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCartlist/getCartList")
        Observable<HttpResult<ShoppingCarResult>> getShoppingCarListInfo(
                @Field("store") String store,
                @Field("worker") String worker,
                @Field("pageSize") int pageSize,
                @Field("key") String key,
                @Field("sign") String sign,
                @Field("timeStamp") String timeStamp
        );

    }

    public interface BaseInfo {
        /**
         * 获取基础信息
         */
        @FormUrlEncoded
        @POST("yzb_port/yzbCommon/getBaseInfo1")
        Observable<HttpResult<BaseResultInfo>> getBaseInfo(
                @Field("") String id
        );
    }
}
