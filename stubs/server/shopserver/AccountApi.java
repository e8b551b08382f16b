// Stand-in for the shop's HTTP API server, used by the tests and the start command: public data and the account area.
package shopserver;

import static shopserver.Store.*;

final class AccountApi {
    private AccountApi() {}

    static void register(ShopServer s) {
        Store st = s.store;
        s.on("GET", "publicData", r -> st.cat.getAsJsonObject("public"));
    }
}
