package app.yzb.com.yzb_billingking.net;

/**
 * 网络地址
 */

public class NetConfig {

    /**
     * 获取app版本信息
     * yzbVersion/getNewestVer
     */
    public static final String VERSION_CODE = "yzb_port/yzbVersion/getNewestVer";
    /**
     * 手机号登录
     */
    public static final String PHONE_LOGIN = "yzb_port/yzbWorker/login";
    /**
     * 用户名登录
     */
    public static final String USERNAME_LOGIN = "yzb_port/yzbWorker/login";

    /**
     * 手机号密码登录
     */
    public static final String MOBILE_LOGIN = "yzb_port/yzbWorker/login";


    /**
     * 自动登录
     */
    public static final String AUTOMATIC_LOGIN = "yzb_port/yzbWorker/automaticLogin";

    /**
     * 注册
     */
    public static final String REGISTER = "yzb_port/yzbRegister/save";

    /**
     * 完成修改公司信息
     */
    public static final String SAVE_COMPLETION_DATA = "yzb_port/yzbRegister/save";

    /**
     * 注册-发送验证码
     */
    public static final String GET_CODE = "yzb_port/yzbWorker/getNoteValidataCode";

    /**
     * 修改密码
     */
    public static final String PASSWORD_CHANGE = "yzb_port/yzbWorker/updatePassword";

    /**
     * 修改员工信息
     */
    public static final String STAFF_INFO_CHANGE = "yzb_port/yzbWorker/psave";

    /**
     * 邀请好友列表信息
     */
    public static final String INVITE_LIST = "yzb_port/yzbWorker/findWorkerList";

    /**
     * 获取积分交易流水记录
     */
    public static final String TRADING_RECORD_LIST = "yzb_port/getOrderCount";

    /**
     * 完善公司商家
     */
    public static final String SAVE_COMPANY_MERCHANT = "yzb_port/yzbMaterialsCompanyAdd/psave";


    /**
     * 获取用户信息
     */
    public static final String REGET_USER_INFO = "yzb_port/yzbWorker/getUserInfo";


    /**
     * 获取首页banner图
     */
    public static final String GET_BANNER = "yzb_port/yzbMerchant/pFindList";

    /**
     * 新增客户信息
     */
    public static final String SAVE_CUSTOMER_INFO = "yzb_port/yzbCompanyCustom/createCustom";


    /**
     * 获取城市
     */
    public static final String FIND_CITY_LIST = "yzb_port/yzbWorker/findCityList";

    /**
     * 我的客户
     */
    public static final String GET_MY_CUSTOMER = "yzb_port/yzbCompanyCustom/getCompanyCustom";


    /**
     * 删除 顾客
     */
    public static final String DELETE_CUSOMTER = "yzb_port/yzbCompanyCustom/del";


    /**
     * 获取服务中心
     */
    public static final String SERVICE_LIST = "yzb_port/yzbCompanyService/getComService";


    /**
     * 保存商家信息
     */
    public static final String ADD_MERCHANT = "yzb_port/yzbComMerchant/psave";


    /**
     * 添加工地信息
     */
    public static final String ADD_CONSTRUCTION = "yzb_port/yzbHouse/psave";


    /**
     * 删除工地信息
     */
    public static final String DELETE_CONSTURCTION = "yzb_port/yzbHouse/del";

    /**
     * 获取 自己的 商家
     */
    public static final String GET_SELF_MERCHANT = "yzb_port/yzbComMerchant/findList";


    /**
     * 计划单列表
     */
    public static final String PLAN_ORDER_LIST = "yzb_port/yzbOrderPlusdata/getPlanOrder";


    /**
     * 模糊查询
     */
    public static final String GET_MATERIAL_INFO = "yzb_port/yzbMaterials/getMaterials";


    /**
     * 公共链接 获取基本信息
     */
    public static final String BASE_INFO = "yzb_port/yzbCommon/getBaseInfo";


