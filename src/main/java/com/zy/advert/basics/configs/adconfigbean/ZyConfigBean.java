package com.zy.advert.basics.configs.adconfigbean;

/**
 * The main config the server sends (parsed by Gson). code "200" means success.
 */
public class ZyConfigBean {

    private String code;
    private String msg;
    private ZyConfigDataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ZyConfigDataBean getData() {
        return data;
    }
}
