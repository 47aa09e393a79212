/*
 * Concrete BaseModel that adds no entries or behaviour of its own.
 */
package com.my1.sdk.model;

public class VerifyModel extends BaseModel{

     public VerifyModel(String fileName) {
        super(fileName);
    }

    @Override
    public void initMap() {
    }
}
