package standin;

/**
 * Stand-in servers: what the trade stand-in offers the condition stand-in, which sends a triggered condition order
 * as a real order for the user's account.
 */
public interface TradeGateway {

    boolean hasAccount(String brokerId, String userId);

    /**
     * Places an order as the account's own would be placed and matched.
     * @param direction '0' buy, '1' sell; offset '0' open, '1' close, '3' close today, '4' close yesterday
     * @param price 0 for a market order
     * @return the order's reference
     * @throws IllegalArgumentException with the server's message when the order is refused
     */
    String insertOrder(String brokerId, String userId, String instrumentId, char direction, char offset,
                       double price, int volume);
}
