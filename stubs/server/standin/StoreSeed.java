/*
 * Fills a StoreApi with fixed sample data through one static entry, seed, whose private builders
 * each create one record and add it to the api. Stores and goods go into maps keyed by id, store
 * categories into a list per store id, and categories and mall agent goods into lists. Goods take
 * SKUs as varargs, and each SKU gets goodsSn "SN" plus its id. Store category pairs are sorted by
 * their position, starting at 1. The last loop looks up SKUs 3001 and 3007 through
 * agentPool("cloudStore"). It stocks 20 and 10 of them for the user of every cloud store whose
 * auditStatus equals the Integer 1.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline-store data the stand-in starts with: store categories, five stores around
 * 22.5405,113.9345 (four in 广东省深圳市南山区, one in 福田区), their goods categories and goods with
 * SKUs, the mall goods that a mall-store agent may stock, and some stock of store goods in each
 * approved cloud store of Db.
 */
class StoreSeed {

    static void seed(StoreApi api) {
        category(api, "1", "便利超市", 1);
        category(api, "2", "美食餐饮", 2);
        category(api, "3", "休闲娱乐", 3);

        store(api, "101", "1", "优选便利店(科技园店)", "南山区", "科技南十二路18号", "22.5412", "113.9361",
                "0755-86001101", "24小时便利店，日用百货、饮料零食");
        store(api, "102", "1", "鲜果时光(海岸城店)", "南山区", "文心五路33号海岸城一楼", "22.5178", "113.9380",
                "0755-86001102", "当季水果，现切果盘");
        store(api, "103", "2", "湘味小厨(深大店)", "南山区", "南海大道3688号", "22.5336", "113.9310",
                "0755-86001103", "正宗湘菜，堂食外带");
        store(api, "104", "3", "星光影城(南山店)", "南山区", "南山大道2088号星光广场5楼", "22.5290", "113.9235",
                "0755-86001104", "IMAX影厅，观影套票");
        store(api, "105", "1", "惠民便利店(福田店)", "福田区", "福华三路88号", "22.5333", "114.0550",
                "0755-86001105", "日用百货");

        storeCategories(api, "101", "1011", "饮料", "1012", "零食");
        goods(api, "2001", "101", "1011", "矿泉水 550ml", "天然饮用水", 120, "规格",
                sku("3001", "单瓶", "2.00", "2.50", 200, "1.00"),
                sku("3002", "整箱24瓶", "36.00", "48.00", 30, "10.00"));
        goods(api, "2002", "101", "1011", "可乐 330ml", "经典口味汽水", 86, "规格",
                sku("3003", "罐装", "3.00", "3.50", 150, "1.00"));
        goods(api, "2003", "101", "1012", "薯片 70g", "薄脆薯片", 64, "口味",
                sku("3004", "原味", "7.50", "8.50", 80, "2.00"),
                sku("3005", "黄瓜味", "7.50", "8.50", 60, "2.00"));

        storeCategories(api, "102", "1021", "水果");
        goods(api, "2004", "102", "1021", "海南香蕉", "香甜软糯", 210, "规格",
                sku("3006", "500g", "6.80", "8.00", 100, "2.00"));
        goods(api, "2005", "102", "1021", "红富士苹果", "脆甜多汁", 132, "规格",
                sku("3007", "500g", "9.90", "12.00", 100, "3.00"),
                sku("3008", "果篮2.5kg", "45.00", "58.00", 20, "15.00"));

        storeCategories(api, "103", "1031", "招牌菜", "1032", "主食");
        goods(api, "2006", "103", "1031", "剁椒鱼头", "招牌湘菜，鲜辣开胃", 58, "份量",
                sku("3009", "大份", "88.00", "98.00", 30, "30.00"));
        goods(api, "2007", "103", "1031", "小炒黄牛肉", "现炒黄牛肉", 77, "份量",
                sku("3010", "标准份", "48.00", "56.00", 40, "15.00"));
        goods(api, "2008", "103", "1032", "米饭", "东北大米", 300, "份量",
                sku("3011", "一碗", "2.00", "2.00", 500, "0.50"));

        storeCategories(api, "104", "1041", "影票");
        goods(api, "2009", "104", "1041", "双人观影套票", "两张2D影票，含中份爆米花", 45, "套餐",
                sku("3012", "双人套餐", "79.90", "120.00", 50, "25.00"));

        storeCategories(api, "105", "1051", "日用");
        goods(api, "2010", "105", "1051", "抽纸 3层100抽", "柔韧亲肤", 90, "规格",
                sku("3013", "6包装", "12.90", "15.90", 60, "4.00"));

        mallAgentGoods(api, "4001", "云仓精选 保温杯500ml", "89.00", "9.00");
        mallAgentGoods(api, "4002", "云仓精选 蓝牙耳机", "199.00", "20.00");
        mallAgentGoods(api, "4003", "云仓精选 有机大米5kg", "69.00", "7.00");

        for (Map<String, Object> cloudStore : api.db.cloudStores.values()) {
            if (Integer.valueOf(1).equals(cloudStore.get("auditStatus"))) {
                String userId = (String) cloudStore.get("userId");
                api.stock("cloudStore", userId, Db.find(api.agentPool("cloudStore"), "id", "3001"), 20);
                api.stock("cloudStore", userId, Db.find(api.agentPool("cloudStore"), "id", "3007"), 10);
            }
        }
    }

