// Stand-in for the shop's HTTP API server, used by the tests and the start command: home, goods and course endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import shopserver.ShopServer.ApiError;

import static shopserver.Store.*;

final class CourseApi {
    private CourseApi() {}

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "shopIndex", r -> o("list", modules(st, list(st.cat, "home"))));
        s.on("GET", "shopMicroPageLine", r -> {
            for (JsonObject p : list(st.cat, "microPages"))
                if (s(p, "id").equals(r.need("id"))) return o("id", s(p, "id"), "title", s(p, "title"), "list", modules(st, list(p, "modules")));
            throw new ApiError(404, "微页面不存在");
        });
    }

    /** Home modules (HomeListBean): type, title and layout keys, with "list" filled from the catalogue. */
    static JsonArray modules(Store st, java.util.List<JsonObject> mods) {
        JsonArray out = new JsonArray();
        for (JsonObject m : mods) {
            JsonObject j = m.deepCopy();
            JsonArray items = new JsonArray();
            if (m.has("goods")) for (String sn : strings(m, "goods")) { if (st.goods.containsKey(sn)) items.add(st.homeItem(st.goods.get(sn))); }
            else if (n(m, "type") == 7) {
                java.util.List<JsonObject> as = new java.util.ArrayList<>(st.articles.values());
                as.sort((a, b) -> n(b, "days") - n(a, "days"));
                for (JsonObject a : as.subList(0, Math.min(as.size(), Math.max(1, n(m, "limit"))))) items.add(st.articleItem(a));
            } else if (m.has("list")) items = m.getAsJsonArray("list");
            j.remove("goods");
            j.add("list", items);
            out.add(j);
        }
        return out;
    }
}
