package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;

import java.util.Collections;
import java.util.List;

/**
 * The order "data" for an order whose lines are not split by room (the cart order and its edit
 * screen). roomList holds one entry, usually "", and all lines go into that one room, in the
 * shape CreateOrdenJSONUtilsPlus describes.
 */
public class CreateOrdenJSONUtils {

    public static String createOrderJson(String orderStatus, String orderType, String storeId, String workerId,
                                         String houseId, String plusId, String plusType, String payMoney,
                                         List<String> roomList, List<MaterialsOrderResult> materialsList,
                                         List<ServiceOrderResult> serviceList, String orderId) {
        return CreateOrdenJSONUtilsPlus.createOrderJson(orderStatus, orderType, storeId, workerId, houseId,
                plusId, plusType, payMoney, roomList, Collections.singletonList(materialsList),
                Collections.singletonList(serviceList), orderId);
    }
}
