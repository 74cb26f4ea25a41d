package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order "data" for an order whose lines are not split by room (the cart order and its edit
 * screen). roomList holds one entry, usually "", and all lines go into that one room, in the
 * shape CreateOrdenJSONUtilsPlus describes. With more room entries (the older package screen) the
 * lines go into the first room and the others stay empty.
 */
public class CreateOrdenJSONUtils {

    public static String createOrderJson(String orderStatus, String orderType, String storeId, String workerId,
                                         String houseId, String plusId, String plusType, String payMoney,
                                         List<String> roomList, List<MaterialsOrderResult> materialsList,
                                         List<ServiceOrderResult> serviceList, String orderId) {
        List<List<MaterialsOrderResult>> materials = new ArrayList<>();
        List<List<ServiceOrderResult>> services = new ArrayList<>();
        for (int i = 0; i < roomList.size(); i++) {
            materials.add(i == 0 ? materialsList : Collections.<MaterialsOrderResult>emptyList());
            services.add(i == 0 ? serviceList : Collections.<ServiceOrderResult>emptyList());
        }
        return CreateOrdenJSONUtilsPlus.createOrderJson(orderStatus, orderType, storeId, workerId, houseId,
                plusId, plusType, payMoney, roomList, materials, services, orderId);
    }
}
