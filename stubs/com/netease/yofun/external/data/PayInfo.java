package com.netease.yofun.external.data;

/**
 * Stand-in for the channel SDK's pay request. Prices are in fen.
 */
public class PayInfo {
    private String gameOrderId;
    private String goodsId;
    private String goodsName;
    private int goodsCount;
    private long goodsPrice;
    private long orderPrice;
    private long actualPrice;
    private String currency;
    private String notifyUrl;
    private String reserved;

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderPrice(long orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setActualPrice(long actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    @Override
    public String toString() {
        return "gameOrderId=" + gameOrderId + " goodsId=" + goodsId + " goodsName=" + goodsName
                + " goodsCount=" + goodsCount + " goodsPrice=" + goodsPrice + " orderPrice=" + orderPrice
                + " actualPrice=" + actualPrice + " currency=" + currency + " notifyUrl=" + notifyUrl
                + " reserved=" + reserved;
    }
}
