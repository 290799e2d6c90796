package standin;

import java.util.function.Consumer;

/**
 * Stand-in servers: the market that the quote stand-in computes, as the trade and condition stand-ins read it.
 */
public interface MarketView {

    /** One instrument's reference data. */
    final class Instrument {
        public String instrumentId, exchangeId, productId, name;
        public double priceTick;
        public int volumeMultiple;
    }

    /** One instrument's current quote. */
    final class Quote {
        public String instrumentId;
        public double lastPrice, bidPrice1, askPrice1, upperLimitPrice, lowerLimitPrice, preSettlementPrice;
        public int bidVolume1, askVolume1;
        public long volume, openInterest;
        /** server time of this quote, epoch milliseconds */
        public long time;
    }

    /** null when the instrument is unknown */
    Instrument instrument(String instrumentId);

    /** the current quote, null when the instrument is unknown */
    Quote quote(String instrumentId);

    /** called after every change of any instrument's quote, on the market's thread */
    void addListener(Consumer<Quote> listener);

    /** moves the instrument's last price (rounded to its tick, held within its limits) and tells the listeners */
    void setLastPrice(String instrumentId, double price);

    /** the product's main contract now (the largest open interest), null when the product is unknown */
    String mainInstrumentId(String productId);

    /** stops (true) or resumes the random movement of prices; setLastPrice works either way */
    void setPaused(boolean paused);
}