    /**
     * 获取更多材料
     * 上拉加载 请求接口
     */
    public static final String GET_MORE_MATERIAL = "yzb_port/yzbMaterials/getMoreMaterials";


    /**
     * 材料分类 获取 接口
     */
    public static final String METERIAL_CLASSIFY = "yzb_port/yzbMaterialsCategory/getMaterialsCategory";


    /**
     * 获取材料的规格型号
     */
    public static final String MATERIAL_SPECIFICATION = "yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList";


    /**
     * 根据订单id来获取我的计划单列表详情
     */
    public static final String ORDER_DETAIL = "yzb_port/yzbOrderPlusdata/getOrderData";


    /**
     * 工地查询
     */
    public static final String GET_CONSTRUCTION_INFO = "yzb_port/yzbHouse/findList";


    /**
     * 获取套餐材料
     */
    public static final String PACKAGE_LIST = "yzb_port/yzbPlus/getMaterialsPlus";


    /**
     * 获取材料详情
     */
    public static final String GET_MATERIAL_DETAILS = "yzb_port/yzbMaterials/findMaterials";


    /**
     * 材料减免价格
     */
    public static final String DIFFRENT_PRICE = "yzb_port/yzbOrderPlusdata/getCusPrice";


    /**
     * 获取订单列表
     */
    public static final String ORDER_LIST = "yzb_port/yzbCompanyOrder/findList";


    /**
     * 购物车操作
     * 添加到购物车
     */
    public static final String ADD_SHOPCARD = "yzb_port/yzbCartlist/saveCartList";


    /**
     * 购物车操作,
     * 购物车中是否存在当前商品
     */
    public static final String CHECK_SHOPCARD = "yzb_port/yzbCartlist/isExist";


    /**
     * 获取购物车信息
     */
    public static final String CART_LIST = "yzb_port/yzbCartlist/getCartList";


    /**
     * 删除 购物车中 商品
     */
    public static final String DELETE_CART_LIST = "yzb_port/yzbCartlist/delCartList";


    /**
     * 提交订单操作
     */
    public static final String COMMIT_ORDER = "yzb_port/yzbCompanyOrder/saveOrUpdate";


    /**
     * 获取套餐间商品
     */
    public static final String ROOM_PACKAGE_GOODS_LIST = "yzb_port/yzbPlus/getPlusRoomProList";


    /**
     * 获取免费 商品
     */
    public static final String ROOM_FREE_GOODS_LIST = "yzb_port/yzbFreeTemplateProject/pFindList";

    /**
     * 订单删除接口
     */
    public static final String ORDER_DELETE = "yzb_port/yzbCompanyOrder/del";


    /**
     * 导出订单
     */
    public static final String ORDER_EXPORT = "yzb_port/yzbCompanyOrder/exportOrder";


    /**
     * 修改 订单状态
     */
    public static final String ORDER_UPDATE_STATUS = "yzb_port/yzbCompanyOrder/updateOrderStatus";


    /**
     * 积分-兑换商品
     */
    public static final String INTEGRAL_EXCHANGE = "yzb_port/exchangeGoods";


    /**
     * 积分-提现记录查询
     */
    public static final String INTEGRAL_WITHDRAWAL = "yzb_port/withdrawCount";


    /**
     * 积分-积分明细查询
     */
    public static final String INTEGRAL_DETAIL = "yzb_port/getChangeDetail";


    /**
     * 获取vip会员 成长值
     */
    public static final String VIP_GROW = "yzb_port/getGrow";


    /**
     * 获取vip会员 排名
     */
    public static final String RANK_NUM = "yzb_port/getRank";


    /**
     * 积分-兑换商品列表查询
     */
    public static final String CREDITS_EXCHANGE_LIST = "yzb_port/exchange";


    /**
     * 获取材料表
     */
    public static final String BILL_MATERIALINFO = "yzb_port/yzbPlusMaterialist/getPlusMaterialist";

}
