/*
 * Lombok's @Data provides the list's getter, setter, equals and hashCode.
 */
package com.teltavan.futuresapp.event;

import com.teltavan.futuresapp.model.common.ProductModel;

import java.util.List;

import lombok.Data;

/**
 * 品种交易时间变动事件：携带交易时间与服务器不同的品种列表
 */
@Data
public class ProductChangedEvent {
    private List<ProductModel> productList;
}
