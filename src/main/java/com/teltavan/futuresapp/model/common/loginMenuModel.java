/*
 * Plain Lombok @Data bean pairing an image address with a link address.
 */
package com.teltavan.futuresapp.model.common;

import lombok.Data;

/**
 * 登录页菜单项
 *
 */

@Data
public class loginMenuModel {

    private String imageUrl;//图片地址

    private String linkUrl;//链接地址
}
