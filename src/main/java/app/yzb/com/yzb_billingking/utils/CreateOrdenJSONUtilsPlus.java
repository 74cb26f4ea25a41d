package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Builds the "data" field that yzbCompanyOrder/saveOrUpdate stores, for an order billed room by
 * room:
 * <pre>
 * {"id": order id, only when an existing order is saved again,
 *  "orderStatus": "1", "orderType": "1" free combination | "2" package | "3" free billing,
 *  "store": store id, "worker": worker id, "house": site id,
 *  "plus": package id ("" without one), "plusType": package type ("" without one),
 *  "payMoney": order total,
 *  "roomList": [{"roomType": "3",
 *                "materialsList": [every field of a MaterialsOrderResult],
 *                "serviceList": [every field of a ServiceOrderResult]}, ...]}
 * </pre>
 * roomList, materialsList and serviceList are index-aligned: the i-th room takes the i-th list of
 * each. A room type may appear more than once (two bedrooms), and "" stands for an order without
 * rooms. Counts are in hundredths, as the callers set them. Null values are left out.
 */
public class CreateOrdenJSONUtilsPlus {

    public static String createOrderJson(String orderStatus, String orderType, String storeId, String workerId,
                                         String houseId, String plusId, String plusType, String payMoney,
                                         List<String> roomList, List<List<MaterialsOrderResult>> materialsList,
                                         List<List<ServiceOrderResult>> serviceList, String orderId) {
        Gson gson = new Gson();
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("orderStatus", orderStatus);
        order.addProperty("orderType", orderType);
        order.addProperty("store", storeId);
        order.addProperty("worker", workerId);
        order.addProperty("house", houseId);
        order.addProperty("plus", plusId);
        order.addProperty("plusType", plusType);
        order.addProperty("payMoney", payMoney);
        JsonArray rooms = new JsonArray();
        for (int i = 0; i < roomList.size(); i++) {
            JsonObject room = new JsonObject();
            room.addProperty("roomType", roomList.get(i));
            room.add("materialsList", gson.toJsonTree(materialsList.get(i)));
            room.add("serviceList", gson.toJsonTree(serviceList.get(i)));
            rooms.add(room);
        }
        order.add("roomList", rooms);
        return gson.toJson(order);
    }
}
