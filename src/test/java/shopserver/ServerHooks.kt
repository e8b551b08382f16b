package shopserver

/*
 * Tests only: changes to the server stand-in's state that no request can make. The payment stand-in never pays;
 * a test marks an order paid here.
 */

fun ShopServer.markPaid(orderSn: String) = synchronized(store) {
    store.pay(store.orders[orderSn] ?: throw IllegalArgumentException("no order $orderSn"))
}

/** The category page layout cateCourse reports (goods_cate_type 1, 2 or 3). */
fun ShopServer.setGoodsCateType(type: Int) = synchronized(store) { store.cat.addProperty("goods_cate_type", type.toString()) }

/** The shop's closed flag that publicData reports (web_is_closed). */
fun ShopServer.setClosed(closed: Boolean) = synchronized(store) {
    store.cat.getAsJsonObject("public").addProperty("web_is_closed", if (closed) 1 else 0)
}
