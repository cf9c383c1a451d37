/* Stand-in for the Ares platform's order of a payment. */
package com.zeus.sdk.param;

public class PayParams {
    private String productId;
    private String productName;
    private String productDesc;
    private int buyNum;
    private int price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return productId + " " + productName + " " + productDesc + " x" + buyNum + " at " + price;
    }
}
