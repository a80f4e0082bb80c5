package com.zy.advert.basics.configs.adconfigbean;

import java.util.ArrayList;

/**
 * The banner config the server sends (parsed by Gson). code "200" means success.
 */
public class ZyAdListBean {

    private String code;
    private String msg;
    private ArrayList<ZyAdBean> banner;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ZyAdBean> getBanner() {
        return banner;
    }
}
