package com.norvefen.cgm.data.model.remote.response.wallet;

/**
 * 申请虚拟物品（如购物金）到账之_绑定物品返利接口
 */
public class ApplyShoppingMoneyRsponse {
}
