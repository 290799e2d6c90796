/*
 * Adds version, url and log strings to the base response; Lombok equality also compares the
 * inherited code and message.
 */
package com.teltavan.futuresapp.model.http;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetUpdateInfoResponse extends HttpBaseResponse {

    private String version;
    private String url;
    private String log;
}
