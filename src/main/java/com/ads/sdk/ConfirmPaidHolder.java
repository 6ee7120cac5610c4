package com.ads.sdk;

import com.fennevel.master.pay.bean.ConfirmPaidResponseBean;

public class ConfirmPaidHolder {
    public ConfirmPaidResponseBean.DataBean data;
    public ConfirmPaidHolder(ConfirmPaidResponseBean.DataBean bean){
        data = bean;
    }
}
