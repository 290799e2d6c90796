package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * 广告内容
 */
@Data
public class AdvertisementModel {
    /**
     * logo地址
     */
    private String logo;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 外链地址
     */
    private String linkUrl;
}