    private static void category(StoreApi api, String id, String name, int sort) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("id", id);
        category.put("categoryName", name);
        category.put("categoryIcon", "local:category-store-" + id + ".png");
        category.put("categorySort", String.valueOf(sort));
        category.put("enableStatus", "1");
        api.categories.add(category);
    }

    private static void storeCategories(StoreApi api, String storeId, String... idsAndNames) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            list.add(Db.map("id", idsAndNames[i], "categoryName", idsAndNames[i + 1], "categoryIcon", null,
                    "categorySort", String.valueOf(i / 2 + 1), "enableStatus", "1"));
        }
        api.storeCategories.put(storeId, list);
    }

    private static void store(StoreApi api, String id, String categoryId, String name, String area, String address,
                              String latitude, String longitude, String mobile, String description) {
        StoreApi.Store store = new StoreApi.Store();
        store.id = id;
        store.categoryId = categoryId;
        store.storeName = name;
        store.areaCode = area;
        store.linkAddress = address;
        store.latitude = latitude;
        store.longitude = longitude;
        store.linkMobile = mobile;
        store.storeDescription = description;
        api.stores.put(id, store);
    }

    private static StoreApi.Sku sku(String id, String value, String retail, String market, int stock, String integral) {
        StoreApi.Sku sku = new StoreApi.Sku();
        sku.id = id;
        sku.value = value;
        sku.retailPrice = retail;
        sku.marketPrice = market;
        sku.stock = stock;
        sku.integral = integral;
        return sku;
    }

    private static void goods(StoreApi api, String id, String storeId, String categoryId, String name, String brief,
                              int sales, String specName, StoreApi.Sku... skus) {
        StoreApi.Goods goods = new StoreApi.Goods();
        goods.id = id;
        goods.storeId = storeId;
        goods.categoryId = categoryId;
        goods.name = name;
        goods.brief = brief;
        goods.sales = sales;
        goods.specName = specName;
        List<StoreApi.Sku> list = new ArrayList<>();
        for (StoreApi.Sku sku : skus) {
            sku.goodsSn = "SN" + sku.id;
            list.add(sku);
        }
        goods.skus = list;
        api.goods.put(id, goods);
    }

    private static void mallAgentGoods(StoreApi api, String skuId, String name, String retail, String divide) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", skuId);
        goods.put("listPicUrl", "local:mall-" + skuId + ".png");
        goods.put("name", name);
        goods.put("divideAccounts", divide);
        goods.put("retailPrice", retail);
        api.mallAgentGoods.add(goods);
    }
}
