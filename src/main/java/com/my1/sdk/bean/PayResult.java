/*
 * Mutable holder of a payment outcome: product ID and name, an extension string and an int result
 * code, each with a plain getter and setter. resultCode stays 0 until set, and its values carry no
 * meaning defined in this class.
 */
package com.my1.sdk.bean;

public class PayResult {

    // 扩展信息
    public String extension;

    // 商品ID
    public String productID;

    // 商品名称
    public String productName;

    // 支付结果
    public int resultCode;

    public String getExtension() {
        return extension;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

}
