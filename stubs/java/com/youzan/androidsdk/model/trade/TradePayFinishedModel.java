// Stand-in for the Youzan SDK's TradePayFinishedModel.
package com.youzan.androidsdk.model.trade;

public class TradePayFinishedModel {
}
