// Stand-in for the shop's HTTP API server, used by the tests and the start command.
package shopserver;

final class ShopApi {
    private ShopApi() {}

    static void register(ShopServer s) {
    }
}
