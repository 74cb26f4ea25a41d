package app.yzb.com.yzb_billingking.utils;

import android.content.Context;

import app.yzb.com.yzb_billingking.ui.bean.ShoppingCarResult;
import app.yzb.com.yzb_billingking.widget.recyclerview.TextSwipeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the cart's material rows by merchant, in the order each merchant first appears. Each
 * group is a new DataBean that carries the merchant, its rows as twoList, and a TextSwipeAdapter
 * over those rows as twoAdapter; groups and rows start unchecked.
 */
public class getSecoundShoppingList {

    public static List<ShoppingCarResult.DataBean> getShoppingList(List<ShoppingCarResult.DataBean> list, Context context) {
        Map<String, List<ShoppingCarResult.DataBean>> rowsByMerchant = new LinkedHashMap<>();
        Map<String, ShoppingCarResult.DataBean> groups = new LinkedHashMap<>();
        for (ShoppingCarResult.DataBean row : list) {
            String merchantId = row.getMerchant() == null ? "" : row.getMerchant().getId();
            if (!groups.containsKey(merchantId)) {
                ShoppingCarResult.DataBean group = new ShoppingCarResult.DataBean();
                group.setMerchant(row.getMerchant());
                groups.put(merchantId, group);
                rowsByMerchant.put(merchantId, new ArrayList<ShoppingCarResult.DataBean>());
            }
            rowsByMerchant.get(merchantId).add(row);
        }
        List<ShoppingCarResult.DataBean> oneList = new ArrayList<>();
        for (Map.Entry<String, ShoppingCarResult.DataBean> entry : groups.entrySet()) {
            ShoppingCarResult.DataBean group = entry.getValue();
            List<ShoppingCarResult.DataBean> twoList = rowsByMerchant.get(entry.getKey());
            group.setTwoList(twoList);
            group.setTwoAdapter(new TextSwipeAdapter(context, twoList));
            oneList.add(group);
        }
        return oneList;
    }
}
