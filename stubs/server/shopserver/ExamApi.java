// Stand-in for the shop's HTTP API server, used by the tests and the start command.
package shopserver;

import com.google.gson.JsonObject;

final class ExamApi {
    private ExamApi() {}

    static void register(ShopServer s) {
    }

    static JsonObject searchItem(Store st, JsonObject q) { return q; }
}
